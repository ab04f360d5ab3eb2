/*
 * Lists ImportBankConfig banks with a logo and a name on each row, and reports a tapped bank to
 * the BankSelectListener. The adapter keeps the caller's list by reference, and a null list counts
 * as zero rows. Selection works only once this adapter is registered as the list's item click
 * listener.
 */
package com.torrizo.app.activities.unionpay.adapter;

import android.content.Context;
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

import java.util.List;

/**
 * 银行列表适配器
 *
 */
public class BankListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
	private List<ImportBankConfig> banks;
	private Context context;
	private LayoutInflater inflater;
	private BankSelectListener selectListener;
	
	public interface BankSelectListener{
		public void onBankSelected(ImportBankConfig bankDto);
	}
	
	public void setSelectListener(BankSelectListener listener){
		this.selectListener = listener;
	}

	public BankListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * A caller still holding the old list finds it cleared after this call; passing the same list
	 * again refreshes the rows without emptying it.
	 */
	public void setBanks(List<ImportBankConfig> banks){
		if(this.banks != null && this.banks != banks)
			this.banks.clear();
		this.banks = banks;
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(banks == null)
			return 0;
		return banks.size();
	}

	@Override
	public Object getItem(int position) {
		return getBank(position);
	}
	
	public ImportBankConfig getBank(int position){
		return banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankViewHolder holder = null;
		if(convertView == null){
			holder = new BankViewHolder();
			convertView = inflater.inflate(R.layout.list_item_select_bank, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.ImageView_BankList_BankIcon);
			holder.name = (TextView)convertView.findViewById(R.id.TextView_BankList_BankName);
			convertView.setTag(holder);
		}
		holder = (BankViewHolder)convertView.getTag();
		
		ImportBankConfig bankDto = getBank(position);
		if(bankDto != null){
			// Each bind starts a fresh logo loader for this row's icon, so a recycled row is
			// reloaded with the new bank id.
			new BankLogoLoader(context, bankDto.getBankId(), holder.icon).start();
			holder.name.setText(bankDto.getBankName());
		}
		
		return convertView;
	}
	
	class BankViewHolder{
		ImageView icon;
		TextView name;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// The bank is looked up by raw position and passed on without a null check.
		if(selectListener != null){
			selectListener.onBankSelected(getBank(position));
		}
	}

}
