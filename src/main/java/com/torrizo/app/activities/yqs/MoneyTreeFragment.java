/*
 * Shows a two-column grid of money-tree entries read from a local table and sized to fill the
 * screen. onCreateView measures the display to set the shared static scale and the column width.
 * Each onResume starts a LoadTask, which reads the table off the main thread, sorts the entries
 * and then creates or refills the adapter. If nothing is read before any adapter exists, the
 * loading view offers a retry. The retry starts a FetchThread, which asks the server, replaces the
 * table and posts a ReloadRunnable to run a fresh LoadTask. The fetching flag is set by the retry
 * click and cleared by each LoadTask, so only one fetch runs at a time.
 */
package com.torrizo.app.activities.yqs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;

import com.torrizo.app.R;
import com.torrizo.app.activities.main.TabFragment;
import com.torrizo.app.activities.yqs.adapter.MoneyTreeAdapter;
import com.torrizo.app.api.config.PageConfigApi;
import com.torrizo.app.activities.yqs.sort.ItemComparator;
import com.torrizo.app.data.db.dao3.AscRankDao;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.moneytree.MoneyTreeConfig;
import com.torrizo.app.data.model.moneytree.MoneyTreeResult;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.location.BaiduLocationManager;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.LoadingLayout;
import com.torrizo.app.widget.TitleLayout;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import com.torrizo.app.common.async.CommonAsyncTask;

@Deprecated
public class MoneyTreeFragment extends TabFragment {

    private GridView gridView;
    private LoadingLayout loadingLayout;
    private View rootView;
    private MoneyTreeAdapter adapter;
    /**
     * This is the most recently started load, and onDestroy cancels it. It has package visibility
     * so that ReloadRunnable can replace it with a new task.
     */
    LoadTask loadTask;
    /**
     * RetryClickListener sets this to true before a fetch, and LoadTask.onPreExecute sets it back
     * to false. While it is true, retry clicks are ignored.
     */
    boolean fetching;
    /**
     * The handler is created when the fragment is constructed, so it is bound to that thread's
     * looper. FetchThread posts through it to get back to that thread.
     */
    private Handler handler = new Handler();

    private String userId;
    private String userToken;

    private TitleLayout titleLayout;
    /**
     * This is the height-to-width ratio of a grid cell and stays 1.5 until computeScale runs.
     * MoneyTreeItemLayout copies it into its own constant when that class is first loaded, so
     * later changes made here do not reach cells.
     */
    public static double scale = 1.5;

    private Class<?> dimenClass;
    private Object dimenObject;
    private Field statusBarHeightField;
    private int statusBarResId;
    /**
     * This is the pixel width of one of the two columns, set in computeScale. It is given to the
     * grid and to the adapter, which uses it as the icon size.
     */
    private float columnWidth;

