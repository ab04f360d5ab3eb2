/*
 * Plain holder for EmptyAdapter's single placeholder row, with no fields of its own.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View v) {
        super(v);
    }
}
