package com.calvator.car.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calvator.car.sdk.R;
import com.calvator.car.sdk.container.DazeContainerController;

/**
 * The container screen: shows the page of the extra "url" with its native modules, and keeps the
 * city and province of the current location for the geolocation module.
 */
public class ContainerActivity extends Activity {

    SharedPreferences sp;
    LocationClient locationClient;
    private DazeContainerController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daze_container);
        sp = getSharedPreferences("comkpluscarsdk", Context.MODE_PRIVATE);
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new ContainerActivityLocationListener(this));
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationClient.start();
        locationClient.requestLocation();

        controller = new DazeContainerController(this, getWindow().getDecorView());
        controller.getWebView().loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        locationClient.stop();
        controller.getWebView().destroy();
        super.onDestroy();
    }
}
