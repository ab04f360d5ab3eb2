/*
 * Records a partial repayment of one card bill and shows how much is still owed. onCreate reads
 * the bill from the arguments and seeds the entered amount from it. onCreateView binds the views,
 * fills in bank and card details, attaches the keyboard watcher and the record-list footer, and
 * registers with EventBus. onViewCreated then loads repayment records through the inherited
 * loadRecords, which reaches this list and footer through getRecordListView and getFooterView. If
 * deducting is set when the screen stops, the amount is submitted, and onDestroyView cancels
 * pending work, undoes the registrations and unbinds the views.
 */
package com.torrizo.app.repay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.ui.KeyboardHeightWatcher;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.repay.controller.BillCloneTask;
import com.torrizo.app.repay.controller.RepayAmountBillTask;
import com.torrizo.app.repay.renpin.ui.RepaymentRecordListActivity;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CurrencyType;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

public class PaidPartFragment extends BaseRepayFragment {

    @Bind(R.id.repay_record_list)
    ListView recordListView;
    @Bind(R.id.repay_with_other_channel_notice_text)
    TextView repayWithOtherChannelNoticeText;
    @Bind(R.id.input_paid_amount_edit)
    EditText inputPaidAmountEdit;
    @Bind(R.id.bill_info_layout)
    ViewGroup billInfoLayout;
    @Bind(R.id.part_paid_content_layout)
    ViewGroup contentLayout;
    @Bind(R.id.bank_icon_image)
    ImageView bankIconImage;
    @Bind(R.id.bank_name_text)
    TextView bankNameText;
    @Bind(R.id.name_and_card_num_text)
    TextView nameAndCardNumText;
    @Bind(R.id.still_need_pay_amount_text)
    TextView stillNeedPayAmountText;
    @Bind(R.id.manual_mark_btn)
    TextView manualMarkBtn;
    private View moreRecordFooter;
    /**
     * Kept as a field because onDestroyView must remove this same instance from the view tree
     * observer.
     */
    KeyboardHeightWatcher keyboardLayoutListener;
    private View.OnClickListener manualMarkListener = new PaidPartSubmitClickListener(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // bill and amount are inherited fields. A missing bundle or key leaves bill null, and so
        // does a value of the wrong type, because the failed cast is swallowed.
        if (args != null) {
            try {
                bill = (UserBankInfo) args.getSerializable("user_bank_info");
            } catch (Exception e) {

            }
        }
        // Without a bill the host activity is closed. bindBankInfo, updateStillNeedPay and
        // onViewCreated each check bill for null before they use it.
        if (bill == null) {
            getActivity().finish();
        } else {
            amount = bill.getReturnAmount();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.paid_part_fragment, container,
                false);
        // Binding must come first, because every call below reads the bound view fields.
        ButterKnife.bind(this, root);
        setTitle(getString(R.string.paid_part));
        bindBankInfo();
        initKeyboardListener();
        initRecordFooter();
        refreshRecordList();
        // Registered here and unregistered in onDestroyView, so registration follows the view's
        // lifetime.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onStop() {
        // 已还金额够数时整单标记为已还，否则提交部分还款金额
        if (deducting) {
            // State 2 is the value RepayEntryActivity treats as paid when it picks its first
            // screen. Example: with 500 owed including foreign debt, entering 500 marks the bill
            // paid, while 499 submits a partial repayment of 499.
            if (amount >= bill.getNewBalanceWithForeign()) {
                bill.setBillState(2);
                new BillCloneTask(bill).subscribeEmpty();
            } else {
                new RepayAmountBillTask(amount, bill).subscribeEmpty();
            }
        }
        super.onStop();
    }

    private void refreshRecordList() {
        // Only attaches the manual-mark click handler; the records themselves are loaded from
        // onViewCreated.
        manualMarkBtn.setOnClickListener(manualMarkListener);
    }

    private void bindBankInfo() {
        if (bill == null) {
            return;
        }
        BankCardInfo bankInfo = null;
        // A bank id of 0 skips both the logo and the bank-card lookup, so the icon and bank name
        // stay as laid out.
        int bankId = bill.getBankId();
        if (bankId != 0) {
            BankLogoLoader.displayBankLogoById(bankId, bankIconImage);
            bankInfo = ZhangdanApplication.getInstance().getGlobalState()
                    .getBankCard(bankId);
        }
        if (bankInfo != null) {
            bankNameText.setText(bankInfo.getCardNo());
        }
        String name = bill.getNameOnBill();
        String bankNo = bill.getCardNo();
        if (!TextUtils.isEmpty(bankNo)) {
            // Card numbers are stored comma-separated. More than one is shown as a count, e.g.
            // "1111,2222,3333" becomes "3张卡", while a single number is shown as it is.
            String[] bankNums = bankNo.split(",");
            if (bankNums != null && bankNums.length > 1) {
                bankNo = bankNums.length + "张卡";
            }
        }
        nameAndCardNumText.setText(name + " " + bankNo);
        updateStillNeedPay();
    }

