/*
 * Gson-mapped request envelope whose top level carries the command, user id, token and version,
 * and whose nested data object carries a name, identity number, card number, mobile, province and
 * city. The @SerializedName values, not the Java field names, set the JSON keys, so renaming a
 * field is safe but changing an annotation changes the wire format.
 */
package com.torrizo.app.fortune.openaccount.model;


import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

@SuppressWarnings("unused")
public class BindRequest implements Serializable {
    @SerializedName("cmd")
    public String command;
    @SerializedName("userId")
    public String userId;
    @SerializedName("token")
    public String token;
    @SerializedName("version")
    public String version;
    /**
     * Serialized as a nested JSON object under "data". If it is left null, Gson's default settings
     * drop the key entirely.
     */
    @SerializedName("data")
    public BindRequestParams data;

    public static class BindRequestParams {
        @SerializedName("realname")
        public String realName;
        @SerializedName("identity")
        public String identity;
        @SerializedName("card_no")
        public String cardNo;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("provice")
        public String province;
        @SerializedName("city")
        public String city;
    }
}
