/*
 * Handles a loaded card list: it stores the list on the view and, for load type 1, preselects the
 * card that belongs to the bill. When there is more than one card, it builds the popup adapter and
 * shows the arrow views that open the list. BankItemClickListener later indexes the same list.
 */
package com.torrizo.app.activities.fivepay.view;

import android.text.TextUtils;
import android.view.View;

import com.torrizo.app.activities.fuyoupay.adapter.PupContentAdapter;
import com.torrizo.app.activities.fuyoupay.task.DataLoadThread;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.fuyou.DebitCardInfo;

import java.util.List;

/**
 * 载入卡列表后的处理逻辑
 * 
 */
class CardListLoadListener implements DataLoadThread.DataLoadCallback {
    final FivePayOneView view;

    CardListLoadListener(FivePayOneView view) {
        this.view = view;
    }

    @Override
    public void onDataLoaded(int type, List<CreditCardInfo> repaymentList,
            List<DebitCardInfo> repaymentDebitList) {
        // The list is stored before the type check, so other load types still replace what the
        // popup click handler reads.
        view.repaymentList = repaymentList;

        if (type != 1) {
            return;
        }

        // 仅当载入类型为1且卡列表不为空时，才进行后续处理
        if (view.repaymentList != null && !view.repaymentList.isEmpty()) {
            String billCard = view.bill.getCardNo();
            CreditCardInfo theCard = null;

            // 选择卡号后四位与bill卡号匹配的卡，设置到输入框中
            for (CreditCardInfo creditCard : view.repaymentList) {
                String cardnum = creditCard.getCardNum();

                // Numbers of four characters or fewer are skipped, since they have no tail to
                // compare.
                if (cardnum.length() <= 4) {
                    continue;
                }

                String last4 = cardnum.substring(cardnum.length() - 4,
                        cardnum.length());

                // The match tests whether the bill's card number contains the card's last four
                // digits, and the first match wins. For example, a card ending in 1234 matches a
                // bill card number of "1234". The equals test never adds a match that contains
                // misses.
                if (billCard.contains(last4) || billCard.equals(last4)) {
                    theCard = creditCard;
                    break;
                }
            }

            if (theCard != null) {
                // 如果找到bill对应的卡，则确定还款卡为该卡
                String bankCard = theCard.getCardNum();

                if (!TextUtils.isEmpty(bankCard)) {
                    view.checkedFlag = true;
                    view.cardNumEdit.setTag(bankCard);
                    view.cardNumEdit.setBankCardWithStar(bankCard);
                }
            }

            // With exactly one card, it is only preselected, and the arrow stays hidden because
            // there is nothing to choose between.
            if (view.repaymentList.size() > 1) {
                // 如果卡列表数量大于1，则选择应该把还款卡输入框选择按钮显示出来
                view.adapter = new PupContentAdapter(view.context);
                view.adapter.setPups(view.repaymentList);

                if (view.arrowLayout.getVisibility() == View.GONE) {
                    view.arrowLayout.setVisibility(View.VISIBLE);
                }

                if (view.arrowView.getVisibility() == View.GONE) {
                    view.arrowView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
