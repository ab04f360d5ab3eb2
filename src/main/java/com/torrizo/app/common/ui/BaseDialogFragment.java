package com.torrizo.app.common.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;

/**
 * A dialog fragment whose dialog is built by createDialog, with the activity's inflater.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract Dialog createDialog(LayoutInflater inflater);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(LayoutInflater.from(getActivity()));
    }
}
