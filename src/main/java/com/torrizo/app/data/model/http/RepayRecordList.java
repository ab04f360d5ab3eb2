/*
 * Turns a RepayRecordPage into a flat result holding a status code, a message, a timestamp, a
 * total and a list of converted RepayRecord objects. msg has no getter, and nothing here assigns
 * records.
 */
package com.torrizo.app.data.model.http;

import com.torrizo.app.common.model.ApiErrorItem;
import com.torrizo.app.repayrecord.model.RepayRecordPage;

import java.util.List;

public class RepayRecordList {
    private int code;//状态码
    private String msg;//错误信息
    private String lastModifyTime;//最后修改时间
    private int totalCount;//总记录数
    private List<RepayRecord> repayRecords;
    private String records;//列表数据

    public int getCode() {
        return code;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<RepayRecord> getRepayRecords() {
        return repayRecords;
    }

    public void setRepayRecords(List<RepayRecord> repayRecords) {
        this.repayRecords = repayRecords;
    }

    /**
     * A null input gives null. If the error list has at least one entry, only the first error is
     * read and the data is skipped, so lastModifyTime, totalCount and repayRecords stay null, 0
     * and null.
     */
    public static RepayRecordList fromResult(RepayRecordPage repayRecordPage) {
        if (repayRecordPage == null) {
            return null;
        }
        RepayRecordList repayRecordList = new RepayRecordList();
        if (repayRecordPage.getErrors() != null && repayRecordPage.getErrors().size() > 0) {
            ApiErrorItem error = repayRecordPage.getErrors().get(0);
            if (error != null) {
                // An error code of 0 is replaced by -1, so code 0 only ever comes from the
                // no-error branch; an error with code 0 and message m gives code -1 and msg m.
                repayRecordList.code = error.code != 0 ? error.code : -1;
                repayRecordList.msg = error.message;
            } else {
                repayRecordList.code = -1;
                repayRecordList.msg = "未知错误";
            }
        } else {
            repayRecordList.code = 0;
            repayRecordList.lastModifyTime = repayRecordPage.getTime();
            repayRecordList.totalCount = repayRecordPage.getTotal();
            repayRecordList.repayRecords =
                    RepayRecord.fromRecordItems(repayRecordPage.getResults());
        }
        return repayRecordList;
    }

    public String getRecords() {
        return records;
    }
}
