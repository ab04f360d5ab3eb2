/*
 * Result holder for a user's bank card list: status code, message, time, the UserBank entries, a
 * total count and an array of ubIds. message, time and totalResults can be set but not read back
 * through any method. toString leaves out ubIds.
 */
package com.torrizo.app.data.model.http;

import java.util.List;

public class UserBankList {

    private int code;

    private String message;
    private String time;
    private List<UserBank> userBanks;
    private int totalResults;
    private long[] ubIds;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<UserBank> getUserBanks() {
        return userBanks;
    }

    public void setUserBanks(List<UserBank> userBanks) {
        this.userBanks = userBanks;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public long[] getUbIds() {
        return ubIds;
    }

    /**
     * The array is stored by reference without copying, so later changes made by the caller show
     * through getUbIds.
     */
    public void setUbIds(long[] ubIds) {
        this.ubIds = ubIds;
    }

    @Override
    public String toString() {
        return "UserBankList [code=" + code + ", msg=" + message + ", time=" + time + ", userBanks="
                + userBanks + ", totalResults=" + totalResults + "]";
    }
}
