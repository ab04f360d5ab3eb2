package com.torrizo.app.activities.unionpay;

import android.text.TextUtils;

import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UnionpayShoppingDao;

import java.util.List;

/**
 * Saves the refreshed list, deletes the given auto ids, stores the sync time, then starts a sync on
 * the UI thread.
 */
class SaveShoppingListThread extends Thread {

    final UnionPayMessagerActivity.ShoppingListFragment.RefreshTask owner;
    final List shoppingList;
    final int[] ids;

    SaveShoppingListThread(UnionPayMessagerActivity.ShoppingListFragment.RefreshTask owner, List list, int[] ids) {
        this.owner = owner;
        shoppingList = list;
        this.ids = ids;
    }

    @Override
    public void run() {
        UnionpayShoppingDao.saveAll(owner.parent.getActivity(), shoppingList, owner.parent.outer.userInfo.getUserId());
        // Deletion is skipped for a null or empty id array.
        if (ids != null && ids.length > 0) {
            UnionpayShoppingDao.deleteByAutoIds(owner.parent.outer.getApplicationContext(), owner.parent.outer.userInfo.getUserId(), ids);
        }
        // The sync time moves on only once the changes are stored, through the same context: a
        // screen closed first stores neither, and the next refresh fetches the changes again.
        if (!TextUtils.isEmpty(owner.lastModifyTime)) {
            SettingDb.saveLastModifyTime(owner.parent.getActivity(), owner.parent.outer.userInfo.getUserId(),
                    UnionPayMessagerActivity.SYNC_KEY, owner.lastModifyTime);
        }
        // The sync starts only after the save and delete have finished, and it runs on the UI
        // thread.
        owner.parent.outer.runOnUiThread(new SyncTaskStarter(this));
    }
}
