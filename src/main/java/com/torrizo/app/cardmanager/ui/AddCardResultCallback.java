/*
 * Finishes an add-card request by hiding the fragment's loading state. It then either reports
 * success to AddCardFragment or shows a toast with the server's first error message, falling back
 * to a generic network error.
 */
package com.torrizo.app.cardmanager.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.torrizo.app.R;
import com.torrizo.app.cardmanager.controller.AddCardTask;
import com.torrizo.app.cardmanager.model.CardRecord;
import com.torrizo.app.common.model.ApiErrorItem;

class AddCardResultCallback implements AddCardTask.AddCardListener {
    final AddCardFragment fragment;

    @Override
    public void onCardAdded(CardRecord result) {
        fragment.hideLoading();
        String errorString = null;
        if (result != null) {
            // A null or empty error list counts as success; errorString stays null, so no toast
            // appears.
            if (result.errors == null || result.errors.size() == 0) {
                fragment.onAddSuccess();
            } else {
                // The generic text is the fallback when the first error item is null or has an
                // empty message.
                errorString = fragment.getString(R.string.network_error);
                ApiErrorItem item = result.errors.get(0);
                if (item != null && !TextUtils.isEmpty(item.message)) {
                    errorString = item.message;
                }
            }
        } else {
            errorString = fragment.getString(R.string.network_error);
        }

        if (!TextUtils.isEmpty(errorString)) {
            Toast.makeText(fragment.getActivity(), errorString, Toast.LENGTH_SHORT).show();
        }
    }

    AddCardResultCallback(AddCardFragment addcardfragment) {
        this.fragment = addcardfragment;
    }
}
