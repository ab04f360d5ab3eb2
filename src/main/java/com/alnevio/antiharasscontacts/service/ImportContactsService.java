/*
 * Imports a static list of phone records into the device contacts as a bound Android service, with
 * a progress notification and a Handler for status messages. Binding builds the notification,
 * registers the account, saves the caller's credentials and starts loading records on a separate
 * thread. startImport then runs one ImportTask. The task runs runImport on its own background
 * thread, then writes the records through batched ContentProvider operations. Each flushed batch
 * becomes a new raw contact whose many phone rows share one display name. Progress goes to the
 * handler as message 1, an aborted import as message 0, and a stop or destroy as message 4.
 */
package com.alnevio.antiharasscontacts.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.alnevio.antiharasscontacts.AniHarasssActivity;
import com.alnevio.antiharasscontacts.R;
import com.alnevio.antiharasscontacts.a.a.PhoneRecord;
import com.alnevio.antiharasscontacts.b.BaseAsyncTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 后台导入服务
 * 
 * 
 */
public class ImportContactsService extends Service {
	/**
	 * Built from the activity's class name, so this service logs under the same tag as that
	 * activity.
	 */
	public static final String TAG = AniHarasssActivity.class.getSimpleName();

	public static final String[] KEYWORDS = { "诈骗电话" };

	/**
	 * Percentage from 0 to 100, written by the import task's background thread; within
	 * insertContacts it only grows.
	 */
	public int progress = 0;

	private String userId;
	private String token;
	private String deviceId;

	private String appName;

	/**
	 * Static, so it is shared by every instance of the service; startImport starts a task only
	 * while this list is empty.
	 */
	public static final ArrayList<ImportTask> runningTasks = new ArrayList<ImportContactsService.ImportTask>();

	NotificationManager notificationManager;
	Notification notification;
	RemoteViews notificationView;
	
	// 0 未开始导入, 1 正在导入中, 2 导入完成, 3 导入中断, 4 服务关闭
	int state = 0;
	
	private final IBinder binder = new LocalBinder();
	
	byte[] avatar;
	
	/**
	 * Static and filled outside this class; insertContacts does nothing while it is null or empty.
	 */
	static ArrayList<PhoneRecord> phoneRecords;
	
	public class LocalBinder extends Binder{
		public ImportContactsService getService(){
			return ImportContactsService.this;
		}
	}
	
	/**
	 * When false, raw contacts are inserted with a null account type and name instead of this
	 * service's account.
	 */
	boolean useAccountName = true;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		accountType = getString(R.string.antiharass_account_type);
		accountToken = getString(R.string.antiharass_account_token);
		
		account = new Account("示例账户", accountType);
		
		Log.v(TAG, "ImportContactsService" + "onCreate" + "TAG");
		
		appName = "示例应用";
		
		String mProduct = Build.PRODUCT;
		if (mProduct != null) {
			// Any product string containing "meizu" in any letter case turns account binding off.
			useAccountName = !mProduct.toLowerCase().contains("meizu");
			Log.v("mProduct", "mProduct" + mProduct);
			Log.v("mProduct", "mAddAccount" + useAccountName);
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.v(TAG, "ImportContactsService" + "onStartCommand" + "TAG");
		// Asks the system to recreate the service after it is killed; the started path only logs,
		// and all work begins through binding.
		return START_STICKY;
	}
		
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Stops the timer before cancelling the task, so the watchdog cannot run against a dead
		// service.
		if(timer != null)
			timer.cancel();
		Message msg = handler.obtainMessage(4);
		handler.sendMessage(msg);
		if(importTask != null)
			importTask.cancel(true);
		runningTasks.remove(importTask);
		Log.v(TAG, "ImportContactsService" + "onDestroy");
		state = 0;
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The notification id is the layout resource id, matching showNotification and
		// finishImport.
		notificationManager.cancel(R.layout.antiharass_notification_item);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		Log.v(TAG, "ImportContactsService" + "onBind" + "TAG");
		// The notification must exist before any ImportTask runs, because doInBackground shows it
		// without building it.
		buildNotification();
		
		AccountManager am = (AccountManager) this.getSystemService(this.ACCOUNT_SERVICE);
		// Registers the account so that raw contacts inserted later can carry its name and type.
		am.addAccountExplicitly(account, accountType, null);
		
		userId = intent.getStringExtra("userId");
		token = intent.getStringExtra("token");
		deviceId = intent.getStringExtra("deviceid");

		// Loading runs on its own thread, so phoneRecords may still be empty if startImport is
		// called right after binding.
		loadPhoneNumbers();
		
