/*
 * Profile header that inflates its layout into itself and shows the avatar, name, level stars, a
 * spending line and three tabs, each filled by callers through setters. Clicks on the header
 * content, level view, sunshine area and anti-harass area all land in onClick. There it records
 * analytics, opens a dialog, starts the user-center screen, or asks EventCenter to rebind and
 * shows a wait dialog. The user id and token stored by setUserInfo are shared by the level dialog,
 * the rebind call and the two anti-harass tip dialogs, so setUserInfo must run before those are
 * used.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevio.antiharasscontacts.b.EventCenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.main.dialog.UserLevelDialog;
import com.torrizo.app.activities.usercenter.UserCenterActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.DataManager;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.dialog.AntiHarassOpenedDialog;
import com.torrizo.app.widget.dialog.AntiHarassTipDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.dialog.SunshineSafeDialog;

public class UserAvatarHeader extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private AvatarCircleView avatarImage;
    private UserLevelView userLevelView;
    private TextView userNameView, expenseScaleView;
    private LinearLayout headTabLayout;

    private UserLevelDialog userInfoDialog;
    private SunshineSafeDialog sunShineDialog;
    private AntiHarassTipDialog contactTipDialog;
    private AntiHarassOpenedDialog harassTipDialog;
    private LoadingDialog waitDialog;
    private View fillColorView;

    /**
     * These hold the user id and token copied in setUserInfo. They stay null until then and are
     * passed as they are to the dialogs and the rebind call.
     */
    private String userInfoFirst;
    private String userInfoSecond;
    private String defaultOpenLabel = "马上开启";

    private View tabOne;
    private View tabTwo;
    private View tabThree;

    private boolean canAllowRwContact;

    public UserAvatarHeader(Context context) {
        super(context);
        initViews(context);
    }

    public UserAvatarHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public UserAvatarHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 开启等待对话框
     */
    public void showWaitDialog(String text) {
        // The dialog is created lazily and reused. Because it is cancelable, the user can close it
        // with back as well as through dismissWaitDialog.
        if (waitDialog == null) {
            waitDialog = new LoadingDialog(context);
            waitDialog.setCancelable(true);
        }
        // If the dialog is already showing, the new text is ignored and the old message stays.
        if (!waitDialog.isShowing()) {
            waitDialog.setMessage(text);
            waitDialog.show();
        }
    }

    /**
     * 关闭等待对话框
     */
    public void dismissWaitDialog() {
        // Does nothing when the dialog was never created or is already closed.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    private void initViews(Context context) {
        this.context = context;

        // Inflating with this as root attaches the layout and returns this view, so lookups
        // through headView or findViewById search the same tree.
        View headView = LayoutInflater.from(context).inflate(R.layout.user_avatar_header, this);

        if (headView != null) {
            // The header content, sunshine area, anti-harass area and level view all share this
            // view's onClick, which tells them apart by id.
            headView.findViewById(R.id.LinearLayout_Header_Content).setOnClickListener(this);

            avatarImage = (AvatarCircleView) headView.findViewById(R.id.AvatarCircleView_Avatar);
            userLevelView = (UserLevelView) headView.findViewById(R.id.UserLevelView_Level);
            userNameView = (TextView) headView.findViewById(R.id.TextView_User_Name);

            expenseScaleView = (TextView) headView.findViewById(R.id.TextView_Expense_Scale);
            headTabLayout = (LinearLayout) headView.findViewById(R.id.LinearLayout_Header_Tab);

            tabOne = headView.findViewById(R.id.LinearLayout_Tab_One);
            tabTwo = headView.findViewById(R.id.LinearLayout_Tab_Two);
            tabThree = headView.findViewById(R.id.LinearLayout_Tab_Three);
            fillColorView = headView.findViewById(R.id.View_Fill_Color);
            findViewById(R.id.RelativeLayout_Sun_Shine).setOnClickListener(this);
            findViewById(R.id.RelativeLayout_Anti_Harass).setOnClickListener(this);
            userLevelView.setOnClickListener(this);
        }
    }

    public View getTabOne() {
        return tabOne;
    }

    public View getTabTwo() {
        return tabTwo;
    }

    public View getTabThree() {
        return tabThree;
    }

    /**
     * The tab's views are looked up on every call. isShowRed toggles only the title-state view.
     * titleState is written into the description view, which is visible for any unionVisible other
     * than 1, so 0 and 2 both show it.
     */
    public void setTabOneContent(String title, String titleState, boolean isShowRed, int unionVisible) {
        TextView titleView = (TextView) tabOne.findViewById(R.id.TextView_Title);
        TextView desView = (TextView) tabOne.findViewById(R.id.TextView_Des);
        TextView titleStateView = (TextView) tabOne.findViewById(R.id.TextView_Title_State);
        ImageView unionImage = (ImageView) tabOne.findViewById(R.id.ImageView_Union_Tab);
        // 显示联合图标时隐藏描述文字
        unionImage.setVisibility((unionVisible == 1) ? VISIBLE : GONE);
        desView.setVisibility((unionVisible == 1) ? GONE : VISIBLE);
        titleStateView.setVisibility((!isShowRed) ? GONE : VISIBLE);
        titleView.setText(title);
        desView.setText(titleState);
    }

    /**
     * Works like tab one without the union icon, and the title comes from a string resource
     * instead of a String.
     */
    public void setTabTwoContent(int titleRes, String titleState, boolean isShowRed, int redVisible) {
        TextView titleView = (TextView) tabTwo.findViewById(R.id.TextView_Title);
        TextView desView = (TextView) tabTwo.findViewById(R.id.TextView_Des);
        TextView titleStateView = (TextView) tabTwo.findViewById(R.id.TextView_Title_State);
        titleStateView.setVisibility((isShowRed) ? VISIBLE : GONE);
        titleView.setText(titleRes);
        desView.setText(titleState);
    }

    /**
     * Same steps as setTabTwoContent, applied to the third tab.
     */
    public void setTabThreeContent(int titleRes, String titleState, boolean isShowRed, int redVisible) {
        TextView titleView = (TextView) tabThree.findViewById(R.id.TextView_Title);
        TextView desView = (TextView) tabThree.findViewById(R.id.TextView_Des);
        TextView titleStateView = (TextView) tabThree.findViewById(R.id.TextView_Title_State);
        titleStateView.setVisibility((isShowRed) ? VISIBLE : GONE);
        titleView.setText(titleRes);
        desView.setText(titleState);
    }

    /**
     * The tab row and the fill-colour view are always shown or hidden together.
     */
    public void setHeadTabShow(boolean isShow) {
        headTabLayout.setVisibility(isShow ? VISIBLE : GONE);
        fillColorView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setAvatarImage(Bitmap bmp) {
        avatarImage.setImageBitmap(bmp);
        invalidate();
    }

    public void setAvatarImage(int resId) {
        avatarImage.setImageResource(resId);
        invalidate();
    }

    public void setAvatarImage(Drawable drawable) {
        avatarImage.setImageDrawable(drawable);
        invalidate();
    }

    public AvatarCircleView getAvatarImage() {
        return this.avatarImage;
    }

    @Deprecated
    public void setExpenseScale(double percent) {
        // The resource string is a format pattern, and the formatted result is parsed as HTML, so
        // markup in the resource styles the text.
        expenseScaleView.setText(Html.fromHtml(String.format(getResources().getString(R.string.me_spend_des), percent)));
    }

    @Deprecated
    public void setExpenseScale(String percent) {
        expenseScaleView.setText(Html.fromHtml(String.format(getResources().getString(R.string.me_spend_des), percent)));
    }

    /**
     * Colours the percentage inside expenseInfo with blue_1. Example: if extractPercentage returns
     * "85%" for "Spent more than 85% of users", indexOf gives 16 and the range runs from 16 to 19.
     * When the percentage is not found, start is reset from -1 to 0 and end stays 0, giving an
     * empty range.
     */
    public void setExpenseInfo(String expenseInfo) {
        int rangeStartIndex = 0;
        int rangeEndIndex = 0;
        if (!TextUtils.isEmpty(expenseInfo)) {
            String percent = TextFormatUtils.extractPercentage(expenseInfo);
            rangeStartIndex = expenseInfo.indexOf(percent);
            if (rangeStartIndex != -1) {
                rangeEndIndex = rangeStartIndex + percent.length();
            } else {
                rangeStartIndex = 0;
            }
            SpannableStringBuilder builder = SpannableTextUtil.buildColoredRange(expenseInfo, rangeStartIndex, rangeEndIndex, getResources().getColor(R.color.blue_1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            expenseScaleView.setText(builder);
            expenseScaleView.setVisibility(VISIBLE);
        } else {
            // Empty or null info hides the line and sets the name to 18sp. A later non-empty call
            // shows the line again but does not reset the name size.
            expenseScaleView.setVisibility(GONE);
            userNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    /**
     * 设置用户名
     */
    public void setUserName(String name) {
        userNameView.setText(name);
    }

    public void setUserName(int resid) {
        userNameView.setText(resid);
    }

    /**
     * 设置用户等级
     */
    public void setUserLevel(double level) {
        // UserLevelView.setData caps any level above 15.
        userLevelView.setData(level);
    }

    public void setUserInfo(UserInfo userInfo) {
        // A null UserInfo keeps the previous id and token.
        if (userInfo != null) {
            userInfoFirst = userInfo.getUserId();
            userInfoSecond = userInfo.getToken();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();

        // Logs the BP024 action three ways. It then closes any open sunshine dialog before
        // creating a new one, so only one is on screen.
        if (id == R.id.RelativeLayout_Sun_Shine) {// 阳光安全
            AnalyticsUtil.trackPageAction(context, EventCodes.codeB007, "BP024", null);
            AnalyticsUtil.trackPageWithUmeng(
                    context, EventCodes.codeB012);
            com.g.a.f.a(context, "BP024");

            if (sunShineDialog != null && sunShineDialog.isShowing()) {
                sunShineDialog.dismiss();
            }
            sunShineDialog = new SunshineSafeDialog(context);
            sunShineDialog.show();
        } else if (id == R.id.UserLevelView_Level) {
            AnalyticsUtil.trackPageAction(context, EventCodes.codeB007, "BP023", null);
            AnalyticsUtil.trackPageWithUmeng(
                    context, EventCodes.codeB011);
            com.g.a.f.a(context, "BP023");

            // Follows the same pattern with BP023. The dialog gets the id and token as a
            // two-element array, which holds nulls if setUserInfo was never called.
            if (userInfoDialog != null && userInfoDialog.isShowing()) {
                userInfoDialog.dismiss();
            }
            String[] userInfo = {userInfoFirst, userInfoSecond};
            userInfoDialog = new UserLevelDialog(context, userInfo);
            userInfoDialog.show();
        } else if (id == R.id.LinearLayout_Header_Content) {
            if (context != null) {
                // Starts the user-center activity with an explicit intent built from this view's
                // context.
                Intent intent = new Intent();
                intent.setClass(context, UserCenterActivity.class);
                context.startActivity(intent);
            }
        } else if(id == R.id.RelativeLayout_Anti_Harass){
            // Rebinds using the application context, the stored id and token, and the device key.
            // It then shows a wait dialog that stays until dismissWaitDialog is called or the user
            // cancels it.
            EventCenter.getInstance().rebindService(context.getApplicationContext(), userInfoFirst, userInfoSecond, DataManager.getInstance().getDeviceKey());
            showWaitDialog("请稍后...");
        }
    }

    public void showHarassTipDialog(String title) {
        // The dialog is built once with the id and token current at that moment, so later
        // setUserInfo calls don't reach it. The OK text is always updated, but the dialog is shown
        // only when neither it nor the contact tip dialog is already showing.
        if(null == harassTipDialog) {
            harassTipDialog = new AntiHarassOpenedDialog(context,userInfoFirst, userInfoSecond);
        }
        harassTipDialog.setOkText(title);
        if (!harassTipDialog.isShowing() && (contactTipDialog == null || !contactTipDialog.isShowing())) {
            harassTipDialog.show();
        }
    }

    public void showContactTipDialog(String title) {
        // Mirrors showHarassTipDialog: the dialog is built once, its text is always set, and it is
        // shown only when neither tip dialog is on screen. Through these two methods the tip
        // dialogs never show together.
        if(null == contactTipDialog) {
            contactTipDialog = new AntiHarassTipDialog(context,userInfoFirst, userInfoSecond);
        }
        contactTipDialog.setOkText(title);
        if(!contactTipDialog.isShowing() && (harassTipDialog == null || !harassTipDialog.isShowing())) {
            contactTipDialog.show();
        }
    }

    public void setCanAllowRWContact(boolean canAllow) {
        canAllowRwContact = canAllow;
    }
}
