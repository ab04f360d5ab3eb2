/*
 * Runs the card-binding step of account opening as an asynchronous task tied to one account id. It
 * posts a start event first. In the background it reads the cardholder fields from
 * OpenAccountCache, RSA-encrypts four of them, attaches the current user's id and token, and sends
 * the request through FortuneApi.requestBind. On completion the result is stored in, or removed
 * from, the shared cache under bind_result, which VerifySmsCodeTask later reads, and a complete
 * event is queued on the main looper. On cancellation a failed event is queued instead.
 */
package com.torrizo.app.fortune.openaccount.task;

import android.os.Handler;
import android.os.Looper;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.openaccount.model.BindRequest;
import com.torrizo.app.fortune.openaccount.model.BindRequest.BindRequestParams;
import com.torrizo.app.fortune.openaccount.model.BindResult;
import com.torrizo.app.fortune.openaccount.model.OpenAccountCache;
import com.torrizo.app.util.RsaCrypto;

import de.greenrobot.event.EventBus;

/**
 *Bind card step
 */
public class BindAccountTask extends CommonAsyncTask<Void, Integer, BindResult> {

    /**
     * Package-private so the notify runnables in this package can read it when they run; all three
     * events this task posts carry this value.
     */
    long accountId;
    /**
     * Bound to the main looper, so the complete and failed events are delivered on the main thread
     * whatever thread runs the finishing callbacks.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class BindStartEvent {
        public long accountId;

        public BindStartEvent(long id) {
            accountId = id;
        }
    }

    /**
     * Posted after every finished bind, whether or not a result came back; subscribers find out
     * which by reading bind_result, which is removed when the result was null.
     */
    public static class BindCompleteEvent {
        public long accountId;

        public BindCompleteEvent(long id) {
            accountId = id;
        }
    }

    /**
     * Posted only from the cancellation path, not when the server returns a result with an error
     * code.
     */
    public static class BindFailedEvent {
        public long accountId;

        public BindFailedEvent(long id) {
            accountId = id;
        }
    }
    /**
     *BIND starts
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Posted straight through EventBus on the calling thread, unlike the complete and failed
        // events, which are queued on mainHandler.
        EventBus.getDefault().post(new BindStartEvent(accountId));
    }

    /**
     * @param id for the account to be bind
     */
    public BindAccountTask(long id) {
        super();
        this.accountId = id;
    }

    @Override
    protected BindResult doInBackground(Void... params) {
        BindRequest request = new BindRequest();
        request.data = buildBindRequest();
        // User id and token are read when the task runs, not when it is constructed.
        ZhangdanApplication appContext = ZhangdanApplication.getInstance();
        UserInfo userInfo = appContext.getCurrentUser();
        request.userId = userInfo.getUserId();
        request.token = userInfo.getToken();
        // The FortuneApi return value goes to onPostExecute unchanged; a null return makes
        // deliverBindResult clear the cached bind_result.
        return FortuneApi.requestBind(request);
    }

