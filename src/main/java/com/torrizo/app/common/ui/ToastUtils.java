/*
 * Shows a short toast for a failed request: the response message when present, otherwise the
 * network_error string.
 */
package com.torrizo.app.common.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alnevio.android.netkit.data.model.BaseResponse;
import com.torrizo.app.R;

/**
 * 显示请求失败的提示。
 */
public class ToastUtils {
    public static void showErrorToast(BaseResponse response, Activity activity) {
        // A null activity skips the toast entirely, since the activity supplies both the context
        // and the fallback string.
        if (activity != null) {
            Toast.makeText(activity, (response == null || TextUtils.isEmpty(response.msg)) ? activity.getString(R.string.network_error) : response.msg, Toast.LENGTH_SHORT).show();
        }
    }
}
