/*
 * Builds a credit-limit card from a JSON object carried in bankInfo's mail-sender string. create
 * sets the view type and parses at once. If the string is null, or a JSON key is missing, every
 * display field stays null.
 */
package com.torrizo.app.ubdetail.item;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.SpannableTextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditLimitItem extends BillAmountDisplay {
    public String imageUrl;
    public SpannableStringBuilder titleText;
    public SpannableStringBuilder limitText;
    public String clickUrl;

    public CreditLimitItem(UserBankInfo bankInfo) {
        super(bankInfo);
    }

    /**
     * The item is fully populated when this returns; no separate bind call is needed.
     */
    public static CreditLimitItem create(UserBankInfo bankInfo) {
        CreditLimitItem item = new CreditLimitItem(bankInfo);
        item.viewType = TYPE_AMOUNT;
        item.parseJson();
        return item;
    }

    private void parseJson() {
        String mailSender = bankInfo.getMailSender();
        if (mailSender == null) return;

        try {
            // getString throws JSONException on any missing key. clickUrl and imageUrl are
            // assigned only after all five reads, so a missing key leaves every field unset.
            JSONObject object = NBSJSONObjectInstrumentation.init(mailSender);
            // The query suffix is appended to the image path, and customerName is appended
            // unchanged as the true_name parameter of clickUrl.
            String imagePath = object.getString("imagePath") + "?t=1";
            String imageName = object.getString("imageName");
            String customerName = object.getString("customerName");
            String loanLimit = object.getString("loanLimit");
            String url = object.getString("clickUrl") + "?true_name=" + customerName;

            this.clickUrl = url;
            this.imageUrl = imagePath;

            titleText = SpannableTextUtil.buildSizedColoredText(imageName, labelSize, highColor);
            // The line break is added only for a non-empty name, so a blank name gives a
            // single-line title.
            if (!TextUtils.isEmpty(customerName)) {
                titleText.append("\n");
            }
            titleText.append(SpannableTextUtil.buildSizedColoredText(customerName, labelSize, titleColor));
            // The limit label in titleColor is followed by the loanLimit string, placed on a new
            // line by formatWithNewline in normalColor.
            limitText = SpannableTextUtil.buildSizedColoredText("授信额度", labelSize, titleColor)
                    .append(formatWithNewline(loanLimit, normalColor));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
