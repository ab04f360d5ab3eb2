package com.torrizo.app.cardmanager.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.common.model.BankItem;
import com.torrizo.app.common.model.BankItemAdapter;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.global.AppGlobal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 添加卡片时选择银行：列出已知的银行，点击后把银行ID和名称返回给调用方。
 */
public class SelectFragment extends Fragment {

    TextView cardPkgSelectBankGoBackTv;

    RecyclerView cardPkgSelectBankRecyclerView;

    public static SelectFragment newInstance() {
        return new SelectFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_pkg_select_bank_fragment, container, false);
        ButterKnife.bind(this, view);
        cardPkgSelectBankGoBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        List<BankItem> items = new ArrayList<BankItem>();
        Collection<BankCardInfo> banks = AppGlobal.getInstance().getBankCards();
        if (banks != null) {
            for (BankCardInfo bank : banks) {
                BankItem item = new BankItem();
                item.bankId = bank.getBankId();
                item.text = bank.getCardName();
                items.add(item);
            }
        }
        BankItemAdapter adapter = new BankItemAdapter(items);
        adapter.clickListener = new BankSelectClickListener(this);
        cardPkgSelectBankRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cardPkgSelectBankRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
