/*
 * On a city pick, saves province and city in the shared open-account cache under the keys province
 * and city, then shows them as the card's opening address.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import com.torrizo.app.fortune.openaccount.model.OpenAccountCache;
import com.torrizo.app.fortune.ui.ChooseCityDialog;

class CitySelectedListener implements ChooseCityDialog.ChooseCityListener {
    final AddBankCardFragment fragment;

    CitySelectedListener(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCityChosen(String p, String c) {
        OpenAccountCache.getInstance().put("province", p);
        OpenAccountCache.getInstance().put("city", c);
        fragment.setOpenCardAddress(p, c);
    }
}
