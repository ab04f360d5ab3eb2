/*
 * Callback both card list tasks use to deliver the bank list they loaded.
 */
package com.torrizo.app.fortune.cardmanager.task;

import com.torrizo.app.fortune.cardmanager.ui.SupportBank;

import java.util.List;

public interface CardListListener {
    public void onCardsLoaded(List<SupportBank> result);
}
