/*
 * Shows a list of saved accounts in a dialog, where tapping a row selects that account and a row's
 * delete control removes it. The dialog and its inner AccountAdapter share one list object, so a
 * row deleted through the adapter is also gone when AccountItemClickListener later indexes into
 * the dialog's list. Deleting removes the row from memory and then from UserAccountDao, and the
 * dialog closes when the last row goes. The list height is fixed once, during construction, from
 * the row count, bounded by minVisibleItems and maxVisibleItems.
 */
package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.data.db.dao.UserAccountDao;
import com.torrizo.app.data.model.NameValueItem;

import java.util.List;

public class AccountHistoryDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    List<NameValueItem> accounts;
    private ListView listView;
    private Context context;
    public OnAccountSelectListener accountSelectListener;
    /**
     * Built at field initialisation with this dialog, so the listener reads accounts and
     * accountSelectListener from the dialog at click time, not when it is created.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AccountItemClickListener(this);
    /**
     * The row limits are read only inside initViews, which the constructor calls, so changing them
     * after construction does not resize the list.
     */
    public int maxVisibleItems = 5;
    public int minVisibleItems = 1;
    public OnCloseListener closeListener;

    public AccountHistoryDialog(Context context, List<NameValueItem> accounts) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.dialog_user_account_history);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // initViews runs next and sets alpha back to 1.0, so the window ends up fully opaque.
        lp.alpha = 0.9f;
        dialogWindow.setAttributes(lp);
        // A touch outside does not close the dialog; only the close icon, selecting a row or
        // deleting the last row does.
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.accounts = accounts;
        initViews();
    }

    public void setOnAccountSelectListener(OnAccountSelectListener accountSelectListener) {
        this.accountSelectListener = accountSelectListener;
    }

    public void setOnCloseListener(OnCloseListener mlistner) {
        this.closeListener = mlistner;
    }

    private void initViews() {
        // 设置宽度
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        dialogWindow.setAttributes(lp);
        titleView = (TextView) findViewById(R.id.TextView_Title);
        findViewById(R.id.ImageView_Close).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.ListView);
        // The adapter holds the same list reference as the dialog, not a copy, so removals in the
        // adapter change this.accounts too.
        AccountAdapter adapter = new AccountAdapter(getContext(), accounts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.LinearLayout_Simple_List);
        // 重新设置高度。
        if (accounts != null && accounts.size() > 0) {
            float dimen = context.getResources().getDimension(R.dimen.main_dialog_item_height);
            int accountSize = accounts.size();
            int itemCounts;
            // Height is one row height times the row count, clamped to [min, max]. With a 48 px
            // row, min 1 and max 5: one account gives 48, three give 144, and seven give 240.
            if (accountSize <= minVisibleItems) {
                itemCounts = (int) (dimen * minVisibleItems);
            } else if (accountSize > minVisibleItems && accountSize < maxVisibleItems) {
                itemCounts = (int) (dimen * accountSize);
            } else {
                itemCounts = (int) (dimen * maxVisibleItems);
            }
            ViewGroup.LayoutParams lp1 = linearLayout.getLayoutParams();
            lp1.height = itemCounts;
            linearLayout.setLayoutParams(lp1);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The close listener runs before dismiss, while the dialog is still showing.
        if (v.getId() == R.id.ImageView_Close) {
            if (closeListener != null) {
                closeListener.onClose();
            }
            // A failing dismiss is only printed, so the close click never throws.
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds each account's key to a row and handles that row's delete button. It mutates the list
     * it was given, which is the dialog's own list.
     */
    class AccountAdapter extends BaseAdapter implements View.OnClickListener {
        private LayoutInflater inflater;
        private Context context;
        private List<NameValueItem> accounts;

        public AccountAdapter(Context context, List<NameValueItem> dataList) {
            this.accounts = dataList;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return accounts.size();
        }

        public NameValueItem getAccount(int position) {
            return accounts.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getAccount(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                // Inflated with no parent, and the view is created only when no recycled row is
                // passed in.
                convertView = inflater.inflate(R.layout.list_item_user_history_account, null);
                holder.accountText = (TextView) convertView.findViewById(R.id.TextView_User_Account);
                holder.deleteButton = (TextView) convertView.findViewById(R.id.TextView_Delete);
                convertView.setTag(holder);
            }
            // The holder comes from the tag whether the row is new or recycled.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // 设置真实数据
            final NameValueItem accountItem = getAccount(position);
            if (accountItem != null) {
                holder.accountText.setText(accountItem.getKey());
                holder.deleteButton.setOnClickListener(this);
                // The item is stored on the delete button so onClick can find which account to
                // remove.
                holder.deleteButton.setTag(accountItem);
            }
            return convertView;
        }

        class ViewHolder {
            TextView accountText;
            TextView deleteButton;
        }

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            Object tag = v.getTag();
            if (tag != null) {
                NameValueItem deleteItem = (NameValueItem) tag;
                if (accounts != null && accounts.size() > 0) {
                    // Finds the first row with the same key; with an empty key or no match the
                    // loop never breaks, the index ends at the list size and nothing is removed.
                    int position = 0;
                    for (NameValueItem item : accounts) {
                        if (!TextUtils.isEmpty(deleteItem.getKey())) {
                            if (deleteItem.getKey().equals(item.getKey())) {
                                break;
                            }
                        }
                        position++;
                    }
                    if (position >= accounts.size()) {
                        return;
                    }
                    // The row is removed from memory first, and the stored account is then deleted
                    // by key using the application context.
                    NameValueItem remove = accounts.remove(position);
                    if (remove != null) {
                        UserAccountDao.deleteAccount(context.getApplicationContext(), remove.getKey());
                    }
                    // Refreshes the list so the removed row disappears before any dismiss.
                    notifyDataSetChanged();
                    // Deleting the last account closes the dialog, since nothing is left to pick.
                    if (accounts.size() == 0) {
                        try {
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public interface OnAccountSelectListener {
        void onAccountSelected(NameValueItem item);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
