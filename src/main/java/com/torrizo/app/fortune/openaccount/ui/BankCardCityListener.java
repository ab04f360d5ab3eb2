/*
 * Receives the province and city picked in the city dialog, stores both in the shared
 * OpenAccountCache under "province" and "city", and then applies them to the fragment through
 * VerifyBankCardFragment.applyCity.
 */
package com.torrizo.app.fortune.openaccount.ui;

import com.torrizo.app.fortune.openaccount.model.OpenAccountCache;
import com.torrizo.app.fortune.ui.ChooseCityDialog;

class BankCardCityListener implements ChooseCityDialog.ChooseCityListener {
    final VerifyBankCardFragment fragment;
    BankCardCityListener(VerifyBankCardFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onCityChosen(String province, String city) {
        OpenAccountCache.getInstance().put("province", province);
        OpenAccountCache.getInstance().put("city", city);
        VerifyBankCardFragment.applyCity(fragment, province, city);
    }
}
