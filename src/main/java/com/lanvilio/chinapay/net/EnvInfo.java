package com.lanvilio.chinapay.net;

/**
 * The test and product values of a help response.
 */
public class EnvInfo {
    private String testValue;
    private String proValue;
    final ParseState outerState;

    public EnvInfo(ParseState paramParseState) {
        this.outerState = paramParseState;
    }

    public void setTestValue(String testValue) {
        this.testValue = testValue;
    }

    public void setProValue(String proValue) {
        this.proValue = proValue;
    }
}
