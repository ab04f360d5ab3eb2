/*
 * Reads error bodies from failed requests into a caller-chosen ApiError type, and picks a message
 * to show from an error.
 */
package com.torrizo.app.common.model;

import com.alnevio.android.netkit.data.model.ApiError;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;

import retrofit.RetrofitError;

/**
 * 用于解析接口约定错误格式的失败接口体
 */

public class ResponseErrorParser<T extends ApiError> {

    /**
     * 解析接口失败返回信息
     *
     * @param escapes   异常情况下逃逸
     */
    public T parseBody(Throwable throwable, T escapes) {

        T ret = null;

        if (RetrofitError.class.isInstance(throwable)) {
            RetrofitError retrofitError = (RetrofitError) throwable;
            try {
                // T is erased, so this cast isn't checked here; a body of another type only fails
                // where the caller uses it as T. If getBody throws, null is returned, not escapes.
                ret = (T) retrofitError.getBody();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ret = escapes;
        }

        return ret;
    }

    /**
     * 获取错误信息
     */
    public String getErrorMessage(Throwable throwable) {

        // This default message is kept when the throwable is not an ApiError, or when its error
        // list is null or empty, because the catch swallows those failures.
        String wrongSmaller = ZhangdanApplication.getInstance().getString(R.string.net_error_check);

        try {
            if (ApiError.class.isInstance(throwable)) {
                ApiError e = (ApiError) throwable;
                wrongSmaller = e.getErrors().get(0).message;
            }
        } catch (Exception e) {
        }

        return wrongSmaller;
    }

}
