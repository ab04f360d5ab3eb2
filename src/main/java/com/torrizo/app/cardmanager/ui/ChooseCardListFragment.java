package com.torrizo.app.cardmanager.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.cardmanager.controller.CardListLoadTask;
import com.torrizo.app.cardmanager.controller.ChooseCardListAdapter;

import java.util.List;

/**
 * 从卡包中选一张卡：选中后把完整卡号作为结果返回给调用方。
 */
public class ChooseCardListFragment extends Fragment {

    /** 结果中选中卡片的完整卡号 */
    public static final String EXTRA_CARD_NUMBER = "extra_card_number";

    ListView listView;

    TextView backText;

    ViewGroup listEmptyLayout;

    private ChooseCardListAdapter adapter;

    private List<CardListItem> cardItems;

    private String selectedCardNumber;

    private CardListLoadTask loadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.choose_card_list_fragment, container, false);
        ButterKnife.bind(this, view);
        backText.setOnClickListener(new BackClickListener(this));
        adapter = new ChooseCardListAdapter(getActivity());
        adapter.setListener(new ChooseCardSelectListener(this));
        listView.setAdapter(adapter);
        loadTask = new CardListLoadTask();
        loadTask.setCallback(new ChooseCardCallback(this));
        loadTask.executeInParallel(new Void[0]);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (loadTask != null) {
            loadTask.clearCallback();
            loadTask = null;
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    void setCardItems(List<CardListItem> items) {
        cardItems = items;
    }

    void showCardItems(List<CardListItem> items) {
        if (adapter == null) {
            return;
        }
        adapter.setCards(items);
        boolean empty = items == null || items.isEmpty();
        listEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    void selectCardNumber(String fullCardNumber) {
        selectedCardNumber = fullCardNumber;
    }

    /** 把选中的卡号作为结果返回并关闭页面 */
    void finishSelection() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent data = new Intent();
            data.putExtra(EXTRA_CARD_NUMBER, selectedCardNumber);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
