package com.torrizo.app.activities.unionpay;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.unionpay.adapter.UnionShoppingAdapter;
import com.torrizo.app.api.unionpay.UnionPaySheetApi;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UnionpayShoppingDao;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.data.model.unionpay.UnionpayShoppingPage;
import com.torrizo.app.widget.HeaderRefreshListView;
import com.torrizo.app.widget.TitleLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The card spend messages: today's UnionPay transactions and the whole history, each page a list
 * read from the local store. Pulling a list down fetches the changes from the server; they are
 * stored, and then every page is read again.
 */
public class UnionPayMessagerActivity extends WrappedActivity implements View.OnClickListener {

    static DecimalFormat amountFormat = new DecimalFormat("#0.00");
    static SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);

    /** key of the last modify time of the spend messages in SettingDb */
    static final String SYNC_KEY = "UnionpayShopping";

    SyncTask syncTask;
    private ViewPager pager;
    private ShoppingPageAdapter pageAdapter;
    private TextView todayTab;
    private TextView historyTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are inner fragments, which the fragment manager cannot rebuild by itself, so
        // they are always made anew.
        super.onCreate(null);
        setContentView(R.layout.activity_unionpay_messager);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.union_open_messager_union_messager_title);
        titleLayout.getLeftImage().setOnClickListener(this);

        todayTab = (TextView) findViewById(R.id.TextView_Tab_Today);
        historyTab = (TextView) findViewById(R.id.TextView_Tab_History);
        todayTab.setOnClickListener(this);
        historyTab.setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.ViewPager_Shopping);
        pageAdapter = new ShoppingPageAdapter(getSupportFragmentManager());
        pager.setAdapter(pageAdapter);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
    }

    @Override
    protected void onDestroy() {
        if (syncTask != null) {
            syncTask.cancel(true);
            syncTask = null;
        }
        super.onDestroy();
    }

    private void selectTab(int position) {
        todayTab.setSelected(position == 0);
        historyTab.setSelected(position == 1);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        if (id == R.id.ImageView_Left) {
            finish();
        } else if (id == R.id.TextView_Tab_Today) {
            pager.setCurrentItem(0);
        } else if (id == R.id.TextView_Tab_History) {
            pager.setCurrentItem(1);
        }
    }

    /**
     * Today's spends of the user, newest first, rows start (inclusive) to end (exclusive).
     */
    List<UnionpayShopping> loadTodayShoppings(int start, int end) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        List<UnionpayShopping> list = UnionpayShoppingDao.queryList(getApplicationContext(), null,
                "user_id = ? and trans_time >= ?", new String[]{userInfo.getUserId(), today}, "trans_time DESC");
        return range(list, start, end);
    }

    /**
     * All stored spends of the user, newest first, rows start (inclusive) to end (exclusive).
     */
    List<UnionpayShopping> loadHistoryShoppings(int start, int end) {
        List<UnionpayShopping> list = UnionpayShoppingDao.queryList(getApplicationContext(), null,
                "user_id = ?", new String[]{userInfo.getUserId()}, "trans_time DESC");
        return range(list, start, end);
    }

    private static List<UnionpayShopping> range(List<UnionpayShopping> list, int start, int end) {
        if (list == null) {
            return null;
        }
        if (start >= list.size()) {
            return new ArrayList<UnionpayShopping>();
        }
        return new ArrayList<UnionpayShopping>(list.subList(start, Math.min(end, list.size())));
    }

    /**
     * Reads every page again from the store once new spends were saved.
     */
    class SyncTask extends AsyncTask<Void, Void, List<List<UnionpayShopping>>> {

        private final String userId;
        private int totalCount;

        SyncTask(String userId) {
            this.userId = userId;
        }

        @Override
        protected List<List<UnionpayShopping>> doInBackground(Void... params) {
            List<List<UnionpayShopping>> pages = new ArrayList<List<UnionpayShopping>>();
            for (ShoppingListFragment fragment : pageAdapter.fragments) {
                pages.add(fragment.loadShoppings(0, Math.max(fragment.shoppingList.size(), fragment.pageSize)));
            }
            List<UnionpayShopping> all = UnionpayShoppingDao.queryList(getApplicationContext(), null,
                    "user_id = ?", new String[]{userId}, null);
            totalCount = all != null ? all.size() : 0;
            return pages;
        }

        @Override
        protected void onPostExecute(List<List<UnionpayShopping>> pages) {
            for (int i = 0; i < pages.size(); i++) {
                ShoppingListFragment fragment = pageAdapter.fragments.get(i);
                fragment.totalCount = totalCount;
                fragment.showShoppings(pages.get(i), true);
            }
        }
    }

    /**
     * The two pages: today and history.
     */
    class ShoppingPageAdapter extends FragmentPagerAdapter {

        final UnionPayMessagerActivity outer = UnionPayMessagerActivity.this;
        final List<ShoppingListFragment> fragments = new ArrayList<ShoppingListFragment>();

        ShoppingPageAdapter(FragmentManager manager) {
            super(manager);
            ShoppingListFragment today = new ShoppingPageLoader(this);
            // The first page asks the server for changes as it opens.
            today.refreshOnStart = true;
            fragments.add(today);
            fragments.add(new ShoppingEmptyPageLoader(this));
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * One list of spends: loads a page from the store, more as it is scrolled to the end, and the
     * server's changes when pulled down.
     */
    abstract class ShoppingListFragment extends Fragment implements AdapterView.OnItemClickListener {

        final UnionPayMessagerActivity outer = UnionPayMessagerActivity.this;

        TextView emptyText;
        TextView summaryText;
        View summaryView;
        HeaderRefreshListView listView;
        final List<UnionpayShopping> shoppingList = new ArrayList<UnionpayShopping>();
        double totalAmount;
        /** rows the last load returned */
        int resultCount;
        int totalCount;
        int pageSize = 20;
        boolean isLoading;
        boolean refreshOnStart;
        private UnionShoppingAdapter adapter;

        abstract void onRefreshError();

        abstract void onLoadMoreError();

        abstract void updateSummary();

        abstract List<UnionpayShopping> loadShoppings(int start, int end);

        abstract void showEmptyTip();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_unionpay_shopping_list, container, false);
            emptyText = (TextView) root.findViewById(R.id.TextView_Empty);
            summaryText = (TextView) root.findViewById(R.id.TextView_Summary);
            summaryView = root.findViewById(R.id.LinearLayout_Summary);
            listView = (HeaderRefreshListView) root.findViewById(R.id.ListView_Shopping);
            adapter = new UnionShoppingAdapter(getActivity());
            listView.setAdapter(adapter);
            listView.setonRefreshListener(new HeaderRefreshListener(this));
            listView.setOnScrollListener(new LoadMoreScrollListener(this));
            listView.setOnItemClickListener(this);
            return root;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            new LoadMoreTask().execute();
            if (refreshOnStart) {
                new RefreshTask().execute();
            }
        }

        /**
         * replace: the list is read anew; otherwise the rows are a further page.
         */
        final void showShoppings(List<UnionpayShopping> list, boolean replace) {
            if (replace) {
                shoppingList.clear();
            }
            resultCount = list != null ? list.size() : 0;
            if (list != null) {
                shoppingList.addAll(list);
            }
            totalAmount = 0;
            for (UnionpayShopping shopping : shoppingList) {
                totalAmount += shopping.getAmountValue();
            }
            if (adapter == null) {
                return;
            }
            adapter.setShoppings(shoppingList);
            if (!shoppingList.isEmpty()) {
                emptyText.setVisibility(View.GONE);
            }
            updateSummary();
            if (shoppingList.isEmpty()) {
                showEmptyTip();
            }
        }

        /**
         * A spend still to be verified (amount 0) opens the verification; any other its deals.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object item = parent.getItemAtPosition(position);
            if (!(item instanceof UnionpayShopping)) {
                return;
            }
            UnionpayShopping shopping = (UnionpayShopping) item;
            Intent intent = new Intent();
            if (shopping.getAmountValue() == 0) {
                intent.setClass(getActivity(), UnionVerifyActivity.class);
                intent.putExtra("union_pay_sheet", shopping);
                startActivityForResult(intent, 1003);
            } else {
                intent.setClass(getActivity(), UnionPayRecordActivity.class);
                intent.putExtra("unionpay_spend_record", shopping);
                startActivity(intent);
            }
        }

        /**
         * The verified spend comes back with its amount and is stored.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1003 && resultCode == android.app.Activity.RESULT_OK && data != null) {
                UnionpayShopping shopping = data.getParcelableExtra("union_pay_sheet");
                if (shopping != null) {
                    new SaveShoppingThread(this, shopping).start();
                    for (int i = 0; i < shoppingList.size(); i++) {
                        if (TextUtils.equals(shoppingList.get(i).getAutoId(), shopping.getAutoId())) {
                            shoppingList.set(i, shopping);
                        }
                    }
                    showShoppings(new ArrayList<UnionpayShopping>(shoppingList), true);
                }
            }
        }

        /**
         * Fetches the changes since the last fetch; SaveShoppingListThread stores them and their
         * time, and then starts the activity's SyncTask.
         */
        class RefreshTask extends AsyncTask<String, Void, UnionpayShoppingPage> {

            final ShoppingListFragment parent = ShoppingListFragment.this;
            private boolean refresh;
            /** the server's time of these changes; SaveShoppingListThread stores it once they are stored */
            String lastModifyTime;

            void setRefresh(boolean refresh) {
                this.refresh = refresh;
            }

            @Override
            protected void onPreExecute() {
                isLoading = true;
            }

            @Override
            protected UnionpayShoppingPage doInBackground(String... params) {
                String userId = outer.userInfo.getUserId();
                String lastModifyTime = SettingDb.queryLastModifyTime(outer.getApplicationContext(), userId, SYNC_KEY);
                return UnionPaySheetApi.getShoppingSheet(userId, outer.userInfo.getToken(), lastModifyTime);
            }

            @Override
            protected void onPostExecute(UnionpayShoppingPage page) {
                isLoading = false;
                if (refresh) {
                    listView.onRefreshComplete();
                }
                if (page == null || page.getCode() != 0) {
                    onRefreshError();
                    return;
                }
                lastModifyTime = page.getLastModifyTime();
                List<UnionpayShopping> shoppings = page.getShoppings() != null
                        ? page.getShoppings() : new ArrayList<UnionpayShopping>();
                new SaveShoppingListThread(this, shoppings, page.getDelIds()).start();
            }
        }

        /**
         * Reads the next page from the store.
         */
        class LoadMoreTask extends AsyncTask<String, Void, List<UnionpayShopping>> {

            @Override
            protected void onPreExecute() {
                isLoading = true;
            }

            @Override
            protected List<UnionpayShopping> doInBackground(String... params) {
                return loadShoppings(shoppingList.size(), shoppingList.size() + pageSize);
            }

            @Override
            protected void onPostExecute(List<UnionpayShopping> list) {
                isLoading = false;
                if (list == null) {
                    onLoadMoreError();
                    return;
                }
                showShoppings(list, false);
            }
        }
    }
}
