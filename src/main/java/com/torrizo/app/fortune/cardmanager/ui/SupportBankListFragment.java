package com.torrizo.app.fortune.cardmanager.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.fortune.cardmanager.task.CardListAllTask;
import com.torrizo.app.fortune.cardmanager.task.CardListListener;
import com.torrizo.app.widget.TitleLayout;

/**
 * 支持的银行: the banks a wealth account card may come from, read from the local bank list.
 */
public class SupportBankListFragment extends Fragment {
    @Bind(R.id.title_layout)
    TitleLayout titleLayout;
    @Bind(R.id.unsupport_bank_notice_textview)
    TextView unSupportBankNoticeTextView;
    @Bind(R.id.support_bank_list_gridview)
    GridView supportBankListGridView;
    @Bind(R.id.close_iconfont)
    TextView closeIconFont;

    SupportBankGridViewAdapter adapter;
    private CardListAllTask loadTask;
    /**
     * Held here because the task keeps its listener weakly.
     */
    private final CardListListener loadListener = new BankListLoadCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fortune_cardmanager_supportbank_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        titleLayout.setTitle(getString(R.string.fortune_support_bank_list));
        View.OnClickListener closeListener = new BankListClickListener(this);
        titleLayout.getLeftImage().setOnClickListener(closeListener);
        closeIconFont.setOnClickListener(closeListener);
        adapter = new SupportBankGridViewAdapter(getActivity());
        supportBankListGridView.setAdapter(adapter);

        loadTask = new CardListAllTask();
        loadTask.setListener(loadListener);
        loadTask.executeInParallel(new Void[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != loadTask) {
            loadTask.clearListener();
            loadTask.cancel(true);
            loadTask = null;
        }
        ButterKnife.unbind(this);
    }

    void close() {
        if (null != getActivity()) {
            getActivity().finish();
        }
    }
}