    private BindRequestParams buildBindRequest() {
        // Each field is set only when the cache holds a String under its key. If the value is
        // missing or of another type, or if encryption throws, the field is left unassigned and
        // the request is still sent.
        BindRequestParams params = new BindRequestParams();

        // put parameters ready from cache
        Object realName = OpenAccountCache.getInstance().get("real_name");
        // isInstance is false for null as well as for other types, so a missing real_name and one
        // cached as, say, a Long both skip encryption.
        if (String.class.isInstance(realName)) {

            try {
                // The same string literal is passed to RsaCrypto.encryptRsa for all four sensitive
                // fields.
                params.realName= RsaCrypto.encryptRsa("MIGfMA0GCSiHHDp3MGIUYCNHS2YKNRMCzHDLiXIaQsddxwcruvgwUZXmIh9EbH5EXsMHLO8TUcn6QPgG6ZDjQ1Nk9adObHMrWbC+gTMFAx8ssKyNDt26+RThX5bR42udcXRUUzztZls80NdA3RluyJkNwvhOsG68bGAhpo3biw4kudR9m1Ezkyea1ixfeAQrzEL8LRgqeTTD5AOwQZECFOUA",(String) realName);
            } catch (Exception e) {
            }
        }
        Object identity = OpenAccountCache.getInstance().get("identity");
        if (String.class.isInstance(identity)) {
            try {
                params.identity= RsaCrypto.encryptRsa("MIGfMA0GCSiHHDp3MGIUYCNHS2YKNRMCzHDLiXIaQsddxwcruvgwUZXmIh9EbH5EXsMHLO8TUcn6QPgG6ZDjQ1Nk9adObHMrWbC+gTMFAx8ssKyNDt26+RThX5bR42udcXRUUzztZls80NdA3RluyJkNwvhOsG68bGAhpo3biw4kudR9m1Ezkyea1ixfeAQrzEL8LRgqeTTD5AOwQZECFOUA",(String) identity);
            } catch (Exception e) {
            }

        }
        Object cardNo = OpenAccountCache.getInstance().get("card_no");
        if (String.class.isInstance(cardNo)) {
            try {
                params.cardNo=RsaCrypto.encryptRsa("MIGfMA0GCSiHHDp3MGIUYCNHS2YKNRMCzHDLiXIaQsddxwcruvgwUZXmIh9EbH5EXsMHLO8TUcn6QPgG6ZDjQ1Nk9adObHMrWbC+gTMFAx8ssKyNDt26+RThX5bR42udcXRUUzztZls80NdA3RluyJkNwvhOsG68bGAhpo3biw4kudR9m1Ezkyea1ixfeAQrzEL8LRgqeTTD5AOwQZECFOUA",(String) cardNo);
            } catch (Exception e) {
            }

        }


        Object mobile = OpenAccountCache.getInstance().get("mobile");
        if (String.class.isInstance(mobile)) {
            try {
                params.mobile=RsaCrypto.encryptRsa("MIGfMA0GCSiHHDp3MGIUYCNHS2YKNRMCzHDLiXIaQsddxwcruvgwUZXmIh9EbH5EXsMHLO8TUcn6QPgG6ZDjQ1Nk9adObHMrWbC+gTMFAx8ssKyNDt26+RThX5bR42udcXRUUzztZls80NdA3RluyJkNwvhOsG68bGAhpo3biw4kudR9m1Ezkyea1ixfeAQrzEL8LRgqeTTD5AOwQZECFOUA",(String) mobile);
            } catch (Exception e) {

            }

        }
        // Province and city go out as plain strings, without encryption, under the same
        // String-only check.
        Object province = OpenAccountCache.getInstance().get("province");
        if (String.class.isInstance(province)) {
            params.province = (String) province;
        }
        Object city = OpenAccountCache.getInstance().get("city");
        if (String.class.isInstance(city)) {
            params.city = (String) city;
        }
        return params;
    }
    /**
     *BIND done
     */
    @Override
    protected void onPostExecute(BindResult result) {
        // All completion handling, including the superclass onPostExecute call, is in
        // deliverBindResult.
        deliverBindResult(result);
    }

    protected void deliverBindResult(BindResult result) {
        super.onPostExecute(result);

        // A null result removes any bind_result left by an earlier attempt, so VerifySmsCodeTask
        // cannot pick up a stale order number and ticket.
        if (result != null) {
            OpenAccountCache.getInstance().putValue("bind_result", result);

        } else {
            OpenAccountCache.getInstance().remove("bind_result");
        }
        // Queued only after the cache is updated, so subscribers reading bind_result see this
        // attempt's value.
        mainHandler.post(new NotifyBindCompleteRunnable(this));
    }


    /**
     *BIND canceled
     */
    @Override
    protected void onCancelled(BindResult result) {
        notifyBindCancelled(result);
    }

    protected void notifyBindCancelled(BindResult result) {
        // The cache is left untouched on cancellation, so a bind_result from an earlier completed
        // bind stays readable.
        super.onCancelled(result);


        mainHandler.post(new NotifyBindFailedRunnable(this));
    }
}
