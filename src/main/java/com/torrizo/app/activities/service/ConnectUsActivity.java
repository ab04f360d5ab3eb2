/*
 * Lists contact channels built from the connect_us_arr string array and a matching set of icons.
 * Row positions decide the action. Row 0 opens a help web page and row 1 opens TalkActivity. Row 2
 * copies an account id to the clipboard and shows a dialog. Row 3 opens a Weibo address. The back
 * image in the title bar finishes the screen.
 */
package com.torrizo.app.activities.service;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tencent.mm.sdk.openapi.d_2;
import com.tencent.mm.sdk.openapi.i;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.comm.CommWebActivity;
import com.torrizo.app.activities.setting.TalkActivity;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;

/**
 * 联系我们
 * 
 */
public class ConnectUsActivity extends WrappedActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private TitleLayout titleLayout;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_us);
        initTitleBar();

        ListView listView = (ListView) findViewById(R.id.ListView_Connect_Us);
        listView.setAdapter(new ConnectUsAdapter());
        listView.setOnItemClickListener(this);
    }
    
    private void initTitleBar() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
        // The title is drawn in white at text size 16, with a back arrow as the left image.
        titleLayout.setTitleResWithColor(R.string.service_connect_51, getResources().getColor(R.color.white));
        titleLayout.setTitleTextSize(16);
        titleLayout.getLeftImage().setImageResource(R.drawable.title_back);
    }

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.ImageView_Left) {
			finish();
		}
	}

	/**
	 * Icons are matched to labels by index. The order of connect_us_arr must therefore match both
	 * this icon order and the positions handled in onItemClick.
	 */
	class ConnectUsAdapter extends BaseAdapter {

		private int[] iconIds;
		private String[] labels;

		public ConnectUsAdapter() {
			labels = getResources().getStringArray(R.array.connect_us_arr);
			iconIds = new int[5];
			iconIds[0] = R.drawable.icon_connect_comm_question;
			iconIds[1] = R.drawable.icon_connect_talk2pm;
			iconIds[2] = R.drawable.icon_connect_weixin;
			iconIds[3] = R.drawable.icon_connect_weibo;
		}

		@Override
		public int getCount() {
			// A missing string array gives an empty list.
			return labels == null ? 0 : labels.length;
		}

		/**
		 * Items carry no data, and onItemClick works from position alone.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused, and its views are looked up again on each call.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.list_item_connect_us, null);
			}

			ImageView iconImageView = (ImageView) convertView
					.findViewById(R.id.ImageView_Icon);
			TextView titleTextView = (TextView) convertView
					.findViewById(R.id.TextView_Title);
			ImageView arrowImageView = (ImageView) convertView
					.findViewById(R.id.ImageView_Arrow);

			iconImageView.setBackgroundResource(iconIds[position]);
			titleTextView.setText(labels[position]);
			// Positions 0 to 2 show the arrow. Later rows keep the space but hide it.
			arrowImageView.setVisibility(position <= 2 ? View.VISIBLE
					: View.INVISIBLE);
			return convertView;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0) {
			// 帮助平台介绍
			openHelpPage();
		} else if (position == 1) {
			// 客服对话
			openTalkPage();
		} else if (position == 2) {
			// 公众号：copy公众号
			String appId = "YOUR_WX_APP_ID";
			d_2 api = i.a(this, appId);
			api.a("YOUR_WX_APP_ID");
			String accountId = "sample_wx_account";
			// The copy happens before either dialog, so the account id is on the clipboard
			// whichever branch runs.
			CommonMethod.copyToClipboard(getApplicationContext(), accountId);
			// When api.a() is true, the dialog offers to open the app. The positive button carries
			// the cancel label and only dismisses, while the negative button hands api to
			// ConnectUsWxClickListener. When it is false, only a confirmation is shown.
			if (api.a()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("是否打开微信？");
				builder.setMessage("示例应用官方微信号已复制，打开微信搜索添加");
				builder.setPositiveButton("取消", null);
				builder.setNegativeButton("打开微信", new ConnectUsWxClickListener(
						this, api));
				builder.create().show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("示例应用官方微信号已复制");
				builder.setPositiveButton("确定", null);
				builder.create().show();
			}
		} else if (position == 3) {
			// 微博
			CommonMethod.openUrl(this, "http://weibo.cn/sample_account");
		}
	}

	private void openHelpPage() {
		Intent intent = new Intent();
		intent.setClass(this, CommWebActivity.class);
		// Sends the page address with title_flag 1 and the comm_question string as title_res_id
		// for CommWebActivity.
		intent.putExtra("url", "http://www.help-site.example/share/help/help.html");
		intent.putExtra("title_flag", 1);
		intent.putExtra("title_res_id", R.string.comm_question);
		startActivity(intent);
	}

	private void openTalkPage() {
		Intent intent = new Intent();
		intent.setClass(this, TalkActivity.class);
		startActivity(intent);
	}

}
