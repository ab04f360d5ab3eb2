/*
 * Shows notification reminder settings as a list. When its view is created it builds a presenter,
 * starts two loads and installs any item list delivered through onSettingsLoaded. Destroying the
 * view releases the presenter, cancelling its pending requests.
 */
package com.torrizo.app.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.common.ui.setting.SettingAdapter;
import com.torrizo.app.common.ui.setting.item.SettingItem;

import java.util.List;

public class NotifySettingFragment extends BaseFragment implements SettingListCallback {
    private NotifySettingPresenter presenter;
    private LinearLayoutManager layoutManager;
    private SettingAdapter adapter;

    public static Fragment newInstance() {
        return new NotifySettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_notify_fragment, container, false);
        // Binding must happen here, before onViewCreated uses the RecyclerView and the back view.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout manager is set before any adapter arrives, so the list can lay out as soon as
        // items are loaded.
        layoutManager = new LinearLayoutManager(getActivity());
        settingNotifyAddRecyclerView.setLayoutManager(layoutManager);
        // The fragment serves both as the list callback and as the BaseFragment the presenter uses
        // for progress dialogs and for reaching the activity.
        presenter = new NotifySettingPresenter(this, this);
        // Both requests are started back to back, and each keeps its own handle in the presenter.
        presenter.loadOverDay();
        presenter.loadPay();
        settingNotifyAddGoBackTv.setOnClickListener(new BackClickListener(this));
    }

    @Bind(R.id.setting_notify_add_go_back_tv)
    TextView settingNotifyAddGoBackTv;
    @Bind(R.id.setting_notify_add_title_tv)
    TextView settingNotifyAddTitleTv;
    @Bind(R.id.setting_notify_add_recycler_view)
    RecyclerView settingNotifyAddRecyclerView;

    @Override
    public void onSettingsLoaded(List<SettingItem> items) {
        // Each call builds a new adapter, so a later delivery replaces the whole list instead of
        // merging with it.
        adapter = new SettingAdapter();
        adapter.setItems(items);
        settingNotifyAddRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // presenter is still null if the view is destroyed before onViewCreated runs.
        if (presenter != null) {
            presenter.release();
        }
    }
}
