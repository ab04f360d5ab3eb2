/*
 * Writes one shopping record to the database off the UI thread. It wraps the record in a one-item
 * list and passes that list, with the current user's id, to UnionpayShoppingDao.saveAll.
 */
package com.torrizo.app.activities.unionpay;

import com.torrizo.app.data.db.dao.UnionpayShoppingDao;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;

import java.util.ArrayList;
import java.util.List;

class SaveShoppingThread extends Thread {

    final UnionPayMessagerActivity.ShoppingListFragment owner;
    final UnionpayShopping shopping;

    SaveShoppingThread(UnionPayMessagerActivity.ShoppingListFragment owner, UnionpayShopping shopping) {
        this.owner = owner;
        this.shopping = shopping;
    }

    @Override
    public void run() {
        List<UnionpayShopping> temp = new ArrayList<UnionpayShopping>();
        temp.add(shopping);
        // getActivity is called on this thread when it runs, and a fragment detached by then
        // returns null.
        UnionpayShoppingDao.saveAll(owner.getActivity(), temp, owner.outer.userInfo.getUserId());
    }
}
