/*
 * Gson model of the withdrawal reply, extending the network kit's BaseResponse with a result that
 * holds the current step, a state and a list of titled steps. The fields have getters only and
 * nothing here sets them; Gson fills them from the JSON.
 */
package com.torrizo.app.fortune.withdrawal.request;

import com.alnevio.android.netkit.data.model.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WithdrawalResponse extends BaseResponse {

    @SerializedName("result")
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Each getter returns null when its JSON key is absent from the reply.
     */
    public static class Result implements Serializable {
        @SerializedName("cur_step")
        private String curStep;
        @SerializedName("state")
        private String state;
        @SerializedName("steps")
        private List<Step> steps;

        public String getCurStep() {
            return curStep;
        }

        public String getState() {
            return state;
        }

        public List<Step> getSteps() {
            return steps;
        }

        public static class Step implements Serializable {
            @SerializedName("title")
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }

}
