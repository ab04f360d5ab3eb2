/*
 * Retrofit interface for the invitation gateway: one GET fetches the current user's invitation
 * info, another clears the red-dot reminder.
 */
package com.torrizo.app.api.friendinvit;

import retrofit.http.GET;

public interface FriendInvitServer {

    // 获取我的邀请信息
    @GET("/invitationgateway/api/v1/inviters/me")
    public InvitContentResponse getInvitContent();

    // 清除红点
    @GET("/invitationgateway/api/v1/inviters/me/clearRedDot")
    public ClearRedDotResponse clearRemindDot();
}
