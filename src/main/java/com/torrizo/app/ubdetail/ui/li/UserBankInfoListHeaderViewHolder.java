/*
 * Shows the summary header at the top of the card list: avatar, user text, bill count, outstanding
 * amount and an optional block that invites adding a card. The constructor binds views through
 * ButterKnife and adjusts margins once; bindData copies text and images from a CardManageItem and
 * registers this holder as click listener, and onClick dispatches by view id to dialogs, pages and
 * analytics events. Both dialogs are kept in fields so one already showing is dismissed before a
 * new one replaces it. Bills and the total amount are read from the application's global state at
 * click time, not from the bound item.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.main.addcard.AddCardRecycleActivity;
import com.torrizo.app.activities.main.dialog.CardListDialog;
import com.torrizo.app.activities.main.dialog.UserBillCollectDialog;
import com.torrizo.app.activities.usercenter.UserCenterActivity;
import com.torrizo.app.api.AppConfigApi;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppConfigStore;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.ubdetail.item.CardManageItem;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.PageRouter;
import com.torrizo.app.util.ServiceNavigator;

import java.text.DecimalFormat;
import java.util.List;

public class UserBankInfoListHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    @Bind(R.id.ub_header_avatar_image)
    ImageView ubHeaderAvatarImage;
    @Bind(R.id.ub_header_avatar_des)
    TextView ubHeaderAvatarDes;
    @Bind(R.id.ub_header_avatar_name)
    TextView ubHeaderUserName;
    @Bind(R.id.ub_header_avatar_tip)
    TextView ubHeaderSafeTip;
    @Bind(R.id.ub_header_bill_count)
    TextView ubHeaderBillCount;
    @Bind(R.id.ub_header_bill_out_amount)
    TextView ubHeaderBillOutAmount;
    @Bind(R.id.ub_list_empty_layout)
    View ubHeaderEmptyLayout;
    @Bind(R.id.ub_list_empty_content)
    View ubHeaderEmptyContent;
    @Bind(R.id.ub_list_empty_ad_image)
    ImageView ubHeaderEmptyAdImage;
    @Bind(R.id.ub_list_empty_ad_tip_btn)
    TextView ubHeaderEmptyAdBtnTip;
    @Bind(R.id.ub_list_empty_ad_tip_msg)
    TextView ubHeaderEmptyAdMsg;
    @Bind(R.id.ub_list_empty_new_tip)
    TextView ubHeaderEmptyLeftAdTip;
    @Bind(R.id.ub_list_empty_safe_server)
    View ubListEmptySafeServer;

    /**
     * Context of the item view, taken in the constructor; onClick uses it to open the safety page,
     * while the other branches use the clicked view's context.
     */
    private Context context;

    /**
     * Last dialog created by each show method, kept so it can be dismissed before a replacement is
     * shown.
     */
    private UserBillCollectDialog billCollectDialog;

    private CardListDialog billListDialog;

    public UserBankInfoListHeaderViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        ButterKnife.bind(this, itemView);

        // The cast requires the empty-content view to sit in a RelativeLayout; any other parent
        // type makes this throw a ClassCastException.
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams)ubHeaderEmptyContent.getLayoutParams();
        // 15 dp in pixels for the current density; for example, if that gives 30 px, the content
        // gets margins 30, 30, 30, 0 and the tip below gets 18, 42, 30, 0.
        int margin = CommonMethod.dpToPx(ZhangdanApplication.getInstance(),15);

        if(lp!=null) {
            lp.setMargins(margin, margin, margin, 0);
            ubHeaderEmptyContent.setLayoutParams(lp);
        }

        RelativeLayout.LayoutParams lp1= (RelativeLayout.LayoutParams)ubHeaderEmptyLeftAdTip.getLayoutParams();
        if(lp1!=null){
            lp1.setMargins(margin-12, margin + 12, margin, 0);
            ubHeaderEmptyLeftAdTip.setLayoutParams(lp1);
        }
    }

    public void bindData(CardManageItem item){
        BankLogoLoader.displayAvatar(item.title, ubHeaderAvatarImage);
        ubHeaderAvatarDes.setText(item.hintText);
        ubHeaderUserName.setText(item.subText);
        ubHeaderSafeTip.setText(item.detailText);
        ubHeaderBillCount.setText(item.actionText);
        ubHeaderBillOutAmount.setText(item.extraText);
        BankLogoLoader.displayIndexImage(item.subtitle, ubHeaderEmptyAdImage);
        ubHeaderEmptyAdBtnTip.setText(item.cardTextC);
        // cardTextA must be non-null because toString is called on it; an empty value hides the
        // tip instead of showing blank text.
        if(TextUtils.isEmpty(item.cardTextA.toString())){
            ubHeaderEmptyLeftAdTip.setVisibility(View.GONE);
        }else{
            ubHeaderEmptyLeftAdTip.setText(item.cardTextA);
        }

        if(TextUtils.isEmpty(item.cardTextB.toString())){
            ubHeaderEmptyAdMsg.setVisibility(View.GONE);
        }else{
            ubHeaderEmptyAdMsg.setText(item.cardTextB);
        }

        // Only when showAction is true is the empty-card block made visible and given this holder
        // as click listener.
        if(item.showAction){
            ubHeaderEmptyLayout.setVisibility(View.VISIBLE);
            ubHeaderEmptyContent.setOnClickListener(this);
        }else{
            ubHeaderEmptyLayout.setVisibility(View.GONE);
        }

        // Listeners are set on every bind; this one holder handles all these views, and onClick
        // tells them apart by id.
        ubHeaderUserName.setOnClickListener(this);
        ubHeaderSafeTip.setOnClickListener(this);
        ubHeaderBillCount.setOnClickListener(this);
        ubHeaderBillOutAmount.setOnClickListener(this);
        ubHeaderAvatarDes.setOnClickListener(this);
        ubHeaderAvatarImage.setOnClickListener(this);
        ubListEmptySafeServer.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Reports the click to the NBS event trace before any branch runs, so every click is
        // recorded whatever the view.
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.ub_header_avatar_tip) {
            openProtocolPage(v);
        } else if (v.getId() == R.id.ub_header_bill_count) {
            showBillCollectDialog(v);
        }  else if (v.getId() == R.id.ub_header_bill_out_amount) {
            // PageRouter needs an Activity; if the view's context is not one, no page opens but
            // the analytics calls below still fire.
            Context context = v.getContext();
            if (context instanceof Activity) {
                PageRouter.openDefault((Activity) context);
            }
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB007, "BP020", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP020");
        } else if (v.getId() == R.id.ub_header_avatar_des) {
            showCardListDialog(v);
        } else if (v.getId() == R.id.ub_list_empty_content) {
            // Opens the add-card screen with SIGN_FROM_HOME_NOCARD under the signFrom extra, after
            // sending the BP081 events.
            Context context = v.getContext();
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB007, "BP081", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP081");
            Intent intent = new Intent();
            intent.setClass(context, AddCardRecycleActivity.class);
            intent.putExtra("signFrom", BankaMainActivity.SignFrom.SIGN_FROM_HOME_NOCARD);
            context.startActivity(intent);
        } else if (v.getId() == R.id.ub_header_avatar_image) {
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB007, "BP019", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP019");
            Context context = v.getContext();
            Intent intent = new Intent();
            intent.setClass(context, UserCenterActivity.class);
            context.startActivity(intent);
        } else if (v.getId() == R.id.ub_list_empty_safe_server) {
            // Uses the holder's stored context, not the clicked view's, and does nothing when that
            // context is not an Activity.
            if(Activity.class.isInstance(context))
                ServiceNavigator.openSafetyPage((Activity) context);
        }
    }

    private void showCardListDialog(View v) {
        Context context = v.getContext();
        // A null context skips everything here, including the analytics events.
        if(context != null) {
            AnalyticsUtil.trackPageAction(context, EventCodes.codeB009, "BP021", null);
            AnalyticsUtil.trackPageWithUmeng(context, EventCodes.codeB009);
            com.g.a.f.a(context, "BP021");
            List<UserBankInfo> bills = ZhangdanApplication.getInstance().getGlobalState().getBills();
            // A null or empty bill list shows a toast asking the user to add a bank card instead
            // of an empty dialog.
            if(bills != null && bills.size() != 0) {
                // Dismissing the old dialog first keeps at most one card list from this holder on
                // screen.
                if (billListDialog != null && billListDialog.isShowing()){
                    billListDialog.dismiss();
                }
                billListDialog = new CardListDialog(context, bills);
                billListDialog.setTitle(R.string.free_interest_of_rank);
                billListDialog.show();
            }else
                CommonMethod.showToast(v.getContext(), "请先添加银行卡");
        }

    }

    private void showBillCollectDialog(View v) {
        Context context = v.getContext();
        // Unlike the card list, the analytics events here fire before the user and bill checks, so
        // they are sent even when no dialog appears.
        AnalyticsUtil.trackPageAction(context, EventCodes.codeB010, "BP022", null);
        AnalyticsUtil.trackPageWithUmeng(context, EventCodes.codeB010);
        com.g.a.f.a(context, "BP022");
        // With no current user nothing is shown, not even the toast; with a user but no bills the
        // toast appears.
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        if (v.getContext() != null && null != user) {
            List<UserBankInfo> bills = ZhangdanApplication.getInstance().getGlobalState().getBills();
            if (bills != null && bills.size() > 0) {
                if (billCollectDialog != null && billCollectDialog.isShowing()) {
                    billCollectDialog.dismiss();
                }
                // The pattern groups thousands and keeps at most two decimals, dropping trailing
                // zeros: 1234567.891 gives 1,234,567.89 and 1200.0 gives 1,200.
                String formatTotal = new DecimalFormat("###,###.##").format(ZhangdanApplication.getInstance().getGlobalState().getTotalAmount());
                billCollectDialog = new UserBillCollectDialog(context, bills, formatTotal, user.getUserId());
                billCollectDialog.setTitle(R.string.user_bill_collection);
                billCollectDialog.show();
            }else
                CommonMethod.showToast(v.getContext(), "请先添加银行卡");
        }


    }

    /**
     * 打开《人品宝协议》页
     * @param view
     */
    public void openProtocolPage(View view) {
        // Reads the cached app config string; if it is empty, or the parsed config has no protocol
        // URL, the method returns without opening anything.
        String configString = AppConfigStore.getAppConfig();
        if(TextUtils.isEmpty(configString)) return;
        String url = AppConfigApi.parseAppConfig(configString).getProtocolUrl();
        if(!TextUtils.isEmpty(url))
            ActivityNavigator.openWebUrlWithTitle(view.getContext(), url,"人品宝还款保障协议");
    }
}
