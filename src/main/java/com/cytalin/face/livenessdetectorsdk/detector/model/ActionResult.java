/*
 * Holds two byte arrays decoded from the constructor's Base64 strings. Invalid Base64 makes
 * android.util.Base64 throw IllegalArgumentException.
 */
package com.cytalin.face.livenessdetectorsdk.detector.model;

import android.util.Base64;

public class ActionResult {
    public byte[] modelBytes;
    public byte[] weightBytes;

    public ActionResult(String modelBytes, String weightBytes) {
        this.modelBytes = Base64.decode(modelBytes, Base64.NO_WRAP);
        this.weightBytes = Base64.decode(weightBytes, Base64.NO_WRAP);
    }
}
