/*
 * Response wrapper that adds a nested ResultData holding only a data string. result is null until
 * set, so check it before calling getData.
 */
package com.torrizo.app.data.model.http;

public class ResultDataResponse extends BaseResponse {
    private ResultData result;

    public ResultData getResult() {
        return result;
    }

    public void setResult(ResultData result) {
        this.result = result;
    }

    public static class ResultData {
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

    }
}
