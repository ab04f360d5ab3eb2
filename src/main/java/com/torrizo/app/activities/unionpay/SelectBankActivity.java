/*
 * Shows a list of banks fetched for the current user and returns the tapped one to the caller.
 * onCreate reads the user's id and token, binds the views and starts BankListTask. That task
 * fetches up to three times, drops banks listed in filteredBankCodes, and then either fills the
 * list through a BankListAdapter or shows a retry prompt. A tap reaches BankSelectedListener,
 * which puts the chosen config under bank_config in the result intent, sets RESULT_OK and
 * finishes.
 */
package com.torrizo.app.activities.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.unionpay.adapter.BankListAdapter;
import com.torrizo.app.bankconfig.BankLoginInfoApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.ebank.ImportBankConfig;
import com.torrizo.app.widget.LoadingLayout;
import com.torrizo.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends WrappedActivity implements android.view.View.OnClickListener {
    
    class BankSelectedListener implements BankListAdapter.BankSelectListener {

        @Override
        public void onBankSelected(ImportBankConfig selectedBank) {
            Intent intent = new Intent();
            intent.putExtra("bank_config", selectedBank);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    class BankListTask extends CommonAsyncTask<Void, Void, List<ImportBankConfig>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.showLoading();
            bankListView.setVisibility(View.GONE);
        }

        @Override
        protected List<ImportBankConfig> doInBackground(Void... params) {
            List<ImportBankConfig> dataList = null;
            // Up to three attempts; the loop stops at the first non-null, non-empty list. If all
            // three fail, dataList holds the last attempt's null or empty result.
            for (int i = 0; i < 3; i++) {
                dataList = BankLoginInfoApi.getBankList(userId, userToken);
                if (dataList != null && dataList.size() > 0) {
                    break;
                }
            }

            // A cancelled task returns null without filtering.
            return isCancelled() ? null : filterBanks(dataList);
        }

        @Override
        protected void onPostExecute(List<ImportBankConfig> result) {
            super.onPostExecute(result);
            loadingLayout.setVisibility(View.GONE);
            // A null or empty result, including one where every bank was filtered out, shows the
            // retry view instead of the list.
            if (result != null && result.size() > 0) {
                BankListAdapter adapter = new BankListAdapter(SelectBankActivity.this);
                adapter.setBanks(result);
                adapter.setSelectListener(new BankSelectedListener());
                bankListView.setVisibility(View.VISIBLE);
                bankListView.setAdapter(adapter);
                bankListView.setOnItemClickListener(adapter);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingLayout.showRetry();
                loadingLayout.setRetryText("\u7f51\u7edc\u6216\u670d\u52a1\u5668\u9519\u8bef,\u8bf7\u91cd\u8bd5!");
            }
        }

    }

    // Bank ids that are left out of the selection list
    private static final int filteredBankCodes[] = {
            55, 58, 61, 62, 63, 80
    };
    private ListView bankListView;
    private BankListTask loadTask;
    private LoadingLayout loadingLayout;
    private String userId;
    private String userToken;
    private TitleLayout titleLayout;

    /**
     * Returns null for null or empty input. Otherwise it returns a new list in the same order,
     * without null entries and without any bank whose id appears in filteredBankCodes.
     */
    private List<ImportBankConfig> filterBanks(List<ImportBankConfig> source) {
        List<ImportBankConfig> results = null;
        if (source == null || source.size() == 0) {
            return null;
        }
        
        results = new ArrayList<ImportBankConfig>();
        for (ImportBankConfig bankConfig : source) {
            if (bankConfig == null) {
                continue;
            }
            
            int bankId = bankConfig.getBankId();
            boolean match = false;
            for (int filterBank: filteredBankCodes) {
                if (filterBank == bankId) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                results.add(bankConfig);
            }
        }
        
        return results;
    }

    /**
     * This activity handles both the title's left image and the loading layout's retry button in
     * onClick.
     */
    private void initViews() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.union_open_messager_bank_name);
        bankListView = (ListView) findViewById(R.id.ListView_Add_Account);
        loadingLayout = (LoadingLayout) findViewById(R.id.FrameLayout_LoadingLayout);
        loadingLayout.setRetryClickListener(this);
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    private void loadBanks() {
        loadTask = new BankListTask();
        loadTask.execute(new Void[0]);
    }

    /**
     * The id and token are read before loadBanks because the task passes both fields to the bank
     * list request.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bank);
        userId = getCurrentUser().getUserId();
        userToken = getCurrentUser().getToken();
        initViews();
        loadBanks();
    }

    /**
     * A retry replaces loadTask, so only the most recently started task is cancelled here.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        if (id == R.id.ImageView_Left) {
            finish();
        } else if (id == loadingLayout.getRetryButtonId()) {
            loadTask = new BankListTask();
            loadTask.execute(new Void[0]);
        }
    }
}
