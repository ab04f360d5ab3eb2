/*
 * Help screen whose handlers either open another screen or copy an account string and offer to
 * open a matching app. onCreate sets the layout and the title bar. Each public handler takes the
 * clicked View, ignores it, and works on its own. The three copy handlers follow one pattern: copy
 * text to the clipboard, then show a two-button dialog with the open listener on the right button
 * and the cancel listener on the left.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.forum.ForumActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

/**
 * Activity for My help
 */
public class MeHelpActivity extends WrappedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_help);
        initTitle();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.setTitle("我的帮助");
        // The back arrow is made visible before its listener is attached, and the listener
        // receives this activity.
        titleLayout.getLeftImage().setOnClickListener(new MeHelpFinishListener(this));
    }

    /**
     * 常见问题
     */
    public void viewProblem(View v) {
        // With no logged-in user the web page still opens, and user_id and token are sent as empty
        // strings rather than null extras.
        UserInfo user = getCurrentUser();
        Intent intent = new Intent(this, WebAdvertiseActivity.class);
        intent.putExtra("user_id", user != null ? user.getUserId() : "");
        intent.putExtra("token", user != null ? user.getToken() : "");
        intent.putExtra("link_url", "http://www.help-center.example/app/h5/normalquestion/question.html");
        startActivity(intent);
    }

    /**
     * 论坛
     */
    public void viewDiscuz(View v) {
        Intent intent = new Intent();
        intent.setClass(this, ForumActivity.class);
        startActivity(intent);
    }

    /**
     * 客服热线
     */
    public void viewCallPhone(View v) {
        ActivityNavigator.launchQq(this, "4000000000");
    }

    /**
     * 复制QQ号并询问是否打开QQ
     */
    public void viewCallQQ(View v) {
        CommonMethod.copyTextShowResult(this, "800000000", false);
        // Both dialog listeners receive this dialog instance, so either button can act on it.
        final DoubleButtonDialog dialog = new DoubleButtonDialog(this);
        dialog.setMessage("QQ号已复制到剪切板，是否立即打开QQ？");
        dialog.setRightButton(new MeHelpCallDialogListener(this, dialog), "打开QQ");
        dialog.setLeftButton(new MeHelpDialogDismissListener(this, dialog), "取消");
        dialog.show();
    }

    /**
     * 微信服务号
     */
    public void viewCallWeixin(View v) {
        // This uses the same copy-then-ask flow as viewCallQQ, but with its own pair of listener
        // types.
        CommonMethod.copyTextShowResult(this, "示例服务号", false);
        final DoubleButtonDialog dialog = new DoubleButtonDialog(this);
        dialog.setMessage("微信服务号已复制到剪切板，是否立即打开微信？");
        dialog.setRightButton(new MeHelpShareDialogListener(this, dialog), "打开微信");
        dialog.setLeftButton(new MeHelpShareCancelListener(this, dialog), "取消");
        dialog.show();
    }

    /**
     * 微博官方账号
     */
    public void viewCallWeibo(View v) {
        // This copies the same text as viewCallWeixin; only the dialog message and the listeners
        // differ.
        CommonMethod.copyTextShowResult(this, "示例服务号", false);
        final DoubleButtonDialog dialog = new DoubleButtonDialog(this);
        dialog.setMessage("微博官方账号已复制到剪切板，是否立即打开微博？");
        dialog.setRightButton(new MeHelpCopyDialogListener(this, dialog), "打开微博");
        dialog.setLeftButton(new MeHelpCopyCancelListener(this, dialog), "取消");
        dialog.show();
    }
}
