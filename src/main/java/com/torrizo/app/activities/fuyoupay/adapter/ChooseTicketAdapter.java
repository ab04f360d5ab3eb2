/*
 * Backs a list of PaymentRecord tickets. setTickets copies the given records into the adapter's
 * own list and refreshes the view. getView inflates a row or reuses a recycled one, caching its
 * three child views in a TicketViewHolder tag. Each row shows an icon chosen by the record's
 * enabled flag, the amount with a fixed suffix, and the end time formatted through DateUtils.
 */
package com.torrizo.app.activities.fuyoupay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.fuyou.PaymentRecord;
import com.torrizo.app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseTicketAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The adapter owns this list, and setTickets copies elements into it instead of keeping the
	 * caller's list, so later changes to the caller's list do not reach the adapter.
	 */
	private List<PaymentRecord> tickets = new ArrayList<PaymentRecord>();

	public ChooseTicketAdapter(Context ctx) {
		this.context = ctx;
		inflater = LayoutInflater.from(context);
	}

	public void setTickets(List<PaymentRecord> tickets) {
		if(this.tickets != null) {
			this.tickets.clear();
		}
		this.tickets.addAll(tickets);
		// Without this the ListView would keep showing the old row count and contents.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tickets == null ? 0 : tickets.size();
	}

	public PaymentRecord getTicket(int position) {
		return tickets == null ? null : tickets.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getTicket(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is supplied; a recycled view already
		// carries its holder in the tag.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.list_item_choose_money_ticket, null);
			TicketViewHolder holder = new TicketViewHolder();
			holder.chooseIcon = (ImageView) convertView.findViewById(R.id.ImageView_Choose);
			holder.amountText = (TextView) convertView.findViewById(R.id.TextView_Ticket_Name);
			holder.expireText = (TextView) convertView.findViewById(R.id.TextView_Expire_Date);
			convertView.setTag(holder);
		}

		TicketViewHolder holder = (TicketViewHolder) convertView.getTag();
		PaymentRecord ticket = getTicket(position);
		if(ticket != null) {
			int chooseIconId;
            // Enabled tickets get the pressed icon and others get the normal one. The icon is set
            // on every bind, so a recycled row never keeps the previous ticket's state.
            if (ticket.getEnabled()) {
                chooseIconId = R.drawable.choose_ticket_pressed;
            } else {
                chooseIconId = R.drawable.choose_ticket_normal;
            }
			holder.chooseIcon.setImageResource(chooseIconId);
			holder.amountText.setText(ticket.getAmount() + "元还款金");
			holder.expireText.setText(DateUtils.formatMillis(ticket.getEndTimeMillis(), DateUtils.dateFormat) + "到期");
		}
		return convertView;
	}

	class TicketViewHolder {
		ImageView chooseIcon;
		TextView amountText;
		TextView expireText;
	}

}
