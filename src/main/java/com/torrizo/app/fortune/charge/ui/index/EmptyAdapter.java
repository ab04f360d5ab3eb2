/*
 * Adapter that always shows a single placeholder row with the given text, stretched to nearly the
 * full screen height.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

public class EmptyAdapter extends RecyclerView.Adapter<EmptyViewHolder> {

    private  Activity activity;
    private String emptyText;

    public EmptyAdapter(Activity activity,String emptyText) {
        this.activity = activity;
        this.emptyText = emptyText;
    }

    @Override
    public EmptyViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fortune_empty_adapter, viewGroup, false);
        TextView emptyView = (TextView) v.findViewById(R.id.fortune_empty);
        // The text is set when the view is created, so onBindViewHolder has nothing to do.
        emptyView.setText(emptyText);
        final EmptyViewHolder holder = new EmptyViewHolder(v);
        // Minimum height is the screen height minus 88 dp. On a 1920 px screen at density 3, that
        // is 1920 − 264 = 1656 px.
        emptyView.setMinimumHeight(CommonMethod.getScreenHeight(activity) -
                CommonMethod.dpToPx(activity, 88));
        return holder;
    }
    @Override
    public void onBindViewHolder(EmptyViewHolder holder, int position) {

    }
    @Override
    public int getItemCount() {
        // Always one row, whatever the data elsewhere.
        return 1;
    }
}
