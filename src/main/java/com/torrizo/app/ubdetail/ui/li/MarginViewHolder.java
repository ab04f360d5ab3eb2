/*
 * Base holder whose applyLeftMargin sets a view's left margin to getLeftMargin and its other
 * margins to zero. The view's params must be RelativeLayout.LayoutParams, and views without params
 * are skipped.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.torrizo.app.util.CommonMethod;

public class MarginViewHolder extends RecyclerView.ViewHolder {

    public MarginViewHolder(View itemView) {
        super(itemView);
    }

    protected void applyLeftMargin(View view) {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (params != null) {
            params.setMargins(getLeftMargin(), 0, 0, 0);
            view.setLayoutParams(params);
        }
    }

    public int getLeftMargin() {
        // Half the app screen width minus 77 dp. For example, a width of 1080 px where 77 dp
        // equals 231 px gives 309.
        return CommonMethod.getAppScreenWidth() / 2 - CommonMethod.dpToPx(itemView.getContext(), 77);
    }
}
