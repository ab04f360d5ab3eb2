/*
 * Retrofit service for two GET endpoints: the configuration list for all mailboxes, and the
 * settings of a single mailbox.
 */
package com.torrizo.app.activities.mailimport.weblogin.api;

import com.torrizo.app.activities.mailimport.weblogin.model.MailConfigEntry;

import java.util.ArrayList;

import retrofit.http.GET;
import retrofit.http.Path;

public interface LoadMailConfigServer
{
    @GET("/mailconf/api/v1/mailboxs")
    ArrayList<MailConfigEntry> loadAllMailConfig();

    /**
     * MailConfigApi.fetchMailConfig passes a host name here, and it is put into the path segment.
     */
    @GET("/mailconf/api/v1/mailboxs/{identifyID}/settings")
    MailConfigEntry queryMailConfigInfo(@Path("identifyID") String identifyID);
}
