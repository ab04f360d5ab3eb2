package com.torrizo.app.common.ui;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.CommonMethod;

import java.util.ArrayList;
import java.util.List;

import exocr.bankcard.CardRecoActivity;
import exocr.bankcard.EXBankCardInfo;

/**
 * A headless fragment that gets a bank card number for the screen it is added to: from the card
 * scanner (startOcr) or from the user's saved debit cards (chooseCard). The number goes to the
 * CardScanListener.
 */
public class InputHelper extends Fragment {
    private static final int REQUEST_OCR = 0x51;

    public interface CardScanListener {
        void onCardNumberScanned(String cardNumber);
    }

    private CardScanListener listener;

    public void setCardScanListener(CardScanListener listener) {
        this.listener = listener;
    }

    public void startOcr() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CardRecoActivity.class);
        intent.putExtra("exocr.bankcard.entry.check.num", true);
        startActivityForResult(intent, REQUEST_OCR);
    }

    public void chooseCard() {
        if (getActivity() == null) {
            return;
        }
        UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
        final List<String> numbers = new ArrayList<String>();
        if (user != null) {
            for (Card card : CardDao.queryCardsWithRank(getActivity(), user.getUserId(), 0, 2)) {
                String number = card.getValidCardNum();
                if (number != null && !numbers.contains(number)) {
                    numbers.add(number);
                }
            }
        }
        if (numbers.isEmpty()) {
            CommonMethod.showToast(getActivity(), R.string.choose_card_none);
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_card)
                .setItems(numbers.toArray(new String[numbers.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(numbers.get(which));
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OCR && resultCode == CardRecoActivity.d && data != null) {
            EXBankCardInfo info = data.getParcelableExtra("exocr.bankcard.scanResult");
            if (info != null) {
                deliver(info.d);
            }
        }
    }

    private void deliver(String number) {
        if (listener != null && number != null) {
            listener.onCardNumberScanned(number.replace(" ", ""));
        }
    }
}
