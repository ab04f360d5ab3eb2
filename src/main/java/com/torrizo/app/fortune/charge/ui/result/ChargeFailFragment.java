/*
 * Shows the result of a failed charge. onCreateView reads an InfoEvent from the application cache
 * under the static cacheKey, inflates the fail layout, binds failTime and failReason, fills them
 * from the event's first tip and sets up the title bar. onActivityCreated then places a banner in
 * banner_fragment_hold, and onResume reports the page under codeB077. Both the title's left image
 * and its right text finish the host activity.
 */
package com.torrizo.app.fortune.charge.ui.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.config.view.BannerFragment;
import com.torrizo.app.fortune.event.InfoEvent;
import com.torrizo.app.fortune.response.TaskStatusResponse;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.TitleLayout;

import java.util.List;

public class ChargeFailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so one value serves every instance. It must hold the right key before onCreateView
     * reads the cache.
     */
    public static String cacheKey;

    private View          rootView;
    private InfoEvent     chargeInfo;

    @Bind(R.id.charge_fail_time)
    protected TextView    failTime;

    @Bind(R.id.charge_fail_reason)
    protected TextView    failReason;

    private TitleLayout   titleLayout;


    public ChargeFailFragment() {
        super();
    }

    public static ChargeFailFragment newInstance() {
        return new ChargeFailFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB077);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BannerFragment.showInFragment(this, R.id.banner_fragment_hold, getString(R.string.banner_charge_failed), EventCodes.codeB077);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no inflater, the base class supplies the view, and no field here is set up.
        if (inflater == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        chargeInfo = (InfoEvent) ZhangdanApplication.getInstance().getCacheObject(cacheKey);

        rootView = inflater.inflate(R.layout.charge_fail_fragment_layout, null);
        // Binding has to happen before initReason, which writes into failTime and failReason.
        ButterKnife.bind(this, rootView);

        initReason();
        initTitle();

        return rootView;
    }

    private void initTitle() {
        titleLayout = (TitleLayout) rootView.findViewById(R.id.TitleLayout);
        titleLayout.setTitle("充值失败");
        titleLayout.getLeftImage().setVisibility( View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
        titleLayout.getRightText().setVisibility(View.VISIBLE);
        titleLayout.getRightText().setText(getString(R.string.done));
        titleLayout.getRightText().setOnClickListener(this);
    }

    /**
     * Only the first tip is used: its tip goes to failTime and its title to failReason. A missing
     * event or a null or empty list leaves both views as the layout had them. The empty-string
     * prefix turns a null field into the text "null".
     */
    private void initReason() {
        if (chargeInfo != null) {
            List<TaskStatusResponse.TaskTip> tips = chargeInfo.getItems();
            if (tips != null && !tips.isEmpty()) {
                TaskStatusResponse.TaskTip tip = tips.get(0);
                failTime.setText("" + tip.tip);
                failReason.setText("" + tip.title);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both title controls share this handler, so either one closes the activity. The null
        // check covers a click that arrives after the fragment is detached.
        NBSEventTrace.onClickEvent(view);
        if (view.getId() == R.id.ImageView_Left||view.getId() == R.id.TextView_Right_Text) {
            if (getActivity() != null)
                getActivity().finish();

        }
    }
}
