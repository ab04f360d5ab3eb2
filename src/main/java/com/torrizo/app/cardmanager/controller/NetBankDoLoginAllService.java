/*
 * Runs a login-all task and then polls engine state inside a started service, exposing a static
 * instance and a ServiceState. onStartCommand chooses the path from the "start_mode" extra. Mode 1
 * starts a pre-check poll from IDLE. Any other mode starts LoginAllTask from IDLE, or from
 * PRE_POLLING after stopping that poll. Task callbacks are built with this service. handleResult
 * keeps polling while the response has bills; otherwise it stops the service and posts an
 * ErrorEvent on failure. Every state change posts a StateChangedEvent on EventBus, and onDestroy
 * cancels both tasks and clears the instance.
 */
package com.torrizo.app.cardmanager.controller;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.EngineStatesResponse;
import com.torrizo.app.common.async.CommonAsyncTask;

import de.greenrobot.event.EventBus;

public class NetBankDoLoginAllService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever the service is not alive.
     */
    private static NetBankDoLoginAllService instance;

    LoginAllTask loginTask;
    @SuppressLint("HandlerLeak")
    Handler handler = new LoginAllHandler(this, Looper.getMainLooper());
    EngineStateTask pollingTask;
    /**
     * Reset to 0 on creation and whenever a start command begins login or polling.
     */
    int pollCount = 0;
    private ServiceState state = ServiceState.IDLE;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static NetBankDoLoginAllService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pollCount = 0;
        instance = this;
    }

    public ServiceState getState() {
        return state;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int flag = super.onStartCommand(intent, flags, startId);
        // A null intent is treated as mode 0, the login path.
        int startMode = intent != null ? intent.getIntExtra("start_mode", 0) : 0;
        // Requests that do not match the current state are ignored. For example, mode 1 during
        // LOGIN, or mode 0 during POLLING, starts nothing.
        if (1 == startMode) {
            if (ServiceState.IDLE == state) {
                startPolling(true, true);
                pollCount = 0;
            }
        } else {
            if (ServiceState.PRE_POLLING == state) {
                stopPolling();
                startLogin();
                pollCount = 0;
            } else if (ServiceState.IDLE == state) {
                startLogin();
                pollCount = 0;
            }
        }
        return flag;
    }

    @Override
    public void onDestroy() {
        stopLogin();
        stopPolling();
        super.onDestroy();
        instance = null;
    }

    private LoginAllTask.LoginAllListener loginListener = new LoginAllCallback(this);

    private EngineStateTask.EngineStateListener loginAllListener = new EngineStateCallback(this);

    private void startLogin() {
        // A new task is started only when there is none, or the previous one was cancelled or has
        // finished, so repeated starts never run two logins at once.
        if (loginTask == null || loginTask.isCancelled() || CommonAsyncTask.Status.FINISHED == loginTask.getStatus()) {
            loginTask = new LoginAllTask();
            loginTask.setListener(loginListener);
            loginTask.executeInParallel();

            setState(ServiceState.LOGIN);
        }
    }

    /**
     * The listener is cleared before cancelling, so the cancelled task's callback cannot reach
     * this service.
     */
    private void stopLogin() {
        if (loginTask != null) {
            loginTask.clearListener();
            loginTask.cancel(true);
            loginTask = null;
        }
    }

    /**
     * When bills are present, startPolling(false, false) moves the state to POLLING. It starts a
     * new poll only if the previous polling task is gone, cancelled or finished.
     */
    void handleResult(EngineStatesResponse response) {
        if (EngineStateTask.hasBills(response)) {
            startPolling(false, false);
        } else {//结束
            finishService();
            // A null response or a non-zero code counts as failure and posts an error. Code 0 with
            // no bills ends the run quietly.
            if (response==null || response.code != 0) {
                postError( response );
            }
        }
    }

    /**
     * Uses response.msg when it is non-empty, and otherwise the network_error string.
     */
    final void postError( EngineStatesResponse response ) {
        ZhangdanApplication application = ZhangdanApplication.getInstance();
        Resources resources = application.getResources();
        String defaultError = resources.getString(R.string.network_error);
        String text = defaultError;
        if (response != null && !TextUtils.isEmpty(response.msg)) {
            text = response.msg;
        }

        ErrorEvent event = new ErrorEvent();
        event.message = text;
        EventBus.getDefault().post( event);
    }

    /**
     * The IDLE state event is posted after stopSelf is requested, so listeners learn that the run
     * ended.
     */
    final void finishService() {
        stopSelf();
        setState(ServiceState.IDLE);
    }

    /**
     * Posts nothing when the state is unchanged, so listeners see only real transitions.
     */
    void setState( ServiceState state) {
        if ( state != this.state) {
            this.state = state;
            EventBus.getDefault().post( new StateChangedEvent());
        }
    }

    public static class StateChangedEvent {}
    public class SessionEvent{}
    public static class ErrorEvent {
        public String message;
    }

    /**
     * IDLE means no run is active. LOGIN follows startLogin. PRE_POLLING and POLLING follow
     * startPolling with and without preCheck.
     */
    public enum ServiceState {
        IDLE,
        LOGIN,
        POLLING,
        PRE_POLLING,
    }

    /**
     * isShowDialog and preCheck go to the task unchanged. preCheck also picks PRE_POLLING over
     * POLLING, which onStartCommand later uses to decide whether a login request may replace this
     * poll.
     */
    final void startPolling(boolean isShowDialog, boolean preCheck) {
        if (pollingTask == null || pollingTask.isCancelled() || CommonAsyncTask.Status.FINISHED == pollingTask.getStatus()) {
            pollingTask = new EngineStateTask(isShowDialog, preCheck);
            pollingTask.setListener(loginAllListener);
            pollingTask.executeInParallel();

            if (preCheck) {
                setState(ServiceState.PRE_POLLING);
            } else {
                setState(ServiceState.POLLING);
            }
        }
    }

    /**
     * Clears the listener before cancelling, so a cancelled poll cannot call handleResult through
     * its callback.
     */
    private void stopPolling() {
        if (pollingTask != null) {
            pollingTask.clearListener();
            pollingTask.cancel(true);
            pollingTask = null;
        }
    }

}
