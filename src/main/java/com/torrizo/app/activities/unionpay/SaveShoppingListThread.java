package com.torrizo.app.activities.unionpay;

import com.torrizo.app.data.db.dao.UnionpayShoppingDao;

import java.util.List;

/**
 * Saves the refreshed list, deletes the given auto ids, then starts a sync on the UI thread.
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
        // The sync starts only after the save and delete have finished, and it runs on the UI
        // thread.
        owner.parent.outer.runOnUiThread(new SyncTaskStarter(this));
    }
}
