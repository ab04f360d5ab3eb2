package com.lanvilio.chinapay.net;

/**
 * The response code and description of a response.
 */
public class ResultInfo {
    private String respCode;
    private String respDesc;
    final ParseState outerState;

    public ResultInfo(ParseState paramParseState) {
        this.outerState = paramParseState;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }
}
