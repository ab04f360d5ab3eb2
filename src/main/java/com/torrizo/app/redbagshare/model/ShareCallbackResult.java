/*
 * Empty type used as the PUT response, so no field of the reply is read.
 */
package com.torrizo.app.redbagshare.model;

public class ShareCallbackResult {

}
