/*
 * Withdrawal screen: creating the view shows a loading dialog and starts a WithdrawStatusTask
 * stamped with the current time, and the reply comes back as a WithdrawDetailEvent on the
 * EventBus. Only a reply whose timestamp equals requestTime is used, so a newer load or
 * cancelRequest makes older replies ignored. Depending on the reply status the list shows a retry
 * dialog, a maintenance adapter or the withdrawal options. A TimeEvent toggles the title's new
 * flag, and the right title icon opens the record list with that event's time.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.event.TimeEvent;
import com.torrizo.app.fortune.event.WithdrawDetailEvent;
import com.torrizo.app.fortune.model2.WithdrawOption;
import com.torrizo.app.fortune.charge.ui.index.MaintainAdapter;
import com.torrizo.app.fortune.charge.ui.record.RPRecordListFragment;
import com.torrizo.app.fortune.task.WithdrawStatusTask;
import com.torrizo.app.fortune.withdrawal.ui.record.WithdrawalRecordListActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.TextViewFontHelper;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

public class WithdrawalFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private RecyclerView rv;
    private LinearLayoutManager llm;
    private TitleLayout titleLayout;
    private TextView rightIconText;
    private WithdrawalAdapter adapter;
    private MaintainAdapter chargeAdapter;
    private LoadingDialog loadingDialog;
    private WithdrawOption data;

    /**
     * requestTime stamps the latest load for reply matching, 0 meaning none is awaited; flagTime
     * keeps the last TimeEvent value for the record list.
     */
    private long requestTime = 0, flagTime = 0;
    private double totalMoney = 0;

    /**
     * The amount travels in the arguments bundle, which onCreateView reads back, so it survives
     * the fragment being re-created.
     */
    public static WithdrawalFragment newInstance(double totalMoney) {
        WithdrawalFragment fragment = new WithdrawalFragment();
        Bundle args = new Bundle();
        args.putDouble("total_money", totalMoney);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB079);
        // When the app cache holds "1" under the record list's read-flag key, the flag view is
        // hidden and the key removed, so this happens once per stored flag.
        if ("1".equals((String) ZhangdanApplication.getInstance().getCacheObject(RPRecordListFragment.readFlagKey))) {
            titleLayout.findViewById(R.id.TextView_Hot_New_Flag).setVisibility(View.GONE);
            ZhangdanApplication.getInstance().removeCacheObject(RPRecordListFragment.readFlagKey);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Resets the from-code kept in FortuneApi, which WithdrawalRequest appends to its URL.
        FortuneApi.resetFromCode();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(WithdrawDetailEvent event) {
        if (isActivityGone()) return;
        // Hidden for every event, including a stale one that the timestamp check below ignores.
        hideLoading();
        if (event != null && event.getTimestamp() == requestTime
                && getActivity() != null && !getActivity().isFinishing()) {
            // Status -1 offers a retry dialog, -2 swaps in the maintenance adapter, and any other
            // status uses the detail, first showing the server message when the status is not 0.
            if (event.getStatus() == -1) {
                final DoubleButtonDialog dialog = new
                        DoubleButtonDialog(getActivity());
                dialog.setMessage(getActivity().getString(R.string.net_error_check));
                dialog.setRightButton(new ConfirmDismissListener(this, dialog),
                        "重试");
                dialog.setLeftButton(new ExitClickListener(this, dialog), "取消");
                dialog.show();
            } else if (event.getStatus() == -2) {
                // Built only on the first -2 reply; later ones reuse it with its original title
                // and subtitle.
                if (chargeAdapter == null) {
                    chargeAdapter = new MaintainAdapter(getActivity(),
                            event.getTitle(), event.getSubtitle());
                }
                rv.setAdapter(chargeAdapter);
            } else {
                if (event.getStatus() != 0) {
                    CommonMethod.showToast(getActivity(), "" + event.getMessage());
                }
                data = event.getDetail();
                if (data == null) {
                    CommonMethod.showToast(getActivity(), "获取数据失败，请重试!");
                } else {
                    // Only a positive amount is applied; an activity started without the
                    // total_money extra passes 0, so setLimit is not called.
                    if (totalMoney > 0) {
                        data.setLimit(totalMoney);
                    }
                    // initRecyclerView already sets an adapter, so normally the existing one is
                    // updated through setInfo.
                    if (adapter == null) {
                        adapter = new WithdrawalAdapter(data, this);
                        rv.setAdapter(adapter);
                    } else {
                        adapter.setInfo(data);
                    }
                }
            }
        }
    }

    public void onEventMainThread(TimeEvent event) {
        if (isActivityGone()) return;
        if (event != null) {
            // Stored for the record list intent; code 1 shows the title's new flag, any other code
            // hides it.
            flagTime = event.getParsedValue();
            if (event.getCode() == 1)
                titleLayout.findViewById(R.id.TextView_Hot_New_Flag)
                        .setVisibility(View.VISIBLE);
            else titleLayout.findViewById(R.id.TextView_Hot_New_Flag)
                    .setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater falls back to the base implementation and skips all setup, leaving every
        // view field null.
        if (inflater == null) return super.onCreateView(inflater, container, savedInstanceState);
        totalMoney = getArguments().getDouble("total_money", 0);
        // Created once per fragment instance, so a rebuilt view keeps the same dialog and cancel
        // listener.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new LoadingDialogCancelListener(this));
        }
        rootView = inflater.inflate(R.layout.withdrawal_fragment_layout, null);
        // The list and title are set up before loading because the event handlers use rv and
        // titleLayout.
        initRecyclerView();
        initTitle();
        loadData();
        return rootView;
    }

    final void loadData() {
        final UserInfo userInfo = getCurrentUser();
        // Returns without a user or with a finishing activity, leaving requestTime and the loading
        // dialog unchanged.
        if (userInfo == null || getActivity() == null || getActivity().isFinishing())
            return;
        requestTime = System.currentTimeMillis();
        showLoading("加载中...");
        // The stamp passed here is what the detail event handler compares against
        // event.getTimestamp().
        new WithdrawStatusTask(userInfo, requestTime, 2).executeInParallel(new Void[0]);
    }

    private void initTitle() {
        titleLayout = (TitleLayout) rootView.findViewById(R.id.TitleLayout);
        titleLayout.setTitle("取现");
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
        rightIconText = (TextView) titleLayout.findViewById(R.id.TextView_Right_Text);
        rightIconText.setVisibility(View.VISIBLE);
        rightIconText.setOnClickListener(this);
        TextViewFontHelper.setTextWithFont(rightIconText, R.string.recharge_top_right_iconfont);
        rightIconText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
    }

    private void initRecyclerView() {
        rv = (RecyclerView) rootView.findViewById(R.id.withdrawal_recycler_view);
        rv.setHasFixedSize(true);
        llm = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(llm);
        // On first creation data is still null, so the adapter starts without options until a
        // reply reaches setInfo.
        adapter = new WithdrawalAdapter(data, this);
        rv.setAdapter(adapter);
    }

    /**
     * Drops the load in flight: its reply no longer matches requestTime.
     */
    final void cancelRequest() {
        // 0 can never equal a stamp taken from System.currentTimeMillis, so no pending reply
        // matches afterwards.
        requestTime = 0;
    }

    private void showLoading(String message) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setMessage(message + "");
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.ImageView_Left) {
            if (getActivity() != null) getActivity().finish();
        } else if (v.getId() == R.id.TextView_Right_Text) {
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB079, "BP115_1", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP115_1");
            Intent intent = new Intent(getActivity(), WithdrawalRecordListActivity.class);
            // flagTime from the last TimeEvent, or 0 if none arrived, goes to the record list as
            // its read time.
            intent.putExtra("extra_read_time", flagTime);
            getActivity().startActivity(intent);
        }
    }

    private boolean isActivityGone() {
        // Both event handlers return early on this, since they can run while there is no activity
        // or it is finishing.
        return getActivity() == null || getActivity().isFinishing();
    }
}
