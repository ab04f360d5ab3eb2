/*
 * Reports progress of a mailbox collection and parse run: a collect state, counts for crawled,
 * incremental, parsed and unparsed items, notices and lines, plus an overall status, a progress
 * value and a status message. Only collectState, crawCount, status and progress have getters; the
 * other counts are write-only here and appear only in toString.
 */
package com.torrizo.app.data.model.email;

import com.torrizo.app.data.model.http.BaseResponse;

import java.io.Serializable;

public class MailParseStatusResult extends BaseResponse implements Serializable {

    private int collectState;

    /**
     * Read back through getCrawCount, unlike the other counters below.
     */
    private int crawCount;

    private int incrCount;

    private int parseCount;

    private int parseNoCount;

    private int noticeCount;

    private int noticeNoCount;

    private int lineCount;

    private int lineNoCount;

    private int status;

    /**
     * 进度
     */
    private int progress;

    private String statusMsg;

    public int getCollectState() {
        return collectState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public int getCrawCount() {
        return crawCount;
    }

    public void setCrawCount(int crawCount) {
        this.crawCount = crawCount;
    }

    public int getStatus() {
        return status;
    }

    public void setIncrCount(int incrCount) {
        this.incrCount = incrCount;
    }

    /**
     * No bound is applied in setProgress, so any int that was set comes back unchanged.
     */
    public int getProgress() {
        return progress;
    }

    public void setParseCount(int parseCount) {
        this.parseCount = parseCount;
    }

    public void setParseNoCount(int parseNoCount) {
        this.parseNoCount = parseNoCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setNoticeNoCount(int noticeNoCount) {
        this.noticeNoCount = noticeNoCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setLineNoCount(int lineNoCount) {
        this.lineNoCount = lineNoCount;
    }

    /**
     * Stored as given; no check ties status to collectState or progress.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Prints all twelve fields with lowercase labels, which makes it the only place here where the
     * write-only counters and statusMsg can be seen.
     */
    @Override
    public String toString() {
        return "MailParseStatusResult [collectstate=" + collectState + ", crawcount=" + crawCount + ", incrcount=" + incrCount + ", parsecount=" + parseCount
                + ", parsenocount=" + parseNoCount + ", noticecount=" + noticeCount + ", noticenocount=" + noticeNoCount + ", linecount=" + lineCount
                + ", linenocount=" + lineNoCount + ", status=" + status + ", progress=" + progress + ", statusMsg=" + statusMsg + "]";
    }

}
