package com.torrizo.app.cardmanager.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.cardmanager.controller.AddCardTask;
import com.torrizo.app.cardmanager.controller.CardInfoLoadTask;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.CardInfo;
import com.torrizo.app.cardmanager.model.CardTypes;
import com.torrizo.app.common.ui.BottomShowSimpleListDialog;
import com.torrizo.app.common.ui.WithBaseUiFragment;
import com.torrizo.app.util.ActivityNavigator;

import exocr.bankcard.CardRecoActivity;
import exocr.bankcard.EXBankCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡包中手动添加一张卡：卡号（可扫描）、银行、卡类型和持卡人姓名。输入卡号后按卡号查询银行和卡类型。
 */
public class AddCardFragment extends WithBaseUiFragment {

    private static final int REQUEST_SELECT_BANK = 1;

    private static final int REQUEST_SCAN_CARD = 2;

    /** 卡号输入停止后多久查询银行 */
    private static final long SEARCH_DELAY = 500L;

    TextView cardPkgAddEditGoBackTv;

    EditText cardPkgAddEditCardNum;

    TextView chooseCardOrOcrText;

    TextView cardPkgAddEditSave;

    View cardPkgAddSelectBank;

    TextView cardPkgAddSelectBankTextView;

    TextView chooseCardTypeText;

    EditText nameEdit;

    long bankId;

    String bankName;

    int cardType = 1;

    Dialog typeDialog;

    private AddCardHandler handler;

    private CardInfoLoadTask cardInfoTask;

    private AddCardTask addCardTask;

    public static AddCardFragment newInstance() {
        return new AddCardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_pkg_add_card_fragment, container, false);
        ButterKnife.bind(this, view);
        handler = new AddCardHandler(this, Looper.getMainLooper());
        cardPkgAddEditGoBackTv.setOnClickListener(new AddCardBackClickListener(this));
        chooseCardOrOcrText.setOnClickListener(new AddCardClickListener(this));
        cardPkgAddSelectBank.setOnClickListener(new AddCardPickClickListener(this));
        chooseCardTypeText.setOnClickListener(new AddCardNextClickListener(this));
        cardPkgAddEditSave.setOnClickListener(new AddCardSubmitClickListener(this));
        cardPkgAddEditCardNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeMessages(11);
                handler.sendMessageDelayed(handler.obtainMessage(11,
                        s.toString().replaceAll("\\s", "")), SEARCH_DELAY);
            }
        });
        setCardType(cardType);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeMessages(11);
        }
        if (cardInfoTask != null) {
            cardInfoTask.clearListener();
            cardInfoTask = null;
        }
        if (addCardTask != null) {
            addCardTask.clearListener();
            addCardTask = null;
        }
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    /** 扫描银行卡识别卡号 */
    void onScanClick() {
        ActivityNavigator.startCardCameraSave(getActivity(), this, REQUEST_SCAN_CARD, false);
    }

    /** 返回 */
    void onBackClick() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** 选择银行 */
    void onPickClick() {
        startActivityForResult(new Intent(getActivity(), SelectBankActivity.class),
                REQUEST_SELECT_BANK);
    }

    /** 选择卡类型 */
    void onNextClick() {
        if (getActivity() == null) {
            return;
        }
        BottomShowSimpleListDialog dialog = new BottomShowSimpleListDialog(getActivity());
        List<String> items = new ArrayList<String>();
        items.add(CardTypes.getTypeName(1));
        items.add(CardTypes.getTypeName(2));
        dialog.setItems(items);
        dialog.setListener(new AddCardBankSelectListener(this));
        typeDialog = dialog;
        dialog.show();
    }

    /** 按卡号查询银行和卡类型，卡号不足6位时不查询 */
    void searchBankCard(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length() < 6) {
            return;
        }
        if (cardInfoTask != null) {
            cardInfoTask.clearListener();
            cardInfoTask.cancel(true);
        }
        cardInfoTask = new CardInfoLoadTask();
        cardInfoTask.setListener(new AddCardBankInfoCallback(this));
        cardInfoTask.executeInParallel(new String[] { cardNumber });
    }

    void setBankName(String name) {
        bankName = name;
        if (cardPkgAddSelectBankTextView != null) {
            cardPkgAddSelectBankTextView.setText(name);
        }
    }

    void setCardType(int type) {
        cardType = type;
        if (chooseCardTypeText != null) {
            chooseCardTypeText.setText(CardTypes.getTypeName(type));
        }
    }

    boolean checkCardNumber(String cardNumber) {
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length() < Card.minCardNumLength
                || cardNumber.length() > Card.maxFieldLength || !TextUtils.isDigitsOnly(cardNumber)) {
            Toast.makeText(getActivity(), R.string.card_pkg_add_card_num_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (0 == bankId && TextUtils.isEmpty(bankName)) {
            Toast.makeText(getActivity(), R.string.card_pkg_add_select_bank_hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    boolean checkHolderName(String holderName) {
        if (TextUtils.isEmpty(holderName) || holderName.length() > Card.maxFieldLength) {
            Toast.makeText(getActivity(), R.string.card_pkg_add_name_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    void addCard(CardInfo info) {
        if (addCardTask != null) {
            addCardTask.clearListener();
        }
        addCardTask = new AddCardTask(info);
        addCardTask.setListener(new AddCardResultCallback(this));
        addCardTask.executeInParallel(new Void[0]);
    }

    void showLoading() {
        showProgressDialog();
    }

    void hideLoading() {
        dismissProgressDialog();
    }

    void onAddSuccess() {
        Activity activity = getActivity();
        if (activity != null) {
            Toast.makeText(activity, R.string.card_pkg_add_success, Toast.LENGTH_SHORT).show();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_BANK && resultCode == Activity.RESULT_OK && data != null) {
            bankId = data.getIntExtra("extra_reslut_bank_id", 0);
            setBankName(data.getStringExtra("extra_reslut_bank_name"));
        } else if (requestCode == REQUEST_SCAN_CARD && resultCode == CardRecoActivity.d && data != null) {
            EXBankCardInfo bankCardInfo = data.getParcelableExtra("exocr.bankcard.scanResult");
            if (bankCardInfo != null && !TextUtils.isEmpty(bankCardInfo.d)) {
                cardPkgAddEditCardNum.setText(bankCardInfo.d.replaceAll(" ", ""));
            }
        }
    }
}
