/*
 * Runs one full data sync for the signed-in user on an IntentService worker thread and reports
 * progress through in-process local broadcasts. onHandleIntent reads the init_data and
 * is_loading_page extras, then creates a DownloadTask and runs it to completion, while onDestroy
 * flags the running task as cancelled. The task first refreshes shared configuration through a
 * SyncManager and starts SyncService. It then downloads user data in fixed stages, broadcasting
 * download_progress with a cumulative value from progressSteps before each stage. It ends by
 * reloading the in-memory bill state when needed and broadcasting download_data_end with flags
 * saying whether bank-side or bill data changed.
 */
package com.torrizo.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.util.CurrencyType;

/**
 * 同步服务
 */
public class DownloadDataService extends IntentService {
    /**
     * Upper bound for the progress values the task broadcasts; it is set in the static block
     * because progressSteps must exist first.
     */
    public static final int MAX_PROGRESS ;
    /**
     * Running total used only while progressSteps is built; static initializers run in textual
     * order, so it must stay declared above the array.
     */
    private static int progressSum = 0;
    /**
     * Each element is the running total after adding its increment, so the array holds cumulative
     * marks: 1000, 2000, 3000, 5500, 6500, 7000, 7500, 9000, 9100, 9200, 9300, 9900, 10100, 10300,
     * 10500. Changing one increment shifts every later mark.
     */
    private static int []progressSteps = new int[]{
        progressSum += 1000,progressSum += 1000,progressSum += 1000,
        progressSum += 2500,progressSum += 1000,progressSum += 500,
        progressSum += 500,progressSum += 1500,progressSum += 100,
        progressSum += 100,progressSum += 100,progressSum += 600,
        progressSum += 200,progressSum += 200,progressSum += 200,
    };

    static{
        // Last mark plus 100: 10500 + 100 = 10600, leaving headroom above the final stage
        // broadcast.
        MAX_PROGRESS = progressSteps[progressSteps.length -1] + 100;
    }

    /**
     * Readable by other code: it is set to 1 when an intent is handled and reset to 0 only in
     * onDestroy, not when a task finishes.
     */
    public static int syncRunning = 0;

    /**
     * Copied from the init_data extra on each intent; the task reads it at the end to force a
     * reload of the global bill state.
     */
    private boolean initData = false;
    /**
     * The task running on the worker thread, or null between intents; onDestroy uses it to request
     * cancellation.
     */
    private DownloadTask currentTask;

