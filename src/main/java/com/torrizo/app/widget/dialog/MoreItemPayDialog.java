/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists BillStatement entries
 * as tappable rows with card number, holder name, remark tag, bank icon and an optional tip.
 * setItems inflates one row per entry, stores the entry as the row's tag and puts a 1 px divider
 * between rows; onClick reads the tag back and hands it to the OnPayItemClickListener. The holder
 * name's colour comes from the item's getPhone value read as a hex colour, and when getMonth() is
 * 2 the page index picks a tip text and colours.
 */
package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.data.model.statement.BillStatement;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.LogUtil;

import java.util.List;

public class MoreItemPayDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private LinearLayout itemContainer;

    /**
     * Both colours are resolved once in initViews and reused for every row.
     */
    private int titleColor;
    private int dividerColor;

    private MoreItemPayDialog.OnPayItemClickListener listener;

    private LayoutInflater inflater;

    private Context context;
    /**
     * The list last passed to setItems.
     */
    private List<BillStatement> payItems;

    public void setOnItemClickListener(OnPayItemClickListener onPayItemClickListener) {
        this.listener = onPayItemClickListener;
    }

    public MoreItemPayDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.dialog_more_item_pay);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // This alpha is replaced with 1 in initViews.
        lp.alpha = 0.9f;
        window.setAttributes(lp);

        // Must be set before initViews, which reads resources through it, and before setItems,
        // which builds dividers with it.
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        initViews();
    }

    /**
     * Views are already looked up in the constructor after setContentView, so nothing else happens
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full screen width and content height, anchored at the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);

        titleView = (TextView) findViewById(R.id.TextView_Title);
        itemContainer = (LinearLayout) findViewById(R.id.LinearLayout_Multi_Button);

        titleColor = context.getResources().getColor(R.color.gray_1);
        dividerColor = Color.parseColor("#9da0a0");
    }

    public void setTitleText(String title) {
        // The title becomes visible only once one is set, through this method or setTitle.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(titleId);
    }

    /**
     * Rows are appended without clearing the container, so a second call adds its rows after the
     * earlier ones.
     */
    public void setItems(List<BillStatement> items) {
        this.payItems = items;

        if (payItems != null && payItems.size() > 0) {
            int size = payItems.size();
            // Starts at -1 and is incremented at the top of the loop, so it is 0-based inside the
            // body.
            int index = -1;
            for (BillStatement item : payItems) {
                ++index;
                View view_item = inflater.inflate(R.layout.list_item_pay_dialog, null);
                view_item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                TextView titleView = (TextView) view_item.findViewById(R.id.TextView_Title);
                TextView describeView = (TextView) view_item.findViewById(R.id.TextView_Des);
                TextView textView_Tip = (TextView) view_item.findViewById(R.id.TextView_Tip);
                ImageView imageView_Icon = (ImageView) view_item.findViewById(R.id.ImageView_Icon);
                TextView textView_Pay_Way_Tag = (TextView) view_item.findViewById(R.id.TextView_Pay_Way_Tag);

                titleView.setTextColor(titleColor);
                titleView.setText(item.getCardNo());

                // getPhone supplies a colour string: every # is stripped and one is prefixed, so
                // both ff0000 and #ff0000 become #ff0000.
                String colorString = item.getPhone();
                if (TextUtils.isEmpty(item.getHolderName())) {
                    describeView.setVisibility(View.GONE);
                } else {
                    describeView.setVisibility(View.VISIBLE);
                    describeView.setText(item.getHolderName());

                    // A null or unparsable colour string throws here and is only printed, leaving
                    // the description's default colour.
                    try {
                        colorString = "#" + colorString.replaceAll("#", "");
                        int color = Color.parseColor(colorString);
                        describeView.setTextColor(color);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (TextUtils.isEmpty(item.getRemark())) {
                    textView_Pay_Way_Tag.setVisibility(View.GONE);
                } else {
                    textView_Pay_Way_Tag.setVisibility(View.VISIBLE);
                    textView_Pay_Way_Tag.setText(item.getRemark());
                }

                BankLogoLoader.displayPayWayIcon(item.getBankName(), imageView_Icon);

                // The tip and colour rules below run only when getMonth() returns 2; otherwise the
                // tip keeps its layout visibility and the colours set above stay.
                if (item.getMonth() == 2) {
                    // Page index 1 and 2 set different tip texts; any other value sets none.
                    if (item.getPageIndex() == 1) {
                        textView_Tip.setText("本期无需还款");
                    } else if (item.getPageIndex() == 2) {
                        textView_Tip.setText("本期已经还清");
                    }

                    // Index 1 or 2 shows the tip and gives title, description and tip one fixed
                    // colour; any other index hides the tip and restores the getPhone colour.
                    if (item.getPageIndex() == 1 || item.getPageIndex() == 2) {
                        textView_Tip.setVisibility(View.VISIBLE);

                        titleView.setTextColor(0xffb8b8b8);
                        describeView.setTextColor(0xffb8b8b8);
                        textView_Tip.setTextColor(0xffb8b8b8);

                    } else {
                        textView_Tip.setVisibility(View.GONE);
                        titleView.setTextColor(0xff666666);
                        textView_Tip.setTextColor(0xff999999);

                        try {
                            // If the holder name was set, colorString already starts with # from
                            // the earlier step; stripping first keeps it from being doubled, so
                            // #ff0000 stays #ff0000.
                            colorString = "#" + colorString.replaceAll("#", "");
                            describeView.setTextColor(Color.parseColor(colorString));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The tag is the BillStatement itself; onClick casts it back.
                view_item.setTag(item);
                view_item.setOnClickListener(this);
                if (itemContainer != null) {
                    itemContainer.addView(view_item);
                    // A divider follows every row except the last, giving size - 1 dividers; e.g.
                    // 3 items give row, divider, row, divider, row.
                    if (index == (size - 1)) {
                    } else {
                        if (size != 1) {
                            //添加分割线
                            View divider = new View(context);
                            LinearLayout.LayoutParams lp_d = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // The height of 1 is in pixels, not dp.
                            lp_d.height = 1;
                            divider.setLayoutParams(lp_d);
                            divider.setBackgroundColor(dividerColor);
                            itemContainer.addView(divider);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Without a listener clicks do nothing; with one, the dialog is not dismissed here.
        if (listener != null) {
            Object tag = view.getTag();
            BillStatement item = null;
            // A view with no tag gives a null item, which is still passed to the listener.
            if (tag != null) {
                item = (BillStatement) tag;
            }

            listener.onItemClick(item);
            LogUtil.logDebug("MoreItemPayDialog", "onMultiClick index " + item);
        }
    }

    public interface OnPayItemClickListener {
        void onItemClick(BillStatement item);
    }
}
