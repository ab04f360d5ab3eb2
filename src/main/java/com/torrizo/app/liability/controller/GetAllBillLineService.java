/*
 * Runs one background refresh of the user's liability data and stops itself when the refresh ends.
 * A caller uses startService or start to send a start command, and each command cancels the fetch
 * this service started earlier and subscribes a fresh LiabilityLineController. The controller
 * field is the only state, and it is shared between the service and its inner callback. The
 * callback clears that field and calls stopSelf on completion or on an API error. onDestroy
 * unsubscribes any fetch still running.
 */
package com.torrizo.app.liability.controller;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alnevio.android.netkit.request.ErrorSubscriber;
import com.alnevio.android.netkit.data.model.ApiError;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.liability.model.LiabilityLine;

public class GetAllBillLineService extends Service {

    /**
     * The controller this service started; it is null before the first start command and after the
     * callback has finished or failed.
     */
    private LiabilityLineController controller;

    public static void startService(Context context) {
        Intent intent = new Intent(context, GetAllBillLineService.class);
        context.startService(intent);
    }

    /**
     * Uses the application instance as the context, so a caller without a Context can still start
     * the refresh.
     */
    public static void start(){
        startService(ZhangdanApplication.getInstance());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can't bind; the service is only driven through start
        // commands.
        return null;
    }

    //只保证停止由本Service开启的Controller，其它的不管
    private void stopController() {
        if(controller != null) {
            controller.unsubscribe();
        }
    }

    private void restartFetch(){
        stopController();

        // A new controller is built each time, so two quick start commands leave only the second
        // fetch subscribed.
        controller = new LiabilityLineController();

        controller.subscribe(new BillLineCallback());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        restartFetch();
        // The return value is left to the Service base class, so the restart policy is the
        // platform default.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        stopController();
        super.onDestroy();
    }

    /**
     * Ends the service once the single fetch has finished, whether it succeeded or failed.
     */
    private final class BillLineCallback extends ErrorSubscriber<LiabilityLine> {


        @Override
        protected void onApiError(Throwable e, ApiError errorData) {
            // The field is cleared before stopSelf so that the onDestroy that follows doesn't
            // unsubscribe a request that has already ended.
            controller = null;
            stopSelf();
        }

        @Override
        public void onNext(LiabilityLine billLineInfo) {
            // 数据已在LiabilityLineController中保存
        }

        @Override
        public void onCompleted() {
            controller = null;
            stopSelf();
        }

    }

}
