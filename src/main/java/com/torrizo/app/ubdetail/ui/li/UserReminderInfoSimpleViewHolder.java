/*
 * Fills a compact reminder row from a BillItem. The constructor binds the views and creates one
 * click listener. bind sets the texts, the icon and the state label, then aims the row click at
 * the item's bank info.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ubdetail.item.BillItem;
import com.torrizo.app.ubdetail.ui.BankDemoClickListener;
import com.torrizo.app.util.ReminderHelper;

/**
 * 	功能　　： 记录--》选填
 */

public class UserReminderInfoSimpleViewHolder extends MarginViewHolder{

    @Bind(R.id.ur_detail_reminder_icon)     ImageView urIconImage;      // 记录图标
    @Bind(R.id.ur_list_simple_type_name)    TextView  urListSimpleTypeName;
    @Bind(R.id.ur_list_simple_user_name)    TextView  urListSimpleUserName;
    @Bind(R.id.ur_list_simple_amount)       TextView  urListSimpleAmount;   // xx元
    @Bind(R.id.ur_list_state_label)         TextView  urListStateLabel;  // 已逾期
    @Bind(R.id.ur_list_simple_day)          TextView  urListSimpleDay;  //x小时内逾期


    /**
     * Reused for every item this holder shows. Only its bill field is replaced on each bind.
     */
    private BankDemoClickListener bankDemoClickListener;

    public UserReminderInfoSimpleViewHolder(View root){
        super(root);
        ButterKnife.bind(this,root);
        bankDemoClickListener = new BankDemoClickListener();
    }
    public void bind(BillItem item){
        // The amount view shows noteText, and the inherited applyLeftMargin is applied to it again
        // on every bind.
        urListSimpleAmount.setText(item.noteText);
        applyLeftMargin(urListSimpleAmount);
        // Unlike the detail row, the icon is chosen from amountText, which is trimmed first so
        // surrounding spaces do not change the lookup. amountText must be non-null.
        urIconImage.setImageResource( ReminderHelper.getAlarmIconResId(item.amountText.toString().trim()));
        urListSimpleUserName.setText(item.titleText);
        urListSimpleDay.setText(item.statusText);
        urListStateLabel.setText(item.statusLabel); //逾期
        urListStateLabel.setBackgroundResource(item.statusBackgroundRes);//设置背景颜色
        // The bill must be replaced here on every bind, because the same listener object serves
        // whichever item the recycled row now shows.
        bankDemoClickListener.bill = item.bankInfo;
        itemView.setOnClickListener(bankDemoClickListener);
    }

}
