package com.torrizo.app.yituliveness.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.yituliveness.liveness.LivenessVerifyRequest;
import com.torrizo.app.yituliveness.model.LivenessDetectResponse;

import rx.Subscriber;

/**
 * 活体检测结果. A passed run uploads its verification package and shows the server's check; a run
 * that did not pass offers another try. The answer: -1 verified, 11 try again, 12 the check
 * failed (extra "error_msg"), anything else cancelled.
 */
public class YituLivenessDetectResultActivity extends Activity implements View.OnClickListener {
    public static final int RESULT_RETRY = 11;
    public static final int RESULT_ERROR = 12;

    private TextView resultText;
    private TextView actionButton;
    private LivenessVerifyRequest verifyRequest;
    private boolean verified;
    private String errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yitu_liveness_result_activity_layout);
        resultText = (TextView) findViewById(R.id.liveness_result_text);
        actionButton = (TextView) findViewById(R.id.liveness_result_action_btn);
        actionButton.setOnClickListener(this);
        findViewById(R.id.liveness_result_cancel_btn).setOnClickListener(this);

        if (getIntent().getBooleanExtra("is_success", false)) {
            verify();
        } else {
            resultText.setText(R.string.liveness_not_passed);
            actionButton.setText(R.string.liveness_retry);
        }
    }

    /**
     * Uploads the package kept by SampleLivenessActivity for the server's check.
     */
    private void verify() {
        Object data = ZhangdanApplication.getInstance().getCacheObject(SampleLivenessActivity.PACKAGE_CACHE_KEY);
        if (!(data instanceof byte[])) {
            showError(getString(R.string.liveness_no_package));
            return;
        }
        resultText.setText(R.string.liveness_verifying);
        actionButton.setVisibility(View.GONE);
        verifyRequest = new LivenessVerifyRequest((byte[]) data);
        verifyRequest.subscribe(new VerifySubscriber());
    }

    void showVerifyResult(LivenessDetectResponse response) {
        verifyRequest = null;
        ZhangdanApplication.getInstance().removeCacheObject(SampleLivenessActivity.PACKAGE_CACHE_KEY);
        if (null != response && response.isPassed()) {
            verified = true;
            resultText.setText(R.string.detect_success);
            actionButton.setText(R.string.done);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            showError(null != response && !TextUtils.isEmpty(response.msg) ? response.msg
                    : getString(R.string.net_error_check));
        }
    }

    private void showError(String message) {
        errorMessage = message;
        resultText.setText(message);
        actionButton.setText(R.string.done);
        actionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.liveness_result_action_btn) {
            if (verified) {
                setResult(RESULT_OK);
            } else if (null != errorMessage) {
                setResult(RESULT_ERROR, new Intent().putExtra("error_msg", errorMessage));
            } else {
                setResult(RESULT_RETRY);
            }
            finish();
        } else if (v.getId() == R.id.liveness_result_cancel_btn) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != verifyRequest) {
            verifyRequest.unsubscribe();
            verifyRequest = null;
        }
    }

    private final class VerifySubscriber extends Subscriber<LivenessDetectResponse> {
        @Override
        public void onNext(LivenessDetectResponse response) {
            showVerifyResult(response);
        }

        @Override
        public void onError(Throwable e) {
            showVerifyResult(null);
        }

        @Override
        public void onCompleted() {
        }
    }
}
