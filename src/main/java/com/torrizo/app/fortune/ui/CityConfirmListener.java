/*
 * Handles the confirm click of the city picker: it reads the current positions of the province and
 * city wheels, turns them into a province name and that province's city name through the dialog's
 * arrays and map, reports both to the listener if its reference still resolves, and then dismisses
 * the dialog either way.
 */
package com.torrizo.app.fortune.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CityConfirmListener implements View.OnClickListener {
    final ChooseCityDialog dialog;

    CityConfirmListener(ChooseCityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (dialog.listenerRef != null) {
            ChooseCityDialog.ChooseCityListener
                    listener = dialog.listenerRef.get();
            if (listener != null) {
                int provinceIndex = dialog.provinceWheelView.getCurrentItem();
                String province = dialog.provinceNames[provinceIndex];
                int cityIndex = dialog.cityWheelView.getCurrentItem();
                String city = dialog.cityMap.get(province)[cityIndex];
                listener.onCityChosen(province, city);
            }
        }
        dialog.dismiss();
    }
}
