package com.alnevio.antiharasscontacts.a.b;

import android.content.Context;

/**
 * Persists whether the full contact import finished, under key "is_import_success" in the "common"
 * preferences file.
 */
public class ImportStateStore {

    /**
     * @param aCtx Context
     * @return true if the full contact import have completed successfully
     */
    public static boolean isImportSuccess(Context aCtx){
        // Returns false when the flag was never written.
        return PrefsHelper.getBoolean(aCtx, "common", "is_import_success", false);
    }

    /**
     * @param aCtx Context
     * @param aSuccess Sets the status of full contact import
     */
    public static void setImportSuccess(Context aCtx, boolean aSuccess){
        PrefsHelper.putBoolean(aCtx, "common", "is_import_success", aSuccess);
    }

}
