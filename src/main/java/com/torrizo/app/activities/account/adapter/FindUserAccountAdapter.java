/*
 * A list adapter for single-choice selection of accounts. The constructor sorts the given list in
 * place, newest use first. getView draws each row with a name, a last-use line and a check icon.
 * onItemClick moves the one selected position and redraws. getSelectedAccount returns the row that
 * is checked.
 */
package com.torrizo.app.activities.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.FindUserAccountResult;

import java.util.Collections;
import java.util.List;

public class FindUserAccountAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;

    private LayoutInflater inflater;

    private List<FindUserAccountResult> accounts;

    /**
     * Starts at 0, so after sorting the most recently used account is checked before the user taps
     * anything.
     */
    private int selectedPosition = 0;

    public FindUserAccountAdapter(Context context, List<FindUserAccountResult> accountList) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.accounts = accountList;
        // Collections.sort reorders the caller's own list, so the caller sees the same
        // newest-first order that the adapter shows.
        if (null != this.accounts && this.accounts.size() > 0) {
            Collections.sort(this.accounts, new AccountTimeComparator());
        }
    }

    @Override
    public int getCount() {
        return (null == accounts ? 0 : accounts.size());
    }

    public FindUserAccountResult getAccount(int position) {
        return this.accounts.get(position);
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
        ViewHolder holder = null;
        // A new row is inflated and its child views are cached in a ViewHolder only when there is
        // no recycled view. Recycled rows reuse the holder stored in their tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_find_email_layout, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.TextView_Name);
            holder.timeText = (TextView) convertView.findViewById(R.id.TextView_Time);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.ImageView_Selected);
            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();

        // Recycled rows may carry an old check state, so the icon's visibility is set again on
        // every bind.
        this.updateCheckVisibility(holder.checkedIcon, position);

        FindUserAccountResult account = this.getAccount(position);
        if (null != account) {
            holder.nameText.setText(account.getAccountName() + "(51ID:" + account.getUserId() + ")");
            String lastUseTime = account.getLastUseTime();
            holder.timeText.setText(context.getString(R.string.find_account_item_last_time, lastUseTime));
        }
        return convertView;
    }

    private void updateCheckVisibility(ImageView imageView, int position) {
        if (this.selectedPosition == position) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows stay aligned whether or
            // not they are checked.
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    public FindUserAccountResult getSelectedAccount() {
        // Returns null when no row is selected. With an empty list, size is 0 and selectedPosition
        // is 0, so this returns null instead of calling get(0).
        if (this.selectedPosition == -1 || this.selectedPosition == accounts.size()) {
            return null;
        }

        return this.getAccount(selectedPosition);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Tapping the row that is already checked does nothing. Only a change of position triggers
        // a redraw.
        if (position != this.selectedPosition) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        TextView nameText;

        TextView timeText;

        ImageView checkedIcon;

    }
}
