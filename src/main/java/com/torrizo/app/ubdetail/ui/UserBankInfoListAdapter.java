/*
 * Serves as the abstract RecyclerView base for a card's bill list. It holds the BillAmountDisplay
 * items and builds and binds the header and footer holders. Its own create, bind and count methods
 * return null, do nothing and return zero, so a subclass must override them before any rows
 * appear. Repay clicks go through a RepayStartCallback that asks the subclass for its host
 * fragment.
 */
package com.torrizo.app.ubdetail.ui;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.app.R;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.ubdetail.item.AddBillItem;
import com.torrizo.app.ubdetail.item.CardManageItem;
import com.torrizo.app.ubdetail.ui.li.UserBankInfoListFooterViewHolder;
import com.torrizo.app.ubdetail.ui.li.UserBankInfoListHeaderViewHolder;
import com.torrizo.app.util.AdRouteUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class UserBankInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<BillAmountDisplay> items = new ArrayList();
    /**
     * This is built during field initialisation, but getHostFragment is called only when a click
     * arrives, so a subclass may provide the fragment later.
     */
    protected AdRouteUtil.AdClickListener repayCallback = new RepayStartCallback(this);

    protected abstract Fragment getHostFragment();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ub_list_header, null);
        return new UserBankInfoListHeaderViewHolder(v);
    }

    protected void bindHeaderViewHolder(UserBankInfoListHeaderViewHolder holder, int position) {
        // The item at this position must be a CardManageItem, and in bindFooterViewHolder an
        // AddBillItem, or the cast throws ClassCastException.
        holder.bindData((CardManageItem) this.items.get(position));
    }

    protected void bindFooterViewHolder(UserBankInfoListFooterViewHolder holder, int position) {
        holder.bindData((AddBillItem) this.items.get(position));
    }

    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ub_list_footer, null);
        return new UserBankInfoListFooterViewHolder(v);
    }
}
