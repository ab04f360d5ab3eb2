package com.torrizo.app.fortune.openaccount.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.fortune.charge.ui.ChargeActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.TitleLayout;

/**
 * 开户成功. The page the user picks goes back to OpenAccountUi as the result, which starts it: the
 * pending page (or top-up) or the main screen.
 */
public class OpenAccountSuccessFragment extends Fragment {
    @Bind(R.id.title_layout)
    TitleLayout titleLayout;
    @Bind(R.id.goto_charge_btn)
    View goToChargeView;
    @Bind(R.id.text_success_tip)
    TextView textTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fortune_openaccount_success_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        titleLayout.setTitle(getString(R.string.renpin_bao_open_account));
        titleLayout.getLeftImage().setOnClickListener(new SuccessSecondButtonListener(this));
        textTip.setText(R.string.fortune_open_account_success_tip);
        goToChargeView.setOnClickListener(new SuccessFirstButtonListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The page that asked for the account, or top-up when nothing asked.
     */
    Intent getFirstTarget() {
        Intent target = getActivity().getIntent().getParcelableExtra("target_intent");
        return null != target ? target : new Intent(getActivity(), ChargeActivity.class);
    }

    /**
     * The main screen, with the pages above it closed.
     */
    Intent getSecondTarget() {
        Intent intent = new Intent(getActivity(), MainFragmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    void clearBackStack() {
        FragmentManager manager = getFragmentManager();
        if (null != manager && manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    void trackSuccessClick() {
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB074, "BP112_4", null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP112_4");
    }

    /**
     * Hands the chosen page to OpenAccountUi, which starts it.
     */
    void openPage(Intent target) {
        Activity activity = getActivity();
        if (null != activity) {
            activity.setResult(Activity.RESULT_OK, target);
            activity.finish();
        }
    }
}
