/*
 * Registers one receiver with the process-local LocalBroadcastManager for the app actions chosen
 * by a bit mask, and holds the listener callbacks that the receiver calls. The constructor
 * registers at once. The caller then sets the listeners it needs, at any time, because the
 * receiver reads these fields on each broadcast. clear() drops listeners, unregisters the receiver
 * and forgets the Context. After that no broadcasts arrive. The nested interfaces define the
 * callback shapes.
 */
package com.torrizo.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

/**
 * 广播管理类
 *
 */
public class BroadcastManager {
    
    /**
     * Non-null from construction until clear(). Registration and unregistration are both skipped
     * while it is null, so a second clear() does not touch the LocalBroadcastManager again.
     */
    private Context context = null;

    /**
     * Package-private so ActionReceiver can read them directly. A null field means its action is
     * ignored.
     */
    DownloadListener2 downloadListener = null;
    AvatarListener avatarListener = null;
    MailAccountListener mailAccountListener = null;
    UserBankListener userBankListener = null;
    NewBillListener newBillListener = null;
    private PendingListener pendingListener = null;
    private StateListener stateListener = null;
    BankChangedListener bankChangedListener = null;
    ConsumptionTypeListener consumptionTypeListener = null;
    NoticeCountListener noticeCountListener = null;
    NicknameListener nicknameListener = null;
    UnionCountListener   unionCountListener = null;
    
    /**
     * One receiver per manager, bound to it, so each manager registers and later unregisters
     * exactly its own receiver.
     */
    private final BroadcastReceiver receiver= new ActionReceiver(this);

    /**
     * With a null context nothing is registered, so listeners can still be set but are never
     * called.
     */
    public BroadcastManager(Context context, int filterFlag) {
        this.context  = context;

        registerReceivers(context, filterFlag);
    }
    
    /**
     * Each set bit in filterFlag adds one action. For example, 0x1 | 0x4 | 0x80 = 0x85 listens
     * only for download start, download progress and new bill. Bit 0x10 adds no action. A mask of
     * 0 still registers the receiver, with no actions added.
     */
    private void registerReceivers(Context context, int filterFlag) {
        if (this.context != null) {
            IntentFilter intentFilter = new IntentFilter();
            if ((filterFlag & 0x4000) != 0) {
                intentFilter.addAction("com.torrizo.app.union_count_update");
            }
            if ((filterFlag & 1) != 0) {
                intentFilter.addAction("com.torrizo.app.download_data_start");
            }
            if ((filterFlag & 2) != 0) {
                intentFilter.addAction("com.torrizo.app.download_data_end");
            }
            if ((filterFlag & 4) != 0) {
                intentFilter.addAction("com.torrizo.app.download_progress");
            }
            if ((filterFlag & 8) != 0) {
                intentFilter.addAction("com.torrizo.app.download_avatar");
            }
            if ((filterFlag & 0x20) != 0) {
                intentFilter.addAction("com.torrizo.app.mail_account_update");
            }
            if ((filterFlag & 0x40) != 0) {
                intentFilter.addAction("com.torrizo.app.user_bank_changed");
            }
            if ((filterFlag & 0x80) != 0) {
                intentFilter.addAction("com.torrizo.app.new_bill");
            }
            if ((filterFlag & 0x100) != 0) {
                Log.d("BroadcastReceiveMgr", "ACTION_INTENT_MAIL_STATUS");

                intentFilter.addAction("com.torrizo.app.mail_status");
            }
            if ((filterFlag & 0x200) != 0) {
                Log.d("BroadcastReceiveMgr", "ACTION_INTENT_MAIL_STATUS");

                intentFilter.addAction("com.torrizo.app.parse_bill");
            }
            if ((filterFlag & 0x400) != 0) {
                intentFilter.addAction("com.torrizo.app.bank_changed");
            }
            if ((filterFlag & 0x800) != 0) {
                intentFilter.addAction("com.torrizo.app.update_consumption_type");
            }
            if ((filterFlag & 0x1000) != 0) {
                intentFilter.addAction("com.torrizo.app.notice_count_update");
            }
            if ((filterFlag & 0x2000) != 0) {
                intentFilter.addAction("com.torrizo.app.nickname_changed");
            }
            // Registration uses the local broadcast bus only, so broadcasts sent with
            // Context.sendBroadcast do not reach this receiver.
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
        }
    }
    
