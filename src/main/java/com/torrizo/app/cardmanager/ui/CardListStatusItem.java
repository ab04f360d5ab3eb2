/*
 * Builds display-ready rows for the card list from Card models, so the view can show them without
 * further logic. Each field holds text or a flag already derived from the card's last login
 * outcome, bank support, amounts and card number. fromCardModels maps a list one card at a time
 * through fromCardModel. parseUpdateTime feeds formatUpdateTime to turn the last login time into
 * relative "updated ago" text.
 */
package com.torrizo.app.cardmanager.ui;

import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.EngineState;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.data.model.BankCardInfo;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

public class CardListStatusItem implements Serializable {
    public String title;
    public String subtitle;
    public String maskedNumberHead;
    public String maskedNumberTail;
    public String statusText;
    public String updateText;
    public String amountText;
    /**
     * True only when the last login failed and the bank is excluded, which is the same case that
     * makes isSignable true.
     */
    public boolean isNetBank;
    public boolean isSignable;
    public String balanceLabel;
    public boolean hasBindInfo;
    public String bindInfo;
    public int actionLabelRes;
    public Card card;
    /**
     * Holds the card's bankId narrowed to int, used to look up the bank's display name.
     */
    public int cardId;

    public static LinkedList<CardListStatusItem> fromCardModels(final List<Card> cards) {
        // A null list yields null and an empty list yields an empty LinkedList; a null card inside
        // the list becomes a null entry.
        if (cards == null) {
            return null;
        }

        LinkedList<CardListStatusItem> items = new LinkedList<>();
        if (cards.size() != 0) {
            for (Card card : cards) {
                items.add(fromCardModel(card));
            }
        }
        return items;
    }

