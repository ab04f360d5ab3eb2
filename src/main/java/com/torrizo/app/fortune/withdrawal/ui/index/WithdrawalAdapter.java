/*
 * Drives a single-row withdrawal form that binds one WithdrawOption to one holder, showing bank
 * details, the current quick or normal mode, and an amount field guarded by leading-zero and
 * per-transaction limit watchers. Each keystroke and mode change runs updateButton, which enables
 * the withdraw button only when the mode's state allows it and the amount reaches info.fee. A tap
 * validates the amount, shows a cancelable progress dialog and starts at most one
 * RecordDetailObservable, which the callback's completion or the dialog's cancel clears. The
 * last-bound holder, context and option are package fields shared with the listener classes.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.fortune.model2.WithdrawOption;
import com.torrizo.app.fortune.task.RecordDetailObservable;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.input.LeadingZeroWatcher;
import com.torrizo.app.widget.input.MaxAmountWatcher;

public class WithdrawalAdapter extends RecyclerView.Adapter<WithdrawalHoldView> implements View.OnClickListener {

    /**
     * Set in createHolder from the parent view, so it is null until the first holder is created;
     * the listeners and dialogs read it.
     */
    Context context;
    BaseFragment fragment;
    /**
     * Shared with the listener classes; WithdrawTypeChoiceListener changes its mode in place.
     */
    WithdrawOption withdrawInfo;
    /**
     * Non-null while a withdraw request is in flight; startWithdraw ignores new taps until
     * cancelRequest clears it.
     */
    private RecordDetailObservable withdrawRequest;
    PasswordDialog tipDialog;
    /**
     * The most recently bound holder; with one item it is the form's only row, and the listeners
     * act on it.
     */
    WithdrawalHoldView holder;

    /**
     * One instance reused across binds; it is removed before being added again so a rebind never
     * registers it twice.
     */
    private TextWatcher textWatcher = new AmountTextWatcher(this);
    /**
     * Kept, like amountLimitWatcher, so bindHolder can remove the previous instances before adding
     * new ones.
     */
    private TextWatcher leadingZeroWatcher;
    private TextWatcher amountLimitWatcher;

    public WithdrawalAdapter(WithdrawOption info, BaseFragment fragment) {
        this.withdrawInfo = info;
        this.fragment = fragment;
    }

    @Override
    public WithdrawalHoldView onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(WithdrawalHoldView holder, int position) {
        bindHolder(holder, position);
    }


    @Override
    public void onViewRecycled(WithdrawalHoldView holder) {
        recycleHolder(holder);
    }

    public WithdrawalHoldView createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.withdrawal_adpter, parent, false);
        context = parent.getContext();
        return new WithdrawalHoldView(view);
    }

    public void bindHolder(final WithdrawalHoldView holder, int position) {
        // With a null option the holder keeps its previous content and this.holder is not updated.
        if (withdrawInfo != null) {
            this.holder = holder;
            // The logo address is the service base URL joined to the bank name with a slash.
            BankLogoLoader.displayPayWayIcon(ApiUrls.rpdServiceUrl + "/" + withdrawInfo.getBankName(), holder.bankiconImageView);
            holder.bankNameTextView.setText(withdrawInfo.getSuffix());
            holder.nameOnBankTextView.setText(withdrawInfo.getPrefix() + " " + withdrawInfo.getTag());
            holder.bankagreementTextView.setText(withdrawInfo.getDescription());
            bindSwitchClick(holder);
            updateSwitchTip(withdrawInfo, holder);
            // Disabled first; updateButton at the end of the bind decides the real state once the
            // watchers are attached.
            holder.tvWithdrawal.setEnabled(false);//默认不可点击。
            holder.tvWithdrawal.setOnClickListener(this);

            if(withdrawInfo.mode == WithdrawOption.WithdrawMode.NORMAL_WITHDRAW){
                holder.bankInputMoneyEditText.setHint(withdrawInfo.title);
            }else  if(withdrawInfo.mode == WithdrawOption.WithdrawMode.QUICK_WITHDRAW){
                holder.bankInputMoneyEditText.setHint(withdrawInfo.subtitle);
            }

            //小数位处理
            holder.bankInputMoneyEditText.removeTextChangedListener(leadingZeroWatcher);
            // Removing the old watchers first stops repeated binds from stacking them on the same
            // EditText.
            holder.bankInputMoneyEditText.removeTextChangedListener(amountLimitWatcher);
            holder.bankInputMoneyEditText.removeTextChangedListener(textWatcher);
            leadingZeroWatcher = new LeadingZeroWatcher(holder.bankInputMoneyEditText);
            holder.bankInputMoneyEditText.addTextChangedListener(leadingZeroWatcher);
            //单笔限额处理
            double maxAmount = Math.min(50000, withdrawInfo.getLimit() == 0 ? 10000 : withdrawInfo.getLimit());

            // The cap is the option's limit, or 10000 when the limit is 0, never above 50000; e.g.
            // limit 80000 gives 50000 and limit 3000 gives 3000, and the message shows that cap
            // formatted.
            MaxAmountWatcher maxAmountWatcher = new MaxAmountWatcher(context, maxAmount, "单笔最多" + TextFormatUtils.formatAmount(maxAmount));
            amountLimitWatcher = maxAmountWatcher;
            // Watchers are notified in the order added, so textWatcher, added last, runs after the
            // leading-zero and limit watchers.
            holder.bankInputMoneyEditText.addTextChangedListener(maxAmountWatcher);
            //输入动态处理
            holder.bankInputMoneyEditText.addTextChangedListener(textWatcher);
            //提现规则
            setupRuleLink(holder.withdrawRules);
            // The change-card link shares this adapter's onClick, which tells it apart from the
            // withdraw button by view id.
            holder.withdrawalAlter.setOnClickListener(this);


            // Sets the initial button text and state from the current field text and mode.
            updateButton(withdrawInfo, holder);
        }
    }


    public void recycleHolder(WithdrawalHoldView holder) {
        super.onViewRecycled(holder);
        // Drops any in-flight request when the row is recycled.
        cancelRequest();
    }

    private void setupRuleLink(TextView textView) {
        String title = context.getString(R.string.withdraw_rules);
        textView.setText(title);
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The link's text doubles as the title of the opened web page.
        textView.setOnClickListener(new RuleLinkClickListener(this,title));
    }

    void updateButton(WithdrawOption info, WithdrawalHoldView holder) {
        // Either argument null means nothing is bound yet, so the call does nothing.
        if (info == null || holder == null) {
            return;
        }
        double amount = 0;
        // Empty or non-numeric text leaves amount at 0, which is below any positive fee, so the
        // button stays disabled.
        try {
            amount = Double.parseDouble(holder.bankInputMoneyEditText.getText().toString());
        } catch (Exception e) {
        }

        // The hint follows the mode, title for normal and subtitle for quick, so a mode switch
        // also swaps the hint.
        if (info.mode == WithdrawOption.WithdrawMode.NORMAL_WITHDRAW) {
            holder.bankInputMoneyEditText.setHint(info.title);
        } else if (info.mode == WithdrawOption.WithdrawMode.QUICK_WITHDRAW) {
            holder.bankInputMoneyEditText.setHint(info.subtitle);
        }

        // Quick mode checks in order maxAmount above 0, then recommended, then primary, then
        // minAmount above 0, and only then the fee; the first check that decides picks the
        // disabled text.
        if (WithdrawOption.WithdrawMode.QUICK_WITHDRAW == info.mode) {
            if (info.maxAmount > 0) {
                if (info.recommended) {
                    // In the recommended and primary states the button shows the option's code or
                    // url value as text and stays disabled.
                    holder.tvWithdrawal.setText(info.code + "");
                    holder.tvWithdrawal.setEnabled(false);
                } else if (info.primary) {
                    holder.tvWithdrawal.setText(info.url + "");
                    holder.tvWithdrawal.setEnabled(false);
                } else if (info.minAmount > 0) {
                    // Example: with fee 10, input 9.5 disables the button and shows the minimum
                    // text, while input 10 enables it.
                    if (amount >= info.fee) {
                        holder.tvWithdrawal.setText("取现");
                        holder.tvWithdrawal.setEnabled(true);
                    } else {
                        holder.tvWithdrawal.setEnabled(false);
                        holder.tvWithdrawal.setText("本次取现最低" + info.fee + "元");
                    }
                } else {
                    holder.tvWithdrawal.setEnabled(false);
                    holder.tvWithdrawal.setText("本月快速取现已用完，请使用普通取现");
                }
            } else {
                holder.tvWithdrawal.setEnabled(false);
                holder.tvWithdrawal.setText("今日取现次数已用完，请明日再取");
            }

        } else {
            // Normal mode only needs maxAmount above 0 and the fee minimum; otherwise the text
            // says today's withdrawals are used up.
            if (info.maxAmount > 0) {
                if (amount >= info.fee) {
                    holder.tvWithdrawal.setEnabled(true);
                    holder.tvWithdrawal.setText("取现");
                } else {
                    holder.tvWithdrawal.setEnabled(false);
                    holder.tvWithdrawal.setText("本次取现最低" + info.fee + "元");
                }
            } else {
                holder.tvWithdrawal.setEnabled(false);
                holder.tvWithdrawal.setText("今日取现次数已用完，请明日再取");
            }
        }
    }

    private void bindSwitchClick(WithdrawalHoldView holder) {
        if (holder == null || holder.switchWithdrawTypeGroup == null) {
            return;
        }
        holder.switchWithdrawTypeGroup.setOnClickListener(new SwitchTypeClickListener(this));
    }

    final void showTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 5);
        builder.setTitle("选择取现方式");
        builder.setNegativeButton("取消", new DismissClickListener(this));

        // The pre-checked row comes from indexOfType, 0 for quick and 1 for normal, the same order
        // typeForIndex decodes.
        int selectedIndex = withdrawInfo != null ? indexOfType(withdrawInfo.mode) : 0;
        // The quick label shows minAmount as this month's remaining count, or a used-up label when
        // it is 0; the label order must match typeForIndex.
        builder.setSingleChoiceItems(new String[]{(withdrawInfo.minAmount == 0 ? "快速取现(本月已用完)" : "快速取现(本月还剩" + withdrawInfo.minAmount + "次)"), "普通取现"}, selectedIndex, new WithdrawTypeChoiceListener(this));
        builder.show();
    }

    private int indexOfType(WithdrawOption.WithdrawMode mode) {
        // Modes other than quick and normal keep the default 0.
        int index = 0;
        switch (withdrawInfo.mode) {
            case QUICK_WITHDRAW:
                index = 0;
                break;
            case NORMAL_WITHDRAW:
                index = 1;
                break;
        }
        return index;
    }

    WithdrawOption.WithdrawMode typeForIndex(int index) {
        // Indices other than 0 and 1 fall back to normal.
        WithdrawOption.WithdrawMode type = WithdrawOption.WithdrawMode.NORMAL_WITHDRAW;
        switch (index) {
            case 0:
                type = WithdrawOption.WithdrawMode.QUICK_WITHDRAW;
                break;
            case 1:
                type = WithdrawOption.WithdrawMode.NORMAL_WITHDRAW;
                break;
        }
        return type;
    }

    void updateSwitchTip(WithdrawOption info, WithdrawalHoldView holder) {
        // Nothing bound yet means no tip to update.
        if (holder == null || info == null) {
            return;
        }
        //switch type tip
        if (holder.withdrawSwtichTipText != null) {
            // The switch text mirrors the dialog labels; e.g. minAmount 3 shows three quick
            // withdrawals left this month, and 0 shows the used-up label.
            switch (info.mode) {
                case QUICK_WITHDRAW:
                    if (info.minAmount == 0) {
                        holder.withdrawSwtichTipText.setText("快速取现(本月已用完)");
                    } else {
                        holder.withdrawSwtichTipText.setText("快速取现(本月还剩" + info.minAmount + "次)");
                    }
                    break;
                case NORMAL_WITHDRAW:
                    holder.withdrawSwtichTipText.setText("普通取现");
                    break;
            }
        }

        //withdraw mode tip
        if(holder.withdrawTipText!=null){
            // Quick mode shows remark and normal shows hint, each rendered as HTML; a null source
            // leaves the empty string, which clears the tip.
            String remark ="";
            switch (info.mode) {
                case QUICK_WITHDRAW:
                    if(info.remark!=null){
                        remark = info.remark;
                    }
                    break;
                case NORMAL_WITHDRAW:
                    if(info.hint!=null){
                        remark = info.hint;
                    }
                    break;
            }
            holder.withdrawTipText.setText(Html.fromHtml(remark));
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, the form for the single bound option.
        return 1;
    }

    @Override
    public void onClick(View v) {
       NBSEventTrace.onClickEvent(v);
       // The withdraw button and the change-card link share this handler; other ids are ignored.
       if(v.getId()==R.id.fortune_withdrawal_text_view){
           AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB079, "BP115_2", null);
           com.g.a.f.a(ZhangdanApplication.getInstance(), "BP115_2");
           String edittext = this.holder.bankInputMoneyEditText.getText().toString();

           //二次验证
           double fee = 0 ;
           // A parse failure is swallowed so empty input falls through to the empty-text toast
           // below; a number below fee, e.g. 5 with fee 10, shows the minimum toast and stops.
           try{
               if(null!=withdrawInfo){
                   fee = withdrawInfo.fee;
               }
               double inputFee = Double.parseDouble(edittext);
               if(inputFee<fee){
                   CommonMethod.showToast(v.getContext(),"输入金额必须大于"+fee+"元");
                   return;
               }
           }catch (Exception e){

           }

           if(TextUtils.isEmpty(edittext)){
               CommonMethod.showToast(v.getContext(),"请输入金额");
           }else{
               //提现类型: 1.快速提现 2. 普通提现
               int type = WithdrawOption.WithdrawMode.QUICK_WITHDRAW == withdrawInfo.mode?1:2;
               //数据请求,并返回
               fragment.showProgressDialog("处理中...", true);
               // Backing out of the progress dialog then unsubscribes the pending request.
               fragment.setProgressDialogCancelListener(new DialogCancelListener(this));
               // Passes the raw text; startWithdraw ignores the call while an earlier request is
               // still pending.
               startWithdraw(edittext,type);
           }
       }else if(v.getId() == R.id.withdrawal_alter){
           // A new tip dialog is built for each tap.
           new ChangeTipDialog(context).show();
       }
    }

    /**
     * 提现结果发送请求
     * @param text
     * @param type 提现类型 : 1.快速提现 2. 普通提现
     */
    private void startWithdraw(String text, int type) {
        // Keeps at most one request in flight; the field is cleared by cancelRequest on
        // completion, on dialog cancel or on recycling.
        if (null == withdrawRequest) {
            withdrawRequest = new RecordDetailObservable(text, type);
            // The callback also gets the text, for the PasswordDialog it opens on success.
            withdrawRequest.subscribe(new WithdrawRequestCallback(this,text));
        }
    }

    final void cancelRequest() {
        if (null != withdrawRequest) {
            withdrawRequest.unsubscribe();
            // Nulling the field is what lets startWithdraw create a new request later.
            withdrawRequest = null;
        }
    }

    public void setInfo(WithdrawOption withdrawInfo) {
        this.withdrawInfo = withdrawInfo;
        // Rebinds the single row so the new option's texts, hints, limit watcher and button state
        // are applied.
        notifyDataSetChanged();
    }
}
