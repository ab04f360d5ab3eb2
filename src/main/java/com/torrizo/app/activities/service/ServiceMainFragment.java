/*
 * Tab fragment that shows a grid of service entries read from the local DescRankDao store and
 * sorted with ServiceRankComparator. onCreate caches the user's id and name and sets the column
 * width to a third of the screen width, and onCreateView inflates the views. Every onResume starts
 * a new ServiceLoadTask, and its results go into one adapter that is built once and then reused.
 * Until that adapter exists, the LoadingLayout shows a spinner, or a retry control wired to
 * ServiceMainClickListener when the result is empty. BackgroundSyncThread refreshes the store from
 * PageConfigApi and then posts ServiceMainTaskStarter to the fragment's handler.
 */
package com.torrizo.app.activities.service;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.main.TabFragment;
import com.torrizo.app.activities.service.grid.ServiceGridAdapter;
import com.torrizo.app.activities.service.sort.ServiceRankComparator;
import com.torrizo.app.api.config.PageConfigApi;
import com.torrizo.app.data.db.dao3.DescRankDao;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.moneytree.ServiceConfig;
import com.torrizo.app.data.model.moneytree.ServiceResult;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.LoadingLayout;
import com.torrizo.app.widget.TitleLayout;

import java.util.Collections;
import java.util.List;

public class ServiceMainFragment extends TabFragment {

    private String userId;

    private String userName;

    private GridView serviceGrid;

    private ServiceGridAdapter serviceAdapter;

    private TitleLayout titleLayout;

    private LoadingLayout loadingLayout;

    private View rootView;

    private View.OnClickListener retryClickListener = new ServiceMainClickListener(this);

    /**
     * Bound to the thread that builds the fragment; BackgroundSyncThread posts to it, and
     * onDestroy clears everything still pending.
     */
    private Handler handler = new Handler();

    /**
     * Pixel width handed to the grid in initLoadingViews; it stays 0 if onCreate ran with no
     * activity attached.
     */
    private int columnWidth;

    /**
     * Replaced on every onResume, so onDestroy only cancels the newest task.
     */
    ServiceLoadTask loadTask;

    boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getCurrentUser is dereferenced directly, so a user must exist by the time the fragment
        // is created.
        UserInfo userInfo = getCurrentUser();
        userId = userInfo.getUserId();
        userName = userInfo.getUserName();

        if (getActivity() != null) {
            com.g.a.f.c(getActivity().getApplicationContext());

            WindowManager windowsManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display dis =  windowsManager.getDefaultDisplay();

            // Integer division drops the remainder, so a 1080-pixel-wide display gives 360-pixel
            // columns and a 1081-pixel one also gives 360.
            columnWidth = dis.getWidth() / 3;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_service, null);

        initLoadingViews();
        initTitle();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page view is tracked only while the tab is visible, but loading runs on every
        // resume.
        if (getUserVisible()) {
            Log.d("ServiceMainFragment", "onResume");
            AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB020);
        }

        startLoadTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (handler != null) {
            // A null token removes every pending message and runnable, including a
            // ServiceMainTaskStarter posted by BackgroundSyncThread.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initLoadingViews() {
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.FrameLayout_LoadingLayout);
        serviceGrid = (GridView) rootView.findViewById(R.id.GridView_Service_Main);
        serviceGrid.setColumnWidth(columnWidth);
    }

    private void startLoadTask() {
        loadTask = new ServiceLoadTask();
        loadTask.execute();
    }

    private void initTitle() {
        titleLayout = (TitleLayout) rootView.findViewById(R.id.TitleLayout_Title);
        titleLayout.setTitle(R.string.service_title);

        ImageView backImage = titleLayout.getLeftImage();
        backImage.setVisibility(View.GONE);
        TextView backText = (TextView)  titleLayout.findViewById(R.id.go_back_tv);
        backText.setVisibility(View.GONE);
    }

    class ServiceLoadTask extends CommonAsyncTask<Void, Void, List<ServiceConfig>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loading = false;
            // The spinner appears only before the first successful load; once an adapter exists,
            // later reloads refresh the grid without it.
            if (loadingLayout != null && serviceAdapter == null) {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingLayout.showLoading();
            }
        }

        @Override
        protected List<ServiceConfig> doInBackground(Void... params) {
            // Returns null when cancelled or detached, and onPostExecute treats that the same as
            // an empty list.
            if (!isCancelled()) {
                if (getActivity() != null) {
                    return DescRankDao.queryAllDesc(getActivity()
                            .getApplicationContext());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ServiceConfig> result) {
            // A detached fragment returns before super.onPostExecute, so no view is touched after
            // the activity is gone.
            if (getActivity() == null) return;
            super.onPostExecute(result);

            if (getActivity() != null && result != null && !result.isEmpty()) {

                // Sorted in place before the adapter gets the list.
                Collections.sort(result, new ServiceRankComparator());

                if (loadingLayout != null && serviceAdapter == null) {
                    loadingLayout.setVisibility(View.GONE);
                }

                // The first non-empty result builds the adapter and also makes it the grid's
                // item-click listener; later results only replace its list.
                if (serviceAdapter == null) {
                    serviceGrid.setVisibility(View.VISIBLE);
                    serviceAdapter = new ServiceGridAdapter(getActivity());
                    serviceAdapter.setServices(result);
                    serviceGrid.setAdapter(serviceAdapter);
                    serviceGrid.setOnItemClickListener(serviceAdapter);
                } else {
                    serviceAdapter.setServices(result);
                }
            } else {
                // Retry is offered only while nothing has been shown yet; with an adapter present,
                // an empty reload leaves the old grid as it is.
                if (loadingLayout != null && serviceAdapter == null) {
                    loadingLayout.showRetry();
                    loadingLayout.setRetryClickListener(retryClickListener);
                }
            }
        }
    }

    /**
     * Refresh that calls fetchPageConfig up to three times, saves the list on the first reply with
     * code 0, and posts ServiceMainTaskStarter whatever the outcome.
     */
    class BackgroundSyncThread extends Thread {
        final ServiceMainFragment fragment = ServiceMainFragment.this;

        @Override
        public void run() {
            super.run();
            // With no activity attached the fetch is skipped, but the starter is still posted.
            Context context = getActivity();
            if (context != null) {
                Context appContext = context.getApplicationContext();
                ServiceResult result;
                // up to three attempts until the sync succeeds
                for (int i = 0; i < 3; i++) {
                    // userId is the value cached in onCreate; the token falls back to an empty
                    // string when getCurrentUser returns null.
                    result = PageConfigApi.fetchPageConfig(userId, getCurrentUser() == null ? "" : getCurrentUser().getToken(), "");
                    // A null reply or a nonzero code counts as a failure, so after three failures
                    // nothing is saved.
                    if (result != null && result.getCode() == 0) {
                        DescRankDao.saveAll(appContext, result.getList());
                        break;
                    }
                }
            }

            handler.post(new ServiceMainTaskStarter(this));
        }
    }
}
