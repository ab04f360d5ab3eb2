package com.torrizo.app.activities.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The banks the app knows; picking one opens its hotlines and SMS services.
 */
public class ContactBankListActivity extends WrappedActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private final List<BankCardInfo> banks = new ArrayList<BankCardInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_bank);
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle(R.string.contact_bank);
		titleLayout.getLeftImage().setOnClickListener(this);

		Collection<BankCardInfo> known = getGlobalState().getBankCards();
		List<String> names = new ArrayList<String>();
		if (known != null) {
			for (BankCardInfo bank : known) {
				banks.add(bank);
				names.add(bank.getCardNo()); // BankDao keeps the bank's name there
			}
		}
		ListView listView = (ListView) findViewById(R.id.ListView);
		listView.setEmptyView(findViewById(R.id.TextView_Empty));
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item_contact_bank_name, R.id.TextView_Title, names));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ContactBankActivity.class);
		intent.putExtra("extra_bankinfo_bankid", banks.get(position).getBankId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.ImageView_Left) {
			finish();
		}
	}
}