    private int statusBarHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserInfo userInfo = getCurrentUser();
        userId = userInfo.getUserId();
        userToken = userInfo.getToken();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The table is reloaded on every resume, whether or not the fragment is visible. Only the
        // analytics call and refresh wait for visibility.
        loadData();
        if (getUserVisible()) {
            Log.i("MoneyTreeFragment", "onResume");
            AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB015);
            refresh();
        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_main_money_tree, null);
		bindViews(rootView);
		// Clearing the adapter makes the next LoadTask show the loading view and build a new
		// adapter for the newly inflated grid.
		adapter = null;
		computeScale();
		initTitle();
		refresh();
		return rootView;
	}

	private void bindViews(View rootView) {
		gridView = (GridView) rootView.findViewById(R.id.GridView);
		loadingLayout = (LoadingLayout) rootView.findViewById(R.id.FrameLayout_LoadingLayout);
	}

    private void loadData() {
        loadTask = new LoadTask();
        loadTask.execute();
    }

	private void initTitle() {
		titleLayout = ((TitleLayout)rootView.findViewById(R.id.TitleLayout_Title));
		titleLayout.setTitle(R.string.yqs_title);
		titleLayout.getLeftImage().setVisibility(View.GONE);
	}
	/**
	 * 获取屏幕尺寸，计算缩放比例
	 */
	private void computeScale(){

		statusBarHeight = getStatusBarHeight();

		int width;
		int height;

		float gridPadding;
		float gridSpacing;
		float moneyTreeShare;
		float welfareItemHeight;
		float serviceItemHeight;

		float scroll;
		float scaledCellHeight;

		WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
		android.util.Log.d("ServiceItemLayout", " width " + width);
		android.util.Log.d("ServiceItemLayout", " height " + height);

		moneyTreeShare = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
		welfareItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
		gridPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
		gridSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		scroll = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());

		// The extra 18 dp allowance is kept for one distribution channel only; every other channel
		// gets zero.
		if (!"魅族专版".equals(CommonMethod.getChannel(getActivity()))) {
			scroll = 0;
		}

		// The screen height left after the status bar, the 50 dp and 65 dp strips and three
		// paddings is split between two rows, and the width left after three paddings is split
		// between two columns. Example: 1080x1920 px at density 3 with a 72 px status bar gives
		// (1920-72-150-195-135+15)/2 = 691.5, a column of (1080-135)/2 = 472.5, and a scale of
		// about 1.4635.
		scaledCellHeight = (height - statusBarHeight - moneyTreeShare - welfareItemHeight - 3 * gridPadding + gridSpacing + scroll ) / 2;
		columnWidth =  ( width - 3 * gridPadding ) / 2;
		scale = scaledCellHeight / columnWidth;
	}

	/**
	 * Looks up the platform's internal status bar dimension by reflection and converts it to
	 * pixels. Any exception is printed and yields 0, so computeScale then subtracts nothing for
	 * the status bar.
	 */
	private int getStatusBarHeight() {
		int statusBarHeight = 0;
		try {
			dimenClass = Class.forName("com.android.internal.R$dimen");
			dimenObject = dimenClass.getInterfaces();
			statusBarHeightField = dimenClass.getField("status_bar_height");
			statusBarResId = Integer.parseInt(statusBarHeightField.get(dimenObject).toString());
			statusBarHeight = getResources().getDimensionPixelSize(statusBarResId);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}

    private void refresh() {
	}

    /**
     * Runs off the main thread and makes up to three server requests, stopping at the first result
     * whose code is 0; that result's list replaces the local table. A reload is posted in every
     * case, even with no activity or no success. The new LoadTask then clears fetching and, if the
     * table is still empty, shows the retry again.
     */
    class FetchThread extends Thread {
        // Outer fragment, used by ReloadRunnable
        final MoneyTreeFragment fragment = MoneyTreeFragment.this;

        @Override
        public void run() {
            super.run();
            Context context = getActivity();
            if (context != null) {
                Context appContext = context.getApplicationContext();
                for (int i = 0; i < 3; i++) {
                    MoneyTreeResult result = PageConfigApi.fetchMoneyTree(userId, userToken, "");
                    if (result != null && result.getCode() == 0) {
                        AscRankDao.replaceAll(appContext, result.getList());
                        break;
                    }
                }
            }
            handler.post(new ReloadRunnable(this));
        }
    }

    /**
     * Loads the table in the background and updates the grid on the main thread. Its isCancelled
     * check lets onDestroy stop it before it queries.
     */
    class LoadTask extends CommonAsyncTask<Void, Void, List<MoneyTreeConfig>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing the flag here lets the retry button start another fetch once this load has
            // begun.
            fetching = false;
            // The loading view appears only before the first adapter exists. Later loads update
            // the grid without it.
            if (loadingLayout != null && adapter == null) {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingLayout.setLoadingText("正在获取数据，请稍后...");
                loadingLayout.showLoading();
            }
        }

        @Override
        protected List<MoneyTreeConfig> doInBackground(Void... arg0) {
            // A cancelled task, or a fragment with no activity, returns null, which onPostExecute
            // treats the same as an empty table.
            if (!isCancelled()) {
                List<MoneyTreeConfig> list = null;
                if (getActivity() != null) {
                    list = AscRankDao.queryAll(getActivity().getApplicationContext());
                }
                return list;
            } else {
                return null;
            }

        }

        @Override
        protected void onPostExecute(List<MoneyTreeConfig> result) {
            ItemComparator itemComparator;
            super.onPostExecute(result);
            if (result != null && !result.isEmpty()) {
                itemComparator = new ItemComparator();
                // The list is sorted in place by ItemComparator before it is shown.
                Collections.sort(result, itemComparator);
                if (loadingLayout != null && adapter == null) {
                    loadingLayout.setVisibility(View.GONE);
                }
                if (adapter == null) {
                    gridView.setVisibility(View.VISIBLE);
                    // The cast truncates the column width; for example, 472.5 becomes 472.
                    gridView.setColumnWidth((int) columnWidth);
                    adapter = new MoneyTreeAdapter(getActivity());
                    adapter.setItems(result, columnWidth);
                    gridView.setAdapter(adapter);
                } else {
                    // The existing adapter clears its previous list and takes this one.
                    adapter.setItems(result, columnWidth);
                }
            } else {
                // An empty or null result leaves an existing grid as it is. The retry is offered
                // only while no load has succeeded.
                if (loadingLayout != null && adapter == null) {
                    loadingLayout.showRetry();
                    loadingLayout.setRetryClickListener(retryClickListener);
                }
            }
        }
    }

    private View.OnClickListener retryClickListener = new RetryClickListener(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // Cancels the pending load. doInBackground checks isCancelled only before it queries,
            // so a query already running still completes.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private BaiduLocationManager.LocationCallback locationCallback = new CityLocationListener(MoneyTreeFragment.this);
}
