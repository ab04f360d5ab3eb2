/*
 * Gson model for a response whose "result" object holds a "list" of items, each with an integer
 * priority, a content string and a key. The fields are private and have only getters, so values
 * arrive through Gson deserialization.
 */
package com.torrizo.app.fortune.homepage.model;

import com.alnevio.android.netkit.data.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeDataResponse extends BaseResponse {

    @SerializedName("result")
    private HomeResult result;

    public HomeResult getResult() {
        return result;
    }

    public static class HomeResult {
        @SerializedName("list")
        private List<HomeItem> list;

        public List<HomeItem> getList() {
            return list;
        }

        public static class HomeItem {
            @SerializedName("priority")
            private int priority;

            @SerializedName("content")
            private String content;

            @SerializedName("key")
            private String key;

            public String getContent() {
                return content;
            }

            public int getPriority() {
                return priority;
            }

            public String getKey() {
                return key;
            }
        }
    }
}
