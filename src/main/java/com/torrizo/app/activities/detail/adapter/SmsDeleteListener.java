/*
 * Deletes an SMS bill as soon as its row's delete button is tapped, with no confirmation step. It
 * removes the database record, drops the entry from the adapter's list, recounts, collapses the
 * selection, refreshes the application's global state for the current user, and finally redraws.
 */
package com.torrizo.app.activities.detail.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.dao.SmsBillDao;
import com.torrizo.app.sms.SmsBillInfo;

class SmsDeleteListener implements View.OnClickListener
{
    final DetailAdapter adapter;

    SmsDeleteListener(DetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        int obj = (Integer) v.getTag();
        // The tag holds the row position; subtracting the bill and header rows gives the SMS
        // index, so position 4 with one header and two bills is SMS 1.
        int index = obj - adapter.billCount - adapter.headerCount;

        if (adapter.smsList == null || index >= adapter.smsList.size() || index < 0)
        {
            return;
        }
        SmsBillInfo bill = adapter.smsList.get(index);
        // The database record is matched by the bill's update time.
        SmsBillDao.deleteBillBySmsId(adapter.activity, bill.getUpdateTime());
        // smsList is the same list object the caller passed in, so the caller sees this removal
        // too.
        adapter.smsList.remove(bill);
        // smsCount must follow the list size, or getCount would still include the removed row.
        adapter.smsCount = adapter.smsList.size();
        adapter.selectedSmsPosition = -1;

        ((ZhangdanApplication) adapter.activity.getApplication())
                .getGlobalState().refresh(adapter.activity, ((ZhangdanApplication) adapter.activity.getApplication()).getCurrentUserId());
        adapter.notifyDataSetChanged();

    }
}
