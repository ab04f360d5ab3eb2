/*
 * Sends every stream failure to a single onApiError callback, together with an ApiError parsed
 * from the Retrofit error body when that body can be read.
 */
package com.alnevio.android.netkit.request;

import com.alnevio.android.netkit.data.model.ApiError;

import retrofit.RetrofitError;

import rx.Subscriber;

public abstract class ErrorSubscriber<T> extends Subscriber<T> {

    /**
     * Being final, this method cannot be overridden to skip parsing. Subclasses get the original
     * throwable unchanged, plus the parsed body or null.
     */
    @Override
    public final void onError(Throwable error) {
        ApiError apiError = parseError(error);
        onApiError(error, apiError);
    }

    /**
     * Returns null for any throwable that is not a RetrofitError. It also returns null when the
     * body cannot be converted, because conversion exceptions are swallowed here.
     */
    public static ApiError parseError(Throwable error) {
        ApiError apiError = null;
        if (RetrofitError.class.isInstance(error)) {
            RetrofitError retrofitError = (RetrofitError) error;
            try {
                apiError = (ApiError) retrofitError.getBodyAs(ApiError.class);
            } catch (Exception ignored) {
            }
        }
        return apiError;
    }

    protected abstract void onApiError(Throwable throwable, ApiError apiError);
}
