package com.torrizo.app.data.model;

public class BillSummary {
}
