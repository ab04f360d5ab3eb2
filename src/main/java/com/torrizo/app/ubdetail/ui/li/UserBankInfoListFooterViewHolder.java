/*
 * Footer row that offers adding a bill and opening a safety page. bindData sets the footer message
 * and registers this holder as the click listener on both the footer layout and the insurance
 * layout. onClick then branches on the clicked view's id.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.main.addcard.AddCardRecycleActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.ubdetail.item.AddBillItem;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.ServiceNavigator;

public class UserBankInfoListFooterViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    @Bind(R.id.ub_list_footer)
    View ubFooterLayout;
    @Bind(R.id.ub_list_footer_msg)
    TextView ubFooterMsg;
    @Bind(R.id.ub_list_empty_safe_server)
    ViewGroup insuranceLayout;

    /**
     * Taken from the root view at construction. Only the safety branch uses it; the add-bill
     * branch uses the clicked view's own context.
     */
    private Context context;

    public UserBankInfoListFooterViewHolder(View rootView) {
        super(rootView);
        context = rootView.getContext();
        ButterKnife.bind(this, rootView);
    }

    public void bindData(AddBillItem item) {
        ubFooterLayout.setOnClickListener(this);
        insuranceLayout.setOnClickListener(this);
        ubFooterMsg.setText(item.addBillText);
    }

    @Override
    public void onClick(View v) {
        // Hands the click to the NBSEventTrace instrumentation before any branching, for both
        // views.
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.ub_list_footer)  {
            // The page action is recorded with code BP015 under EventCodes.codeB007 before the
            // add-card screen is started.
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB007, "BP015", null);// 添加账单
            f.a(ZhangdanApplication.getInstance(), "BP015");
            final Context context = v.getContext();
            Intent intent = new Intent();
            intent.setClass(context, AddCardRecycleActivity.class);
            intent.putExtra("signFrom", BankaMainActivity.SignFrom.SIGN_FROM_HOME_BOTTOM);
            context.startActivity(intent);
        } else if (R.id.ub_list_empty_safe_server == v.getId()) {
            // openSafetyPage needs an Activity, so when the holder's context is some other Context
            // the click does nothing.
            if (Activity.class.isInstance(context)) {
                ServiceNavigator.openSafetyPage((Activity)context);
            }
        }
    }
}