    /**
     * 外币欠款换算后的金额，不小于0
     */
    private double calcPaidAmount(UserBankInfo bill) {
        // Currency types up to 2 are all converted as USD; higher ids are passed through as the
        // bill's own currency.
        double amount = CurrencyType.convertToRmb(bill.getUsdNewBalance(),
                bill.getCurrencyType() <= 2
                        ? CurrencyType.CURRENCY_USD.getId()
                        : bill.getCurrencyType());
        return amount < 0 ? 0 : amount;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (bill != null) {
            // Runs after onCreateView, so the list and its footer already exist when the base
            // class loads records into them.
            loadRecords(bill.getUbId(), bill.getLastBillId());
        }
    }

    @Override
    protected void setAmount(double amount) {
        this.amount = amount;
        updateStillNeedPay();
    }

    @Override
    protected View getFooterView() {
        return moreRecordFooter;
    }

    @Override
    protected ListView getRecordListView() {
        return recordListView;
    }

    private void updateStillNeedPay() {
        // The view field is null before binding and after onDestroyView unbinds, so calls outside
        // the view's lifetime do nothing.
        if (stillNeedPayAmountText != null && bill != null) {
            DecimalFormat format = new DecimalFormat("#0.00");
            // Remaining = new balance + converted foreign balance - entered amount. Example: 1000
            // + 200 - 300 is shown as 900.00, and an overpayment gives a negative value such as
            // -20.00.
            String balance = format.format(bill.getNewBalance()
                    + calcPaidAmount(bill) - amount);
            stillNeedPayAmountText.setText(getString(R.string.currency_symbol)
                    + balance);
        }
    }

    private void initRecordFooter() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with the list as parent but not attached gives the footer list layout params;
        // addFooterView then attaches it.
        moreRecordFooter = inflater.inflate(
                R.layout.more_repay_record_footer_item, recordListView, false);
        recordListView.addFooterView(moreRecordFooter);
        moreRecordFooter.setOnClickListener(new PaidPartRefreshClickListener(
                this));
        moreRecordFooter.setVisibility(View.GONE);
    }

    final void openRepaymentRecords() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), RepaymentRecordListActivity.class);
        intent.putExtra(
                "RepaymentRecordListFragment_ubill_id", ""
                        + bill.getUbId());
        startActivity(intent);
    }


    private void initKeyboardListener() {
        keyboardLayoutListener = new KeyboardHeightWatcher(getActivity(),
                keyboardCallback);
        inputPaidAmountEdit.getViewTreeObserver().addOnGlobalLayoutListener(
                keyboardLayoutListener);
        inputPaidAmountEdit.setOnTouchListener(new PaidPartTouchListener(this));
        inputPaidAmountEdit.clearFocus();
    }

    /**
     * Although it is declared after the methods, this field initializer runs during construction,
     * so it is set before initKeyboardListener reads it.
     */
    private KeyboardHeightWatcher.KeyboardListener keyboardCallback = new PaidPartToggleListener(
            this);

    final void showContent() {
        // showContent and hideContent mirror each other: visible content goes with a left chevron
        // and the paid_part title, hidden content with a down chevron and the manual_mark title.
        // The title changes only when the host implements RepayTitleHost.
        if (contentLayout != null && View.VISIBLE != contentLayout.getVisibility()) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        FragmentActivity activity = getActivity();
        if (RepayTitleHost.class.isInstance(activity)) {
            RepayTitleHost host = (RepayTitleHost) activity;
            host.setActionBarTitleRes(R.drawable.chevron_left_icon);
            host.setActionBarTitle(getString(R.string.paid_part));
        }

    }

    final void hideContent() {
        if (contentLayout != null && View.GONE != contentLayout.getVisibility()) {
            contentLayout.setVisibility(View.GONE);
        }
        FragmentActivity activity = getActivity();
        if (RepayTitleHost.class.isInstance(activity)) {
            RepayTitleHost host = (RepayTitleHost) activity;
            host.setActionBarTitleRes(R.drawable.chevron_down_icon);
            host.setActionBarTitle(getString(R.string.manual_mark));
        }

    }

    private void setTitle(String title) {
        FragmentActivity activity = getActivity();
        if (RepayTitleHost.class.isInstance(activity)) {
            RepayTitleHost host = (RepayTitleHost) activity;
            host.setActionBarTitle(title);
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before unbinding, because ButterKnife.unbind nulls
        // inputPaidAmountEdit and the removal on the next lines still needs it.
        cancelDeduct();
        cancelLoad();
        EventBus.getDefault().unregister(this);
        inputPaidAmountEdit.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

}
