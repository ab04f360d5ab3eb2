/*
 * Shows a centered dialog listing the user's eligible credit cards, in mode 0 or mode 1 as the
 * caller chooses. The constructor filters the given cards into its own list and sizes the window,
 * then initViews sorts that list (by bank id in mode 0, by credit limit highest first in mode 1),
 * hands it to the inner CardAdapter and sets the list area height. The click handlers dismiss the
 * dialog before starting the next screen: the bottom button opens the add-card screen or a forum
 * thread, and a row opens a repayment page or the card detail. Dismissal runs onStop, which clears
 * and drops the card list.
 */
package com.torrizo.app.activities.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.forum.ForumActivity;
import com.torrizo.app.activities.main.addcard.AddCardRecycleActivity;
import com.torrizo.app.activities.service.RepaymentActivity;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.ubdetail.UserBankDetailActivity;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardLimitDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView titleView;
    private ImageView closeView;
    private TextView emptyAlertView;
    private TextView buttonView;
    private ListView listView;
    private Context context;
    /**
     * Holds the dialog's own filtered copy of the input cards; initViews sorts it in place, and
     * the adapter and onItemClick both index this same object, so a row position maps straight to
     * a card.
     */
    private List<UserBankInfo> cards = new ArrayList<UserBankInfo>();
    /**
     * True when no card survived the filter; onClick then sends the button to the add-card screen
     * even in mode 1.
     */
    private boolean emptyState;
    private LayoutInflater inflater;
    /**
     * Mode 0 sorts by bank id and shows an arrow per row, and mode 1 sorts by credit limit and
     * shows the limit; any other value leaves the list unsorted, the rows unclickable and the
     * arrow and limit views as the layout set them.
     */
    private int mode;
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00");
    
    /**
     * Keeps only non-null cards whose bank id differs from YiXinBill.defaultPageSize, whose alarm
     * type is 0 and that are not bank type four; the caller's list is never modified.
     */
    public CardLimitDialog(Context context, List<UserBankInfo> _cards, int _mode) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.dialog_limit_with_list_view);
        this.context = context;
        List<UserBankInfo> limitedCards = new ArrayList<UserBankInfo>();
        if (_cards != null && !_cards.isEmpty()) {
            for (UserBankInfo card : _cards) {
                if (card == null || card.getBankId() == YiXinBill.defaultPageSize
                        || card.getAlarmType() != 0 || UserBankInfo.isBankTypeFour(card)) {
                    continue;
                }
                limitedCards.add(card);
            }
        }
        this.cards.addAll(limitedCards);
        this.mode = _mode;
        this.inflater = LayoutInflater.from(context);
        setCanceledOnTouchOutside(false);
        // Makes the dialog 40dp narrower than the screen; with centered gravity that leaves 20dp
        // on each side.
        setDialogWidth(40);
        initViews();
    }
    
    /**
     * Converts diff from dp to pixels with the screen density and subtracts it from the screen
     * width; e.g. diff 40 at density 3.0 is 120px, so a 1080px-wide screen gets a 960px dialog.
     */
    private void setDialogWidth(int diff) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.alpha = 1.0f;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int pixels = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, diff, dm);
        p.width = dm.widthPixels - pixels;
        window.setAttributes(p);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // The adapter keeps a reference to this same list, so clearing it also empties the rows;
        // nulling the field makes onItemClick return early afterwards.
        if (cards != null) {
            cards.clear();
            cards = null;
        }
    }
    
    public void setTitleText(String text) {
        titleView.setText(text);
    }
    
    @Override
    public void setTitle(int id) {
        titleView.setText(id);
    }
    
    public void initViews() {
        titleView = (TextView)findViewById(R.id.TextView_Title);
        closeView = (ImageView)findViewById(R.id.ImageView_Close);
        listView = (ListView)findViewById(R.id.ListView);
        emptyAlertView = (TextView)findViewById(R.id.TextView_None_Alert);
        buttonView = (TextView)findViewById(R.id.TextView_Button);
        buttonView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        boolean needOnItemClick = false;
        // Sorting happens before the adapter is built, so the rows appear in sorted order from the
        // first layout.
        if (mode == 0) {
            Collections.sort(cards, new CardTypeComparator(this));
            needOnItemClick = true;
        } else if (mode == 1) {
            Collections.sort(cards, new CardScoreComparator(this));
            buttonView.setText("我想提额");
            buttonView.setBackgroundResource(R.drawable.btn_green_corner_selector);
            needOnItemClick = true;
        }
        CardAdapter adapter = new CardAdapter(cards);
        listView.setAdapter(adapter);
        if (needOnItemClick) {
            listView.setOnItemClickListener(this);
        }
        RelativeLayout listLayout = (RelativeLayout)findViewById(R.id.RelativeLayout_ListView);
        // The empty branch runs after the mode setup, so its label replaces the mode 1 label, and
        // the list height is left as the layout set it.
        if (cards == null || cards.size() <= 0) {
            emptyAlertView.setVisibility(View.VISIBLE);
            emptyAlertView.setText("还没有添加信用卡哦!");
            buttonView.setText("添加卡片");
            emptyState = true;
        } else {
            emptyAlertView.setVisibility(View.GONE);
            float itemHeight = context.getResources().getDimension(R.dimen.main_dialog_item_height);
            int size = cards.size();
            int totalHeight = 0;
            // The list shows between three and five rows
            if (size <= 3) {
                totalHeight = (int)(itemHeight * 3);
            } else if (size > 3 && size < 5) {
                totalHeight = (int)(itemHeight * size);
            } else {
                totalHeight = (int)(itemHeight * 5);
            }
            // Only lists of five or more get 15 extra pixels; e.g. with a 120px item height, 7
            // cards give 5*120+15 = 615px and 2 cards give 3*120 = 360px.
            if (size >= 5) {
                totalHeight = totalHeight + 15;
            }
            ViewGroup.LayoutParams p = listLayout.getLayoutParams();
            p.height = totalHeight;
            listLayout.setLayoutParams(p);
        }
    }
    
    /**
     * Binds the dialog's card list to rows, using the outer dialog's inflater, context and mode.
     */
    class CardAdapter extends BaseAdapter {
        private List<UserBankInfo> cards;
        
        public CardAdapter(List<UserBankInfo> cards) {
            this.cards = cards;
        }
        
        @Override
        public int getCount() {
            return cards == null ? 0 : cards.size();
        }
        
        @Override
        public Object getItem(int position) {
            return getCard(position);
        }
        
        public UserBankInfo getCard(int position) {
            return cards == null ? null : cards.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated and given a holder only when no recycled row is passed in; a
            // recycled row brings its holder in its tag.
            if (convertView == null) {
                CardViewHolder holder = new CardViewHolder();
                convertView = inflater.inflate(R.layout.list_item_card_list_with_limit, null);
                holder.iconView = (ImageView)convertView.findViewById(R.id.ImageView_Bank_Icon);
                holder.arrowView = (ImageView)convertView.findViewById(R.id.ImageView_Arrow);
                holder.nameView = (TextView)convertView.findViewById(R.id.TextView_Bank_Name);
                holder.cardNameView = (TextView)convertView.findViewById(R.id.TextView_Name_Card);
                holder.limitView = (TextView)convertView.findViewById(R.id.TextView_Card_Limit);
                convertView.setTag(holder);
            }
            CardViewHolder holder = (CardViewHolder)convertView.getTag();
            UserBankInfo card = getCard(position);
            if (card != null) {
                // A new logo loader starts on every bind, recycled rows included, to set this
                // row's bank icon.
                BankLogoLoader loader = new BankLogoLoader(context, card.getBankId(),
                        holder.iconView);
                loader.start();
                holder.nameView.setText(card.getSimpleName() + "信用卡");
                // The second line joins the bill name passed through truncateToFourChars and the
                // card-number text from summarizeCardListLimit, separated by a space.
                holder.cardNameView.setText((TextFormatUtils.truncateToFourChars(card.getNameOnBill())
                        + " " + TextFormatUtils.summarizeCardListLimit(card.getCardNo(), 0)));
                if (mode == 0) {
                    holder.arrowView.setVisibility(View.VISIBLE);
                    holder.limitView.setVisibility(View.GONE);
                } else if (mode == 1) {
                    holder.arrowView.setVisibility(View.GONE);
                    holder.limitView.setVisibility(View.VISIBLE);
                    holder.limitView.setText(card.getFormatCreditLimit());
                }
            }
            return convertView;
        }
        
        /**
         * Caches a row's child views in its tag, so rebinding a recycled row skips the
         * findViewById lookups.
         */
        class CardViewHolder {
            ImageView iconView;
            ImageView arrowView;
            TextView nameView;
            TextView cardNameView;
            TextView limitView;
        }
        
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The id is read before the dialog closes; an exception from dismiss is only logged, so
        // the navigation below still happens.
        int id = v.getId();
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A click on the close icon stops here, after the dismissal.
        if (id == R.id.TextView_Button) {
            // emptyState is checked alongside mode 0, so an empty list in mode 1 opens the
            // add-card screen, with an analytics event, instead of the forum thread.
            if (mode == 0 || emptyState) {
                AnalyticsUtil.trackPageActionBoth(context, EventCodes.codeB007, "BP015", null);
                Intent i = new Intent();
                i.setClass(context, AddCardRecycleActivity.class);
                context.startActivity(i);
            } else if (mode == 1) {
                Intent i = new Intent();
                i.putExtra("specfic_forum", "http://bbs.app.example/thread-15466-1-1.html");
                i.setClass(context, ForumActivity.class);
                context.startActivity(i);
            }
        }
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns early, without dismissing, when onStop has dropped the list or the list is
        // empty.
        if (cards == null || cards.size() == 0) {
            return;
        }
        // The card is read before dismiss, because dismissing runs onStop, which clears and nulls
        // cards.
        UserBankInfo bankInfo = cards.get(position);
        UserInfo user = null;
        int bankId = bankInfo.getBankId();
        String mailSender = bankInfo.getMailSender();
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bank id 80 opens the repayment page instead of the card detail
        if (80 == bankId) {
            // Nothing happens beyond the dismissal unless the mail sender parses as JSON with a
            // non-empty remark; e.g. {"remark":"A1"} sends credit_id A1.
            if (!TextUtils.isEmpty(mailSender)) {
                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(mailSender);
                    String creditId = "";
                    if (object.has("remark")) {
                        creditId = object.getString("remark");
                    }
                    if (!TextUtils.isEmpty(creditId)) {
                        com.g.a.f.a(this.context, "shunshidai_bill_page");
                        TCAgent.onEvent(this.context, "shunshidai_bill_page");
                        // user starts null, so the current user always comes from the application
                        // object; its id and token travel in the intent.
                        if (user == null) {
                            user = ((ZhangdanApplication)this.context.getApplicationContext()).getCurrentUser();
                        }
                        Context context = this.context;
                        Intent intent = new Intent(context, RepaymentActivity.class);
                        intent.putExtra("user_id", user.getUserId());
                        intent.putExtra("token", user.getToken());
                        intent.putExtra("from_channel", 1);
                        intent.putExtra("credit_id", creditId);
                        intent.putExtra("true_name", bankInfo.getNameOnBill());
                        intent.putExtra("Repayment", "https://www.app.example/loan/loan_bill_v2.html?");
                        intent.setClass(this.context, RepaymentActivity.class);
                        this.context.startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Every other bank opens the card detail screen after a page event is recorded,
            // passing the ub id as a string extra.
            AnalyticsUtil.trackPageWithUmeng(this.context, "BP065");
            Intent intent = new Intent();
            intent.setClass(this.context, UserBankDetailActivity.class);
            intent.putExtra(UserBankDetailActivity.extraUbid, "" + bankInfo.getUbId());
            this.context.startActivity(intent);
        }
    }
    
}
