/*
 * Opens the shopping sheet named by a sheet auto id and hands it on to another screen, so this
 * activity only passes the user through. The id comes from the intent, or from saved state when
 * the intent lacks it. The user id and name come from the current user. LoadShoppingTask first
 * looks in the local database and, if the sheet is missing, syncs from the server up to three
 * times. The loading layout shows progress while it runs, and on failure it shows a retry control
 * that starts a fresh task with the same three values. On success the activity finishes itself and
 * opens the verify screen or the record screen, chosen by the sheet's amount.
 */
package com.torrizo.app.activities.unionpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.api.unionpay.UnionPaySheetApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UnionpayShoppingDao;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.data.model.unionpay.UnionpayShoppingPage;
import com.torrizo.app.widget.LoadingLayout;
import com.torrizo.app.widget.TitleLayout;

import java.util.List;

/**
 * 银联消息入口
 */
public class UnionBridgeActivity extends WrappedActivity implements View.OnClickListener {

    private TitleLayout titleLayout;

    private LoadingLayout loadingLayout;

    private LoadShoppingTask loadTask;

    /**
     * Each new LoadShoppingTask receives these three values.
     */
    private String userId, userName, sheetAutoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_bridge);

        sheetAutoId = getIntent().getStringExtra("sheet_auto_id");
        // The intent extra wins, and saved state is used only when the intent has none, so the id
        // survives recreation.
        if (null != savedInstanceState && null == sheetAutoId) {
            sheetAutoId = savedInstanceState.getString("sheet_auto_id");
        }

        userId = getCurrentUser().getUserId();
        userName = getCurrentUser().getUserName();
        
        initViews();
        // initViews must run first because the task's onPreExecute uses loadingLayout.
        startLoadTask();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("sheet_auto_id", sheetAutoId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling sets the flag that onPostExecute checks, so a task that finishes after the
        // activity is gone does not navigate.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void initViews() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.union_open_messager_union_messager_title);

        loadingLayout = (LoadingLayout) findViewById(R.id.FrameLayout_LoadingLayout);
        loadingLayout.setRetryClickListener(new RetryClickListener());

        ImageView backImg = titleLayout.getLeftImage();
        backImg.setOnClickListener(this);
    }

    private void startLoadTask() {

        loadTask = new LoadShoppingTask(this, userId, userName, sheetAutoId);
        loadTask.execute(new Void[] {});
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.ImageView_Left:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * A new task is built for each retry because an AsyncTask instance can only be executed once.
     */
    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            loadTask = new LoadShoppingTask(UnionBridgeActivity.this,
                    userId, userName, sheetAutoId);
            loadTask.execute(new Void[] {});
        }

    }

    class LoadShoppingTask extends CommonAsyncTask<Void, Void, UnionpayShopping> {

        private Context context;
        /**
         * These are copied at construction, so later changes to the activity's fields do not reach
         * a running task.
         */
        private String userId, userName, sheetAutoId;

        public LoadShoppingTask(Context context, String userId,
                String userName, String sheetAutoId) {
            this.context = context;
            this.userId = userId;
            this.userName = userName;
            this.sheetAutoId = sheetAutoId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.showLoading();
            loadingLayout.setLoadingText("正在加载数据中...");
        }

        @Override
        protected UnionpayShopping doInBackground(Void... params) {
            // A task cancelled before it starts returns null and does no database or network work.
            if (isCancelled()) {
                return null;
            }

            UnionpayShopping shopping = UnionpayShoppingDao.findByAutoId(context, sheetAutoId);
            if (shopping == null) {
                // The stored modify time for the "UpShoppingSheet" key is read once, so all three
                // attempts send the same value even after a save updates it.
                String lastModifyTime = SettingDb.queryLastModifyTime(context, userId, "UpShoppingSheet");
                // 最多尝试同步三次
                for (int i = 0; i < 3; i++) {
                    UnionpayShoppingPage page = UnionPaySheetApi.getShoppingSheet(userId, userName, lastModifyTime);
                    // A null page or a non-zero code still uses up one of the three attempts, and
                    // the loop just moves on.
                    if (null != page && page.getCode() == 0) {
                        List<UnionpayShopping> shoppings = page.getShoppings();
                        // Deletions and the new modify time are applied only when the page carries
                        // at least one shopping, so a page holding only delete ids changes nothing
                        // locally.
                        if (null != shoppings && shoppings.size() > 0) {
                            UnionpayShoppingDao.saveAll(context, shoppings, userId);
                            if (page.getDelIds() != null && page.getDelIds().length > 0) {
                                UnionpayShoppingDao.deleteByAutoIds(getApplicationContext(), userId, page.getDelIds());
                            }
                            SettingDb.saveLastModifyTime(context, userId,
                                    "UpShoppingSheet",
                                    page.getLastModifyTime());
                        }

                        // The database is checked again after every good page, and the task
                        // returns as soon as the sheet appears. For example, if it arrives in the
                        // second page, the third request is never made.
                        shopping = UnionpayShoppingDao.findByAutoId(context, sheetAutoId);
                        if (null != shopping) {
                            return shopping;
                        }
                    }
                }
            }
            
            // This is null when the sheet is still missing after three attempts, and onPostExecute
            // then shows the retry view.
            return shopping;
        }

        @Override
        protected void onPostExecute(UnionpayShopping result) {
            super.onPostExecute(result);
            if (!isCancelled()) {
                if (result != null) {
                    loadingLayout.setVisibility(View.GONE);

                    UnionpayShopping shopping = result;

                    // An empty or unparseable amount leaves 0, which routes to the verify screen.
                    // For example, "12.50" parses to 12.5 and goes to the record screen, while
                    // "abc" throws, stays 0 and goes to the verify screen.
                    double totalAmount = 0;
                    try {
                        if (!TextUtils.isEmpty(shopping.getAmount())) {
                            totalAmount = Double.parseDouble(shopping.getAmount());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Finishing before starting the next screen keeps this bridge out of the back
                    // stack. Passing 0, 0 turns off the transition animations.
                    finish();
                    overridePendingTransition(0, 0);

                    if (totalAmount == 0) {
                        // 总额为0，跳转到校验界面
                        Intent intent = new Intent();
                        intent.setClass(context, UnionVerifyActivity.class);
                        // Each target screen reads the sheet under its own extra key,
                        // "union_pay_sheet" here and "unionpay_spend_record" below.
                        intent.putExtra("union_pay_sheet", shopping);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } else {
                        // 跳转到银联详情界面
                        com.g.a.f.a(getApplicationContext(), "union_nofity_to_detail_activity");
                        // The event name is reported only on this branch, not on the verify path.
                        TCAgent.onEvent(getApplicationContext(), "union_nofity_to_detail_activity");

                        Intent intent = new Intent();
                        intent.setClass(context, UnionPayRecordActivity.class);
                        intent.putExtra("unionpay_spend_record", shopping);
                        startActivity(intent);

                        overridePendingTransition(0, 0);
                    }
                } else {
                    // 同步失败，显示错误信息
                    loadingLayout.showRetry();
                    loadingLayout.setRetryText("网络或服务器错误,请重试!");
                }
            }
        }

    }

}
