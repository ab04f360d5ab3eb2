/*
 * Bridges the province loading task and the city dialog: the finished map of province names to
 * city arrays goes unchanged into the dialog through setCityData.
 */
package com.torrizo.app.fortune.ui;

import com.torrizo.app.fortune.task.ProvinceLoadTask;

import java.util.Map;

/**
 * Passes loaded province data to its dialog.
 */
class CityDataListener implements ProvinceLoadTask.OnProvincesLoadedListener {
    final ChooseCityDialog dialog;

    CityDataListener(ChooseCityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProvincesLoaded(Map<String, String[]> map) {
        dialog.setCityData(map);
    }
}
