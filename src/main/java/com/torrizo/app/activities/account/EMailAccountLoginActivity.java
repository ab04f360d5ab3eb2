/*
 * Hosts the shared LoginForm set up for email login, with email hints and plain text input, under
 * a v8_gray_1 title bar with a back link. It closes on the back image. When request 203 returns
 * RESULT_OK, it passes RESULT_OK to its own caller and closes. finish is overridden to hide the
 * soft keyboard before closing.
 */
package com.torrizo.app.activities.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.LoginForm;

public class EMailAccountLoginActivity extends BaseActivity implements View.OnClickListener
{
    private TitleLayout titleLayout;
    private LoginForm loginForm;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_login);
        initTitleBar();
        this.loginForm = new LoginForm(this, findViewById(R.id.Includ_Login_Form));
        this.loginForm.setLoginType("login_type_email");
        this.loginForm.setUsernameHint(R.string.email);
        // 0x00000001 is InputType.TYPE_CLASS_TEXT, plain text with no email keyboard variation.
        this.loginForm.setUsernameInputType(0x00000001);
        this.loginForm.setPasswordHint(R.string.email_password);
        // Because this runs after initTitleBar, it replaces the account_51_login title set there;
        // initTitleBar must still run first so titleLayout exists.
        this.titleLayout.setTitleResWithColor(R.string.account_51_email, getResources().getColor(R.color.v8_gray_1));
    }

    private void initTitleBar()
    {
        titleLayout = ((TitleLayout)findViewById(R.id.TitleLayout));
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
        titleLayout.setTitleResWithColor(R.string.account_51_login, getResources().getColor(R.color.v8_gray_1));
        titleLayout.setTitleTextSize(16);
        TextView backText = (TextView)titleLayout.findViewById(R.id.go_back_tv);
        backText.setTextColor(getResources().getColor(R.color.v8_gray_1));
        Drawable localDrawable = getResources().getDrawable(R.drawable.v8_title_goback_icon_black);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // intrinsic size first; otherwise the icon would have empty bounds.
        localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
        backText.setCompoundDrawables(localDrawable, null, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves this screen open.
        if (requestCode == 203)
        {
            if (resultCode == RESULT_OK)
            {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        if (view.getId() == R.id.ImageView_Left)
            finish();
    }

    @Override
    public void finish()
    {
        CommonMethod.hideKeyboard(this, getCurrentFocus());
        super.finish();
    }
    
}
