package com.torrizo.app.common.model;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.app.R;

/**
 * RecyclerView adapter that always shows exactly one row, inflated from ub_detail_loading_item,
 * and binds no data to it.
 */
public class LoadingAdapter extends RecyclerView.Adapter<LoadingViewHolder> {

    @Override
    public LoadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createLoadingViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(LoadingViewHolder holder, int position) {
        bindLoadingItem(holder, position);
    }

    public LoadingViewHolder createLoadingViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ub_detail_loading_item, parent, false);

        return new LoadingViewHolder(view);
    }

    /**
     * There is nothing to bind, because the row's content is fixed by its layout.
     */
    public void bindLoadingItem(LoadingViewHolder loadingViewHolder, int position) {


    }

    @Override
    public int getItemCount() {
        // Always one row whatever the data, so this adapter needs no notify calls.
        return 1;
    }

}
