/*
 * Turns a daily-earnings response into a tree of CategoryItem rows, one parent per day with two
 * child rows, and posts itself on the default EventBus. bindResponse records status and message,
 * keeps the response's total object as notice, converts the day list through convertEarnings, and
 * posts once whatever happened. A null response gives status -1 and a fixed network-error message.
 * The field reads that follow then throw inside the try, the exception is swallowed, and notice
 * and items stay null.
 */
package com.torrizo.app.fortune.event;

import com.torrizo.app.fortune.model2.CategoryItem;
import com.torrizo.app.fortune.model.EarningDetail;
import com.torrizo.app.fortune.response.DayEarnsResponse;
import com.torrizo.app.util.NumberFormatter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NoticeEvent {

    private List<CategoryItem> items;
    private int status = 1;
    private String message;
    private DayEarnsResponse.EarnTotal notice;
    private long timestamp;

    public NoticeEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<CategoryItem> getItems() {
        return items;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DayEarnsResponse.EarnTotal getNotice() {
        return notice;
    }

    public void bindResponse(DayEarnsResponse response) {
        if (response == null) {
            status = -1;
            message = "网络不稳定";
        } else {
            status = response.getCode();
            message = response.getMessage();

        }

        try {
            List<EarningDetail> details = response.getDayEarns();
            // notice is assigned before the day list is checked, so it is kept even when the list
            // is empty.
            notice = response.getResult();
            if (details != null && !details.isEmpty()) {
                items = convertEarnings(details);
            }
        } catch (Exception e) {
        }

        EventBus.getDefault().post(this);
    }

    /**
     * Each parent row takes the day as its name, the total earning as its amount and that total's
     * grouped text as its code. Its two children put the pot and rpb principal in the name and
     * their earnings in the code and amount. Returns null for a null or empty list.
     */
    private static List<CategoryItem> convertEarnings(List<EarningDetail> details) {
        List<CategoryItem> categories = null;
        if (details != null && !details.isEmpty()) {
            categories = new ArrayList<>();
            for (EarningDetail detail : details) {
                CategoryItem item = new CategoryItem();
                item.setName(detail.getEarnDay());
                item.setAmount(detail.getTotalEarn());
                // Concatenating with an empty string turns the Double into text before formatting,
                // so a null total becomes the string null.
                item.setCode(NumberFormatter.format("" + detail.getTotalEarn(), NumberFormatter.GROUPED_FORMAT));

                List<CategoryItem> children = new ArrayList<>();

                CategoryItem pot = new CategoryItem();
                pot.setName("存钱罐本金: " + NumberFormatter.format(detail.getPotAmount(), NumberFormatter.GROUPED_FORMAT));
                pot.setCode("收益: " + NumberFormatter.format(detail.getPotEarn(), NumberFormatter.GROUPED_FORMAT));
                pot.setAmount(detail.getPotEarn());
                children.add(pot);

                CategoryItem rpb = new CategoryItem();
                rpb.setName("人品宝本金: " + NumberFormatter.format(detail.getRpbAmount(), NumberFormatter.GROUPED_FORMAT));
                rpb.setCode("收益: " + NumberFormatter.format(detail.getRpbEarn(), NumberFormatter.GROUPED_FORMAT));
                rpb.setAmount(detail.getRpbEarn());
                children.add(rpb);

                item.setChildren(children);
                categories.add(item);
            }
        }

        return categories;
    }
}
