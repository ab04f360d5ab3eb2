/*
 * Screen that lists installment bills. On creation it binds its views, sets up the title bar with
 * a back button, attaches the adapter and starts a loader with the current user's id. The loader
 * reports back through onLoaded, which hides the loading view and then either shows the no-data
 * message or hands the list to the adapter. A page view is tracked on each resume.
 */
package com.torrizo.app.activities.stage;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.model.BillStageInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.TitleLayout;

import java.util.List;

public class StageSummaryActivity extends WrappedActivity implements View.OnClickListener, StagePlanLoader.StageLoadCallback {
	private ListView stageList;
	private StageBillAdapter summaryAdapter;
	private TitleLayout titleLayout;
	private View loadingView;
	private TextView noDataView;
	
	@Override 
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB039);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stage_summary);
		stageList = (ListView) findViewById(R.id.ListView_Stage_List);
		loadingView = findViewById(R.id.LinearLayout_Simple_Loading);
		noDataView = (TextView)findViewById(R.id.TextView_Stage_No_Data);
		initTitleBar();
		summaryAdapter = new StageBillAdapter(this);
		stageList.setAdapter(summaryAdapter);
		StagePlanLoader loader = new StagePlanLoader(this);
		loader.setListener(this);
		// userInfo comes from the parent activity. The adapter is attached before the load starts,
		// so onLoaded always has an adapter to fill.
		loader.execute(new String[] { userInfo.getUserId() });
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	private void initTitleBar() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
		titleLayout.setTitle("分期账单");
	}
	
	public void onClick(View view) {
		// The click is reported to instrumentation before it is handled; only the title's left
		// image closes the screen.
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.ImageView_Left:
			finish();
			break;

		default:
			break;
		}

	}
	
	public void onLoadStart() {
		
	}
	public void onLoaded(List<BillStageInfo> stageList) {
		loadingView.setVisibility(View.GONE);
		// Null and empty results are treated the same, and in that case the adapter keeps whatever
		// it held before.
		if(stageList==null || stageList.size()==0)
		{
			noDataView.setVisibility(View.VISIBLE);
		}else {
			noDataView.setVisibility(View.GONE);
			summaryAdapter.setBills(stageList);
		}
	}
}