    public DownloadDataService() {
        // The name given to IntentService labels its worker thread; queued intents are handled one
        // at a time on it.
        super("zhangdan");
        Log.d("DownloadDataService","DownloadDataService constructor()");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("DownloadDataService","onHandleIntent...");
        boolean isLoadingPage = false;

        // A null intent leaves both flags false, so the run is treated as a plain background sync.
        if(intent != null){
            initData = intent.getBooleanExtra("init_data", false);
            isLoadingPage = intent.getBooleanExtra("is_loading_page", false);
        }
        syncRunning = 1;
        if(currentTask != null){
            currentTask.cancel();
        }
        //启动下载流程
        currentTask = new DownloadTask(isLoadingPage);
        // Blocks the worker thread until the whole sync ends or stops early at a cancellation
        // check.
        currentTask.runSync();
        currentTask = null;
        Log.d("DownloadDataService", "handle intent end...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        syncRunning = 0;
        // onDestroy runs on the main thread while runSync may still be running on the worker;
        // setting cancelled makes it stop at its next check between stages, not inside a
        // SyncManager call.
        if(currentTask != null){
            currentTask.cancel();
            currentTask = null;
        }
    }
    
    /**
     * 启动同步服务
     */
    private void startSyncService(String uid,String token) {
        // A failure to start SyncService is printed and swallowed so the download continues.
        try {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), SyncService.class);
            intent.putExtra("user_id", uid);
            intent.putExtra("token", token );
            startService(intent);
        }
        catch (Exception e){
        	e.printStackTrace();
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app's process get
     * the event; the extras in data, when not null, are put on the intent before sending.
     */
    private void broadcastEvent(String action,Bundle data){
        Intent intent = new Intent();
        if(data != null){
            intent.putExtras(data);
        }
        intent.setAction(action);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * One sync run; an inner class so it can use the service's broadcastEvent, startSyncService
     * and context.
     */
    class DownloadTask {
        private boolean loadingPage = false;
        /**
         * Set by cancel() from another thread; runSync checks it only between stages, and an early
         * return skips the download_data_end broadcast.
         */
        private boolean cancelled = false;
        public DownloadTask(boolean loadingPage){
            this.loadingPage = loadingPage;
        }

        public void cancel(){
            cancelled = true;
        }

        public void runSync(){
            // newUserBank is set by the repayment-record, shopping-sheet upload, note and
            // union-card syncs and decides whether the global state reloads; newUserBill comes
            // from the bill-status, instalment and bill-list syncs and is only reported in the end
            // broadcast.
            boolean newUserBank = false;
            boolean newUserBill = false;

            long time = System.currentTimeMillis();

            // Sent before the user check, so with no signed-in user listeners get a start event
            // and never an end event.
            broadcastEvent("com.torrizo.app.download_data_start",null);

            ZhangdanApplication app = (ZhangdanApplication)DownloadDataService.this.getApplicationContext();
            UserInfo userInfo = app.getCurrentUser();
            String uid = "";
            String token = "";
            if(userInfo != null){
                uid = userInfo.getUserId();
                token = userInfo.getToken();
            }else{
                return;
            }

            SyncManager syncManager = new SyncManager(DownloadDataService.this.getApplicationContext(), uid, token);

            //同步本地数据
            syncManager.syncServerTime();

            //同步发卡行
            syncManager.syncBillCategories(uid, token);

            //启动同步服务
            startSyncService(uid, token);

            //信用卡品牌
            syncManager.syncImportBankConfig();

            //货币类型
            CurrencyType.loadRates(DownloadDataService.this.getApplicationContext());

            //汇率
            syncManager.syncInstallmentRates();

            //问答
            syncManager.syncMailImportWebLogin();

            //RSS消息
            syncManager.syncHotNews(uid, token);

            //轮播Banners
            syncManager.syncActivityConfig();

            //下载Banner图片
            syncManager.refreshAppConfig();

            //上传通知
            syncManager.syncAlerts();

            //自定义消息
            syncManager.syncAppMessages();

            //分享
            syncManager.syncFriendInvites();

            //常用网址
            syncManager.syncExternalEcommerceConfig();

            //微账号列表
            syncManager.syncAtList(uid, token);

            //上传应用信息
            syncManager.syncAppConfig();

            //小秘书账号
            syncManager.syncAiSettings();

            //开始下载用户数据
            if(cancelled){
                // First cancellation check; once a user is known, the shared configuration steps
                // above always run to completion.
                return;
            }

            //下载用户信用卡所有信息
            Bundle data = new Bundle();
            data.putString("msg", "正在获取[银行]数据");
            // The bank stage and the card-bag stage below both report progressSteps[0] (1000); the
            // stage after them jumps to 2000.
            data.putInt("progress", progressSteps[0]);
            broadcastEvent("com.torrizo.app.download_progress" ,data);

            //用户绑定的信用卡账户
            if(syncManager.syncLiabilityData()) {
                //广播更新用户的卡列表
                broadcastEvent("com.torrizo.app.bank_changed", null);
            }

            if(cancelled){
                return;
            }

            //同步卡包数据
            Bundle data0 = new Bundle();
            data0.putString("msg", "正在获取[卡包]数据");
            data0.putInt("progress", progressSteps[0]);
            broadcastEvent("com.torrizo.app.download_progress" ,data0);
            syncManager.syncCards();

            if(cancelled){
                return;
            }

            //下载账单线
            data0 = new Bundle();
            data0.putString("msg", "正在获取[账单线]数据");
            data0.putInt("progress", progressSteps[1]);
            broadcastEvent("com.torrizo.app.download_progress" ,data0);
            // Either call returning true marks bill data as new; both calls always run because
            // they are separate ifs.
            if(syncManager.syncLiabilityStatus()){ // 下载更新过
                newUserBill = true;
            }
            if(syncManager.syncBillFenQi()){ // 下载更新过
                newUserBill = true;
            }

            if(cancelled){
                return;
            }

            data0 = new Bundle();
            data0.putString("msg", "正在获取[信用卡]数据");
            data0.putInt("progress", progressSteps[2]);
            broadcastEvent("com.torrizo.app.download_progress" ,data0);
            //下载用户的信用卡
            syncManager.syncUserCards();

            if(cancelled){
                return;
            }

            data0 = new Bundle();
            data0.putString("msg", "正在获取[账单]数据");
            data0.putInt("progress", progressSteps[3]);
            broadcastEvent("com.torrizo.app.download_progress" ,data0);
            //下载用户账单
            syncManager.syncBanks();
            if(syncManager.syncBillList(1)){  //下载更新过
                newUserBill = true;
            }

            if(cancelled){
                return;
            }

            data0 = new Bundle();
            data0.putString("msg", "正在获取[还款记录]数据");
            data0.putInt("progress", progressSteps[4]);
            broadcastEvent("com.torrizo.app.download_progress" ,data0);
            if(syncManager.isBillReturnSynced()){ // 下载更新过
                newUserBank = true;
            }

            if(cancelled){
                return;
            }

            data0 = new Bundle();
            // Empty msg: listeners get the 7000 progress update with no text for the mail-account
            // stage.
            data0.putString("msg", "");
            data0.putInt("progress", progressSteps[5]);
            broadcastEvent("com.torrizo.app.download_progress" ,data0);
            syncManager.syncMailAccounts();

            //需要更新邮箱列表
            broadcastEvent("com.torrizo.app.mail_account_update" ,null);

            if(cancelled){
                return;
            }

            data0 = new Bundle();
            data0.putString("msg", "正在获取[类别]数据");
            data0.putInt("progress", progressSteps[6]);
            broadcastEvent("com.torrizo.app.download_progress" ,data0);
            syncManager.syncShoppingCategory();

            if(cancelled){
                return;
            }

            data0 = new Bundle();
            data0.putString("msg", "正在获取[刷卡记录]数据");
            data0.putInt("progress", progressSteps[7]);
            broadcastEvent("com.torrizo.app.download_progress" ,data0);
            //获取刷卡记录
            syncManager.syncShoppingSheets(1);

            // Runs after shopping sheets are downloaded; a true result counts as new bank-side
            // data.
            boolean isNewActivity = syncManager.syncUpShoppingSheet(1);
            if(isNewActivity) {
                newUserBank = true;
            }

            if(cancelled){
                return;
            }

            data0 = new Bundle();
            data0.putString("msg", "正在获取[消费备注]数据");
            data0.putInt("progress", progressSteps[8]);
            broadcastEvent("com.torrizo.app.download_progress" ,data0);

            //获取消费备注
            boolean newNote = syncManager.syncNoBillShoppingSheet(1, 500);
            if(newNote) {
                newUserBank = true;
            }

            if(cancelled){
                return;
            }

            data0 = new Bundle();
            data0.putString("msg", "正在获取[银行附属信息]数据");
            data0.putInt("progress", progressSteps[9]);
            broadcastEvent("com.torrizo.app.download_progress" ,data0);

            //用户银行信息
            syncManager.syncBankServiceExt();

            if(cancelled){
                return;
            }

            //刷新图表数据
            data0 = new Bundle();
            data0.putString("msg", "");
            data0.putInt("progress", progressSteps[10]);
            broadcastEvent("com.torrizo.app.download_progress" ,data0);
            syncManager.syncChart();

            if(cancelled){
                return;
            }

            data0 = new Bundle();
            data0.putString("msg", "正在获取[分期记录]数据");
            data0.putInt("progress", progressSteps[11]);
            broadcastEvent("com.torrizo.app.download_progress", data0);
            syncManager.syncBillStages();

            if(cancelled){
                return;
            }

            Log.d("DownloadDataService","download unionpay data!");
            // Union-card changes count as new bank-side data; this stage sends no progress event
            // of its own.
            if(syncManager.syncUnionAuthCards()){
                newUserBank = true;
            }

            //银联卡组合交款
            syncManager.startFuyouPayTask();

            if(cancelled){
                return;
            }

            Log.d("DownloadDataService","download 办卡 数据!");
            data0 = new Bundle();
            data0.putString("msg", "正在获取[办卡银行]数据");
            data0.putInt("progress", progressSteps[12]);
            broadcastEvent("com.torrizo.app.download_progress", data0);

            //保存用户申请办理的银行
            syncManager.syncDiscounts();

            if(cancelled){
                return;
            }

            data0 = new Bundle();
            // No msg key here, so a receiver calling getString("msg") gets null for this 10300
            // update.
            data0.putInt("progress", progressSteps[13]);
            broadcastEvent("com.torrizo.app.download_progress", data0);

            //获取我的优惠
            syncManager.syncUnionDpCategory(uid, token);
            syncManager.syncUserBalance();

            if(cancelled){
                return;
            }

            data0 = new Bundle();
            data0.putString("msg", "正在获取[其他]数据");
            data0.putInt("progress", progressSteps[14]);
            broadcastEvent("com.torrizo.app.download_progress", data0);
            syncManager.syncLoanInfo();
            syncManager.syncAvatar();
            syncManager.syncAccountSettings();
            // The stored sync time for JsonConfig is read first and passed back into the same
            // manager.
            syncManager.syncJsonConfig(syncManager.getSyncTime("JsonConfig"));

            // Elapsed whole seconds, truncated: 12,900 ms gives 12.
            int seconds = (int)((System.currentTimeMillis() -time)/1000);
            String source = this.loadingPage ? "BP156_4" : "BP156_3";
            com.g.a.f.a(ZhangdanApplication.getInstance(),source,""+seconds);

            if(cancelled){
                return;
            }

            AppGlobal globalState = app.getGlobalState();
            // On a normal sync of an already-loaded app, only new bank-side data reloads the
            // in-memory bills. On a first or "init_data" run, they are always reloaded.
            if(globalState.isLoaded() && !initData){
                if(newUserBank){
                    globalState.reload(getApplicationContext(), uid, true);
                }
            }else{
                globalState.reload(getApplicationContext(), uid, true);
            }

            if(cancelled){
                return;
            }

            // Both flags travel with download_data_end so listeners can choose what to refresh;
            // this event goes out only when a user existed and no cancellation check fired.
            data0 = new Bundle();
            data0.putBoolean("new_user_bank",newUserBank);
            data0.putBoolean("new_user_bill",newUserBill);
            broadcastEvent("com.torrizo.app.download_data_end",data0);
        }
    }
}
