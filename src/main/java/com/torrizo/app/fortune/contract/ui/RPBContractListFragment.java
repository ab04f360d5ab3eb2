/*
 * Shows a paged list of repayment schedule items, with purchased-asset and unsettled-profit totals
 * above it. onCreateView binds the views, wires the title, animation and list listeners, registers
 * with EventBus and starts the first load. ContractListTask reports its start and finish as
 * ContractListEvent, and onEventMainThread turns those events into a loading dialog, the totals,
 * appended rows or the empty layout. The listener classes in this package keep a reference to the
 * fragment and use its package-private views, answerAnimation and loadContracts directly. page
 * names the next page to request and advances only after a non-empty page has been appended.
 */
package com.torrizo.app.fortune.contract.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.fortune.contract.task.ContractListTask;
import com.torrizo.app.fortune.contract.index.RPBContractsAdapter;
import com.torrizo.app.fortune.contract.model.RepaymentScheduleBean;
import com.torrizo.app.util.ToastUtils;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RPBContractListFragment extends BaseFragment {

    @Bind(R.id.TitleLayout)
    TitleLayout TitleLayout;

    @Bind(R.id.fortune_renpinbao_contract_purchased_property)
    TextView fortuneRenpinbaoContractPurchasedPropertyTextView;

    @Bind(R.id.fortune_renpinbao_contract_unsettled_profit)
    TextView fortuneRenpinbaoContractUnsettledProfitTextView;

    @Bind(R.id.contract_recycler_view)
    PullToRefreshRecyclerView contractRecyclerView;

    @Bind(R.id.fortune_renpinbao_contract_no_detail) LinearLayout fortuneRenpinbaoContractNoDetailLinearLayout;
    @Bind(R.id.iv_answer) ImageView answerImageView;
    RPBContractsAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    AnimationSet answerAnimation;
    // 加载等待框
     LoadingDialog loadingDialog;
    private View rootView;
    /**
     * This is the next page to request. It starts at 1 and goes up by one per non-empty result, so
     * after an empty or failed response the next pull asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * This holds the most recent task only. Events that carry another task's id are dropped in
     * onEventMainThread.
     */
    ContractListTask contractLoader;

    /**
     * This backing list is shared with the adapter. Pages are appended to it and it is never
     * cleared, so the adapter has to be notified after each addAll.
     */
    List<RepaymentScheduleBean.ScheduleResult.ScheduleItem> contracts = new ArrayList<>();

    public static RPBContractListFragment newInstance() {
        return new RPBContractListFragment();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With no inflater no layout is built, so binding, EventBus registration and loading are
        // all skipped.
        if (inflater == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflater.inflate(R.layout.fortune_renpinbao_contract_layout, container, false);
        // Binding has to come before the init methods, because all of them use the bound views.
        ButterKnife.bind(this, rootView);
        initTitleLayout();
        initAnimations();
        initRecyclerView();
        // Registration comes before loadContracts so that the first task's events can reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        loadContracts();
        return rootView;
    }



    private void initTitleLayout() {
        TitleLayout.setTitle("人品宝");
        TitleLayout.setRightImage(R.drawable.rp_icon_rpb_fund);
        // The right image opens the flow records; the left image finishes the activity.
        TitleLayout.getRightImage().setOnClickListener(new RPBContractListRecordClickListener(this));
        TitleLayout.getLeftImage().setOnClickListener(new RPBContractListBackClickListener(this));
    }

    /**
     * Each call starts a new task for the current page and replaces contractLoader. For example,
     * after two non-empty pages page is 3 and the task runs with (3, 10).
     */
    final void loadContracts() {
        contractLoader = new ContractListTask(getActivity());
        contractLoader.execute(page, pageSize);
    }

    private void initRecyclerView() {
        adapter = new RPBContractsAdapter(contracts);
        // The pull-to-refresh widget wraps the RecyclerView, so the layout manager and adapter go
        // on the inner view.
        recyclerView = contractRecyclerView.getRefreshableView();
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Only pulling from the end is enabled, and that drives RPBContractListRefreshListener's
        // pull-up load of the next page.
        contractRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        contractRecyclerView.setOnRefreshListener(new RPBContractListRefreshListener(this));
        adapter.setListener(new RPBContractListItemClickListener(this));
        fortuneRenpinbaoContractUnsettledProfitTextView.setOnClickListener(new RPBContractListAnswerClickListener(this));
    }

    void initAnimations() {
        //动画集合
         answerAnimation = new AnimationSet(true);
        //平移动画
        Animation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,  1.0f,  Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f);
        //透明度动画
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1000);
        translateAnimation1.setDuration(1000);
        answerAnimation.addAnimation(translateAnimation1);
        answerAnimation.addAnimation(alphaAnimation);

        // The second pair slides the image back out one width and fades it out. With the 2500 ms
        // offset it runs from 2500 to 3500 ms, so the image stays in place for 1500 ms.
        Animation translateAnimation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,  0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f);
        Animation alphaAnimation1 = new AlphaAnimation(1.0f, 0.0f);
        translateAnimation2.setStartOffset(2500);
        alphaAnimation1.setStartOffset(2500);
        translateAnimation2.setDuration(1000);
        alphaAnimation1.setDuration(1000);
        answerAnimation.addAnimation(translateAnimation2);
        answerAnimation.addAnimation(alphaAnimation1);
        answerAnimation.setAnimationListener(new RPBContractListAnimationListener(this));
    }
    
    public void onEventMainThread(ContractListTask.ContractListEvent event) {
        // Every loadContracts call replaces contractLoader, so events from an earlier task fail
        // the hashCode check and are ignored.
        if (contractLoader == null || event.taskId != contractLoader.hashCode()) {
            return;
        }

        // 1: loading started, 2: loading finished
        if (1 == event.state) {
            loadingDialog = new LoadingDialog(this.getActivity());
            loadingDialog.show();
        } else if (2 == event.state) {
            // The refresh is marked complete before the result is examined, so the pull indicator
            // resets on failure as well.
            contractRecyclerView.onRefreshComplete();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            RepaymentScheduleBean schedule = event.result;
            // The summary totals are filled from the first page's result only; a failed request
            // has no result.
            if (1 == page && -1 != schedule.networkCode) {
                String purchasedProperty = schedule.getResult().getFundRpb();
                String unsettledProfit = schedule.getResult().getRate();
                fortuneRenpinbaoContractPurchasedPropertyTextView.setText("人品宝竞购资产:"+purchasedProperty);
                fortuneRenpinbaoContractUnsettledProfitTextView.setText("未结收益"+unsettledProfit+"元 ");
            }
            // A failed request hides the list and shows the empty layout, even when earlier pages
            // had already been loaded.
            if (-1 == schedule.networkCode) {
                ToastUtils.showImageToast(getActivity(), 0, "网络请求失败", 1000);
                contractRecyclerView.setVisibility(View.GONE);
                fortuneRenpinbaoContractNoDetailLinearLayout.setVisibility(View.VISIBLE);
            } else if (schedule.getResult().getItems().size() < 1){
                ToastUtils.showImageToast(getActivity(), 0, "没有更多数据", 1000);
                if (contracts.size() > 0) {
                    contractRecyclerView.setVisibility(View.VISIBLE);
                    fortuneRenpinbaoContractNoDetailLinearLayout.setVisibility(View.GONE);
                } else {
                    contractRecyclerView.setVisibility(View.GONE);
                    fortuneRenpinbaoContractNoDetailLinearLayout.setVisibility(View.VISIBLE);
                }
            } else {
                contractRecyclerView.setVisibility(View.VISIBLE);
                fortuneRenpinbaoContractNoDetailLinearLayout.setVisibility(View.GONE);
                // For example, page 1 returning 10 items makes contracts hold 10 entries and page
                // become 2.
                contracts.addAll(schedule.getResult().getItems());
                adapter.notifyDataSetChanged();
                page += 1;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // This pairs with the registration in onCreateView, so no event reaches the fragment after
        // its views have been unbound.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
