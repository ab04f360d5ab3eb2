/*
 * Handles the service's message codes on one looper and turns them into notification updates,
 * ImportStateStore writes and EventCenter dispatches. Codes 0 to 4 report import events, and each
 * one also posts code 5. Code 5 forwards a status integer as event 2: 0 for idle, 1 for importing
 * and 2 for complete. Progress 100 in code 1 chains to code 2, so a finished import passes through
 * codes 1, 5, 2 and 5 in that order. Code 6 forwards AccountChecker's result Bundle as event 3.
 */
package com.alnevio.antiharasscontacts.service;

import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alnevio.antiharasscontacts.R;
import com.alnevio.antiharasscontacts.a.b.ImportStateStore;
import com.alnevio.antiharasscontacts.b.EventCenter;

class ImportHandler extends Handler {
	final ImportContactsService service;
	
	ImportHandler(ImportContactsService importContactsService) {
		this.service = importContactsService;
	}

	@Override
	public void handleMessage(Message msg)  {
		// Each message gets a new Bundle. statusMsg is obtained up front but only sent by codes 0
		// to 4.
		Bundle bundle = new Bundle();
		Message statusMsg = service.handler.obtainMessage(5);
		switch(msg.what)
		{
		case 0: // 导入结束
		{
			service.state = 0;

    		service.notificationManager = (NotificationManager) service.getSystemService(service.NOTIFICATION_SERVICE);
    		service.notificationManager.cancel(R.layout.antiharass_notification_item);
			
			
			bundle.putInt("status", 0);
			Boolean iscompete = (Boolean)msg.obj;
			EventCenter.getInstance().getDispatcher().dispatch(1, bundle, iscompete);
			
			// A completed import reports status 2, and an unfinished one reports 0.
			statusMsg.obj = iscompete ? 2 : 0;
			service.handler.sendMessage(statusMsg);
			break;
		}
		case 1: // 更新进度
		{
			int progress = msg.arg1;
			
			service.notificationView.setTextViewText(R.id.notificationTitle, "正在导入防诈骗电话");
			service.notificationView.setTextViewText(R.id.notificationPercent, "" + progress  + "%");
			service.notificationView.setProgressBar(R.id.notificationProgress, 100, progress, false);
			
			service.notification.contentView = service.notificationView;
			// Relies on notificationManager having been set by showNotification, which the task
			// calls before its first progress message.
			service.notificationManager.notify(R.layout.antiharass_notification_item, service.notification);
			
			statusMsg.obj = 1;
			service.handler.sendMessage(statusMsg);
			
			if(progress == 100)
			{
				Message completeMsg = service.handler.obtainMessage(2);
				completeMsg.arg1 = service.progress;
				service.handler.sendMessage(completeMsg);
			}
			
			bundle.putInt("status", 1);
			EventCenter.getInstance().getDispatcher().dispatch(1, bundle, service.progress);
			
			break;
		}
		case 2: // 导入完成
		{

			service.state = 2;
			
			service.notificationView.setTextViewText(R.id.notificationTitle, "导入完成");
			service.notificationView.setTextViewText(R.id.notificationPercent, "100%");
			 
			service.notification.contentView = service.notificationView;
			
			service.notificationManager.notify(R.layout.antiharass_notification_item, service.notification);


			bundle.putInt("status", 2);
			
			statusMsg.obj = 2;
			service.handler.sendMessage(statusMsg);
			EventCenter.getInstance().getDispatcher().dispatch(1, bundle, 0);
			
    		service.notificationManager = (NotificationManager) service.getSystemService(service.NOTIFICATION_SERVICE);
    		// The notification is cancelled right after the completion text is shown.
    		service.notificationManager.cancel(R.layout.antiharass_notification_item);
    		
    		// Persists success beyond the service's lifetime. Code 3 writes false.
    		ImportStateStore.setImportSuccess(service.getApplicationContext(), true);
    		
			break;
		}
		case 3: // 导入中断
		{
			service.state = 3;
			bundle.putInt("status", 3);
			
			statusMsg.obj = 0;
			service.handler.sendMessage(statusMsg);
			EventCenter.getInstance().getDispatcher().dispatch(1, bundle, 0);
			// Besides the 0 sent through code 5, an interruption also dispatches event 2 with 3
			// directly.
			EventCenter.getInstance().getDispatcher().dispatch(2, null, Integer.valueOf(3));
			
    		ImportStateStore.setImportSuccess(service.getApplicationContext(), false);
			break;
		}
		case 4: // 服务关闭
		{
			service.state = 4;

			statusMsg.obj = 0;
			service.handler.sendMessage(statusMsg);
			
			bundle.putInt("status", 4);
			EventCenter.getInstance().getDispatcher().dispatch(1, bundle, 0);
			
			break;
		}
		case 5: // 通知状态
		{
			Integer status = (Integer) msg.obj;
			
			EventCenter.getInstance().getDispatcher().dispatch(2, bundle, status);
			
			break;
		}
		case 6: // 账户检查结果
		{
			Bundle b = (Bundle) msg.obj;
			
			EventCenter.getInstance().getDispatcher().dispatch(3, bundle, b);
			
			break;
		}
		}
	}
	
}
