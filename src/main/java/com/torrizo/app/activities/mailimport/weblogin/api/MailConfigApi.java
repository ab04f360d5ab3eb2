/*
 * Blocking wrappers around the mail configuration service that catch every exception. Each call
 * builds the service from the shared ApiClient and runs the request. On a RetrofitError it tries
 * to use the error body as the result, so errors reported by the server reach the caller in the
 * errors field rather than as a throw.
 */
package com.torrizo.app.activities.mailimport.weblogin.api;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.torrizo.app.activities.mailimport.weblogin.model.MailConfigEntry;
import com.torrizo.app.activities.mailimport.weblogin.model.MailConfigResponse;

import retrofit.RetrofitError;

public class MailConfigApi
{
    public static MailConfigResponse fetchAllMailConfigs() {
        // This empty response is returned when the call fails with a non-Retrofit exception, or
        // when the error body can't be cast. Its configs and errors are both null, so
        // MailConfigSaver.saveAll saves nothing.
        MailConfigResponse response = new MailConfigResponse();
        LoadMailConfigServer server = ApiClient.getInstance().createService(LoadMailConfigServer.class);
        try {
            response.setConfigs(server.loadAllMailConfig());
        } catch (Exception exc) {
            if (RetrofitError.class.isInstance(exc)) {
                RetrofitError retrofitError = (RetrofitError) exc;
                try {
                    // A ClassCastException or conversion failure lands in the inner catch, and the
                    // earlier response is kept.
                    response = (MailConfigResponse) retrofitError.getBody();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return response;
    }

    public static MailConfigEntry fetchMailConfig(String host) {
        // This is the fallback when the call fails without a usable error body. Its host, items
        // and errors are all null, so MailConfigSaver.saveEntry writes a record with a null host.
        MailConfigEntry entry = new MailConfigEntry();
        LoadMailConfigServer server = ApiClient.getInstance().createService(LoadMailConfigServer.class);
        try {
            entry = server.queryMailConfigInfo(host);
        } catch (Exception exc) {
            if (RetrofitError.class.isInstance(exc)) {
                RetrofitError retrofitError = (RetrofitError) exc;
                try {
                    entry = (MailConfigEntry) retrofitError.getBody();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return entry;
    }
}
