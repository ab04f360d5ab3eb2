/*
 * Bottom-anchored dialog that lists bank cards in a RecyclerView and can offer an add-card button.
 * The owner builds it, passes the cards through showBankCards, and must call setSelectedCard
 * before the add button can be tapped, because that card's name, certificate number and phone go
 * into the add-card Intent. The adapter reports row height to BankSizeListener, which resizes the
 * list through the package-visible recyclerView field. Tapping back only dismisses. Tapping add
 * starts AddBankCardActivity for a result on the host Activity and then dismisses.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.fortune.cardmanager.ui.AddBankCardActivity;
import com.torrizo.app.fortune.model.UserIdentity;
import com.torrizo.app.fortune.model2.CardItem;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

import java.util.List;

public class BankSelectorDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private boolean showAddButton;

    /**
     * Package-visible so BankSizeListener can change its height.
     */
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private List<CardItem> bankCards;
    private BankCardListAdapter adapter;
    private UserIdentity selectedCard;

    public BankSelectorDialog(Context context, boolean showAddButton) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.charge_bank_selector_dialog);
        this.context = context;
        this.showAddButton = showAddButton;

        // initViews needs the content view set above, because it looks views up with findViewById.
        initViews();

        // Created here but attached only in showBankCards, so the list stays empty until that
        // call.
        layoutManager = new LinearLayoutManager(context);
    }


    /**
     * Replaces any earlier adapter with a new one over the given list. The same list goes to
     * BankSizeListener, so its row cap counts these cards.
     */
    public void showBankCards(List<CardItem> bankCards) {
        this.bankCards = bankCards;

        recyclerView.setLayoutManager(layoutManager);
        adapter = new BankCardListAdapter(bankCards, this);
        recyclerView.setAdapter(adapter);

        adapter.setHeightListener(new BankSizeListener(this, bankCards));
        adapter.notifyDataSetChanged();
    }

    /**
     * Pins the window to the bottom at full width, wraps its height and keeps it fully opaque.
     */
    private void initViews() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        findViewById(R.id.charge_bank_selector_back).setOnClickListener(this);
        findViewById(R.id.recharge_bank_card_add).setOnClickListener(this);
        // The divider and the add button are shown or hidden together, following the flag fixed at
        // construction.
        if (showAddButton) {
            findViewById(R.id.charge_bank_split).setVisibility(View.VISIBLE);
            findViewById(R.id.recharge_bank_card_add).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.charge_bank_split).setVisibility(View.GONE);
            findViewById(R.id.recharge_bank_card_add).setVisibility(View.GONE);
        }
    }

    public void setSelectedCard(UserIdentity selectedCard) {
        this.selectedCard = selectedCard;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        if (view.getId() == R.id.charge_bank_selector_back) {
            dismiss();
        } else if (view.getId() == R.id.recharge_bank_card_add) {
            Intent intent = new Intent(context, AddBankCardActivity.class);
            intent.putExtra("bind_card_type", 2);
            // selectedCard's getters are called without a null check, so setSelectedCard must have
            // run before this branch.
            intent.putExtra("real_name", selectedCard.getRealName());
            intent.putExtra("identity_number", selectedCard.getCertNo());
            intent.putExtra("mobile", selectedCard.getPhone());
            // With a non-Activity context nothing is started, yet the dialog is still dismissed
            // below. The result, with request code 1001, reaches that Activity's onActivityResult.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1001);

                // 统计点：银行卡列表-添加银行卡
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB076, "BP114_3", null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP114_3");
            }
            dismiss();
        }
    }

}
