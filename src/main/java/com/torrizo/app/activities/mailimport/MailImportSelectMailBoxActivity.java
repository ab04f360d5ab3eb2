/*
 * Lists the supported mailbox providers, plus an "other" choice, for the user to pick one to
 * import from. loadMailTypes fills a fixed list, and MailTypeAdapter draws each entry through a
 * reused MailTypeViewHolder. Each row's click goes to a MailBoxLoginClickListener built with that
 * row's MailType. The title offers back and a question icon, a separate entry handles insurance,
 * and a static flag read through isActive is set in onCreate and cleared in onDestroy.
 */
package com.torrizo.app.activities.mailimport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;

import java.util.ArrayList;

public class MailImportSelectMailBoxActivity extends WrappedActivity {
	
	private static boolean active = false;
	
	public static boolean isActive() {
		return active;
	}

	ArrayList<MailType> mailTypes;
	MailTypeAdapter adapter;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail_import_list_type);

		listView = (ListView) findViewById(R.id.ListView_MailType_List);
		mailTypes = new ArrayList<MailType>();
		// The adapter keeps this same list object, so loadMailTypes can add entries to it and then
		// just notify the adapter.
		adapter = new MailTypeAdapter(mailTypes);
		listView.setAdapter(adapter);

		initTitle();
		
		// 保险信息入口
		initInsuranceEntry();
		loadMailTypes();
		
		// Set after the list, title and entries are ready; cleared first thing in onDestroy.
		active = true;
	}
	
	/**
	 * 保险信息模块初始化视图
	 */
	private void initInsuranceEntry() {
		View view = findViewById(R.id.insurance_layout);
		view.setOnClickListener(new SelectMailBoxClickListener(this));
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB101);//友盟统计进入界面方法
	}

	@Override
	protected void onDestroy() {
		active = false;
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Every close, including the title back button, returns result code 10001 with no data.
		this.setResult(10001, null);
		super.finish();
	}

	private void initTitle() {
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.TitleLayout_Title);
		titleLayout.setTitle(R.string.add_card_emails_list);
		titleLayout.getLeftImage().setOnClickListener(new FinishClickListener(this));
		titleLayout.setRightImage(R.drawable.mail_login_icon_question);
		// Forces the question icon to a 40 dp width, turned into pixels for this screen's density,
		// before showing it.
		titleLayout.getRightImage().getLayoutParams().width = CommonMethod.dpToPx(this, 40);
		titleLayout.getRightImage().setVisibility(View.VISIBLE);
		titleLayout.getRightImage().setOnClickListener(new OpenQuestionClickListener(this));
	}

	private void loadMailTypes() {
		// Eight providers come in this fixed order, each with a logo and an address suffix.
		mailTypes.add(new MailType(R.drawable.ic_mail_logo_qq, "QQ邮箱", "@qq.com"));
		mailTypes.add(new MailType(R.drawable.ic_mail_logo_163, "163邮箱", "@163.com"));
		mailTypes.add(new MailType(R.drawable.ic_mail_logo_126, "126邮箱", "@126.com"));
		mailTypes.add(new MailType(R.drawable.ic_mail_logo_139, "139邮箱", "@139.com"));
		mailTypes.add(new MailType(R.drawable.ic_mail_logo_sina, "新浪邮箱", "@sina.com"));
		mailTypes.add(new MailType(R.drawable.ic_mail_logo_hotmail, "Hotmail邮箱", "@hotmail.com"));
		mailTypes.add(new MailType(R.drawable.ic_mail_logo_aliyun, "阿里云邮箱", "@aliyun.com"));
		mailTypes.add(new MailType(R.drawable.ic_mail_logo_163vip, "网易vip邮箱", "@vip.163.com"));
		// Icon 0 marks the entry with no logo, so its row shows the name text; its suffix is
		// empty.
		mailTypes.add(new MailType(0, "其他", ""));
		adapter.notifyDataSetChanged();
	}

	class MailType {
		private int iconRes;
		private String name = "";
		String domainSuffix = "";

		public MailType(int iconRes, String name, String domainSuffix) {
			this.iconRes = iconRes;
			this.name = name;
			this.domainSuffix = domainSuffix;
		}
	}

	class MailTypeAdapter extends BaseAdapter {

		ArrayList<MailType> types;

		public MailTypeAdapter(ArrayList<MailType> types) {
			this.types = types;
		}

		@Override
		public int getCount() {
			return types.size();
		}

		/**
		 * Typed access to the shared list; a position outside 0 to size-1 throws from ArrayList.
		 */
		public MailType getMailType(int position) {
			return types.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getMailType(position);
		}

		@Override
		public long getItemId(int position) {
			// Items have no ids of their own, so the position serves as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when no recycled view is given; the holder rides in the
			// view's tag, so later calls skip the view lookups.
			MailTypeViewHolder holder = null;
			View view = convertView;
			if (view == null) {
				holder = new MailTypeViewHolder();
				view = getLayoutInflater().inflate(holder.layoutRes, parent, false);

				holder.bindViews(view);

				view.setTag(holder);
			} else {
				holder = (MailTypeViewHolder) view.getTag();
			}

			// Binding runs on every call, because a recycled row still shows the data of the entry
			// it held before.
			holder.bind(position, getMailType(position));

			return view;
		}
	}

	class MailTypeViewHolder {
		/**
		 * Keeps the outer activity so the row click listener can be built from the holder.
		 */
		final MailImportSelectMailBoxActivity activity = MailImportSelectMailBoxActivity.this;
		int layoutRes = R.layout.item_mail_type_chooser;

		LinearLayout rootView;
		ImageView iconView;
		TextView nameView;
		TextView lineView;

		public void bindViews(View view) {
			rootView = (LinearLayout) view.findViewById(R.id.LinearLayout_Root);
			lineView = (TextView) view.findViewById(R.id.TextView_Line);
			iconView = (ImageView) view.findViewById(R.id.iv_ico);
			nameView = (TextView) view.findViewById(R.id.tv_name);
		}

		public void bind(int position, final MailType type) {
			// Only the top row hides its divider; the other rows set it visible again, since a
			// recycled view may have been row 0.
			if (position == 0) {
				lineView.setVisibility(View.GONE);
			} else {
				lineView.setVisibility(View.VISIBLE);
			}
			// A row shows either the logo or the name, never both; only the "other" entry, with
			// icon 0, shows its name.
			if (type.iconRes != 0) {
				iconView.setImageResource(type.iconRes);
				iconView.setVisibility(View.VISIBLE);
				nameView.setVisibility(View.GONE);
			} else {
				iconView.setVisibility(View.GONE);
				nameView.setVisibility(View.VISIBLE);
				nameView.setText(type.name);
			}
			// A new listener is attached on every bind, so a recycled row always acts on the entry
			// it now shows.
			rootView.setOnClickListener(new MailBoxLoginClickListener(this, type));
		}
	}
}
