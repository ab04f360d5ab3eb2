package com.torrizo.app.activities;

import com.torrizo.app.widget.dialog.DoubleButtonDialog;

/**
 * Shows the system-time mismatch dialog. It reuses the activity's single noticeDialog so repeated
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
        if (this.hostTask.activity.noticeDialog == null)
        {
            this.hostTask.activity.noticeDialog = new DoubleButtonDialog(this.hostTask.activity);
        }
        this.hostTask.activity.noticeDialog.setTitleText("系统时间异常");
        this.hostTask.activity.noticeDialog.setMessage("当前系统时间与账单服务器时间不一致，可能会对账单提醒有影响");
        this.hostTask.activity.noticeDialog.setLeftButton(new OpenDateSettingsListener(this), "马上设置");
        this.hostTask.activity.noticeDialog.setRightButton(new TimeErrorIgnoreListener(this), "不再提醒");
        // The buttons are rebound on every run, but show() is skipped while the dialog is already
        // visible.
        if (!this.hostTask.activity.noticeDialog.isShowing())
        {
            this.hostTask.activity.noticeDialog.show();
        }
    }
}
