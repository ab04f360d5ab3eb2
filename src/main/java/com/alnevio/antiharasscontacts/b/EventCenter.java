/*
 * Process-wide singleton that owns one ImportEventDispatcher and manages the binding to
 * ImportContactsService. bindService and rebindService each bind with BIND_AUTO_CREATE and also
 * start the service, passing userId, token and deviceid extras. The connection object each creates
 * fills in the service field once connected. unbindService releases the binding and clears the
 * shared fields, and startMainActivity opens AniHarasssActivity with the same three extras.
 */
package com.alnevio.antiharasscontacts.b;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.alnevio.antiharasscontacts.AniHarasssActivity;
import com.alnevio.antiharasscontacts.service.ImportContactsService;

/**
 *
 * 事件管理类
 */
public class EventCenter {

    private EventCenter() {
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call, when InstanceHolder is initialised; class
         * initialisation runs once, so one instance exists.
         */
        private static EventCenter instance = new EventCenter();
    }

    public static EventCenter getInstance() {
        return InstanceHolder.instance;
    }

    private ImportEventDispatcher dispatcher = new ImportEventDispatcher();

    public ImportEventDispatcher getDispatcher() {
        return this.dispatcher;
    }

    /**
     * 与service建立连接的connection
     */
    private ServiceConnection connection;

    /**
     * Service对象
     */
    protected ImportContactsService service;

    /**
     * 是否绑定
     */
    boolean bound;

    /**
     * Context
     */
    protected Context context;

    /**
     * 绑定服务
     *
     * @param aContext 上下文
     */
    public void bindService(Context aContext, String userid, String token ,String deviceid) {
        if (aContext != null) {
            // Keeps the first stored context. The application context is used so the binding is
            // not tied to an Activity's lifetime.
            if (this.context == null) {
                this.context = aContext.getApplicationContext();
            }
            // Set before the connection exists, so unbindService will release this binding even if
            // onServiceConnected has not yet run.
            bound = true;
            // 建立连接
            connection = new FullImportConnection(this);

            // One Intent serves both binding and starting, so both carry the same credentials.
            Intent hijackerServiceIntent = new Intent(aContext, ImportContactsService.class);
            hijackerServiceIntent.putExtra("userId", userid);
            hijackerServiceIntent.putExtra("token", token);
            hijackerServiceIntent.putExtra("deviceid", deviceid);
            // 绑定service
            this.context.bindService(hijackerServiceIntent, connection,
                    Context.BIND_AUTO_CREATE);

            // 开启service
            aContext.startService(hijackerServiceIntent);
        }
    }

    /**
     * 重新绑定服务；已连接时只检查账户
     *
     * @param aContext 上下文
     */
    public void rebindService(Context aContext, String userid, String token ,String deviceid) {
        // Once a service is connected, only the account check runs again; nothing is rebound or
        // restarted.
        if(service != null){
        	service.checkAccount();
        	return;
        }
        
        // Releases any earlier binding first, so this path leaves one connection held.
        unbindService();

        bound = true;

        // 建立连接
        connection = new ImportConnection(this);
        // Unlike bindService, this does not check for a null context; it stores the application
        // context so a later unbindService can release this binding.
        this.context = aContext.getApplicationContext();
        Intent hijackerServiceIntent = new Intent(aContext, ImportContactsService.class);
        hijackerServiceIntent.putExtra("userId", userid);
        hijackerServiceIntent.putExtra("token", token);
         hijackerServiceIntent.putExtra("deviceid", deviceid);
        // 绑定service
        this.context.bindService(hijackerServiceIntent, connection,
                Context.BIND_AUTO_CREATE);

        // 开启service
         aContext.startService(hijackerServiceIntent);
    }

    /**
     * 进行unbind操作
     */
    public void unbindService() {
        // Acts only when both a context and the bound flag are set. An exception from the
        // framework is swallowed, and the fields then keep their old values.
        try {
            if (context != null && bound) {
                context.unbindService(connection);
                connection = null;
                service = null;
                bound = false;
                // Clearing context lets the next bindService store a fresh application context.
                context = null;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Does nothing for a null context; otherwise passes the main activity the same three extras
     * the service gets.
     */
    public void startMainActivity(Context aContext, String userid, String token, String deviceid){

        if (aContext != null) {
            // 开启mainactivity
            Intent hijackerServiceIntent = new Intent(aContext, AniHarasssActivity.class);
            hijackerServiceIntent.putExtra("userId", userid);
            hijackerServiceIntent.putExtra("token", token);
            hijackerServiceIntent.putExtra("deviceid", deviceid);
             aContext.startActivity(hijackerServiceIntent);
        }
    }
}
