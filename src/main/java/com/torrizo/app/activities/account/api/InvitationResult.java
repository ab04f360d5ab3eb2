package com.torrizo.app.activities.account.api;

/**
 * Response of the invitation switch endpoint; data may be absent in the response.
 */
public class InvitationResult {
    @com.b.a.a.c_2(a = "code")
    public int code;

    @com.b.a.a.c_2(a = "data")
    public InvitationData data;

    public static class InvitationData {
        @com.b.a.a.c_2(a = "invite")
        public int inviteCount;
    }
}
