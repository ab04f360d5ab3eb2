/*
 * Shows one list screen whose content depends on the "type" intent extra. "1" loads bank entries
 * from the database on a background task, "2" builds a fixed four-row report menu, and "3" builds
 * a fixed two-row help menu, each with its own item click listener. A missing extra becomes "0",
 * and "0" or any other unmatched value sets no title and no adapter. The card map from the global
 * session is read before the list is filled, so bank rows can look up card numbers and logos. Both
 * adapters recycle rows through the shared ViewHolder class.
 */
package com.torrizo.app.activities.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.db.dao.BankLinkDao;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.bank.BankInfo;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.widget.FontTextView;
import com.torrizo.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activity for "Me" Sub
 */
public class MeSubActivity extends WrappedActivity implements
        View.OnClickListener {

    /**
     * Screen mode taken from the intent; it is never null after onCreate because a missing extra
     * becomes "0".
     */
    private String type;
    private TitleLayout titleLayout;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list_import);
        // This is read before any adapter exists. If the session is null, bankMap stays null and
        // bank rows show no card data.
        appSession = getGlobalState();
        if (appSession != null)
            bankMap = appSession.getCardsById();

        type = getIntent().getStringExtra("type") == null ? "0" : getIntent().getStringExtra("type");
        // initTitle must run after type is assigned, since it picks the title from it.
        initTitle();
        listView = (ListView) this.findViewById(R.id.ListView_Add_Account);
        listView.setDivider(null);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);

        if (type.equals("1")) {
            (new LoadBanksTask()).execute();
        } else if (type.equals("2")) {
            // Each item holds an icon-font string, a color resource id and a label; MenuAdapter
            // resolves the color id only when the row is drawn.
            ArrayList<IconMenuItem> menuItems = new ArrayList<IconMenuItem>();
            IconMenuItem item0a = new IconMenuItem();
            item0a.setIcon(getResources().getString(R.string.icon_consumption_water));
            item0a.setColor(R.color.me_blue);
            item0a.setText("消费流水");
            menuItems.add(item0a);

            IconMenuItem item0b = new IconMenuItem();
            item0b.setIcon(getResources().getString(R.string.icon_graphic_analysis));
            item0b.setColor(R.color.me_green);
            item0b.setText("图表分析");
            menuItems.add(item0b);

            IconMenuItem item1 = new IconMenuItem();
            item1.setIcon(getResources().getString(R.string.icon_no_bill));
            item1.setColor(R.color.me_blue);
            item1.setText("未出账单");
            menuItems.add(item1);

            IconMenuItem item2 = new IconMenuItem();
            item2.setIcon(getResources().getString(R.string.icon_staging_bill));
            item2.setColor(R.color.me_red);
            item2.setText("分期账单");
            menuItems.add(item2);

            MenuAdapter adapter = new MenuAdapter(menuItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new MeSubItemClickListener(this));
        } else if (type.equals("3")) {
            ArrayList<IconMenuItem> menuItems = new ArrayList<IconMenuItem>();
            IconMenuItem item0 = new IconMenuItem();
            item0.setIcon(getResources().getString(R.string.icon_common_problem));
            item0.setColor(R.color.me_blue);
            item0.setText("常见问题");
            menuItems.add(item0);

            IconMenuItem item1 = new IconMenuItem();
            item1.setIcon(getResources().getString(R.string.icon_customer_service));
            item1.setColor(R.color.me_green);
            item1.setText("专属客服");
            menuItems.add(item1);

            MenuAdapter adapter = new MenuAdapter(menuItems);
            listView.setAdapter(adapter);
            // The help menu uses a different click listener from the report menu, so the same
            // position maps to a different action.
            listView.setOnItemClickListener(new MeSubHelpItemClickListener(this));
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        titleLayout = (TitleLayout) this.findViewById(R.id.TitleLayout);
        // For type "0" or any other unmatched value, no branch runs and the title set by the
        // layout stays.
        if (type.equals("1")) {
            titleLayout.setTitle("我要办卡");
        } else if (type.equals("2")) {
            titleLayout.setTitle("报表分析");
        } else if (type.equals("3")) {
            titleLayout.setTitle("我的帮助");
        }
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        // Clicks come back to onClick, which finishes only for the left image id.
        titleLayout.getLeftImage().setOnClickListener(this);

    }

    /**
     * 我要办卡所需异步加载的子项类
     */
    class LoadBanksTask extends CommonAsyncTask<Void, Void, List<BankInfo>> {
        final MeSubActivity activity = MeSubActivity.this;
        @Override
        protected List<BankInfo> doInBackground(Void... params) {
            // Queries every bank row; the returned list is the one onPostExecute extends and
            // shows.
            return BankLinkDao.queryAll(MeSubActivity.this);
        }

        @Override
        protected void onPostExecute(List<BankInfo> result) {
            super.onPostExecute(result);
            // A null result leaves the list without an adapter, so neither the banks nor the extra
            // entry appear.
            if (result == null) {
                return;
            }

            // A blank BankInfo is appended as the last element. BankListAdapter draws the last
            // position as the fixed entry whatever its fields hold, so three banks give four rows,
            // and row 3 is the fixed one.
            BankInfo btn = new BankInfo();
            btn.setBankName("更多办卡");
            result.add(btn);

            BankListAdapter adapter = new BankListAdapter(result);
            listView.setAdapter(adapter);
            // The listener gets the same list, extra entry included, so its positions match the
            // rows shown.
            listView.setOnItemClickListener(new MeSubBankItemClickListener(this, result));
        }
    }

    /**
     * Plain holder for one menu row: icon-font text, a color resource id and a label.
     */
    class IconMenuItem {
        String icon;
        int color;
        String text;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    class MenuAdapter extends BaseAdapter {
        /**
         * This may be null, in which case getCount reports zero rows and getMenuItem returns null.
         */
        private ArrayList<IconMenuItem> items = null;

        public MenuAdapter(ArrayList<IconMenuItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return this.getMenuItem(arg0);
        }

        public IconMenuItem getMenuItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply the positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row is inflated once and then reused; the holder stored as the view's tag
            // avoids repeating the findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MeSubActivity.this).inflate(R.layout.list_item_me, null);
                holder.iconFont = (FontTextView) convertView.findViewById(R.id.ItemMe_FontIcon);
                holder.title = (TextView) convertView.findViewById(R.id.ItemMe_TextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            IconMenuItem item = this.getMenuItem(position);
            if (item != null) {
                holder.iconFont.setText(item.getIcon());
                // getColor returns the resource id stored by setColor, not a color value.
                holder.iconFont.setTextColor(getResources().getColor(item.getColor()));
                holder.title.setText(item.getText());
            }
            return convertView;
        }
    }

    /**
     * Both adapters share this holder. Only BankListAdapter fills icon; in menu rows it stays
     * null.
     */
    private static class ViewHolder {
        ImageView icon;
        FontTextView iconFont;
        TextView title;
    }

    class BankListAdapter extends BaseAdapter {
        private List<BankInfo> items = null;

        public BankListAdapter(List<BankInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return this.getBank(arg0);
        }

        public BankInfo getBank(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(MeSubActivity.this).inflate(R.layout.list_item_me, null);
                // Unlike menu rows, bank rows also bind the image view, because they switch
                // between a logo and a font icon.
                holder.icon = (ImageView) convertView.findViewById(R.id.ItemMe_Image);
                holder.iconFont = (FontTextView) convertView.findViewById(R.id.ItemMe_FontIcon);
                holder.title = (TextView) convertView.findViewById(R.id.ItemMe_TextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 最后一项固定为“更多办卡”
            if (position == (items.size() - 1)) {
                holder.iconFont.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.GONE);
                holder.iconFont.setText(R.string.icon_more_banka);
                holder.iconFont.setTextColor(getResources().getColor(R.color.me_blue));
                holder.title.setText("更多办卡");
            } else {
                BankInfo bank = this.getBank(position);
                if (bank != null) {
                    // Every field is reset before the lookup, so a recycled row never keeps the
                    // previous bank's card number or logo.
                    holder.iconFont.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.title.setText("");
                    holder.icon.setImageDrawable(null);
                    if (bankMap != null) {
                        // Cards are looked up by bank id; banks without a card show no title and
                        // no logo.
                        BankCardInfo card = bankMap.get(bank.getBankId());
                        if (card != null) {
                            // Prefixing an empty string turns the card number into text whatever
                            // its type.
                            holder.title.setText("" + card.getCardNo());
                            BankLogoLoader.displayPayWayIcon(BankLogoLoader.buildLogoUrl(card), holder.icon);
                        }
                    }
                }
            }
            return convertView;
        }
    }

    /**
     * Filled in onCreate from the session and keyed by bank id; it stays null when the session was
     * missing.
     */
    Map<Integer, BankCardInfo> bankMap;
    private com.torrizo.app.global.AppGlobal appSession;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only the title bar's left image closes the screen; any other view routed here does
        // nothing.
        if (v.getId() == R.id.ImageView_Left) {
            finish();
        }
    }
}
