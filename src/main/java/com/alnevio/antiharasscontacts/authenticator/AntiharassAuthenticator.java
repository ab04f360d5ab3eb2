/*
 * Account authenticator for the app's account type. Only the token label lookup and the feature
 * query give real answers; add, confirm, token and update requests return null, and editProperties
 * throws.
 */
package com.alnevio.antiharasscontacts.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.alnevio.antiharasscontacts.R;

class AntiharassAuthenticator extends AbstractAccountAuthenticator {
    /**
     * Used only to resolve the token-type and app-name strings in getAuthTokenLabel.
     */
    private final Context mContext;

    public AntiharassAuthenticator(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response,
                             String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {

        // Creates no account and leaves response unused; null is handed back for every request.
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response,
                                     Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response,
            String accountType) {
        // Throws on every call, so this account type offers no property editing.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response,
                               Account account, String authTokenType, Bundle loginOptions) {

        return null;
    }

    /**
     * 得到验证token的说明
     */
    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // null means we don't support multiple authToken types
        if (authTokenType.equals(mContext.getString(R.string.antiharass_account_token))) {
            // Only the token type named in resources gets a label, the app name; every other type
            // yields null.
            return mContext.getString(R.string.antiharass_app_name);
        } else {
            return null;
        }
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response,
            Account account, String[] features) {
        Bundle result = new Bundle();
        // Reports the features as unsupported whatever account or feature list is passed.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response,
            Account account, String authTokenType, Bundle loginOptions) {

        return null;
    }
}
