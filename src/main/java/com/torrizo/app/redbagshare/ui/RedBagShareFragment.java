package com.torrizo.app.redbagshare.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.torrizo.app.R;
import com.torrizo.app.activities.renpinpay.ShareRedMoneyDialog;
import com.torrizo.app.common.activityconfig.lookup.ActivityConfigSelector;
import com.torrizo.app.common.activityconfig.model.ActivityConfigItem;
import com.torrizo.app.common.helper.BitmapLoader;
import com.torrizo.app.redbagshare.model.ShareCallbackBody;
import com.torrizo.app.redbagshare.model.ShareRequest;
import com.torrizo.app.redbagshare.model.ShareResponse;
import com.torrizo.app.redbagshare.task.CreateShareTask;
import com.torrizo.app.redbagshare.task.ShareCallbackTask;
import com.torrizo.app.share.ShareResultEvent;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * Headless fragment that a payment page adds by tag. It creates a red-bag share record when it is
 * added, offers it after a payment (the red-bag dialog, then the WeChat target dialog), shares the
 * red-bag page to WeChat and reports the share to the server.
 */
public class RedBagShareFragment extends Fragment {
    public static final String TAG = "RedBagShareFragment";
    /**
     * The tag that the repay result page uses; the same as TAG.
     */
    public static final String REDBAG_TAG = TAG;

    /**
     * The red-bag activity this share belongs to.
     */
    private static final int ACTIVITY_ID = 1;
    private static final String SHARE_URL = "https://m.repayfundshare.example/redbag/share.html";

    /**
     * The share record created for this page; null until CreateShareTask has answered.
     */
    ShareResponse shareData;
    /**
     * The id of the last WeChat request, matched against the share result.
     */
    String shareRequestId;

    private CreateShareTask createTask;
    /**
     * Set when a share was asked for before the record arrived; the dialog opens once it does.
     */
    private boolean sharePending;
    private ShareRedMoneyDialog redMoneyDialog;
    private WeiXinShareDialog weiXinShareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != createTask) {
            createTask.cancel(true);
            createTask = null;
        }
    }

    /**
     * Creates a new share record, unless one is being created.
     */
    public void refresh() {
        if (null == createTask) {
            createTask = new CreateShareTask(ACTIVITY_ID);
            createTask.executeInParallel();
        }
    }

    /**
     * Forgets the current record and creates a fresh one for the next payment.
     */
    public void reset() {
        shareData = null;
        sharePending = false;
        shareRequestId = null;
        if (null != createTask) {
            createTask.cancel(true);
            createTask = null;
        }
        refresh();
    }

    /**
     * Offers the share after a payment; waits for the record if it is still being created.
     */
    public void share() {
        if (null != shareData && !TextUtils.isEmpty(shareData.shareId)) {
            showShareDialog();
        } else {
            sharePending = true;
            refresh();
        }
    }

    public void onEventMainThread(CreateShareTask.ShareResultEvent event) {
        if (null == createTask || event.senderId != createTask.hashCode()) {
            return;
        }
        createTask = null;
        ShareResponse result = event.result;
        if (null != result && !TextUtils.isEmpty(result.shareId)) {
            shareData = result;
            if (sharePending) {
                sharePending = false;
                showShareDialog();
            }
        } else {
            sharePending = false;
        }
    }

    /**
     * The red-bag dialog; its confirm button leads to the WeChat target dialog.
     */
    public void showShareDialog() {
        if (null == getActivity() || null == shareData) {
            return;
        }
        if (null == redMoneyDialog) {
            redMoneyDialog = new ShareRedMoneyDialog(getActivity(),
                    new ActivityConfigSelector(ACTIVITY_ID).getOptionThree());
            redMoneyDialog.setListener(new RedMoneyShareListener(this));
        }
        redMoneyDialog.show();
    }

    void showWeiXinShareDialog() {
        if (null == getActivity()) {
            return;
        }
        if (null == weiXinShareDialog) {
            weiXinShareDialog = new WeiXinShareDialog(getActivity());
            weiXinShareDialog.setListener(new WeiXinShareListener(this));
        }
        weiXinShareDialog.show();
    }

    void onShareDialogCanceled() {
        sharePending = false;
    }

    /**
     * Loads the thumbnail, then ShareImageCallback sends the page to WeChat.
     */
    void shareToWeiXin(boolean toCircle, String shareKey) {
        if (null == getActivity()) {
            return;
        }
        if (null != weiXinShareDialog && weiXinShareDialog.isShowing()) {
            weiXinShareDialog.dismiss();
        }
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        String kind = toCircle ? "circle" : "friend";
        // The red-bag activity's picture is the thumbnail; the app icon stands in without one.
        ActivityConfigItem config = new ActivityConfigSelector(ACTIVITY_ID).getOptionThree();
        String imageUrl = null == config ? null : config.getImageUrl();
        BitmapLoader.loadBitmap(R.drawable.push, imageUrl, new ShareImageCallback(this, loadingDialog, kind,
                shareKey, getString(R.string.redbag_share_title), getString(R.string.redbag_share_content),
                toCircle));
    }

    String buildShareUrl(String kind, String id) {
        return SHARE_URL + "?kind=" + kind + "&shareId=" + id;
    }

    /**
     * WeChat's answer to the last share; a success reports the share as done.
     */
    public void onEventMainThread(ShareResultEvent event) {
        if (TextUtils.isEmpty(shareRequestId) || !shareRequestId.equals(event.callbackId)) {
            return;
        }
        shareRequestId = null;
        if (event.data instanceof com.tencent.mm.sdk.openapi.b_2
                && 0 == ((com.tencent.mm.sdk.openapi.b_2) event.data).a) {
            updateShareState(2);
            if (null != getActivity()) {
                Toast.makeText(getActivity(), R.string.redbag_share_done, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reports the state of the share record: 1 offered but not shared, 2 shared.
     */
    void updateShareState(int state) {
        if (null == shareData || null == shareData.request) {
            return;
        }
        ShareRequest request = shareData.request;
        request.state = state;
        ShareCallbackBody body = new ShareCallbackBody();
        body.userId = request.userId;
        body.activityId = request.activityId;
        body.shareTime = System.currentTimeMillis();
        body.mode = request.mode;
        body.state = state;
        new ShareCallbackTask(shareData.shareId, body).executeInParallel();
    }
}
