/*
 * Shows a list of actions for one user bank card and hands item clicks to a CardActionListener.
 * onCreateView reads the ub id, card and card list string from the arguments, sets up the list and
 * presenter, and starts a CardNameLoadTask. The task's result comes back over EventBus, fills in
 * the bill and bank data, and rebuilds the list. CardPayInfo events drive a loading dialog and, on
 * success, broadcast a change and close the activity. Registration with EventBus in onCreateView
 * is paired with unregistration in onDestroyView.
 */
package com.torrizo.app.ubdetail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.torrizo.app.cardmanager.CardStatusPoster;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.ubdetail.model.BillActionMenu;
import com.torrizo.app.ubdetail.model.CardPayInfo;
import com.torrizo.app.ubdetail.task.CardNameLoadTask;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UserBankDetailMoreFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.ub_detail_more_go_back_tv)
    TextView ubDetailGoBackTv;

    @Bind(R.id.ub_detail_more_title_tv)
    TextView ubDetailTitleTv;

    @Bind(R.id.ub_detail_more_recycler_view)
    RecyclerView ubDetailRecyclerView;

    private UserBankDetailMoreAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Receives item clicks from the adapter and holds the bill, bank, card and name that the menu
     * actions use; every field set on it must be reset after the task result arrives.
     */
    private CardActionListener presenter;
    /**
     * Replaced by a new list on each refreshItems call rather than edited in place.
     */
    private List<BillActionMenu> detailItems = new ArrayList<>();

    private String ubId;
    private Card cardBase;
    private UserBankInfo userBankData;
    private BankCardInfo bankCardData;
    private LoadingDialog loadingDialog;
    private String cardListJson;

    /**
     * The card list string is stored with putSerializable, but because it is a String, getString
     * reads it back in onCreateView.
     */
    public static UserBankDetailMoreFragment newInstance(String ubId, Card card,String cardListJson) {
        UserBankDetailMoreFragment fragment = new UserBankDetailMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_ubid", ubId);
        bundle.putSerializable("bundle_card_base", card);
        bundle.putSerializable("bundle_card_list", cardListJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Null parts of the event keep the earlier values, so a result with only a bank still keeps a
     * bill loaded before. The full presenter state is pushed again with source flag 103, the bank
     * name is replaced only when the names are non-empty, and the list is then rebuilt.
     */
    public void onEventMainThread(final CardNameLoadTask.CardNameResult event) {
        if (event != null) {

            if (event.bill != null) {
                userBankData = event.bill;
            }
            if (event.bank != null) {
                bankCardData = event.bank;
            }
            presenter.setBill(userBankData);
            presenter.setBank(bankCardData);
            presenter.setCard(cardBase);
            presenter.setSourceFlag(103);
            if(!TextUtils.isEmpty(event.names)){
                presenter.setBankName(event.names);
            }
            presenter.setFragment(this);

            refreshItems();
        }
    }

    /**
     * Position 0 opens the loading dialog with the label and position 1 closes it and toasts the
     * label; other positions do nothing. Only type 0 at position 1 broadcasts the change with
     * status 1, sets result 101 and finishes the host activity.
     */
    public void onEventMainThread(final CardPayInfo payInfo) {
        if (payInfo != null) {
            if (payInfo.getPosition() == 0) {
                showLoading(payInfo.getLabel());
            } else if (payInfo.getPosition() == 1) {
                hideLoading();
                CommonMethod.showToast(getActivity(), payInfo.getLabel());
                if (payInfo.getType() == 0) {
                    Intent i = new Intent();
                    i.setAction("com.torrizo.app.user_bank_changed");
                    i.putExtra("ub_id", ubId);
                    i.putExtra("status", 1);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
                    getActivity().setResult(101);
                    getActivity().finish();
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (getArguments() != null) {
            ubId = getArguments().getString("bundle_ubid");
            cardListJson = getArguments().getString("bundle_card_list");
            cardBase = (Card) getArguments().getSerializable("bundle_card_base");
        }
        View contentView = View.inflate(getActivity(),R.layout.ub_detail_more_fragment,null);

        ButterKnife.bind(this,contentView);
        // Registration comes before the task is started so the CardNameResult event cannot arrive
        // unheard.
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new UserBankDetailMoreAdapter();

        ubDetailRecyclerView.setHasFixedSize(true);
        ubDetailRecyclerView.setLayoutManager(layoutManager);
        ubDetailRecyclerView.setAdapter(adapter);

        presenter = new CardActionListener();
        presenter.registerEventBus();
        adapter.setOnItemClickListener(presenter);

        ubDetailGoBackTv.setOnClickListener(this);
        loadingDialog = new LoadingDialog(getActivity());


        // The bank id is narrowed to int, and only positive ids are looked up in the global state;
        // otherwise bankCardData keeps its current value.
        if (cardBase!= null) {
            int bankId = (int) cardBase.getBankId();
            if (bankId > 0) {
                bankCardData = ZhangdanApplication.getInstance().getGlobalState().getBankCard(bankId);
            }
        }

        // On a new fragment userBankData is still null here, and the card list string is passed as
        // the bank name until a non-empty name arrives from the task.
        presenter.setBill(userBankData);
        presenter.setBank(bankCardData);
        presenter.setCard(cardBase);
        presenter.setSourceFlag(103);
        presenter.setBankName(cardListJson);
        presenter.setFragment(this);

        CardNameLoadTask task = new CardNameLoadTask(ubId);
        task.executeOnSerial(new Void[0]);
        // Because the bill has not loaded yet, this first build of a new fragment falls back to
        // the bill-less action list.
        refreshItems();
        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 103 is the one passed to startCardEdit below, so a successful edit started
        // from the 104 branch ends up closing this activity.
        if (requestCode == 103
                && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        } else if (requestCode == 104
                && resultCode == Activity.RESULT_OK) {
            CardStatusPoster.setEnabled(false);
            long ubIdValue = 0;
            try {
                // A null or non-numeric ub id leaves the value at 0, and the edit screen is still
                // opened with that 0.
                ubIdValue = Long.parseLong(ubId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ActivityNavigator.startCardEdit(this, ubIdValue,
                    cardBase, 103);
            CardStatusPoster.setEnabled(false);
        } else if (requestCode == 105
                && resultCode == Activity.RESULT_OK) {
            CardStatusPoster.setEnabled(false);
            presenter.showCardDetails();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The list is rebuilt on every resume, and the page code logged depends on whether the card is
     * a credit type.
     */
    @Override
    public void onResume() {
        refreshItems();
        super.onResume();
        if (CardNumberFormatter.isCreditType(cardBase)) {
            AnalyticsUtil.trackPageWithUmeng(ZhangdanApplication.getInstance(), EventCodes.codeB089_2);
        } else {
            AnalyticsUtil.trackPageWithUmeng(ZhangdanApplication.getInstance(), EventCodes.codeB089_1);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound and both EventBus registrations are dropped so neither this fragment
        // nor the presenter gets events after the view is gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        presenter.unregisterEventBus();
    }

    /**
     * For example, ubId "42" with a loaded bill builds the full actions from card, bill and bank.
     * A null ubId makes parseLong throw; that is caught, the value stays 0 and the bill-less
     * actions are used even if a bill is present.
     */
    private void refreshItems() {
        long ubIdValue = 0;
        try {
            ubIdValue = Long.parseLong(ubId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userBankData != null && ubIdValue > 0) {
            detailItems = BillActionMenu.buildActions(cardBase, userBankData, bankCardData);
        } else {
            detailItems = BillActionMenu.buildActionsWithoutBill(cardBase, bankCardData);
        }
        adapter.setItems(detailItems);
    }

    @Override
    public void onClick(View v) {
        // The click is passed to NBSEventTrace before handling; only the back view reacts, by
        // finishing the activity.
        NBSEventTrace.onClickEvent(v);
        if (R.id.ub_detail_more_go_back_tv == v.getId()) {
            getActivity().finish();
        }
    }

    /**
     * A dialog already showing keeps its first message, so a second start event does not change
     * the text; the concatenation turns a null label into the text "null".
     */
    private void showLoading(final String label) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setMessage("" + label);
            loadingDialog.show();
        }
    }

    /**
     * Dismisses only when showing, so repeated finish events are harmless.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
