package com.torrizo.app.activities.unionpay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.unionpay.adapter.UnionDpDealAdapter;
import com.torrizo.app.api.unionpay.UnionpayDpApi;
import com.torrizo.app.data.model.unionpay.UnionCardInfo;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.location.BaiduLocationManager;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A UnionPay spend (extra "unionpay_spend_record") with the deals of merchants nearby: the deals
 * of the spend's merchant type first, or of a category picked in the filter. Needs a location
 * fix before anything is queried; pages load as the list is scrolled to its end.
 */
public class UnionPayRecordActivity extends WrappedActivity implements View.OnClickListener {

    double latitude;
    double longitude;
    String city;
    /** merchant type of the spend; the deals query's first filter */
    String defaultFilter = "";
    /** category picked in the filter popup, "" for all */
    String selectedFilter = "";
    boolean reload = true;
    boolean loading;
    boolean allLoaded;
    int pageIndex = 1;
    int pageSize = 10;

    int arrowSize;
    int headerHeight;
    int titleBarHeight;

    View contentView;
    View headerView;
    View backToTopView;
    TextView filterTextView;
    PopupWindow filterPopup;

    final List<UnionCardInfo> records = new ArrayList<UnionCardInfo>();

    private UnionpayShopping shopping;
    private ListView listView;
    private View listHeaderSpace;
    private View filterBar;
    private TextView emptyText;
    private UnionDpDealAdapter dealAdapter;
    private FilterAdapter filterAdapter;
    private BaiduLocationManager locationManager;
    private BaiduLocationManager.LocationCallback locationCallback = new RecordLocationCallback(this);
    private DoubleButtonDialog locationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unionpay_record);

        shopping = getIntent().getParcelableExtra("unionpay_spend_record");
        if (shopping == null && savedInstanceState != null) {
            shopping = savedInstanceState.getParcelable("unionpay_spend_record");
        }
        if (shopping != null && !TextUtils.isEmpty(shopping.getMerchantType())) {
            defaultFilter = shopping.getMerchantType();
        }

        arrowSize = getResources().getDimensionPixelSize(R.dimen.union_record_arrow_size);
        initViews();
        showShopping();
        loadCategories();
        startLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("unionpay_spend_record", shopping);
    }

    @Override
    protected void onDestroy() {
        if (locationManager != null) {
            locationManager.removeListener(locationCallback);
        }
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        super.onDestroy();
    }

    private void initViews() {
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.union_record_title);
        titleLayout.getLeftImage().setOnClickListener(this);

        contentView = findViewById(R.id.FrameLayout_Record_Content);
        headerView = findViewById(R.id.LinearLayout_Record_Header);
        filterBar = findViewById(R.id.LinearLayout_Record_Filter);
        filterTextView = (TextView) findViewById(R.id.TextView_Record_Filter);
        backToTopView = findViewById(R.id.ImageView_Back_Top);
        emptyText = (TextView) findViewById(R.id.TextView_Record_Empty);
        listView = (ListView) findViewById(R.id.ListView_Record);

        // The header lies over the list; an empty list header of the same height keeps the first
        // deal below it.
        listHeaderSpace = new View(this);
        listHeaderSpace.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        listView.addHeaderView(listHeaderSpace, null, false);
        dealAdapter = new UnionDpDealAdapter(this);
        listView.setAdapter(dealAdapter);
        listView.setOnScrollListener(new RecordScrollListener(this));
        headerView.post(new Runnable() {
            @Override
            public void run() {
                headerHeight = headerView.getHeight();
                titleBarHeight = filterBar.getHeight();
                listHeaderSpace.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
            }
        });

        filterTextView.setOnClickListener(this);
        backToTopView.setOnClickListener(this);
        backToTopView.setVisibility(View.GONE);
        setFilterArrow(R.drawable.arrow_gray);
    }

    private void showShopping() {
        if (shopping == null) {
            return;
        }
        ((TextView) findViewById(R.id.TextView_Record_Merchant)).setText(shopping.getDisplayNameOrDefault("未知商户"));
        ((TextView) findViewById(R.id.TextView_Record_Amount)).setText("￥" + shopping.getAmount());
        ((TextView) findViewById(R.id.TextView_Record_Time)).setText(shopping.getTransTime());
        ((TextView) findViewById(R.id.TextView_Record_Card)).setText(shopping.getCardDescription());
    }

    /**
     * The filter offers "all" and the categories the server knows.
     */
    private void loadCategories() {
        List<FilterItem> items = new ArrayList<FilterItem>();
        FilterItem all = new FilterItem(getString(R.string.union_record_filter_all), true);
        all.selected = true;
        items.add(all);
        filterAdapter = new FilterAdapter(this, items);
        filterTextView.setText(all.name);
        new Thread() {
            @Override
            public void run() {
                UnionpayDpApi.DpCategoryResult result = UnionpayDpApi.buildDpCategories(
                        UnionpayDpApi.getDpCategories(userInfo.getUserId(), userInfo.getToken()));
                if (result != null && result.getCategories() != null) {
                    final List<String> categories = result.getCategories();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (String category : categories) {
                                filterAdapter.items.add(new FilterItem(category, false));
                            }
                            filterAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }.start();
    }

    private void startLocation() {
        locationManager = BaiduLocationManager.getInstance(getApplicationContext());
        locationManager.addListener(locationCallback);
        LocationManager systemLocation = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = systemLocation != null
                && (systemLocation.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || systemLocation.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (!enabled) {
            showLocationDialog();
        }
        locationManager.start();
        locationManager.requestLocation();
    }

    private void showLocationDialog() {
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
        locationDialog = new DoubleButtonDialog(this);
        locationDialog.setTitleText(getString(R.string.union_record_location_title));
        locationDialog.setMessage(getString(R.string.union_record_location_message));
        locationDialog.setLeftButton(new DialogDismissListener(this, locationDialog), R.string.cancel);
        locationDialog.setRightButton(new LocationSettingsClickListener(this, locationDialog), R.string.union_record_location_open);
        locationDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && locationManager != null) {
            locationManager.requestLocation();
        }
    }

    /**
     * filter is the merchant type, selected the category; a reload starts again at the first page.
     */
    final void queryRecords(String filter, String selected, boolean reload) {
        if (!reload && allLoaded) {
            loading = false;
            return;
        }
        this.reload = reload;
        if (reload) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        loading = true;
        new RecordQueryThread(this, filter, selected, reload).start();
    }

    final void onLoadFailed() {
        loading = false;
        // A failed page is asked again by the next scroll, not skipped.
        reload = records.isEmpty();
        if (records.isEmpty()) {
            emptyText.setText(R.string.union_record_load_failed);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    final void refreshList() {
        loading = false;
        reload = false;
        dealAdapter.setDeals(new ArrayList<UnionCardInfo>(records));
        if (records.isEmpty()) {
            emptyText.setText(R.string.union_record_empty);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * How far the list has scrolled, counted in the header's pixels: once the first deal row is at
     * the top, the whole header has gone.
     */
    final int getListScrollY(AbsListView view) {
        View first = view.getChildAt(0);
        if (first == null) {
            return 0;
        }
        if (view.getFirstVisiblePosition() > 0) {
            return headerHeight;
        }
        return -first.getTop();
    }

    private void setFilterArrow(int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, arrowSize, arrowSize);
        filterTextView.setCompoundDrawables(null, null, drawable, null);
    }

    private void showFilterPopup() {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
            return;
        }
        ListView filterList = (ListView) LayoutInflater.from(this).inflate(R.layout.popup_union_record_filter, null);
        filterList.setAdapter(filterAdapter);
        filterPopup = new PopupWindow(filterList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_text_white_bg));
        filterPopup.setOnDismissListener(new ArrowResetDismissListener(this));
        setFilterArrow(R.drawable.arrow_gray_up);
        // The deals below do not take touches while the filter is open.
        contentView.setOnTouchListener(new BlockTouchListener(this));
        filterPopup.showAsDropDown(filterBar);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        if (id == R.id.ImageView_Left) {
            finish();
        } else if (id == R.id.TextView_Record_Filter) {
            showFilterPopup();
        } else if (id == R.id.ImageView_Back_Top) {
            listView.setSelection(0);
        }
    }

    /**
     * One entry of the filter popup.
     */
    static class FilterItem {
        final String name;
        final boolean isAll;
        boolean selected;

        FilterItem(String name, boolean isAll) {
            this.name = name;
            this.isAll = isAll;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof FilterItem && TextUtils.equals(name, ((FilterItem) o).name)
                    && isAll == ((FilterItem) o).isAll;
        }

        @Override
        public int hashCode() {
            return name != null ? name.hashCode() : 0;
        }
    }

    /**
     * The filter entries; a tap goes to RecordTagClickListener, which finds the entry in the
     * view's tag.
     */
    static class FilterAdapter extends BaseAdapter {
        final UnionPayRecordActivity activity;
        final List<FilterItem> items;

        FilterAdapter(UnionPayRecordActivity activity, List<FilterItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_union_record_filter, parent, false);
            }
            FilterItem item = items.get(position);
            TextView nameView = (TextView) convertView.findViewById(R.id.TextView_Filter_Name);
            nameView.setText(item.name);
            nameView.setSelected(item.selected);
            convertView.setTag(item);
            convertView.setOnClickListener(new RecordTagClickListener(this));
            return convertView;
        }
    }

    /**
     * Callbacks of the record queries; the activity takes them directly (onLoadFailed,
     * refreshList), so this declares none.
     */
    interface RecordCallback {
    }
}
