/*
 * A Serializable BaseResponse subtype that adds no fields or behavior.
 */
package com.torrizo.app.data.model.email;

import com.torrizo.app.data.model.http.BaseResponse;

import java.io.Serializable;

public class MailBase extends BaseResponse implements Serializable{
}
