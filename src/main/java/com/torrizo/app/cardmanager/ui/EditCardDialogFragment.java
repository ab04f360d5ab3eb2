package com.torrizo.app.cardmanager.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.ubdetail.UserBankDetailEditActivity;

/**
 * 卡包中补全或修改一张卡的信息，不带界面：打开卡片编辑页面。信用卡按账单编辑（类型 0），
 * 储蓄卡按添加流程编辑（类型 1）。以类名为 tag 加入，已存在时设置新卡片后 refresh。
 */
public class EditCardDialogFragment extends Fragment {

    private Card card;

    public void setCard(Card card) {
        this.card = card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refresh();
    }

    /**
     * 为当前卡片打开编辑页面
     */
    public void refresh() {
        Activity activity = getActivity();
        if (activity == null || card == null) {
            return;
        }
        Intent intent = new Intent(activity, UserBankDetailEditActivity.class);
        boolean credit = card.cardType == 1;
        intent.putExtra(UserBankDetailEditActivity.extraUbid, credit ? card.ubId + "" : "0");
        intent.putExtra(UserBankDetailEditActivity.extraCardBase, card);
        intent.putExtra(UserBankDetailEditActivity.extraCardFrom, credit ? 0 : 1);
        activity.startActivity(intent);
    }
}
