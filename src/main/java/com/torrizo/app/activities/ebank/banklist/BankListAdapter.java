/*
 * Feeds bank configurations into an Android list or grid and forwards item clicks. The display
 * mode given to the constructor stays fixed: 12 selects the grid layout and caps the count, and
 * any other value selects the list layout. setBanks sorts the given list with BankConfigComparator
 * and keeps it. getView binds each row's name and logo through a view holder, and onItemClick
 * hands the chosen bank to the registered BankSelectListener.
 */
package com.torrizo.app.activities.ebank.banklist;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.ebank.ImportBankConfig;
import com.torrizo.app.util.BankLogoLoader;

import java.util.Collections;
import java.util.List;

public class BankListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private LayoutInflater inflater;
    private List<ImportBankConfig> banks;
    private BankSelectListener bankSelectListener;
    private int displayMode;
    private Context context;

    public void setBankSelectListener(BankSelectListener bankSelectListener) {
        this.bankSelectListener = bankSelectListener;
    }

    public BankListAdapter(Context context, int displayMode) {
        this.inflater = LayoutInflater.from(context);
        this.displayMode = displayMode;
        this.context = context;
    }

    /**
     * A null argument leaves the current list untouched. A non-null other list clears the old one, and
     * only a non-empty list is sorted in place and kept. An empty list therefore leaves the old,
     * now cleared, list in place.
     */
    public void setBanks(List<ImportBankConfig> banks) {
        if (banks != null) {
            // Skipped when the same list is passed again, since clearing it here would also empty
            // the list about to be kept.
            if (this.banks != null && this.banks != banks) {
                this.banks.clear();
            }
            if (banks != null && banks.size() > 0) {
                // Sorts the caller's list itself, ascending by login model, and then keeps a
                // reference to that same list rather than a copy.
                Collections.sort(banks, new BankConfigComparator());
                this.banks = banks;
            }
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        // display mode 12 is the grid, which shows at most 12 banks
        if (displayMode == 12) {
            if (banks != null) {
                // For example, 20 banks give a count of 12 and 5 banks give 5; a null list gives 0
                // in either mode.
                count = banks.size() < 12 ? banks.size() : 12;
            }
        } else {
            if (banks != null) {
                count = banks.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Expects setBanks to have stored a list; positions come from getCount, so in grid mode
        // they stay below 12.
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its holder; the mode never changes after construction,
        // so every recycled view has the layout this mode inflates.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            if (displayMode == 12) {
                convertView = inflater.inflate(R.layout.grid_item_add_bank, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.ImageView_Bank_Icon);
                holder.name = (TextView) convertView.findViewById(R.id.TextView_Bank_Name);
            } else {
                convertView = inflater.inflate(R.layout.list_item_bank_import, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.ImageView_BankList_BankIcon);
                holder.name = (TextView) convertView.findViewById(R.id.TextView_BankList_BankName);
            }
            convertView.setTag(holder);
        }

        ImportBankConfig item = (ImportBankConfig) getItem(position);

        ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.name.setText(item.getBankName());
        BankLogoLoader.displayBankLogoById(item.getBankId(), vh.icon);

        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("BankListAdapter", "onItemClick position" + position);
        // The position indexes the sorted list, in the same order getView shows it.
        ImportBankConfig item = (ImportBankConfig) getItem(position);
        if (item != null && bankSelectListener != null) {
            bankSelectListener.onBankSelected(item);
        }
    }

    /**
     * Callback receiving the clicked bank; with no listener set, clicks are only logged.
     */
    public interface BankSelectListener {
        public void onBankSelected(ImportBankConfig bank);
    }
}
