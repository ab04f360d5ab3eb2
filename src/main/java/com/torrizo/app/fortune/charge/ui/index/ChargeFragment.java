/*
 * Drives the charge screen: it loads the user's bank cards through WithdrawCheckTask and renders
 * the EventBus replies in a RecyclerView. Each load stamps requestTime, and the HomeEvent handler
 * renders only the reply carrying that stamp, so stale or cancelled loads are ignored. A reply
 * either offers a retry on network error, swaps in MaintainAdapter, or fills ChargeAdapter with
 * cards. Other handlers toggle the new-record flag, refresh bank selection when account info
 * changes, and reload after a successful SimpleApiEvent or after the 1001/11 activity result.
 */
package com.torrizo.app.fortune.charge.ui.index;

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
import com.torrizo.app.fortune.charge.ui.record.ChargeRecordListActivity;
import com.torrizo.app.fortune.charge.ui.record.RPRecordListFragment;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.api.FortuneInfoManager;
import com.torrizo.app.fortune.model2.CardItem;
import com.torrizo.app.fortune.event.HomeEvent;
import com.torrizo.app.fortune.event.SimpleApiEvent;
import com.torrizo.app.fortune.event.TimeEvent;
import com.torrizo.app.fortune.model.UserIdentity;
import com.torrizo.app.fortune.task.WithdrawCheckTask;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.TextViewFontHelper;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ChargeFragment extends BaseFragment implements View.OnClickListener{

    // Views
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TitleLayout titleLayout;
    private TextView rightText;
    private LoadingDialog loadingDialog;

    private ChargeAdapter adapter;
    private MaintainAdapter bankAdapter;

    private UserIdentity pageInfo;
    /**
     * Stamp of the newest card load; 0 means no reply is awaited, as after cancelRequest.
     */
    private long requestTime = 0;
    /**
     * Taken from the last reply and passed to ChargeAdapter together with the card list.
     */
    private boolean hasMore = false;
    /**
     * Parsed value of the last TimeEvent, handed to the record list as extra_read_time.
     */
    private long readTime = 0;
    // 充值金额
    private double chargeAmount = -1;

    public static ChargeFragment newInstance() {
        return new ChargeFragment();
    }

    /**
     * The flag shows only for code 1, and readTime is updated on every event, including those that
     * hide the flag.
     */
    public void onEventMainThread(final TimeEvent event) {
        if (isActivityGone()) {
            return;
        }
        if (event == null) {
            return;
        }
        readTime = event.getParsedValue();
        if (event.getCode() == 1) {
            titleLayout.findViewById(R.id.TextView_Hot_New_Flag).setVisibility(View.VISIBLE);
        } else {
            titleLayout.findViewById(R.id.TextView_Hot_New_Flag).setVisibility(View.GONE);
        }
    }

    /**
     * A non-zero status only shows the message. Status 0 starts a new load with a fresh stamp, so
     * the HomeEvent that follows is accepted.
     */
    public void onEventMainThread(final SimpleApiEvent event) {
        if (isActivityGone()) {
            return;
        }
        hideLoading();
        if (event.getStatus() != 0) {
            CommonMethod.showToast(getActivity(), "" + event.getMessage());
        } else {
            showLoading("加载中..");
            requestTime = System.currentTimeMillis();
            new WithdrawCheckTask(getCurrentUser(), requestTime,
                    1)
                    .executeInParallel();
        }
    }

    public void onEventMainThread(final HomeEvent event) {

        if (isActivityGone()) {
            return;
        }
        hideLoading();
        if (event == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Stale reply guard: if a load at t=1000 is followed by one at t=1500, the reply stamped
        // 1000 is dropped here and only the one stamped 1500 renders.
        if (event.getTimestamp() != requestTime) {
            return;
        }

        // Status -1 offers retry or cancel instead of rendering. Other non-zero statuses show
        // their message and still fall through to rendering.
        if (event.getStatus() == -1) {
            DoubleButtonDialog dialog = new DoubleButtonDialog(getActivity());
            dialog.setMessage(getActivity().getString(R.string.net_error_check));

            dialog.setRightButton(new ConfirmClickListener(this, dialog), "重试");
            dialog.setLeftButton(new FinishActivityClickListener(this, dialog), "取消");
            dialog.show();
        } else {
            if (event.getStatus() != 0) {
                CommonMethod.showToast(getActivity(), "" + event.getMessage());
            }

            List<CardItem> list = event.getItems();
            // pageInfo and hasMore are stored before the empty check, so they follow the latest
            // reply even when no cards are shown.
            pageInfo = event.getIdentity();
            hasMore = event.isEnabled();
            if (list == null || list.isEmpty()) {
                CommonMethod.showToast(getActivity(), "抱歉，暂无数据");
                return;
            }
            // A forced reply replaces the list with MaintainAdapter, built from the event's tag
            // and source. A later normal reply sets ChargeAdapter back.
            if (event.isForced()) {
                bankAdapter = new MaintainAdapter(getActivity(), event.getTag(), event.getSource());
                recyclerView.setAdapter(bankAdapter);
                return;
            }
            // The adapter is reused across reloads, so only its listener and card list are renewed
            // each time.
            if (adapter == null) {
                adapter = new ChargeAdapter(list, hasMore, chargeAmount);
                adapter.setBankSelectEnabled(FortuneInfoManager.getInstance().isOpenAccountRequired());
            }
            recyclerView.setAdapter(adapter);
            adapter.setChargeListener(pageInfo);
            adapter.setBankCards(list, hasMore);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with unregister in onDetach, so every handler here is live only between attach
        // and detach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        FortuneApi.resetFromCode();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-reads whether opening an account is required, so bank selection follows info changes
     * without reloading the cards.
     */
    public void onEventMainThread(FortuneInfoManager.InfoChangedEvent event){
       if (adapter != null){
           adapter.setBankSelectEnabled(FortuneInfoManager.getInstance().isOpenAccountRequired());
       }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB076);
        // A cached "1" under the record list's read-flag key hides the new-record flag. The key is
        // removed so this happens once.
        if ("1".equals((String) ZhangdanApplication.getInstance().getCacheObject(RPRecordListFragment.readFlagKey))) {
            titleLayout.findViewById(R.id.TextView_Hot_New_Flag).setVisibility(View.GONE);
            ZhangdanApplication.getInstance().removeCacheObject(RPRecordListFragment.readFlagKey);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                // Stays -1 when the extra is missing, and is passed to every ChargeAdapter built
                // here.
                chargeAmount = intent.getDoubleExtra("charge_amount", -1);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == inflater) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Inflated with no parent, so the root element's layout_ attributes are not applied.
        rootView = inflater.inflate(R.layout.charge_fragment_layout, null);
        // Created once per fragment; cancelling it is routed to DialogCancelListener.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new DialogCancelListener(this));

        }
        // The recycler view and title must exist before refreshData, because its replies are
        // rendered into them.
        initRecyclerView();
        initTitleLayout();
        refreshData();
        return rootView;
    }

    final void refreshData() {
        UserInfo user = getCurrentUser();
        // With no current user, nothing is requested and no loading dialog appears.
        if (user != null) {
            requestTime = System.currentTimeMillis();
            showLoading("加载中...");
            new WithdrawCheckTask(user, requestTime,
                    1).executeInParallel();
        }
    }

    private void initTitleLayout() {
        titleLayout = (TitleLayout) rootView.findViewById(R.id.TitleLayout);
        titleLayout.setTitle("充值");
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
        rightText = (TextView) titleLayout.findViewById(R.id.TextView_Right_Text);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
        TextViewFontHelper.setTextWithFont(rightText, R.string.recharge_top_right_iconfont);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
    }

    private void initRecyclerView(){
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recharge_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Starts with an empty ChargeAdapter, so the list has an adapter before the first reply.
        adapter = new ChargeAdapter(null, hasMore, chargeAmount);
        adapter.setBankSelectEnabled(FortuneInfoManager.getInstance().isOpenAccountRequired());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Drops the card load in flight: its reply no longer matches requestTime.
     */
    final void cancelRequest() {
        requestTime = 0;
    }

    private void showLoading(String message) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setMessage("" + message);
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 1001 and 11 reloads the cards.
        if (1001 == requestCode
                && 11 == resultCode) {
            refreshData();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 左上角返回
        if (v.getId() == R.id.ImageView_Left) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        // 查看充值记录
        if (v.getId() == R.id.TextView_Right_Text) {
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),EventCodes.codeB076,"BP114_1",null);
            com.g.a.f.a(ZhangdanApplication.getInstance(),"BP114_1");
            Intent intent = new Intent(getActivity(), ChargeRecordListActivity.class);
            intent.putExtra("extra_read_time", readTime);
            getActivity().startActivity(intent);
        }
    }

    /**
     * True once the activity is gone or finishing. Every handler here except the account-change
     * one returns early on it.
     */
    private boolean isActivityGone() {
        return getActivity() == null || getActivity().isFinishing();
    }
}
