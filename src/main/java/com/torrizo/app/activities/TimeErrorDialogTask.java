/*
 * Configures the activity's shared promptDialog for a system-time mismatch and shows it. The
 * set-now button goes to OpenDateSettingsListener and the don't-remind button to
 * TimeErrorIgnoreListener.
 */
package com.torrizo.app.activities;

import com.torrizo.app.widget.dialog.DoubleButtonDialog;

/**
 * Shows the system-time mismatch dialog. It reuses the activity's single promptDialog so repeated
 * posts do not stack dialogs.
 */
class TimeErrorDialogTask implements Runnable
{
    final AccountCheckTask hostTask;

    TimeErrorDialogTask(AccountCheckTask accountChecktask)
    {
        this.hostTask = accountChecktask;
    }

    @Override
    public void run()
    {
        if (this.hostTask.activity.promptDialog == null)
        {
            this.hostTask.activity.promptDialog = new DoubleButtonDialog(this.hostTask.activity);
        }
        // Title, message and both listeners are set again on every run, so a reused dialog always
        // points at this task.
        this.hostTask.activity.promptDialog.setTitleText("系统时间异常");
        this.hostTask.activity.promptDialog.setMessage("当前系统时间与账单服务器时间不一致，可能会对账单提醒有影响");
        this.hostTask.activity.promptDialog.setLeftButton(new OpenDateSettingsListener(this), "马上设置");
        this.hostTask.activity.promptDialog.setRightButton(new TimeErrorIgnoreListener(this), "不再提醒");
        // When the dialog is already visible a second run only refreshes its content.
        if (!this.hostTask.activity.promptDialog.isShowing())
        {
            this.hostTask.activity.promptDialog.show();
        }
    }
}
