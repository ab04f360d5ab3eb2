/*
 * Mutable display row for the bill detail list. It holds spannable title, detail, extra and
 * subtitle text, many string slots, two colors, a visibility flag, and the related card and bill.
 */
package com.torrizo.app.ubdetail.model;

import android.text.SpannableStringBuilder;

import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.data.model.UserBankInfo;

/**
 * 账单行
 */
public class BillRowItem {
    public int type;
    public SpannableStringBuilder title;
    public SpannableStringBuilder detail = new SpannableStringBuilder();
    public SpannableStringBuilder extra;
    public SpannableStringBuilder subtitle;
    public int level;
    public int titleColor = -11702;
    public int amountColor = -17128;
    public boolean visible = true;
    public String label;
    public String value;
    public String unit;
    public String hint;
    public String code;
    public String tag;
    public int order;
    public String note;
    public String subNote;
    public String text;
    public String footer;
    public String header;
    public int state;
    public String color;
    public String summary;
    public Card card;
    public UserBankInfo bill;

    /**
     * Shallow copy: the spannable, card and bill references are shared with the source, so editing
     * a copied title also edits the original. detail, code, text, state, summary and both colors
     * are not copied, so the copy gets a new empty detail, null strings, state 0 and the default
     * colors. item must be non-null.
     */
    public static BillRowItem copy(BillRowItem item) {
        BillRowItem output = new BillRowItem();
        output.bill = item.bill;
        output.type = item.type;
        output.title = item.title;
        output.extra = item.extra;
        output.subtitle = item.subtitle;
        output.level = item.level;
        output.label = item.label;
        output.value = item.value;
        output.unit = item.unit;
        output.hint = item.hint;
        output.tag = item.tag;
        output.order = item.order;
        output.note = item.note;
        output.subNote = item.subNote;
        output.footer = item.footer;
        output.header = item.header;
        output.color = item.color;
        output.card = item.card;
        output.visible = item.visible;
        return output;
    }
}
