/*
 * Any change on the wheel this is attached to makes the city dialog rebuild its city wheel; the
 * old and new positions are not used.
 */
package com.torrizo.app.fortune.ui;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class WheelChangeListener implements OnWheelChangedListener {
    final ChooseCityDialog dialog;

    WheelChangeListener(ChooseCityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        dialog.refreshCityWheel();
    }
}
