package com.torrizo.app.data.model.http;

public class Bank {

}
