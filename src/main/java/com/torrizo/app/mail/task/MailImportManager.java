package com.torrizo.app.mail.task;

import android.content.Context;

import com.torrizo.app.data.model.email.MailStatusResult;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 用于分离处理邮箱导入的一些逻辑、监听等
 */
public class MailImportManager {

    /**
     * This is a lazily created singleton. The unsynchronized first check is not volatile, so
     * another thread may see a partly built instance.
     */
    private static MailImportManager instance;
    Context context;
    
    List<LoginListener> loginListeners;

    List<LoginProgressListener> loginProgressListeners;
    List<MailLoginTask> loginTasks;
    List<MailStatusTask> verifyTasks;
    private List<ImportTask> importTasks;
    
    
    Object lock = new Object();
    
    private MailImportManager(Context context) {
        // Only the application context is kept, so no Activity is held by the singleton.
        this.context = context.getApplicationContext();
    }

    public static MailImportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MailImportManager.class) {
                if (instance == null) {
                    instance = new MailImportManager(context);
                }
            }
        }
        
        return instance;
    }
    

    /**
     * Unlike the progress listeners, this list is changed without the lock, and duplicates are not
     * filtered.
     */
    public void addLoginListener(LoginListener listener) {
        if (loginListeners == null) {
            loginListeners = new ArrayList<LoginListener>();
        }
        this.loginListeners.add(listener);
        LogUtil.logDebug("MailImportManager", "registOnLoginListener size "
                + (loginListeners == null ? "0":loginListeners.size()));
    }
    
    public void addLoginProgressListener(LoginProgressListener listener) {
        synchronized (lock) {
            if (loginProgressListeners == null) {
                loginProgressListeners = new ArrayList<LoginProgressListener>();
            }
            loginProgressListeners.add(listener);
            LogUtil.logDebug("MailImportManager", "registOnLoginProgressListener size " + 
                    (loginProgressListeners == null?"0":loginProgressListeners.size()));
        }
    }
    
    /**
     * 清除邮箱导入的监听
     */
    public void clearListeners() {
        // Lists are set back to null after clearing, so callers must null-check them; the add
        // methods create them again on demand.
        if (loginListeners != null) {
            loginListeners.clear();
            loginListeners = null;
        }
        if (loginProgressListeners != null) {
            loginProgressListeners.clear();
            loginProgressListeners = null;
        }
        LogUtil.logDebug("MailImportManager", "clearListenerPool");
    }
    
    /**
     * 清除邮箱导入相关的任务
     */
    public void clearTasks() {
        // Tasks are dropped without being cancelled; call cancelAll first to stop them.
        if (importTasks != null) {
            importTasks.clear();
            importTasks = null;
        }
        
        if (verifyTasks != null) {
            verifyTasks.clear();
            verifyTasks = null;
        }
        
        if (loginTasks != null) {
            loginTasks.clear();
            loginTasks = null;
        }
        LogUtil.logDebug("MailImportManager", "clearTaskPool");
    }

    /**
     * 取消当前导入任务，在此处取消当前的Task请求
     */
    public void cancelAll() {
        // Cancelling only sets flags on login tasks. A running LoginThread still finishes its
        // network call.
        if (loginTasks != null && loginTasks.size() > 0) {
            for (MailLoginTask task:loginTasks) {
                if (task != null) {
                    task.cancel();
                }
            }
        }
        if (verifyTasks != null && verifyTasks.size() > 0) {
            for (MailStatusTask task:verifyTasks){
                if (task != null) {
                    task.cancel();
                }
            }
        }
        if (importTasks != null && importTasks.size() > 0) {
            for (ImportTask task:importTasks){
                if (task != null) {
                    task.cancel();
                }
            }
        }
    }

    public interface LoginListener {

        public void onLoginStart();

        public void onLoginProgress(String message);

        /**
         * 登陆失败
         * @param errCode
         * @param msg
         */
        public void onLoginFailed(int errCode, String msg);
    }
    /**
     * Credentials from the latest startLogin are shared by every later status task and web login.
     */
    String username;
    String password;

    private MailLoginTask.LoginTaskListener loginTaskListener = new ManagerTaskListener(this);

    /**
     * 开始提交账号和密码登陆
     */
    public void startLogin(String... params) {
        // At least nine params are needed, since MailLoginTask.start reads indices 0 to 8; fewer
        // throw ArrayIndexOutOfBoundsException.
        username = params[0];
        password = params[1];
        if (loginTasks == null) {
            loginTasks = new ArrayList<MailLoginTask>();
        }
        MailLoginTask task = new MailLoginTask(context);
        task.addListener(loginTaskListener);
        loginTasks.add(task);
        task.start(params);
    }
    
    public interface LoginProgressListener {
        void onLoginStep(String message, MailStatusResult res);

        void onStatusUpdate(MailStatusResult res);

        void onVerifyResult(MailStatusResult res);

        void onLoginSuccess(MailStatusResult res);

        void onLoginError(String message, int errorCode, MailStatusResult res);
    }
    
    /**
     * This synchronizes on the manager itself, not on lock.
     */
    final synchronized void resetImportTasks() {
        if (importTasks != null && importTasks.size() > 0) {
            ListIterator<ImportTask> listIterator = importTasks.listIterator();
            if (listIterator != null) {
                while (listIterator.hasNext()) {
                    ImportTask task = listIterator.next();
                    if (task != null) {
                        task.resetProgress();
                    }
                }
            }
        }
    }
    
    /**
     * One adapter instance is shared across all status tasks, so per-task state must not live in
     * it.
     */
    MailStatusTask.ResultListener progressListener = new ProgressListenerAdapter(this);
    
    MailStatusTask.RetryListener verifyListener = new VerifyListenerAdapter(this);

    MailStatusTask.LoginListener loginSuccessListener = new LoginSuccessListenerAdapter(this);

    MailStatusTask.MessageListener loginFinishListener = new LoginFinishListenerAdapter(this);
    
    WebLoginTask webLoginTask;
    /**
     * The callback is kept strongly here because WebLoginTask holds it only weakly.
     */
    WebLoginTask.WebLoginCallback webLoginCallback = new WebLoginCompleteListener(this);
    private ImportTask.TaskListener importTaskListener = new ImportTaskListenerAdapter(this);
}
