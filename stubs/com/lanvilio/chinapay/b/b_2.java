package com.lanvilio.chinapay.b;

/**
 * Stand-in for the payment plug-in's (vendor SDK binary, not served) result holder: a(String)
 * takes the caller's channel parameter before the plug-in opens; a() gives the plug-in's last
 * answer, a response xml with respCode and respDesc, or "" when there is none.
 */
public class b_2 {
    static String param = "";
    public static String answer = "";

    public static String a() {
        return answer;
    }

    public static void a(String channelParam) {
        param = channelParam;
    }
}
