/*
 * Holds the server base address and the endpoint addresses built from it for upgrade checks and
 * picture uploads.
 */
package com.calvator.car.sdk;

/**
 * 公用参数和常量
 * 公用的参数和常量都写到这里
 */
public class CommonConstants {

    public static final String SERVER_URL = "http://app.carservice.example";

    //升级接口地址
    public static final String GET_UPGRADE_INFO = SERVER_URL + "/app/upgradeComponent.htm";

    //上传图片接口地址
    public static final String UP_LOAD_PICTURE = SERVER_URL + "/uploadImg/uploadCertImg.htm";

}
