/*
 * Handles taps in MeSubActivity's help list: row 0 opens the common-question web page in
 * CommWebActivity, row 1 shows a customer-service dial dialog, and any other row does nothing.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.R;
import com.torrizo.app.activities.comm.CommWebActivity;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.util.CommonMethod;

class MeSubHelpItemClickListener implements AdapterView.OnItemClickListener {
    final MeSubActivity activity;

    MeSubHelpItemClickListener(MeSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            Intent intent = new Intent();
            intent.setClass(activity, CommWebActivity.class);
            intent.putExtra("url", "http://www.sample-app.example/app/h5/normalquestion/question.html");
            intent.putExtra("title_flag", 1);
            intent.putExtra("title_res_id", R.string.comm_question);
            activity.startActivity(intent);
        } else if (position == 1) {
            // Phone and message come from the app config; if the config is missing or its phone is
            // empty, a dialog with a built-in fallback number is shown instead and no message is
            // used.
            AppConfig config = activity.getGlobalState().getAppConfig();
            if (config == null || TextUtils.isEmpty(config.getServicePhone())) {
                CommonMethod.showCustomerServiceDialog(activity, "4000000000");
                return;
            }
            CommonMethod.showDialWithMessage(activity, config.getServicePhone(), config.getServiceMessage());
        }
    }
}
