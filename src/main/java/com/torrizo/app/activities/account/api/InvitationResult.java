/*
 * The Gson model of the invitation response: the top-level "code", plus "data", whose "invite"
 * number lands in inviteCount.
 */
package com.torrizo.app.activities.account.api;

import com.google.gson.annotations.SerializedName;

public class InvitationResult {
    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public InvitationData data;

    public static class InvitationData {
        @SerializedName("invite")
        public int inviteCount;
    }
}