    private void unregisterReceivers() {
        if (this.context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }
    
    /**
     * Each setter replaces the previous listener. Passing null stops callbacks for those actions
     * while the receiver stays registered.
     */
    public void setDownloadListener(DownloadListener2 listener) {
        downloadListener = listener;
    }
    
    public void setAvatarListener(AvatarListener listener) {
        avatarListener = listener;
    }
    
    public void setMailAccountListener(MailAccountListener listener) {
        mailAccountListener = listener;
    }
    
    public void setUserBankListener(UserBankListener listener) {
        userBankListener = listener;
    }
    
    public void setNewBillListener(NewBillListener listener) {
        newBillListener = listener;
    }
    
    public void setBankChangedListener(BankChangedListener listener) {
        bankChangedListener = listener;
    }
    
    public void setConsumptionTypeListener(ConsumptionTypeListener listener) {
        consumptionTypeListener = listener;
    }
    
    public void setNoticeCountListener(NoticeCountListener listener) {
        noticeCountListener = listener;
    }
    
    public void setNicknameListener(NicknameListener listener) {
        nicknameListener = listener;
    }
    
    public void setUnionCountListener(UnionCountListener listener) {
        unionCountListener = listener;
    }
    
    /**
     * The LocalBroadcastManager singleton holds the registered receiver, and through it this
     * manager and its listeners, until this unregisters it.
     */
    public void clear() {
        downloadListener = null;
        avatarListener = null;
        mailAccountListener = null;
        userBankListener = null;
        newBillListener = null;
        pendingListener = null;
        stateListener = null;
        bankChangedListener = null;
        consumptionTypeListener = null;
        noticeCountListener = null;
        
        // 注销所有广播接收器
        unregisterReceivers();
        
        context = null;
    }

    /**
     * 通知的回掉接口
     * 
     *
     */
    public interface DownloadListener2 {
        /**
         * 开始下载
         */
        void onDownloadStart();


        /**
         * 结束下载
         */
        void onDownloadEnd(Bundle extras);


        /**
         * 下载进度
         */
        void onDownloadProgress(Bundle extras);
    }

    /**
     * 下载头像结束响应事件
     */
    public interface AvatarListener {

        void onAvatarDownload();
    }
    
    /**
     * 邮箱账号更新响应
     */
    public interface MailAccountListener {
        
        void onMailAccountUpdate();
    }
    
    /**
     * 用户绑定银行卡更新响应
     */
    public interface UserBankListener {
        
        /**
         * The first argument carries the broadcast's ub_id extra, not its action.
         */
        void onUserBankChanged(String action, int status, int userBankType);
    }


    /**
     * 新记录插入
     * 
     *
     */
    public interface NewBillListener {

        /**
         * Receives the broadcast's bill_count extra.
         */
        void onNewBill(int bankId);
    }
    
    public interface PendingListener {
        
        
    }
    
    public interface StateListener {
        
        
    }
    
    public interface BankChangedListener {
        
        void onBankChanged();
    }
    
    public interface ConsumptionTypeListener {
        
        /**
         * sheetId comes from the shopping_sheet_id extra and consumerType from consumption_type,
         * each 0 when absent.
         */
        void onConsumptionTypeUpdate(long sheetId, int consumerType);
    }
    
    public interface NoticeCountListener {
        
        void onNoticeCountUpdate();
    }
    
    public interface NicknameListener {
        
        void onNicknameChanged();
    }
    
    public interface UnionCountListener {
        
        void onUnionCountUpdate();
    }
}
