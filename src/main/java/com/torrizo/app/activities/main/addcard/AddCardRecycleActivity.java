/*
 * Shows a list of add-card entries. On creation the list is filled first from the locally cached
 * items, then the remote configuration is requested. That configuration is saved back into the
 * cache and is shown in place of the cached list only when the cache was empty. The flag
 * useConfigFallback carries the cache outcome from the first subscriber to the second. The cards
 * list is shared with the adapter, so refilling it redraws the rows. An error layout with a retry
 * button replaces the list whenever the configuration step leaves no cards.
 */
package com.torrizo.app.activities.main.addcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.ebank.ImportBankListActivity;
import com.torrizo.app.activities.main.addcard.adapter.AddCardRecycleAdapter;
import com.torrizo.app.activities.main.addcard.model.CardItem;
import com.torrizo.app.activities.main.addcard.model.CardItemsCache;
import com.torrizo.app.activities.main.addcard.model.CardItemsResponse;
import com.torrizo.app.activities.main.addcard.request.CardListRequest;
import com.torrizo.app.activities.main.addcard.request.ConfigRequest;
import com.torrizo.app.common.async.EmptySubscriber;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.widget.TitleLayout;

import java.util.ArrayList;

public class AddCardRecycleActivity extends WrappedActivity implements
			View.OnClickListener {
	private TitleLayout titleLayout;

	private ListView listView;

	private Button retryButton;

	private RelativeLayout netErrorLayout;

	private ArrayList<CardItem> cards;

	private AddCardRecycleAdapter adapter;

	private CardListSubscriber listSubscriber;

	private ConfigSubscriber configSubscriber;

	/**
	 * Set by CardListSubscriber: true when the cache gave null or no items, so ConfigSubscriber
	 * shows the config result. It is false when the cache had items; the config then only
	 * refreshes the cache for the next load.
	 */
	private boolean useConfigFallback = false;
	
	private boolean importMode = false;

	@Override
	protected void onResume() {
		AnalyticsUtil.trackPageWithUmeng(
				getApplicationContext(), EventCodes.codeB060);
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtil.logDebug("AddCardListActivity", "onNewIntent");
		// Only a re-delivered intent is checked here, so the import extra on the intent that first
		// created the activity is not read by this method.
		importMode  = intent.getBooleanExtra("extra_bank_import", false);
		LogUtil.logDebug("AddCardListActivity", "onNewIntent:"+importMode);
		if (importMode) {
			AnalyticsUtil.trackPageActionBoth(getApplicationContext(),
					EventCodes.codeB060, "BP073", null);
			startActivity(new Intent(this, ImportBankListActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.logDebug("AddCardListActivity", "onCreate");
		setContentView(R.layout.activity_add_card_recycle_activity);

		// 初始化所有界面组件
		initViews();
		// 初始化标题栏
		initTitle();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unsubscribing both pending requests keeps a late result from reaching the views of this
		// destroyed activity.
		if (listSubscriber != null) {
			listSubscriber.unsubscribe();
		}
		if (configSubscriber != null) {
			configSubscriber.unsubscribe();
		}
	}

	private void initTitle() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle(R.string.add_card);
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.ListView);
		// This same list instance is handed to the adapter, so showCards must change it in place
		// rather than replace it.
		cards = new ArrayList<CardItem>();
		adapter = new AddCardRecycleAdapter(this, cards);
		listView.setAdapter(adapter);

		netErrorLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_NetError);
		retryButton = (Button) netErrorLayout.findViewById(R.id.Button_Retry);
		retryButton.setOnClickListener(this);

		loadCards();

		bindInsuranceClick();
	}

	private void bindInsuranceClick() {
		findViewById(R.id.insurance_layout).setOnClickListener(
				new InsuranceClickListener(this));
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.Button_Retry:
			loadCards();
			break;
		case R.id.ImageView_Left:
			finish();
			break;
		}
	}

	private class CardListSubscriber extends
			EmptySubscriber<ArrayList<CardItem>> {
		@Override
		public void onNext(ArrayList<CardItem> result) {
			super.onNext(result);
			// A null or empty cache counts as no data. The current rows stay, and the config
			// result decides what is shown.
			if (result == null || result.size() == 0) {
				useConfigFallback = true;
			} else {
				useConfigFallback = false;
				showCards(result);
			}
			// The config is requested after every cache read, whether or not cached items were
			// shown.
			loadConfig();
		}

		@Override
		public void onCompleted() {
			super.onCompleted();
		}

		@Override
		public void onError(Throwable e) {
			super.onError(e);
		}
	}

	private void showCards(ArrayList<CardItem> result) {
		if (result != null) {
			// Clearing before adding replaces the rows instead of appending. For example, 3 shown
			// and 5 received leaves 5. A null result leaves the current rows untouched.
			cards.clear();
			cards.addAll(result);
			adapter.notifyDataSetChanged();
		}
	}

	private void loadCards() {
		// Dropping the previous subscriber means repeated retry taps never leave two cache reads
		// racing to fill the list.
		if (listSubscriber != null) {
			listSubscriber.unsubscribe();
		}
		listSubscriber = new CardListSubscriber();
		new CardListRequest().subscribe(listSubscriber);
	}

	private void loadConfig() {
		if (configSubscriber != null) {
			configSubscriber.unsubscribe();
		}
		configSubscriber = new ConfigSubscriber();
		new ConfigRequest().subscribe(configSubscriber);
	}

	private class ConfigSubscriber extends
			EmptySubscriber<CardItemsResponse> {
		@Override
		public void onNext(CardItemsResponse result) {
			super.onNext(result);
			CardItemsCache.saveCardItems(result);
			// The config list is shown only in fallback mode. When the cache had items, the newly
			// saved config is not displayed until the next load.
			if (useConfigFallback && result!=null) {
				showCards(result.getResult());
			}
			// The cards list is created in initViews and never set to null, so this check tests
			// only emptiness. Zero cards shows the error layout; one or more shows the list.
			if (cards == null || cards.size() == 0) {
				netErrorLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			} else {
				netErrorLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onCompleted() {
			super.onCompleted();
		}

		@Override
		public void onError(Throwable e) {
			super.onError(e);
			// On failure the error layout is shown only when nothing is listed. Cached rows
			// already on screen stay visible.
			if (cards == null || cards.size() == 0) {
				netErrorLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}
	}

}
