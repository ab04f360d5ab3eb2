/*
 * Shows one installment loan entry in a RecyclerView row. The constructor binds the views and
 * makes a single reusable click listener, and bind copies the InstallmentLoanItem's texts and
 * background resources into them. The day description is shown only when the item has a non-empty
 * status label. On each bind, the row click is pointed at the item's bank info.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ubdetail.item.InstallmentLoanItem;
import com.torrizo.app.ubdetail.ui.BankDemoClickListener;
import com.torrizo.app.util.BankLogoLoader;

/**
 * 	功能　　：  YiXin 详情 ViewHolder
 */

public class YiXinDetailViewHolder extends RecyclerView.ViewHolder{

    @Bind(R.id.yixin_detail_icon)   ImageView   yixinDetailIcon;

    @Bind(R.id.yixin_detail_name)   TextView    yixinDetailName;
    @Bind(R.id.yixin_detail_state_label)    TextView    yixinDetailStateLabel;  // 已逾期
    @Bind(R.id.yixin_detail_day)    TextView    yixinDetailDay; //逾期x天
    @Bind(R.id.yixin_detail_circle) TextView    yixinDetailCircle;  //2期
    @Bind(R.id.yixin_detail_due_pay_date) TextView  yixinDetailDuePayDate;  // 预计还款日
    @Bind(R.id.yixin_detail_load_count) TextView    yixinDetailLoadCount;
    @Bind(R.id.yixin_detail_load_count_amount)  TextView    yixinDetailLoadCountAmount; //xxxx元
    @Bind(R.id.yixin_detail_amount) TextView    yixinDetailAmount;
    @Bind(R.id.yixin_detail_pay_and_state)  TextView    yixinDetailPayAndState;     //立即还款
    @Bind(R.id.yixin_detail_day_des)    TextView yixinDetailDayDes;     //x小时内逾期

    /**
     * One per holder. Only its bill field is refreshed on each bind.
     */
    private BankDemoClickListener bankDemoClickListener;

    public YiXinDetailViewHolder(View root){
        super(root);
        ButterKnife.bind(this,root);
        bankDemoClickListener = new BankDemoClickListener();
    }

    public void bind(InstallmentLoanItem item){
        // The logo is loaded from the fixed id 80, not from the item, so every row of this kind
        // shows the same icon.
        BankLogoLoader.displayBankLogoById(80,yixinDetailIcon);

        yixinDetailName.setText(item.titleText);
        yixinDetailStateLabel.setText(item.statusLabel);
        yixinDetailStateLabel.setBackgroundResource(item.statusBackgroundRes);
        // The day view gets amountText, while the amount view below gets statusText.
        yixinDetailDay.setText(item.amountText);
        yixinDetailCircle.setText(item.periodText);
        yixinDetailDuePayDate.setText(item.lastRepayText);
        yixinDetailLoadCount.setText(item.termText);
        yixinDetailLoadCountAmount.setText(item.totalText);
        yixinDetailAmount.setText(item.statusText);
        yixinDetailPayAndState.setText(item.actionText);
        yixinDetailPayAndState.setBackgroundResource(item.actionBackgroundRes);

        //没有状态标签时, 隐藏日期说明
        if (TextUtils.isEmpty(item.statusLabel) || TextUtils.isEmpty(item.statusLabel.toString())){
            // For example, a null statusLabel or one whose text is "" reaches this branch and the
            // description is removed from the layout. Any non-empty label takes the other branch.
            yixinDetailDayDes.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE explicitly is needed because a recycled holder may still carry GONE
            // from an earlier item that had no label.
            yixinDetailDayDes.setVisibility(View.VISIBLE);
        }
        // Set before the listener is attached, so a recycled row's click uses this item's bank
        // info and not a previous one.
        bankDemoClickListener.bill = item.bankInfo;
        itemView.setOnClickListener(bankDemoClickListener);
    }

}