		return binder;
	}
	
	
	class ImportTask extends BaseAsyncTask<Void, Void, Void>{
		public ImportTask(){
			
		}

		ImportContactsService getService() {
			return ImportContactsService.this;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			showNotification();
			state = 1;
			progress = 0;
			sendProgress(progress);
			// Runs the import step on this background thread before any contacts are written,
			// because syncInsert is true.
			runImport(true, false);
			insertContacts();
			return null;
		}
		
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			runningTasks.remove(this);
		}
		
        public void insertContacts() {
        	if(phoneRecords == null || phoneRecords.size() <= 0)
        		return;
        	
        	ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();

        	for(int i = 0 ; i < phoneRecords.size() ; i++) { 
        		state = 1;
                PhoneRecord phoneRecord = phoneRecords.get(i);
                if(phoneRecord == null)
                	continue;
                
                // An empty list means either the first record or the first record after a flush,
                // so each batch opens with its own raw contact, name and optional photo rows.
                if (operationList.size() == 0) {
                	String type = account.type;
                	String name = account.name;
                	if (!useAccountName) {
						type = null;
						name = null;
					}
                    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(asSyncAdapter(ContactsContract.RawContacts.CONTENT_URI));
                    builder.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, type);
                    builder.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, name);
                    operationList.add(builder.build());

                    builder = ContentProviderOperation.newInsert(asSyncAdapter(ContactsContract.Data.CONTENT_URI));
                    // Back-reference 0 points at the raw-contact insert at the head of this batch,
                    // whose new id fills RAW_CONTACT_ID.
                    builder.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0);
                    builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                    // The whole raw contact takes its display name from the tag of the first
                    // record in the batch.
                    builder.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "zzz" + phoneRecord.getTag() + "zzz");
                    operationList.add(builder.build());
                    
                    if (avatar != null) {
						builder = ContentProviderOperation.newInsert(asSyncAdapter(ContactsContract.Data.CONTENT_URI));
						builder.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0);
						builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
						builder.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, avatar);
						operationList.add(builder.build());
					}
				}

                ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(asSyncAdapter(ContactsContract.Data.CONTENT_URI));
                builder.withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0);
                builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
    
                builder.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneRecord.getPhone());
                builder.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                // The record id is kept as a string in the phone row's data14 column.
                builder.withValue("data14", "" + phoneRecord.getId());

                operationList.add(builder.build());

                if (isCancelled()) {
                    this.finishImport();
                    return;
                }
                // Flush threshold: without a photo the header takes 2 rows, so 78 records give 3 +
                // 77 = 80 operations; with a photo, 77 records do.
                if (operationList.size() >= 80) {
                	
                	if(timer != null)
                		timer.cancel();
                	
    				// The watchdog ImportFinisher first runs after 1.2 s and then every second,
    				// only while applyBatch is blocked; it is cancelled as soon as the batch
    				// returns.
    				timer = new Timer(true);
    				timerTask = new ImportFinisher(this);
    				timer.schedule(timerTask, 1200, 1000);
    				
                    boolean written = applyBatch(ContactsContract.AUTHORITY, operationList);
                    
                    timer.cancel();
                    
                    // Maps the position onto 2 to 100; for example, i = 77 of 1000 records gives 2
                    // + 0.077 × 98 = 9.5, truncated to 9.
                    int p = (int) (2.0f + i * 1.0f / phoneRecords.size() * 98);
                    if (progress <= p) {
                    	progress = p;
                    }
                    
                    if (!written || isCancelled()) {
                        this.finishImport();
                        return;
                    }
                    sendProgress(progress);
                }
            }
            
            sendProgress(progress);
            
            if (isCancelled()) {
                this.finishImport();
            } else {
            	// Writes whatever is left after the last full batch; when nothing is left, the
            	// list is empty.
            	boolean written = applyBatch(ContactsContract.AUTHORITY,operationList);
                if (!written || isCancelled()) {
                    this.finishImport();
                } else {
                    // 100 is reported only when the final batch succeeds and the task was not
                    // cancelled.
                    progress = 100;
                    sendProgress(progress);
                }
            }
        }
        
        /**
         * Shared exit for cancellation and failed writes: it stops the watchdog, posts message 0
         * with obj false and removes the progress notification.
         */
        public void finishImport()
        {
        	timer.cancel();
        	
        	Message msg = handler.obtainMessage(0);
        	msg.obj = false;
        	handler.sendMessage(msg);
    		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    		notificationManager.cancel(R.layout.antiharass_notification_item);
        }
	}
	
	private ImportTask importTask;
	
	/**
	 * Only one import may run at a time across all service instances; repeated calls are ignored
	 * while a task is listed.
	 */
	public void startImport(){
		if(runningTasks.size() == 0){
			importTask = new ImportTask();
			runningTasks.add(importTask);
			importTask.execute();
		}
	}
	
	public void stopImport(){
		// Clearing the list first lets a new startImport begin even while the cancelled task is
		// still finishing.
		runningTasks.clear();
		
		if(timer != null)
			timer.cancel();
		Message msg = handler.obtainMessage(4);
		handler.sendMessage(msg);

		if(importTask != null)
			importTask.cancel(true);
		
		// ImportCanceler runs on its own thread, so the caller does not block on its work.
		new Thread(new ImportCanceler(this)).start();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		Log.v(TAG, "ImportContactsService" + "onUnbind");
		// Returning true makes the system call onRebind, not onBind, on the next binding. That
		// path refreshes the credentials but does not rebuild the notification or reload the
		// records.
		return true;
	}
	
	@Override
	public void onRebind(Intent intent) {
		Log.v(TAG, "ImportContactsService" + "onRebind");
		userId = intent.getStringExtra("userId");
		token = intent.getStringExtra("token");
		deviceId = intent.getStringExtra("deviceid");
	}               

	
	public void buildNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());

		Intent intent = new Intent(getApplicationContext(), AniHarasssActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.antiharass_icon_receiver);

        builder.setContentIntent(pIntent);
        
		builder.setTicker("开始导入防诈骗电话");
		
		notification = builder.build();
		// This assignment replaces every flag the builder set, leaving only ongoing, so the user
		// cannot swipe the notification away.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		notificationView = new RemoteViews(this.getPackageName(), R.layout.antiharass_notification_item);
		notificationView.setTextViewText(R.id.notificationTitle, "正在导入防诈骗电话");
		notificationView.setTextViewText(R.id.notificationPercent, "0%");
		// The bar's maximum of 100 matches the progress percentage range.
		notificationView.setProgressBar(R.id.notificationProgress, 100, 0, false);
		notification.contentView = notificationView;
	}
	
	public void showNotification() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.notify(R.layout.antiharass_notification_item, notification);
	}
	
	public void sendProgress(int p) {
		Message msg = handler.obtainMessage(1);
		msg.arg1 = progress;
		handler.sendMessage(msg);
	}
	
	public void loadPhoneNumbers() {
		new Thread(new PhoneDataLoader(this)).start();
	}
	
	public void checkAccount() {
		new Thread(new AccountChecker(this)).start();
	}
	
	public void startCleanup() {
		new Thread(new ContactsCleanup(this)).start();
	}
	
	/**
	 * Synchronized so that two runImport calls on this service never overlap. With syncInsert true
	 * the work runs on the caller's thread, otherwise on a new thread.
	 */
	public synchronized void runImport(boolean syncInsert, boolean isBack) {

		Runnable runnable = new ImportRunnable(this, syncInsert, isBack);
		if (!syncInsert) {
			new Thread(runnable).start();
		} else
			runnable.run();
	}
	
	private Timer timer = new Timer(true);
	TimerTask timerTask = null;
	
	/**
	 * Returns false when the contacts provider refused the batch; the list is cleared either way.
	 */
	public boolean applyBatch(String authority,
			ArrayList<ContentProviderOperation> operationList) {
		boolean written = true;
		if (operationList != null) {
			try {
				ContentProviderResult[] localObject = getApplicationContext()
						.getContentResolver().applyBatch(
								ContactsContract.AUTHORITY, operationList);

				// Each result's URI is logged; a failure anywhere in the batch skips this loop and
				// lands in the catch.
				for (ContentProviderResult cpr : localObject) {
					Uri uri = cpr.uri;
					Log.i(TAG, "ttt" + uri.toString());
				}
			} catch (Exception e) {
				Log.i(TAG, "ttt" + e.toString());
				written = false;
			}
			// Clearing the list is what makes insertContacts start a fresh raw contact on its next
			// record.
			operationList.clear();
		}
		return written;
	}
    
	public String accountType = "";
	public String accountToken = "";
	
	Account account = null;
	
	final Handler handler = new ImportHandler(this);
	
	class PhoneComparator implements Comparator<Object> {

        @Override
        public int compare(Object lhs, Object rhs) {
        	PhoneRecord p1 = (PhoneRecord)lhs;
        	PhoneRecord p2 = (PhoneRecord)rhs;
        	return compareIds(p1, p2);
        }
         
        /**
         * Explicit comparisons give -1, 0 or 1 by ascending id without the overflow a subtraction
         * could cause.
         */
        public int compareIds(PhoneRecord p1, PhoneRecord p2)
        {
        	if (p1.getId() < p2.getId())
        	{
        		return -1;
        	}
        	else if (p1.getId() > p2.getId())
        	{
        		return 1;
        	}
        	else 
        	{
        		return 0;
        	}      	
        }
    }
	
	/**
	 * Adds caller_is_syncadapter=true, so the contacts provider treats these writes as coming from
	 * the account's sync adapter.
	 */
	static Uri asSyncAdapter(Uri uri) {
		return uri.buildUpon()
				.appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build();
	}
}
