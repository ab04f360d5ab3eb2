/*
 * Answers a geolocation command with the city and, if stored, the province read from the shared
 * preferences file "comkpluscarsdk", sent as one JSON result. While no city is stored, it polls
 * again on the web view every 10 seconds, then sends a failure status instead.
 */
package com.calvator.car.sdk.container.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvator.car.sdk.container.command.DazeInvokedUrlCommand;
import com.calvator.car.sdk.util.StringUtils;

import org.json.JSONObject;

public class DazeGeolocationModule extends DazeModule implements DazeModuleDelegate{

    private SharedPreferences sp;
    /**
     * Counts scheduled retries; shared by every command on this instance and never reset.
     */
    private int nCount=0;

    public void geolocation(final DazeInvokedUrlCommand command) {
        try {
            final JSONObject jsonObject = new JSONObject();
            if(sp==null) sp = viewController.getContext().getSharedPreferences("comkpluscarsdk",
                    Context.MODE_APPEND);
            if(StringUtils.isEmpty(sp.getString("city",null))) {
                // Calls one to six each schedule a retry 10000 ms later, so the seventh call,
                // about 60 s after the first, sends the failure status.
                if(nCount<6) {
                    nCount++;
                    viewController.getWebView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            geolocation(command);
                        }
                    },10000);
                    return;
                }else{
                    JSONObject obj = new JSONObject();
                    obj.put("status", "失败");
                    sendResult(obj, command);
                }
                return;
            }
            jsonObject.put("city",sp.getString("city",null));
            if(!StringUtils.isEmpty(sp.getString("provience",null)))
                jsonObject.put("provience",sp.getString("provience",null));
            sendResult(jsonObject, command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String methodsForJS() {
        // The method name in double quotes, returned as a string fragment.
        return "\"geolocation\"";
    }
}
