/*
 * Holder for the LoadingAdapter row. It has no bound fields, so ButterKnife.bind has nothing to
 * fill.
 */
package com.torrizo.app.common.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


}
