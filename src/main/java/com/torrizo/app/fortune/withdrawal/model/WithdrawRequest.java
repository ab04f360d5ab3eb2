package com.torrizo.app.fortune.withdrawal.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer to a withdrawal: the code ("0" accepted), the message, the extra line (when the money
 * arrives) and the withdrawal setting of the account.
 */
public class WithdrawRequest {
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String message;
    @SerializedName("extra")
    public String extra;
    @SerializedName("setting")
    private WithdrawSetting setting;

    public WithdrawSetting getSetting() {
        return setting;
    }

    public static class WithdrawSetting {
        @SerializedName("options")
        private List<WithdrawOption> options;
        @SerializedName("total")
        private String total;
        @SerializedName("index")
        private String index;

        public List<WithdrawOption> getOptions() {
            return options;
        }

        public String getTotal() {
            return total;
        }

        public String getIndex() {
            return index;
        }

        public static class WithdrawOption {
            @SerializedName("label")
            private String label;

            public String getLabel() {
                return label;
            }
        }
    }
}
