/*
 * Shows a centered dialog of the user's credit-limit level, read from AppPreferences when the
 * dialog is built. The constructor takes the user id and token as its first two varargs, looks up
 * the views in initViews and fills them in bindData. At level 15 or above only the level badges
 * and a full red progress bar show; below that, the dialog shows the previous, next and remaining
 * amounts and a bar placed between those two thresholds. The close icon dismisses the dialog, and
 * the other link saves the current user info to preferences and opens BankaMainActivity with the
 * id and token.
 */
package com.torrizo.app.activities.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.UserLevelInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.image.AvatarPicker;
import com.torrizo.app.widget.AvatarCircleView;
import com.torrizo.app.widget.UserLevelView;

import java.text.DecimalFormat;

public class UserLevelDialog extends Dialog implements View.OnClickListener {
    private AvatarCircleView avatarView;
    private ImageView closeView;
    private TextView cardLimitView;
    private TextView currentLimitView;
    private TextView nextLevelLimitView;
    private TextView nextLimitView;
    private TextView topLimitView;
    private UserLevelView levelOneView;
    private UserLevelView levelLeftView;
    private UserLevelView levelMiddleView;
    private UserLevelView levelRightView;
    private ProgressBar progressBar;
    private TextView bankaView;
    /**
     * Formats amounts with no decimals, rounding half-even; e.g. 6500.7 becomes 6501.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#0");
    private Context context;
    /**
     * Level info read from AppPreferences; it may be null, in which case bindData uses level 0 and
     * zero amounts.
     */
    private UserLevelInfo userInfo;
    private String userId;
    private String token;
    
    public UserLevelDialog(Context context, String... args) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.dialog_user_level);
        this.context = context;
        setDialogWidth(40);
        userInfo = AppPreferences.getUserLevelRank(context);
        // args must hold at least two values, the user id and then the token; fewer throw
        // ArrayIndexOutOfBoundsException.
        userId = args[0];
        token = args[1];
        initViews();
        // bindData writes to the views found by initViews, so the two calls must run in this
        // order.
        bindData();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    private void setDialogWidth(int diff) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.alpha = 1.0f;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int pixels = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, diff, dm);
        p.width = dm.widthPixels - pixels;
        window.setAttributes(p);
    }
    
    private void initViews() {
        avatarView = (AvatarCircleView)findViewById(R.id.AvatarCircleView_Avatar);
        closeView = (ImageView)findViewById(R.id.ImageView_Close);
        cardLimitView = (TextView)findViewById(R.id.TextView_Card_Limit);
        currentLimitView = (TextView)findViewById(R.id.TextView_Current_Limit);
        nextLevelLimitView = (TextView)findViewById(R.id.TextView_Next_Level_Limit);
        nextLimitView = (TextView)findViewById(R.id.TextView_Next_Limit);
        topLimitView = (TextView)findViewById(R.id.TextView_Top_Limit);
        levelOneView = (UserLevelView)findViewById(R.id.UserLevelView_Level_One);
        levelLeftView = (UserLevelView)findViewById(R.id.UserLevelView_Level_Left);
        levelRightView = (UserLevelView)findViewById(R.id.UserLevelView_Level_Right);
        levelMiddleView = (UserLevelView)findViewById(R.id.UserLevelView_Level_Middle);
        progressBar = (ProgressBar)findViewById(R.id.ProgressBar_Limit);
        bankaView = (TextView)findViewById(R.id.TextView_Banka);
    }
    
    private void bindData() {
        closeView.setOnClickListener(this);
        bankaView.setOnClickListener(this);
        AvatarPicker.loadAvatar(context, avatarView);
        
        int level = 0;
        double value = 0d;
        double min = 0d;
        double max = 0d;
        // With no saved info everything stays 0, which lands in the lower-level branch with an
        // empty progress bar.
        if (userInfo != null) {
            level = userInfo.getLimitLevel();
            value = userInfo.getLimit();
            min = userInfo.getPreAmount();
            max = userInfo.getNextAmount();
        }
        cardLimitView.setText("￥" + moneyFormat.format(value));
        //最高等级及最高额
        if (level >= 15) {
            levelOneView.setData(level);
            levelMiddleView.setData(level);
            nextLevelLimitView.setVisibility(View.GONE);
            findViewById(R.id.TextView_2_Next_Level_Title).setVisibility(View.GONE);
            // INVISIBLE keeps these views' space in the layout, while the GONE views above are
            // removed from it entirely.
            currentLimitView.setVisibility(View.INVISIBLE);
            nextLimitView.setVisibility(View.INVISIBLE);
            levelLeftView.setVisibility(View.INVISIBLE);
            levelRightView.setVisibility(View.INVISIBLE);
            topLimitView.setVisibility(View.VISIBLE);
            levelMiddleView.setVisibility(View.VISIBLE);
            progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.red_progress_bar_bg));
            progressBar.setProgress(100);
        } 
        else {
            // Below level 15 the middle badge is removed, and the left and right badges show the
            // current and next levels.
            levelMiddleView.setVisibility(View.GONE);
            nextLevelLimitView.setVisibility(View.VISIBLE);
            findViewById(R.id.TextView_2_Next_Level_Title).setVisibility(View.VISIBLE);
            // The amount still needed is the distance from the current limit to max, e.g. value
            // 6500 and max 8000 shows ￥1500.
            nextLevelLimitView.setText("￥" + moneyFormat.format(max - value));
            currentLimitView.setText("￥" + moneyFormat.format(min));
            nextLimitView.setText("￥" + moneyFormat.format(max));
            levelOneView.setData(level);
            levelLeftView.setData(level);
            levelRightView.setData(level == 15 ? 15.0 : level + 1);
            // Progress measures value's position between min and max: value 6500, min 5000 and max
            // 8000 give 1500/3000, so the bar shows 50.
            double realValue = value - min;
            double realMax = max - min;
            // A zero span would divide by zero, so the bar shows 0 instead; values outside
            // min..max give results that ProgressBar clamps to its range.
            if (realMax == 0 || realValue == 0) {
                progressBar.setProgress(0);
            } else {
                progressBar.setProgress((int)((realValue / realMax) * 100));
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        // Clicks on any other view do nothing, and the banka link leaves the dialog open.
        if (id == R.id.ImageView_Close) {
            dismiss();
        } else if (id == R.id.TextView_Banka) {
            // The current user's info from SettingDb is copied into the CurrentUserInfo preference
            // before BankaMainActivity starts, with from set to 1.
            String userInfo = SettingDb.getCurrentUserInfo(context);
            AppPreferences.setCommonValue(context, "CurrentUserInfo",
                    userInfo);
            Intent intent = new Intent(context, BankaMainActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("user_id", userId);
            intent.putExtra("token", token);
            context.startActivity(intent);
        }
    }
    
}
