/*
 * Single-row adapter that shows a title and a content message on a row nearly as tall as the
 * screen. The views in MaintainHoldView are bound by ButterKnife when the row is created.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

public class MaintainAdapter extends RecyclerView.Adapter<MaintainHoldView> {

    private  Activity activity;
    String title;
    String content;

    public MaintainAdapter(Activity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public MaintainHoldView onCreateViewHolder(final ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fortune_maintain_adpter, viewGroup, false);
        final MaintainHoldView holder = new MaintainHoldView(v);
        // ButterKnife fills the holder's annotated fields from v. The titleText and contentText
        // used below rely on this.
        ButterKnife.bind(holder,v);
        // The row is at least the screen height less 88 dp, for example 1920 − 264 = 1656 px at
        // density 3.
        v.setMinimumHeight(CommonMethod.getScreenHeight(activity) -
                CommonMethod.dpToPx(activity, 88));
        return holder;
    }
    @Override
    public void onBindViewHolder(MaintainHoldView holder, int position) {
        // A null or empty title or content leaves the layout's own text in place.
        if(!TextUtils.isEmpty(title))
        holder.titleText.setText(title);
        if(!TextUtils.isEmpty(content))
            holder.contentText.setText(content);
    }
    @Override
    public int getItemCount() {
        return 1;
    }


}