    public static CardListStatusItem fromCardModel(final Card card) {
        if (card == null) {
            return null;
        }

        CardListStatusItem cardListItem = new CardListStatusItem();
        cardListItem.card = card;
        cardListItem.cardId = (int) card.bankId;

        String cardName = "";
        // A bankId of 0 takes the name from the card's own extBankName; otherwise the name is
        // looked up in the app's global bank table. A missing entry or an empty name leaves an
        // empty string before it is joined with the cardholder name.
        if (0 == card.bankId) {
            cardName = card.extBankName;
        } else {
            BankCardInfo info = ZhangdanApplication.getInstance().getGlobalState()
                    .getBankCard(cardListItem.cardId);
            if (info != null) {
                cardName = info.getCardName();
            }
        }

        if (TextUtils.isEmpty(cardName)) {
            cardName = "";
        }

        cardListItem.title = cardName + "｜" + card.nameOnCard;
        cardListItem.subtitle = card.createTime;

        // cardNum is preferred and fullCardNum is the fallback, and each must reach
        // Card.minCardNumLength to be grouped and masked; otherwise cardNum goes through the short
        // masker and head and tail show the same text.
        if (!TextUtils.isEmpty(card.cardNum)
                && card.cardNum.length() >= Card.minCardNumLength) {
            cardListItem.maskedNumberHead =
                    CardNumberFormatter.groupCardNumber(card.cardNum);
            cardListItem.maskedNumberTail =
                    CardNumberFormatter.maskCardNumber(card.cardNum);
        } else if (!TextUtils.isEmpty(card.fullCardNum)
                && card.fullCardNum.length() >= Card.minCardNumLength) {
            cardListItem.maskedNumberHead =
                    CardNumberFormatter.groupCardNumber(card.fullCardNum);
            cardListItem.maskedNumberTail =
                    CardNumberFormatter.maskCardNumber(card.fullCardNum);
        } else {
            cardListItem.maskedNumberHead =
                    CardNumberFormatter.maskShortNumber(card.cardNum);
            cardListItem.maskedNumberTail = cardListItem.maskedNumberHead;
        }

        // The blocks below branch on two flags. A successful login gives no status text, an
        // update-time text, an amount and a balance label. A failed login at an excluded bank is
        // signable and net bank, with no update text, amount or label. Any other failure shows the
        // unsupported-bank notice, no amount and "--".
        if (card.isLastLoginSuccess()) {
            cardListItem.statusText = null;
        } else {
            // The not-authorized notice is used only when the bank is excluded and the card has no
            // account; every other failure shows the card's lastLoginMsg.
            if (card.isBankExcluded() && card.hasNoAccount()) {
                cardListItem.statusText = "尚未授权网银";
            } else {
                cardListItem.statusText = card.lastLoginMsg;
            }
        }

        if (card.isLastLoginSuccess()) {
            cardListItem.isSignable = false;
        } else if (card.isBankExcluded()) {
            cardListItem.isSignable = true;
        } else {
            cardListItem.isSignable = false;
        }

        if (card.isLastLoginSuccess()) {
            cardListItem.updateText = parseUpdateTime(card.lastLoginTime);
        } else if (card.isBankExcluded()) {
            cardListItem.updateText = null;
        } else {
            cardListItem.updateText = "暂不支持该银行网银";
        }

        if (!card.isLastLoginSuccess() && card.isBankExcluded()) {
            cardListItem.isNetBank = true;
        } else {
            cardListItem.isNetBank = false;
        }

        if (card.isLastLoginSuccess()) {
            // The pattern groups thousands and always keeps two decimals, so 1234.5 becomes
            // 1,234.50 and 0 becomes 0.00.
            DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");
            if (card.isCreditCard()) {
                // 信用卡显示未出金额
                cardListItem.amountText = "￥" + decimalFormat.format(card.cachedAmount);
            } else {
                // 借记卡显示余额
                cardListItem.amountText = "￥" + decimalFormat.format(card.balance);
            }
        } else {
            cardListItem.amountText = null;
        }

        if (card.isLastLoginSuccess()) {
            if (card.isCreditCard()) {
                cardListItem.balanceLabel = "未出";
            } else {
                cardListItem.balanceLabel = "余额";
            }
        } else if (card.isBankExcluded()) {
            cardListItem.balanceLabel = null;
        } else {
            cardListItem.balanceLabel = "--";
        }

        EngineState engineState = card.engineState;
        // Bind info is shown only once the engine state is neither pending nor processing; a null
        // state hides it.
        if (engineState != null && !engineState.isPendingOrProcessing()) {
            cardListItem.hasBindInfo = true;
            cardListItem.bindInfo = engineState.stateMsg;
        } else {
            cardListItem.hasBindInfo = false;
            cardListItem.bindInfo = null;
        }

        cardListItem.actionLabelRes =
                card.hasValidCardNum() ? R.string.copy_card_num : R.string.complete_card_num;

        return cardListItem;
    }

    public static String parseUpdateTime(final String time) {
        long milis = 0;

        // The time is parsed with the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            milis = (time == null) ? 0 : sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A null or unparsable time leaves milis at 0, so the raw string is returned unchanged;
        // null input therefore returns null.
        return (milis > 0) ? formatUpdateTime(milis) : time;
    }

    public static String formatUpdateTime(long milis) {
        final long current = System.currentTimeMillis();
        // Elapsed whole seconds until now; a time in the future gives a negative value, which
        // falls into the first branch.
        final long elapsedSec = (current - milis) / 1000L;

        String updateTime;
        // Buckets are under 10 seconds ("just now"), then seconds, minutes, hours and days, each
        // truncated by integer division, and every bucket gets the "updated" suffix. For example,
        // 7300 seconds gives 2 hours and 90000 seconds gives 1 day.
        if (elapsedSec < 10) {
            updateTime = "刚刚";
        } else if (elapsedSec >= 10 && elapsedSec < 60) {
            updateTime = elapsedSec + "秒前";
        } else if (elapsedSec >= 60 && elapsedSec < 3600) {
            updateTime = elapsedSec / 60 + "分钟前";
        } else if (elapsedSec >= 3600 && elapsedSec < 86400) {
            updateTime = elapsedSec / 3600 + "小时前";
        } else {
            updateTime = elapsedSec / 86400 + "天前";
        }
        updateTime += "更新";
        return updateTime;
    }
}
