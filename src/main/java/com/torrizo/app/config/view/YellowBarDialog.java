/*
 * Dialog form of a yellow bar item. YellowBarPresenter calls setData before showing it and
 * setDismissCallback afterwards. createDialog fills the texts and the optional image from the item
 * and wires the OK and cancel buttons to listeners that report back to the presenter. Any
 * dismissal, including a touch outside, reaches onDismiss, which notifies the callback so the
 * presenter moves on to the next item.
 */
package com.torrizo.app.config.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.BaseDialogFragment;
import com.torrizo.app.config.model.YellowBarConfig.YellowBarItem;
import com.torrizo.app.util.BankLogoLoader;

public class YellowBarDialog extends BaseDialogFragment {

    /**
     * Read only when the dialog is created. A null item yields the bare layout, with only the
     * cancel button wired.
     */
    private YellowBarItem item;
    /**
     * Package-visible so the button listeners can reach the presenter; both check it for null.
     */
    YellowBarPresenter presenter;
    private DialogDismissCallback dismissCallback;

    public void setData(YellowBarItem item, YellowBarPresenter presenter) {
        this.item = item;
        this.presenter = presenter;
    }

    public void setDismissCallback(DialogDismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public static YellowBarDialog newInstance() {
        return new YellowBarDialog();
    }

    @Override
    public Dialog createDialog(LayoutInflater inflater) {

        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.index_config_dialog, null);
        Dialog dialog;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.MyDialogAlert).setView(layout);

        if (item != null) {

            TextView title = (TextView) layout.findViewById(R.id.index_dialog_title);
            ImageView imageView = (ImageView) layout.findViewById(R.id.index_dialog_image);
            TextView subTitle = (TextView) layout.findViewById(R.id.index_dialog_sub_title);
            TextView subDes = (TextView) layout.findViewById(R.id.index_dialog_sub_des);
            Button ok = (Button) layout.findViewById(R.id.index_dialog_ok);

            // Concatenating with "" converts each field to a String, so a null field shows as the
            // word null.
            title.setText("" + item.dialogTitle);
            subTitle.setText("" + item.contentTitle);
            subDes.setText("" + item.descText);
            ok.setText("" + item.linkText);

            String imageUrl = item.imageUrl;
            // Without an image URL the image view is set to GONE, so it takes no space.
            if (TextUtils.isEmpty(imageUrl)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                BankLogoLoader.displayBankIcon(imageUrl, imageView);
            }

            String linkUrl = item.linkUrl;
            int appType = item.appType;
            String desKey = item.desKey;
            ok.setOnClickListener(new YellowBarDialogOkListener(this, desKey, appType, linkUrl));

        }

        layout.findViewById(R.id.index_dialog_cancel).setOnClickListener(new YellowBarDialogCancelListener(this));
        dialog = alertDialogBuilder.create();
        // A touch outside also dismisses the dialog, and onDismiss still notifies the callback.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback hands control back to the presenter, which drops the current item and shows
        // the next one.
        if (dismissCallback != null) {
            dismissCallback.onDialogDismissed();
        }
    }


    public interface DialogDismissCallback {
        public void onDialogDismissed();
    }
}
