/*
 * List adapter for the user's mailbox accounts on the import screen. getView binds each row to an
 * account's address and last import time, plus an arrow that becomes a progress image for the
 * account set through setSelectedAccount. A row click looks up the account by the position tagged
 * on the row and passes it to the AccountInfoListener. The delete menu from onLongClick goes
 * through DeleteAccountListener, which calls startAccountSync afterwards. getCount and getItem
 * treat a null accounts list as empty.
 */
package com.torrizo.app.activities.mailimport.form;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.mailimport.callback.AccountInfoListener;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.service.SyncService;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;

import java.util.List;

public class MailAccountAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Replaced as a whole by setAccounts; DeleteAccountListener reads it directly.
     */
    public List<MailAccountInfo> accounts;
    Activity activity;
    private AccountInfoListener listener;
    private LayoutInflater inflater;
    /**
     * Address of the account being imported; getView matches it against getMailAccount to choose
     * the row's arrow image.
     */
    private String selectedAccount;

    /**
     * Does not redraw by itself; MailStatusUpdater follows it with notifyDataSetChanged.
     */
    public void setSelectedAccount(final String selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public MailAccountAdapter(final Activity activity, final List<MailAccountInfo> accounts) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.accounts = accounts;
    }

    public void setListener(final AccountInfoListener listener) {
        this.listener = listener;
    }

    public void setAccounts(final List<MailAccountInfo> accounts) {
        this.accounts = accounts;
        this.notifyDataSetChanged();
    }

    /**
     * Ids are plain positions, so they shift whenever the list changes.
     */
    public long getItemId(final int position) {
        return position;
    }

    public int getCount() {
        return (this.accounts == null) ? 0 : this.accounts.size();
    }

    public Object getItem(final int position) {
        return (this.accounts == null) ? null : this.accounts.get(position);
    }

    public View getView(final int position, final View view, final ViewGroup viewGroup) {
        View inflate;
        // A new row is inflated with a holder and wired once to this adapter as its click
        // listener; recycled rows keep both.
        if (view == null) {
            inflate = this.inflater.inflate(R.layout.list_item_mail, null);
            final AccountViewHolder accountViewHolder = new AccountViewHolder();
            accountViewHolder.layout = inflate.findViewById(R.id.Layout_Bg);
            accountViewHolder.accountName = (TextView) inflate.findViewById(R.id.Tv_MailAccount);
            accountViewHolder.lastImport = (TextView) inflate.findViewById(R.id.Tv_LastImport);
            accountViewHolder.arrow = (ImageView) inflate.findViewById(R.id.ImageView_Right);
            accountViewHolder.layout.setOnClickListener(this);
            inflate.setTag(accountViewHolder);
        } else {
            inflate = view;
        }
        final AccountViewHolder holder = (AccountViewHolder) inflate.getTag();
        // The position is stored on every bind, keyed by the layout id, because a recycled row may
        // now show a different account and onClick and onLongClick read it back.
        holder.layout.setTag(R.layout.list_item_mail, position);
        final MailAccountInfo mailAccountInfo = (MailAccountInfo) this.getItem(position);
        holder.accountName.setText(mailAccountInfo.getMailAccount());
        final String lastImportTime = mailAccountInfo.getLastImportTime();
        // A blank import time leaves the line empty.
        if (CommonMethod.isBlank(lastImportTime)) {
            holder.lastImport.setText("");
        } else {
            // Hyphens in the stored time become slashes before both the placeholder check and the
            // display.
            final String replaceAll = lastImportTime.replaceAll("-", "/");
            // This fixed placeholder time marks an import that did not succeed, so that message is
            // shown instead of a time.
            if ("1900/01/01 00:00:00".equals(replaceAll.trim())) {
                holder.lastImport.setText(this.activity.getResources().getString(R.string.import_email_not_success));
            } else {
                holder.lastImport.setText(this.activity.getResources().getString(R.string.last_import_time, new Object[]{replaceAll}));
            }
        }
        // Only the selected account's row gets the progress image; every other row is reset to the
        // gray arrow, including a recycled row that showed the progress image before.
        if (this.selectedAccount != null && this.selectedAccount.equals(mailAccountInfo.getMailAccount())) {
            holder.arrow.setImageResource(R.drawable.progress_bg);
            return inflate;
        }
        holder.arrow.setImageResource(R.drawable.arrow_gray);
        return inflate;
    }

    /**
     * Records the click with the analytics helpers, then hands the tagged row's account to the
     * listener if one is set.
     */
    public void onClick(final View view) {
        NBSEventTrace.onClickEvent(view);
        AnalyticsUtil.trackEvent(this.activity, EventCodes.codeB064, "BP105");
        com.g.a.f.a(this.activity, "yuan_import_mail_list_item_click");
        TCAgent.onEvent(this.activity, "import_mail_list_item_click");
        // The tag holds the position that getView stored for this row.
        final MailAccountInfo mailAccountInfo = (MailAccountInfo) this.getItem((Integer) view.getTag(R.layout.list_item_mail));
        if (this.listener != null) {
            this.listener.onAccountReady(mailAccountInfo);
        }
    }

    /**
     * Shows a one-entry delete menu for the tagged position; returning true consumes the long
     * press.
     */
    public boolean onLongClick(final View view) {
        final int position = (Integer) view.getTag(R.layout.list_item_mail);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setItems(new String[]{this.activity.getString(R.string.delete)}, new DeleteAccountListener(this, position));
        builder.create().show();
        return true;
    }

    /**
     * Starts SyncService with the current user's id and token only when the network is available
     * and both values are non-empty; otherwise it does nothing.
     */
    public void startAccountSync() {
        String userId = null;
        String token = null;
        if (CommonMethod.isNetworkAvailable(ZhangdanApplication.getInstance())) {
            final UserInfo currentUser = ZhangdanApplication.getInstance().getCurrentUser();
            if (currentUser != null) {
                userId = currentUser.getUserId();
                token = currentUser.getToken();
            }
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                final Intent intent = new Intent();
                intent.setClass(ZhangdanApplication.getInstance(), SyncService.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("token", token);
                ZhangdanApplication.getInstance().startService(intent);
            }
        }
    }

    /**
     * Caches a row's views so that recycled rows skip findViewById.
     */
    class AccountViewHolder {
        View layout;
        TextView accountName;
        TextView lastImport;
        ImageView arrow;
    }

}
