/*
 * Retrofit interface with two synchronous GET calls: one loads the current user's invite content,
 * the other clears its red dot.
 */
package com.torrizo.app.friendinvit;

import retrofit.http.GET;

public interface FriendInviteServer {

	@GET("/invitationgateway/api/v1/inviters/me")
	InviteContent getInvitContent();
	
	@GET("/invitationgateway/api/v1/inviters/me/clearRedDot")
	ClearRemindResult clearRemindDot();
}
