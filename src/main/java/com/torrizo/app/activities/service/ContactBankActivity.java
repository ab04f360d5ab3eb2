package com.torrizo.app.activities.service;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.TemplateParser;
import com.torrizo.app.data.TemplatePlaceholder;
import com.torrizo.app.data.db.dao.ServiceInfoDao;
import com.torrizo.app.data.model.MailAccount;
import com.torrizo.app.data.model.http.BankService;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.SingleInputDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotlines and SMS services of one bank ("extra_bankinfo_bankid"), read from the bank's stored
 * service templates: a hotline is dialled, an SMS service is sent with the card's number filled in
 * (and the month asked for when the template wants one).
 */
public class ContactBankActivity extends WrappedActivity implements View.OnClickListener {

	private String cardNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_bank);
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle(R.string.contact_bank);
		titleLayout.getLeftImage().setOnClickListener(this);

		int bankId = getIntent().getIntExtra("extra_bankinfo_bankid", 0);
		cardNo = getIntent().getStringExtra("extra_bankinfo_bank_card_num");
		List<BankService> bankServices = new ArrayList<BankService>();
		addAll(bankServices, ServiceInfoDao.queryPrimaryServices(this, bankId));
		addAll(bankServices, ServiceInfoDao.queryExtraServices(this, bankId));
		// Each template holds a "tel" or an "sms" list; each parser takes its own.
		List<MailAccount> services = new ArrayList<MailAccount>();
		addAll(services, TemplateParser.parseAllTelTemplates(bankServices));
		addAll(services, TemplateParser.parseAllSmsTemplates(bankServices));
		ListView listView = (ListView) findViewById(R.id.ListView);
		listView.setEmptyView(findViewById(R.id.TextView_Empty));
		listView.setAdapter(new BankAdapter(this, services));
	}

	private static <T> void addAll(List<T> list, List<T> more) {
		if (more != null) {
			list.addAll(more);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.ImageView_Left) {
			finish();
		}
	}

	final String fillCardNo(String template) {
		String card = cardNo == null ? "" : cardNo;
		String lastFour = card.length() > 4 ? card.substring(card.length() - 4) : card;
		return template.replace(TemplatePlaceholder.CARD_NO.getPlaceholder(), card)
				.replace(TemplatePlaceholder.CARD_NO_LAST_FOUR.getPlaceholder(), lastFour);
	}

	/** The bank's services; sync interval 0 marks a hotline, 1 an SMS service. */
	class BankAdapter extends BaseAdapter {
		final ContactBankActivity activity;
		private final List<MailAccount> services;

		BankAdapter(ContactBankActivity activity, List<MailAccount> services) {
			this.activity = activity;
			this.services = services;
		}

		@Override
		public int getCount() {
			return services.size();
		}

		@Override
		public MailAccount getItem(int position) {
			return services.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_contact_bank, parent, false);
				holder = new ViewHolder(this, convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.bind(getItem(position));
			return convertView;
		}

		/** One service row; a tap dials or sends. */
		class ViewHolder implements View.OnClickListener {
			final BankAdapter outer;
			MailAccount bank;
			private final TextView titleText;
			private final TextView numberText;

			ViewHolder(BankAdapter outer, View view) {
				this.outer = outer;
				titleText = (TextView) view.findViewById(R.id.TextView_Title);
				numberText = (TextView) view.findViewById(R.id.TextView_Number);
				view.setOnClickListener(this);
			}

			void bind(MailAccount service) {
				bank = service;
				titleText.setText(service.getAccount());
				numberText.setText(service.getSyncInterval() == 0 ? service.getServer() : service.getProtocol());
			}

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Context context = outer.activity;
				if (bank.getSyncInterval() == 0) {
					CommonMethod.showCallConfirm(context, bank.getServer());
					return;
				}
				String template = outer.activity.fillCardNo(bank.getPassword());
				if (template.contains(TemplatePlaceholder.YEAR_MONTH.getPlaceholder())) {
					SingleInputDialog dialog = new SingleInputDialog(context);
					dialog.setTitle(R.string.contact_bank_input_month);
					dialog.setButton(new ContactBankClickListener(this, dialog, template), R.string.ok);
					dialog.show();
				} else {
					CommonMethod.sendSms(outer.activity, bank.getProtocol(), template);
				}
			}
		}
	}
}
