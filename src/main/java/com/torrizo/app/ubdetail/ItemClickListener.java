/*
 * Closes the fragment's popup window whenever any row of the adapter view it listens to is
 * clicked; the position and id are ignored.
 */
package com.torrizo.app.ubdetail;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final UserBankInfoListFragment fragment;

    ItemClickListener(UserBankInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.fragment.popupWindow.dismiss();
    }
}
