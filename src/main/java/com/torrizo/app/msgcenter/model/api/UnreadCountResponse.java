package com.torrizo.app.msgcenter.model.api;

import com.google.gson.annotations.SerializedName;

public class UnreadCountResponse {

    @SerializedName("result")
    public UnreadCount result;
    
    @SerializedName("code")
    public int code;
    
    public static class UnreadCount {
        
        @SerializedName("unread")
        public int unread;
        
    }

}
