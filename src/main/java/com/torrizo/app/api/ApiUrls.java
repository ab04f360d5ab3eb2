package com.torrizo.app.api;

/**
 * The server addresses the app calls. They all derive from one setting, the system property
 * "torrizo.server" (the scheme, host and port of the app's server); a run here sets it to an
 * address on this machine.
 */
public class ApiUrls {

    public static final String SERVER_PROPERTY = "torrizo.server";

    private static final String server = System.getProperty(SERVER_PROPERTY, "https://api.billapp.example");

    /** The app's API, under which every service path lies. */
    public static String baseUrl = server;

    /** The repayment fund service. */
    public static String huankuanbaoHost = server;

    /** Pay-way (bank) icons, by name below it. */
    public static String rpdServiceUrl = server + "/rpd/bankicon";

    /** The wealth account's payment agreement page. */
    public static String rpAgreementUrl = server + "/rpd/agreement.html";

    /** The page that resets the wealth account's password. */
    public static String resetPasswordUrl = server + "/rpd/resetPassword.html";

    /** The e-bank login configuration of the importable banks. */
    public static String bankListUrl = server + "/service/bank/bank_login_info.ashx?";

    /** Ids of the banks left out of the bank lists to import from or to pick by hand. */
    public static int[] supportedBankCodes = new int[0];
}
