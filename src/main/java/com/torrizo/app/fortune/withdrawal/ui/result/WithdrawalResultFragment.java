/*
 * Displays a withdrawal result page. newInstance stores the success flag, time label and message
 * in the fragment arguments, and onCreateView copies them into fields before filling the result
 * views and title bar. onActivityCreated and onResume run after onCreateView, so both read the
 * success flag already set to choose the banner text and the page code they report. Both title-bar
 * buttons close the hosting activity.
 */
package com.torrizo.app.fortune.withdrawal.ui.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.config.view.BannerFragment;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.TitleLayout;

public class WithdrawalResultFragment extends BaseFragment implements View.OnClickListener {

    public static String timeKey = "extra_withdrawal_result_time";

    public static String msgKey = "extra_withdrawal_result_msg";

    public static String successKey = "extra_withdrawal_result_success";

    private View rootView;
    private TitleLayout titleLayout;
    private String time, reason;
    private boolean success;

    /**
     * These argument keys are separate from the intent keys in WithdrawalResultActivity; only
     * these are read back in onCreateView.
     */
    public static WithdrawalResultFragment newInstance(boolean success, String time, String reason) {
        WithdrawalResultFragment fragment = new WithdrawalResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(timeKey, time);
        bundle.putString(msgKey, reason);
        bundle.putBoolean(successKey, success);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page on every resume, with codeB080 for success and codeB081 for failure,
        // the same codes the banner uses in onActivityCreated.
        if (success) {
            AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB080);
        } else {
            AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB081);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (success) {
            BannerFragment.showInFragment(this, R.id.banner_fragment_hold, getString(R.string.banner_drawcash_success), EventCodes.codeB080);
        } else {
            BannerFragment.showInFragment(this, R.id.banner_fragment_hold, getString(R.string.banner_drawcash_failed), EventCodes.codeB081);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are filled only on the non-null path. getArguments must be non-null, which holds
        // when the fragment comes from newInstance.
        if (inflater == null) return super.onCreateView(inflater, container, savedInstanceState);

        Bundle extras = getArguments();
        time = extras.getString(timeKey);
        reason = extras.getString(msgKey);
        success = extras.getBoolean(successKey);
        // bindResultViews and initTitleBar search rootView, so they must run after this inflate.
        rootView = inflater.inflate(R.layout.withdrawal_result_fragment_layout, null);
        bindResultViews();
        initTitleBar();
        return rootView;
    }

    private void initTitleBar() {
        titleLayout = (TitleLayout) rootView.findViewById(R.id.TitleLayout);
        //提现结果
        if (success) {
            titleLayout.setTitle("申请成功");
        } else {
            titleLayout.setTitle("申请失败");
        }
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
        titleLayout.getRightText().setVisibility(View.VISIBLE);
        titleLayout.getRightText().setText(getString(R.string.done));
        titleLayout.getRightText().setOnClickListener(this);
    }

    private void bindResultViews() {
        TextView time_view = (TextView) rootView.findViewById(R.id.withdrawal_result_time);
        TextView msg_view = (TextView) rootView.findViewById(R.id.withdrawal_result_reason);
        TextView icon_view = (TextView) rootView.findViewById(R.id.withdrawal_result_icon);
        // Appending "" turns a null time or message into the text "null" instead of failing.
        time_view.setText(time + "");
        msg_view.setText(reason + "");
        // Success keeps the layout's icon text and only recolours it, while failure swaps in
        // recharge_fail_icon; the icon and message share one colour per outcome.
        if (success) {
            icon_view.setTextColor(0xff84c839);
            msg_view.setTextColor(0xff84c839);
        } else {
            icon_view.setText(R.string.recharge_fail_icon);
            icon_view.setTextColor(0xffff8e1f);
            msg_view.setTextColor(0xffff8e1f);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The back arrow and the done text both finish the activity; a detached fragment with no
        // activity ignores the click.
        if (v.getId() == R.id.ImageView_Left || v.getId() == R.id.TextView_Right_Text) {
            if (getActivity() != null)
                getActivity().finish();
        }
    }
}
