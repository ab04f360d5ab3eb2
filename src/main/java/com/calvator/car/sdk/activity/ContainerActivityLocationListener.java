package com.calvator.car.sdk.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class ContainerActivityLocationListener implements BDLocationListener {

    final ContainerActivity activity;

    ContainerActivityLocationListener(ContainerActivity containeractivity) {
        activity = containeractivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        String s = location.getCity();
        if (s != null) {
            if (s.length() > 3) {
                s = s.substring(0, 3);
            }
            s = s.replace("\u5E02", "");
            activity.sp.edit().putString("city", s).commit();

            String province = location.getProvince();
            if (province != null) {
                province = province.replace("\u7701", "");
                activity.sp.edit().putString("provience", province).commit();
            }
            activity.locationClient.stop();
            return;
        }
    }
}
