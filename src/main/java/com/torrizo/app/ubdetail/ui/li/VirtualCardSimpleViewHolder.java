/*
 * Shows one virtual card entry. bind loads the bank icon from the item's image URL, writes the
 * title and limit texts, sets a fixed button label, and makes the whole row open the item's click
 * URL.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.activities.main.adapter.CardLookClickListener;
import com.torrizo.app.ubdetail.item.CreditLimitItem;
import com.torrizo.app.util.BankLogoLoader;

/**
 * 	功能　　： 虚拟卡选填展示使用的 ViewHolder
 */

public class VirtualCardSimpleViewHolder extends MarginViewHolder{

    @Bind(R.id.vc_simple_reminder_icon)ImageView        vcListSimpleIcon;//虚拟卡图标
    @Bind(R.id.vc_list_simple_type_name)TextView        vcListSimpleTypeName;
    @Bind(R.id.vc_list_simple_user_name)TextView        vcListSimpleUserName;
    @Bind(R.id.vc_list_simple_amount)   TextView        vcListSimpleAmount;     //额度
    @Bind(R.id.vc_list_simple_btn_look) TextView        vcListSimpleBtnLook;    //点击查看跳转文字
    /**
     * Replaced on every bind rather than reused, so each listener holds the URL of the item
     * currently shown.
     */
    private CardLookClickListener cardLookClickListener;

    public VirtualCardSimpleViewHolder(View root){
        super(root);
        // No listener is created here, so the row has no click handler until bind runs.
        ButterKnife.bind(this,root);
    }

    public void bind(CreditLimitItem item){
        BankLogoLoader.displayBankIcon(item.imageUrl, vcListSimpleIcon); //显示银行图标
        vcListSimpleUserName.setText(item.titleText);
        vcListSimpleAmount.setText(item.limitText);    // xxxx.xx元
        //设置左边Margin , 左侧微调
        applyLeftMargin(vcListSimpleAmount);
        // The button text is a fixed string, the same for every item.
        vcListSimpleBtnLook.setText("查看");    //点击查看
        // The context is taken from itemView, so the holder needs no context of its own.
        cardLookClickListener = new CardLookClickListener(item.clickUrl,itemView.getContext());
        itemView.setOnClickListener(cardLookClickListener);

    }

}
