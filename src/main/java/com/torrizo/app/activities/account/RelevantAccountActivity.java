/*
 * Lets the user pick one of several accounts linked to a mail address and switches to it without a
 * network call. The list arrives through the application's object cache under "user_info_list" and
 * is removed right after reading, so it is consumed once. The adapter sorts it with its comparator
 * and pre-selects the first row. The OK button saves the chosen user as current and opens
 * LoadingActivity.
 */
package com.torrizo.app.activities.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.TitleLayout;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RelevantAccountActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;
    private ListView listView;
    private TextView okButton;
    private String mailAccount;
    private String mailPwd;
    private AccountAdapter adapter;
    private RelativeLayout listLayout;
    private TitleLayout titleLayout;

    private com.f.a.a.a_2 imageCache;
    private com.f.a.a.f.b_2 avatarLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_account_list);
        // The masked mail account appears in the title text; the password extra is read under the
        // key "maiL_pwd" as written.
        mailAccount = getIntent().getStringExtra("mail_account");
        mailPwd = getIntent().getStringExtra("maiL_pwd");

        initTitle();
        bindViews();
        loadAccountList();
    }

    private void initTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.setTitleResWithColor(R.string.relevant_title,
                getResources().getColor(R.color.v8_gray_1));
        titleLayout.setTitleTextSize(16);
        Drawable d = getResources().getDrawable(R.drawable.v8_title_goback_icon_black);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        titleLayout.getGoBackTextView().setCompoundDrawables(d, null, null, null);
        titleLayout.getGoBackTextView().setTextColor(getResources().getColor(R.color.v8_gray_1));
        titleLayout.getGoBackTextView().setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the loader reference is dropped; the image cache field is left as is.
        if (avatarLoader != null) avatarLoader = null;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int vId = v.getId();
        if (vId == R.id.go_back_tv) {
            finish();
        } else if (vId == R.id.TextView_Ok_Button && adapter != null) {
            UserInfo selectedAccount = adapter.getSelectedAccount();
            if (selectedAccount != null) {
                loginWithAccount(selectedAccount);
            }
        }
    }

    /**
     * Stores the account's JSON and sets it as the application's current user, takes its figure
     * URL directly as the avatar, then returns RESULT_OK.
     */
    private void loginWithAccount(UserInfo userInfo) {
        String json = AccountApi.userToJson(userInfo);
        SettingDb.saveCurrentUserInfo(this, json);
        ((ZhangdanApplication) getApplication()).setCurrentUser(userInfo);
        Log.d("Login", "" + userInfo.toString());
        String oldImg = userInfo.getFigureUrl();
        AppPreferences.setAvatarUri(this, oldImg);
        Intent intent = new Intent();
        intent.setClass(RelevantAccountActivity.this, LoadingActivity.class);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.TextView_Title_Content);
        listView = (ListView) findViewById(R.id.ListView_List);
        okButton = (TextView) findViewById(R.id.TextView_Ok_Button);
        listLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_ListView);

        okButton.setOnClickListener(this);
    }

    private void loadAccountList() {
        imageCache = ZhangdanApplication.getNetworkManager();
        avatarLoader = com.f.a.a.f.b_2.a(this, R.drawable.avatar_default);
        ZhangdanApplication application = (ZhangdanApplication) getApplication();
        // Removing the entry right after reading means a recreated activity finds nothing and
        // shows an empty list with the default title.
        List<UserInfo> accounts = (List<UserInfo>) application.getCacheObject("user_info_list");
        application.removeCacheObject("user_info_list");
        adapter = new AccountAdapter(accounts);
        listView.setAdapter(adapter);

        if (accounts != null) {
            final int count = accounts.size();
            if (count > 0) {
                // set the ListView height
                adapter.getView(0, null, listView);
                // The height reserves 70 dp per row, capped at five rows, plus 10 dp, rounded up.
                // For example, 3 accounts give 3×70 + 10 dp, and 8 accounts scroll inside 5×70 +
                // 10 dp.
                float heightPer = CommonMethod.dpToPx(this, 70);
                float totalHeight = heightPer;
                if (count > 5) {
                    totalHeight = heightPer * 5;
                } else {
                    totalHeight = heightPer * count;
                }
                ViewGroup.LayoutParams params = listLayout.getLayoutParams();
                params.height = (int) Math.ceil(totalHeight + CommonMethod.dpToPx(this,10));
                listLayout.setLayoutParams(params);

                // The title is set only for a non-empty list and combines the masked mail address
                // with the account count.
                String titleContent = getString(R.string.login_account_list_title_content,
                        TextFormatUtils.maskEmail(mailAccount, 0), count);
                titleText.setText(titleContent);
            }
        }
    }

    /**
     * Binds each linked account to a row; selectedIndex is the single shared selection that both
     * the check icons and getSelectedAccount read.
     */
    class AccountAdapter extends BaseAdapter {
        int selectedIndex = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        private SimpleDateFormat shortDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        private List<UserInfo> accounts;

        Comparator comparator = new DateDescComparator(this);

        private View.OnClickListener itemClickListener = new TagClickListener(this);

        /**
         * The caller's list is sorted in place, so row positions match the sorted order.
         */
        public AccountAdapter(List<UserInfo> accounts) {
            this.accounts = accounts;
            if (this.accounts != null) {
                Collections.sort(this.accounts, comparator);
            }
        }

        @Override
        public int getCount() {
            return accounts == null ? 0 : accounts.size();
        }

        public Object getItem(int position) {
            return getAccount(position);
        }

        public UserInfo getAccount(int position) {
            return accounts == null ? null : accounts.get(position);
        }

        /**
         * Every row reports id 0, so callers must identify rows by position.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        private void updateCheckIcon(ImageView iv, int position) {
            if (selectedIndex == position) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Log.d("RelevantAccountActivity", "----- getView-------" + position + "-------------");
            if (convertView == null) {
                convertView = getLayoutInflater()
                        .inflate(R.layout.list_item_old_account, null);
                TextView accountView = (TextView) convertView
                        .findViewById(R.id.TextView_Relevant_Account);
                TextView userIdView = (TextView) convertView
                        .findViewById(R.id.TextView_Relevant_Userid);
                View layout = convertView.findViewById(R.id.Layout_Content);
                TextView loginTimeView = (TextView) convertView
                        .findViewById(R.id.TextView_Relevant_LoginTime);
                ImageView selectedView = (ImageView) convertView
                        .findViewById(R.id.ImageView_Selected);

                ViewHolder holder = new ViewHolder();
                holder.accountText = accountView;
                holder.userIdText = userIdView;
                holder.container = layout;
                holder.loginTimeText = loginTimeView;
                holder.checkIcon = selectedView;
                holder.container.setOnClickListener(itemClickListener);
                convertView.setTag(holder);
            }

            // The position is re-tagged on every bind because recycled row views are reused for
            // other positions.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            updateCheckIcon(holder.checkIcon, position);
            holder.container.setTag(position);
            UserInfo userInfo = getAccount(position);

            // A null source is treated as empty; "qq" and "sina" get their own labels, and every
            // other source goes through the account_from_51 label.
            String accountType = CommonMethod.nullToEmpty(userInfo.getFrom());
            if (accountType.equals("qq")) {
                holder.accountText.setText(getString(R.string.account_from_qq, userInfo
                        .getUserName()));
            } else if (accountType.equals("sina")) {
                holder.accountText.setText(getString(R.string.account_from_weibo, userInfo
                        .getUserName()));
            } else {
                String userName = userInfo.getUserName();
                String accountName = userInfo.getMobile();
                // Quick or unknown sources prefer the user name, then fall back to the mobile,
                // then to the guest text. A "mobile" source with a number shows the number, and
                // any other source shows the user name.
                if ("quick".equals(accountType) || "".equals(accountType)) {
                    if (CommonMethod.isBlank(userName)) {
                        if (TextUtils.isEmpty(accountName)) accountName = getString(R.string.guest);
                    } else {
                        accountName = userName;
                    }
                } else if ("mobile".equals(accountType) && !TextUtils.isEmpty(accountName)) {
                } else
                    accountName = userName;

                holder.accountText.setText(getString(R.string.account_from_51, accountName));
            }

            String userId = String.valueOf(userInfo.getUserId());
            holder.userIdText.setText("(51ID:" + userId + ")");

            // Reformats the login time from "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd HH:mm", dropping
            // seconds; an empty or unparsable value leaves the field blank.
            String loginTime = CommonMethod.nullToEmpty(userInfo.getLastLoginTime());
            try {
                Date date = dateFormat.parse(loginTime);
                String newDate = shortDateFormat.format(date);
                holder.loginTimeText.setText(newDate);
            } catch (Exception e) {
                e.printStackTrace();
                holder.loginTimeText.setText("");
            }

            return convertView;
        }

        /**
         * Returns null for index -1, a null list, or an index equal to the size; for example, an
         * empty list with the default index 0 gives null.
         */
        public UserInfo getSelectedAccount() {
            if (selectedIndex == -1 || accounts == null || selectedIndex == accounts.size())
                return null;
            else
                return getAccount(selectedIndex);
        }

        class ViewHolder {
            TextView accountText;
            TextView userIdText;
            TextView loginTimeText;

            View container;
            ImageView checkIcon;
        }
    }
}
