/*
 * Routes taps in the bank list built by MeSubActivity.LoadBanksTask: the final row opens
 * BankaMainActivity with the current user's id and token, and any other row opens that bank's link
 * in WebActivity, titled with the card name from the activity's bankMap.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.banka.WebActivity;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.bank.BankInfo;
import com.torrizo.app.data.prefs.AppPreferences;

import java.util.List;

class MeSubBankItemClickListener implements AdapterView.OnItemClickListener {
    final List list;
    final MeSubActivity.LoadBanksTask holder;

    MeSubBankItemClickListener(MeSubActivity.LoadBanksTask holder, List list) {
        this.holder = holder;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The final row is the entry to the full bank screen, not a bank; with five items,
        // position 4 takes this branch and positions 0 to 3 open links.
        if (position == list.size() - 1) {
            String lastUserInfo = SettingDb.getCurrentUserInfo(holder.activity);
            // The current user info read from SettingDb is saved under CurrentUserInfo before the
            // new screen starts.
            AppPreferences.setCommonValue(holder.activity, "CurrentUserInfo", lastUserInfo);
            Intent intent = new Intent(holder.activity, BankaMainActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("user_id", holder.activity.userInfo.getUserId());
            intent.putExtra("token", holder.activity.userInfo.getToken());
            holder.activity.startActivity(intent);
            return;
        }
        Intent intent2 = new Intent();
        intent2.setClass(holder.activity, WebActivity.class);
        // The title is the card name of the bankMap entry keyed by this row's bank id, and the URL
        // is the row's own link.
        intent2.putExtra("title", holder.activity.bankMap.get(Integer.valueOf(((BankInfo) list.get(position)).getBankId())).getCardName());
        intent2.putExtra("url", ((BankInfo) list.get(position)).getLinkUrl());
        intent2.putExtra("user_id", holder.activity.userInfo.getUserId());
        holder.activity.startActivity(intent2);
    }
}
