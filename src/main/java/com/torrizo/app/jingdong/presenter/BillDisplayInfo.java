/*
 * Turns one JingdongLine into the styled texts and the icon a row shows. The first block is a sync
 * status whose wording, icon and refresh flag depend on how long ago the line was last imported.
 * The second is a repayment block with the current bill amount. buildDisplay is the only entry
 * point and reads text sizes, colours and strings from the ThemeResources and ZhangdanApplication
 * singletons, so both must be ready before it is called. A null line yields an instance whose
 * fields keep their defaults: null texts, false and 0.
 */
package com.torrizo.app.jingdong.presenter;

import android.text.SpannableStringBuilder;

import com.alnevio.android.uikit.Logger;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.ui.CardListStatusItem;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BillDisplayInfo {

    /**
     * The status block holds the sync label, plus a second, smaller line with the formatted
     * last-import time when the line is stale and that time is known.
     */
    public SpannableStringBuilder statusText;

    /**
     * True when the last import is five minutes old or older, or its time is unknown; false when
     * it is more recent.
     */
    public boolean needsRefresh;

    /**
     * Drawable id that matches needsRefresh: the completed mark when the import is fresh, the
     * refresh button otherwise.
     */
    public int iconRes;

    public SpannableStringBuilder repayText;

    public static BillDisplayInfo buildDisplay(JingdongLine jingdongLine) {
        BillDisplayInfo billDisplayInfo = new BillDisplayInfo();
        if(jingdongLine != null) {
            long lastImportTime = 0;
            // Import times are read as text in the yyyy-MM-dd HH:mm:ss pattern, interpreted in the
            // device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
            try {
                // A missing or unparseable time leaves lastImportTime at 0, so deltaTime becomes
                // the whole current epoch time and the line is always treated as stale.
                if (jingdongLine.lastImportTime != null) {
                    Date d = format.parse(jingdongLine.lastImportTime);
                    lastImportTime = d.getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long deltaTime = System.currentTimeMillis() - lastImportTime;
            Logger.debug("ceshi","deltaTime=" + deltaTime + " fiveMinute" + 5*60*1000);
            // 5*60*1000 is 300000 ms. An import 120000 ms ago gives "同步完成", while 300000 ms or
            // more gives "同步数据". A time in the future gives a negative delta and also counts as
            // fresh.
            if(deltaTime  < 5*60*1000) {//5分钟 已经同步完成
                billDisplayInfo.statusText = SpannableTextUtil.buildSizedColoredText("同步完成",ThemeResources.getInstance().textSizeSmall,
                        ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2));
                billDisplayInfo.needsRefresh = false;
                billDisplayInfo.iconRes = R.drawable.v8_complete;
            } else {
                billDisplayInfo.statusText = SpannableTextUtil.buildSizedColoredText("同步数据",ThemeResources.getInstance().textSizeSmall,
                        ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2));

                // The time line is appended only for a known import time, because 0 here means
                // missing or unparseable.
                if(lastImportTime > 0) {
                    String lastImportTimeStr = CardListStatusItem.formatUpdateTime(lastImportTime);
                    billDisplayInfo.statusText.append(SpannableTextUtil.buildSizedColoredText("\n" + lastImportTimeStr,ThemeResources.getInstance().textSizeTiny,
                            ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2)));
                }
                billDisplayInfo.needsRefresh = true;
                billDisplayInfo.iconRes = R.drawable.card_package_refresh_btn;
            }

            SpannableStringBuilder repayText = SpannableTextUtil.buildSizedColoredText(ZhangdanApplication.getInstance().getString(R.string.curr_peroid_need_repay)
                    ,ThemeResources.getInstance().textSizeSmall,
                    ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_2));

            String amount = "\uffe5" + NumberFormatter.format(jingdongLine.currentBillAmount, NumberFormatter.DECIMAL_FORMAT);
            // Only an overdue bill shows the amount in red; every other status uses gray. Both
            // cases use the largest text size on a new line under the label.
            if(JingDongConstants.PayState.OVER_DUE.getValue() == jingdongLine.billStatusType) {
                repayText.append(SpannableTextUtil.buildSizedColoredText("\n" + amount,
                        ThemeResources.getInstance().textSizeXXLarge, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_red_1)));
            } else {
                repayText.append(SpannableTextUtil.buildSizedColoredText("\n" + amount,
                        ThemeResources.getInstance().textSizeXXLarge, ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_1)));
            }

            billDisplayInfo.repayText = repayText;
        }
        return billDisplayInfo;
    }

}
