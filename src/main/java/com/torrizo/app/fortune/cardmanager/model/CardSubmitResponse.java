package com.torrizo.app.fortune.cardmanager.model;

import com.b.a.a.c_2;

import java.io.Serializable;

/**
 * code starts at -1 so that a response with no "code" key does not look like success.
 */
public class CardSubmitResponse implements Serializable {
    @c_2(a = "code")
    public int code = -1;

    @c_2(a = "msg")
    public String msg;

    @c_2(a = "result")
    public CardSubmitResult result;


    /**
     * Nested result carrying the ticket id needed for the follow-up detail request.
     */
    public static class CardSubmitResult {
        @c_2(a = "ticket_id")
        public String ticketId;

        @c_2(a = "biz_code")
        public int bizCode;

        @c_2(a = "biz_msg")
        public String bizMsg;
    }
}
