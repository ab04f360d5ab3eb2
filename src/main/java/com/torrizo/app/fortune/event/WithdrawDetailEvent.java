/*
 * Delivers withdrawal data to subscribers of the default EventBus after a bank-list or
 * withdraw-info request. Each bind method sets status and message, adds its own data and ends by
 * posting the event. bindResponseWithLabels also stores a title and subtitle supplied by the
 * caller, bindResponse stores only the status and message, and bindDetail builds a WithdrawOption
 * from a chosen bank card and the server's withdraw details. A null input gives status -1 and a
 * fixed network-error message and leaves the other fields unchanged.
 */
package com.torrizo.app.fortune.event;

import android.text.TextUtils;

import com.torrizo.app.fortune.model2.WithdrawOption;
import com.torrizo.app.fortune.model.BankCard;
import com.torrizo.app.fortune.response.BankListResponse;
import com.torrizo.app.fortune.response.WithdrawInfoResponse;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WithdrawDetailEvent {
    private int status = 1;
    private String message;
    private String title;
    private String subtitle;
    private WithdrawOption detail;

    private long timestamp;

    public WithdrawDetailEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public WithdrawOption getDetail() {
        return detail;
    }

    public void bindResponseWithLabels(BankListResponse response, String title, String subtitle) {
        if (response == null) {
            status = -1;
            message = "网络不稳定";
        } else {
            status = response.getCode();
            message = response.getMessage();
            // title and subtitle come from the caller, not the response, and they are stored only
            // when the response is not null.
            this.title = title;
            this.subtitle = subtitle;
        }

        EventBus.getDefault().post(this);
    }

    public void bindResponse(BankListResponse response) {
        if (response == null) {
            status = -1;
            message = "网络不稳定";
        } else {
            status = response.getCode();
            message = response.getMessage();
        }

        EventBus.getDefault().post(this);
    }

    /**
     * Needs both the card and the response: a null in either marks the request as failed. detail
     * is created only when the response has a result.
     */
    public void bindDetail(BankCard bankCard, WithdrawInfoResponse response) {
        if (response == null || bankCard == null) {
            status = -1;
            message = "网络不稳定";
        } else {
            status = response.getCode();
            message = response.getMessage();
            if (response != null && response.getResult() != null) {
                detail = new WithdrawOption();
                WithdrawInfoResponse.WithdrawDetail detailResult = response.getResult();
                if (detailResult != null) {
                    // The empty-string prefix turns a null card name into the text null instead of
                    // throwing.
                    detail.setSuffix("" + bankCard.getName());

                    double fee = detailResult.withdrawMin;
                    detail.fee = detailResult.withdrawMin;
                    detail.title = detailResult.inputT1;
                    detail.subtitle = detailResult.inputT0;
                    // Each flag is true only for the exact string 1; null or any other value gives
                    // false.
                    detail.recommended = "1".equals(detailResult.isT0Maintain);
                    detail.primary = "1".equals(detailResult.isBalanceLimitT0);
                    detail.code = detailResult.t0MaintainTip;
                    detail.url = detailResult.tipBalanceLimitT0;
                    detail.setNote("" + detailResult.getTimeTip());
                    detail.setPrefix("" + bankCard.getTail());
                    detail.setTag(bankCard.getCardType());
                    detail.setBankName(""+bankCard.getIcon());
                    detail.setAvailable(detailResult.getT1DayRemain() == 0);
                    detail.maxAmount = detailResult.getT1DayRemain();
                    detail.minAmount = detailResult.getT0MonthRemain();
                    // A positive T0 monthly remainder selects quick withdrawal; zero or a negative
                    // value selects normal withdrawal.
                    if (detailResult.getT0MonthRemain() > 0) {
                        detail.mode = WithdrawOption.WithdrawMode.QUICK_WITHDRAW;
                    } else {
                        detail.mode = WithdrawOption.WithdrawMode.NORMAL_WITHDRAW;
                    }

                    // Server labels (the T0 and T1 arrival times) override the defaults only when
                    // the addition object is present and the label is non-empty.
                    detail.remark = detailResult.addition != null && !TextUtils.isEmpty(detailResult.addition.t0Time) ? detailResult.addition.t0Time : "快速取现";
                    detail.hint = detailResult.addition != null && !TextUtils.isEmpty(detailResult.addition.t1Time) ? detailResult.addition.t1Time : "普通取现";

                    List<String> list = detailResult.getTips();
                    // Each tip is followed by a newline, so tips A and B become A, a newline, B
                    // and a trailing newline. A null or empty list leaves the description unset.
                    if (list != null && !list.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            String label = list.get(i);
                            builder.append(label).append("\n");
                        }
                        detail.setDescription(builder.toString());
                    }
                }

            }
        }

        EventBus.getDefault().post(this);
    }
}
