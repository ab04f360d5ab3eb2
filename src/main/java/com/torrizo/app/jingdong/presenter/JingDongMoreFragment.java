package com.torrizo.app.jingdong.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;

/**
 * "More" page of a JD Baitiao line, opened from the detail screen with request code 11. Deleting
 * answers result code 11, on which the detail screen deletes the line on the server.
 */
public class JingDongMoreFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.jingdong_more_fragment, container, false);
        rootView.findViewById(R.id.baitiao_detail_go_back_tv).setOnClickListener(new MoreCloseClickListener(this));
        rootView.findViewById(R.id.more_delete_text).setOnClickListener(new DeleteClickListener(this));
        return rootView;
    }

    /**
     * Marks the line for deletion; the detail screen does it when this page closes.
     */
    final void delete() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(11);
        }
    }

    /**
     * Closes the page, so the detail screen shows again and handles the result.
     */
    final void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
