/*
 * Adds two integer scan counters, one for bank cards and one for mail, plus a scan date string on
 * top of the shared base response; toString reports the two counters but leaves out scanDate.
 */
package com.torrizo.app.data.model;

import com.torrizo.app.data.model.http.BaseResponse;

/**
 * 自动扫描返回的实体类
 **/
public class AutoScanResult extends BaseResponse {

    // 扫描银行卡
    private int scanBank;

    // 扫描邮件
    private int scanMail;

    // 扫描的时间
    private String scanDate;

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public void setScanBank(int scanBank) {
        this.scanBank = scanBank;
    }

    public int getScanMail() {
        return scanMail;
    }

    public void setScanMail(int scanMail) {
        this.scanMail = scanMail;
    }

    @Override
    public String toString() {
        // scanDate is not part of this string, so a log line built from it does not show when the
        // scan ran.
        return "AutoScanResult [scanBank=" + scanBank + ", scanMail=" + scanMail + "]";
    }

}
