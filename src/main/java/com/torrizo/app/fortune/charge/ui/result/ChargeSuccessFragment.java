/*
 * Shows the result of a successful charge as a RecyclerView driven by ChargeSuccessAdapter.
 * onCreateView reads an InfoEvent from the application cache under cacheKey, inflates the success
 * layout, hands the event to the adapter and sets up the title bar. onActivityCreated adds a
 * banner, and onResume reports the page under codeB078. The title's back image finishes the host
 * activity.
 */
package com.torrizo.app.fortune.charge.ui.result;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.config.view.BannerFragment;
import com.torrizo.app.fortune.event.InfoEvent;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.TitleLayout;

public class ChargeSuccessFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Key used to look up the cached InfoEvent. It is public, static and non-final, so one value
     * is shared by every instance and can be replaced from outside.
     */
    public static String cacheKey = "success_cache_step";

    public static ChargeSuccessFragment newInstance() {
        return new ChargeSuccessFragment();
    }

    private View           rootView;

    private RecyclerView   recyclerView;
    private LinearLayoutManager layoutManager;
    private ChargeSuccessAdapter  stepAdapter;

    private TitleLayout    titleLayout;

    private InfoEvent      chargeInfo;

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB078);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BannerFragment.showInFragment(this, R.id.banner_fragment_hold, getString(R.string.banner_charge_success), EventCodes.codeB078);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without an inflater, the base view is returned, and the recycler and title are never set
        // up.
        if (inflater == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Must be read before initRecycler, which passes chargeInfo to the adapter. The adapter
        // gets whatever the cache returns, including null.
        chargeInfo = (InfoEvent) ZhangdanApplication.getInstance().getCacheObject(cacheKey);

        rootView = inflater.inflate(R.layout.charge_success_fragment_layout, null);

        initRecycler();
        initTitle();

        return rootView;
    }

    private void initTitle() {
        titleLayout = (TitleLayout) rootView.findViewById(R.id.TitleLayout);
        titleLayout.setTitle("充值成功");

        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
        // The right text is hidden, yet it still gets the done label and this fragment as its
        // listener.
        titleLayout.getRightText().setVisibility(View.GONE);
        titleLayout.getRightText().setText(getString(R.string.done));
        titleLayout.getRightText().setOnClickListener(this);
    }

    private void initRecycler() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recharge_recycler_view);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        stepAdapter = new ChargeSuccessAdapter(chargeInfo);
        recyclerView.setAdapter(stepAdapter);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // While the right text stays hidden, the left image is the control that reaches this
        // branch. The null check covers a detached fragment.
        if (view.getId()==R.id.ImageView_Left||view.getId()==R.id.TextView_Right_Text) {
            if (getActivity() != null)
                getActivity().finish();

        }
    }
}
