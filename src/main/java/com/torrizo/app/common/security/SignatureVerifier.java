package com.torrizo.app.common.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;

/**
 * Checks the app's own signing certificate: the SHA-256 digest of each certificate of the
 * installed package is compared with the digest of the release certificate. The project holds no
 * release certificate, so EXPECTED_DIGEST is empty and every check reports a mismatch in the log.
 */
public class SignatureVerifier {
    private static final String TAG = "SignatureVerifier";

    /** Hex SHA-256 of the release signing certificate; none is shipped with the project. */
    private static final String EXPECTED_DIGEST = "";

    public static void verifySignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            boolean matched = false;
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    if (!EXPECTED_DIGEST.isEmpty() && EXPECTED_DIGEST.equalsIgnoreCase(digest(signature.toByteArray()))) {
                        matched = true;
                    }
                }
            }
            if (!matched) {
                Log.w(TAG, "signing certificate does not match the release certificate");
            }
        } catch (Exception e) {
            Log.w(TAG, "signing certificate could not be read", e);
        }
    }

    private static String digest(byte[] certificate) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(certificate);
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
