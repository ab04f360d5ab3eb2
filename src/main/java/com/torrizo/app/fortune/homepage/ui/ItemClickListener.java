/*
 * Callback that receives the clicked grid row view and its FortuneItem.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

public interface ItemClickListener {
    public void onItemClick(View contentView, FortuneItem item);
}
