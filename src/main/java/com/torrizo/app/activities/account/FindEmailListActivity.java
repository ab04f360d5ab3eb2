/*
 * Shows the accounts linked to one email address, lets the user pick one, and asks the server to
 * send a password mail for that account. The account list and the email come from intent extras,
 * with the saved state as a fallback, and both are written back in onSaveInstanceState. setupList
 * sizes the list so it shows up to five rows and puts the masked email and the account count in
 * the title. When exactly one account exists, it starts ResetAccountTask at once; otherwise the OK
 * button starts the task for the account selected in the adapter. The task shows a loading dialog,
 * tries the mail request up to three times, then shows either a dialog the user cannot cancel or a
 * toast.
 */
package com.torrizo.app.activities.account;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.activities.account.adapter.FindUserAccountAdapter;
import com.torrizo.app.api.AccountApi;
import com.torrizo.app.data.model.CardResult;
import com.torrizo.app.data.model.FindUserAccListResult;
import com.torrizo.app.data.model.FindUserAccountResult;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

import java.util.List;

/**
 * 邮箱账单,重置密码,账户列表页面
 */
public class FindEmailListActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * Email the accounts were looked up by. It is shown masked in the title and sent with every
     * reset request.
     */
    private String email ;
    
    private TitleLayout titleLayout ;
    
    private RelativeLayout listContainer ;
    
    private TextView titleContent ;
    
    private ListView listView ;

    private FindUserAccountAdapter accountAdapter ;
    
    /**
     * Parcelable lookup result. It is kept so it can be put into the saved state and restored
     * after the activity is recreated.
     */
    private FindUserAccListResult accountListResult ;
    
    private List<FindUserAccountResult> accounts ;
    
    /**
     * Created fresh in each task's onPreExecute and set back to null once onPostExecute dismisses
     * it.
     */
    private LoadingDialog loadingDialog;
    
    /**
     * Confirmation dialog created only after a successful reset. Its single button runs
     * okClickListener.
     */
    SingleButtonDialog passwordDialog ;
    
    private View.OnClickListener okClickListener = new FindEmailDismissListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_email_account_list);

        // Intent extras take priority. The saved Bundle is read only when an extra is missing
        // (null list or empty email), which covers recreation after process death. One of the two
        // sources must supply the list, because it is dereferenced unconditionally below.
        accountListResult = (FindUserAccListResult) getIntent().getParcelableExtra("email_list");
        email = getIntent().getStringExtra("email") ;        
        
        if (savedInstanceState != null && accountListResult == null) {
            accountListResult = (FindUserAccListResult) savedInstanceState.getParcelable("email_list");
        }
        if (savedInstanceState != null && TextUtils.isEmpty(email)) {
            email = savedInstanceState.getString("email") ;
        }
        this.accounts = accountListResult.getAccountList() ;
        
        initViews() ;
        setupList();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("email_list", accountListResult);
        outState.putString("email", email) ;
    }
    
    private void initViews() {
        this.titleLayout = (TitleLayout) this.findViewById(R.id.TitleLayout) ;
        this.titleContent = (TextView) this.findViewById(R.id.TextView_Title_Content) ;
        this.listContainer = (RelativeLayout) this.findViewById(R.id.RelativeLayout_ListView) ;
        this.listView = (ListView) this.findViewById(R.id.ListView_List);
        this.findViewById(R.id.TextView_Ok_Button).setOnClickListener(this) ;
    }

    private void setupList() {       

        // Restyles the title's back text view with a dark arrow and gray text, and routes its
        // clicks to onClick, where it finishes the activity.
        Drawable arrow = getResources().getDrawable(R.drawable.v8_title_goback_icon_black);
        arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        titleLayout.getGoBackTextView().setCompoundDrawables(arrow, null, null, null);
        titleLayout.getGoBackTextView().setTextColor(getResources().getColor(R.color.v8_gray_1));
        titleLayout.getGoBackTextView().setOnClickListener(this);
        titleLayout.setTitleResWithColor(R.string.find_change_account_title_content,getResources().getColor(R.color.v8_gray_1));
        
        accountAdapter = new FindUserAccountAdapter(this, accounts);
        listView.setAdapter(accountAdapter);
        listView.setOnItemClickListener(accountAdapter);
        
        if (accounts != null) {
            int count = accounts.size() ;
            if (count > 0) {
                // Measures the first row with unspecified specs (0, 0) to get its natural height,
                // and treats every row as that height.
                View item = accountAdapter.getView(0, null, listView);
                item.measure(0, 0);
                int itemHeight = item.getMeasuredHeight();
                // show at most five rows
                float listHeight = count > 5 ? itemHeight * 5 : itemHeight * count;
                ViewGroup.LayoutParams params = listContainer.getLayoutParams();
                listHeight += CommonMethod.dpToPx(FindEmailListActivity.this, 10);
                // Rounds up before the int cast so a fractional dp conversion never clips the last
                // row.
                params.height = (int) Math.ceil(listHeight);
                listContainer.setLayoutParams(params);
                String mail = TextFormatUtils.maskEmail(email, 0) ;
                String title = getString(R.string.find_account_list_title_content, mail, count);
                this.titleContent.setText(title);
                // A single match needs no choice, so the reset request starts right away with that
                // account's name.
                if (count == 1) {
                    FindUserAccountResult result = accounts.get(0) ;
                    if (result != null) {
                        String accountName = result.getAccountName() ;
                        new ResetAccountTask().execute(email, accountName) ;
                    }
                }
            }
        }
    }
    
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId() ;
        // go_back_tv is the title's back view that setupList wired to this listener.
        if(id == R.id.go_back_tv) {
            finish() ;
        } else if (id == R.id.TextView_Ok_Button) {
            if (accountAdapter != null) {
                // Uses whatever row the adapter recorded as selected. With no selection, the user
                // is asked to choose one and no request is sent.
                FindUserAccountResult result = accountAdapter.getSelectedAccount() ;
                if (result != null) { 
                    String accountName = result.getAccountName() ;
                    new ResetAccountTask().execute(email, accountName) ;
                } else {
                    showToast("请选择一个51账号") ;
                }
            }
        } 
    }

    class ResetAccountTask extends CommonAsyncTask<String, Void, CardResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(FindEmailListActivity.this);
            loadingDialog.setMessage(R.string.find_password_submit);
            loadingDialog.show();
        }

        @Override
        protected CardResult doInBackground(String... params) {
            // Parameter order is fixed by both execute calls: email first, then account name.
            String email = params[0];
            String accountName = params[1];
            CardResult result = null;
            // Up to three attempts, stopping at the first non-null result. A non-null result
            // carrying an error code is not retried.
            for (int i = 0; i < 3; i++) {
                result = AccountApi.sendPasswordMail(email, accountName);
                if (result != null) {
                    break;
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(CardResult result) {
            super.onPostExecute(result);
            // Dismisses the loading dialog before any result UI so it never stays over the success
            // dialog or the toast.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (result != null) {
                String msg = result.getMessage();
                int code = result.getCode();
                if (code == 0) {
                    // The server may return the address the mail went to. If that is empty, the
                    // email used for the lookup is shown instead, masked the same way as in the
                    // title.
                    String targetEmail = result.getText();
                    passwordDialog = new SingleButtonDialog(FindEmailListActivity.this);
                    passwordDialog.setTitle(R.string.find_user_password);
                    targetEmail = TextUtils.isEmpty(targetEmail) ? email : targetEmail;
                    String emailText = getString(R.string.find_sended_pass_to_email, TextFormatUtils.maskEmail(targetEmail, 0));
                    passwordDialog.setMessage(emailText);
                    passwordDialog.setButton(okClickListener, R.string.ok);
                    // Not cancelable, so the dialog can only be left through its OK button and
                    // okClickListener.
                    passwordDialog.setCancelable(false);
                    passwordDialog.show();
                } else {
                    // A non-zero code shows the server's own message. A null result means every
                    // attempt failed and shows the generic network error.
                    showToast(msg);
                }
            } else {
                showToast(R.string.network_error);
            }
        }

    }
    
    private void showToast(String msg) {
        // Text toasts go through runOnUiThread so they can be called from any thread.
        runOnUiThread(new FindEmailToastTask(this, msg)) ;
    }
    
    private void showToast(int resId) {
        CommonMethod.showToastRes(getApplicationContext(), resId);
    }
    
}
