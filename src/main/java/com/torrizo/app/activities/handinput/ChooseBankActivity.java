/*
 * Lets the user pick a bank for a hand-entered card, either from a searchable list or by typing a
 * name, and returns it to the caller as "bank_name" and "bank_id" extras with RESULT_OK. onCreate
 * loads the global bank cards, drops excluded ids, sorts them by status and hands them to
 * BankListAdapter, which both draws the rows and handles row taps. Typing in the other-bank box
 * drives the adapter's BankFilter through BankSearchWatcher; each filter pass rebuilds the visible
 * list from the full list and adds a placeholder row with bank id -1 when nothing matches. The
 * confirm button returns the typed text, with the id of an exact match if there is one.
 */
package com.torrizo.app.activities.handinput;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.PinyinHelper;
import com.torrizo.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseBankActivity extends WrappedActivity implements View.OnClickListener {
    private EditText otherBankInput;
    private TitleLayout titleLayout;
    /**
     * Package-private so that BankSearchWatcher can reach its filter.
     */
    BankListAdapter bankAdapter;
    /**
     * Banks whose ids appear in ApiUrls.supportedBankCodes are left out of the list shown
     * here.
     */
    private static final int[] excludedBankIds = ApiUrls.supportedBankCodes;
    /**
     * Filtered and sorted once in loadBanks; the confirm button looks up typed names in it, and
     * the adapter and its filter start from it.
     */
    private List<BankCardInfo> banks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_choose_bank);
        
        findViewById(R.id.Button_Choose_Bank_Confirm).setOnClickListener(this);
        
        //加载银行列表
        this.loadBanks();
        this.initViews();
    }
    
    private void initViews(){
        titleLayout = (TitleLayout)findViewById(R.id.TitleLayout);
        otherBankInput = (EditText)findViewById(R.id.EditText_Choose_Bank_Other_Bank);
        
        titleLayout.setTitle(R.string.add_card_hand_input);
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
        
        this.otherBankInput.addTextChangedListener(new BankSearchWatcher(this));
    }
    
    @Override
    public void onBackPressed() {
        this.closeWithAnimation();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        
        // One listener serves both the title bar's back arrow and the confirm button.
        if(v.getId() == R.id.ImageView_Left){
            this.closeWithAnimation();
            
        }else if(v.getId() == R.id.Button_Choose_Bank_Confirm){
            String bankName = this.otherBankInput.getText().toString();
            if(CommonMethod.isBlank(bankName)){
                CommonMethod.showMessage(this, getString(R.string.pls_input_other_bank_name));
            }else{
                //是否是有效的银行
                int bankId = 0;
                if(banks != null && !banks.isEmpty()){
                    for(BankCardInfo ub : banks){
                        if(bankName.equals(ub.getCardNo())){
                            bankId = ub.getBankId();
                            bankName = ub.getCardNo();
                            break;
                        }
                    }
                }
                
                //返回
                Intent data = new Intent();
                data.putExtra("bank_name", bankName);
                data.putExtra("bank_id", bankId);
                setResult(Activity.RESULT_OK, data);
                this.closeWithAnimation();
            }
        }
        
    }
    
    /**
     * overridePendingTransition is called right after finish() so this exit uses the slide-out
     * animation instead of the default.
     */
    private void closeWithAnimation(){
        this.finish();
        this.overridePendingTransition(R.anim.no_anim, R.anim.out_to_bottom);
    }
    
    /**
     * 加载银行列表
     */
    private void loadBanks(){
        ListView listView = (ListView)findViewById(R.id.ListView);
        
        // A null or empty global collection leaves the list empty, so no bank rows show and any
        // search falls back to the placeholder row.
        Collection<BankCardInfo> bankSet = this.getGlobalState().getBankCards();
        List<BankCardInfo> bankList = new ArrayList<BankCardInfo>();
        if(bankSet != null && bankSet.size() > 0){
        	bankList.addAll(bankSet);
        }
        this.banks = new ArrayList<BankCardInfo>();
        // Each card whose bank id appears in excludedBankIds is skipped; the rest keep their
        // loaded order until the sort.
        for(BankCardInfo ub : bankList){
            boolean isExclude = false;
            for(int bankId : excludedBankIds){
                if(ub.getBankId() == bankId){
                    isExclude = true;
                    break;
                }
            }
            if(!isExclude){
                banks.add(ub);
            }
        }
        
        if(banks != null && banks.size() > 0){
        	// Collections.sort is stable, so banks with equal status keep their loaded order.
        	Collections.sort(banks, new BankOrderComparator());
        }
        bankAdapter = new BankListAdapter(banks);
        listView.setAdapter(bankAdapter);
        // The adapter also acts as the item click listener, so row taps reach
        // BankListAdapter.onItemClick.
        listView.setOnItemClickListener(bankAdapter);
    }
    
    /**
     * Orders banks by ascending getStatus value, e.g. status 0 before status 1; the sign of the
     * difference is what compare returns.
     */
    class BankOrderComparator implements Comparator<BankCardInfo>{
    	public int compare(BankCardInfo lhs, BankCardInfo rhs) {
    		return compareOrder(lhs, rhs);
    	}
    	public int compareOrder(BankCardInfo lhs, BankCardInfo rhs){
    		return lhs.getStatus() - rhs.getStatus();
    	}
		
	}
    
    class BankListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener,Filterable{
        /**
         * The list on screen right now; publishResults replaces it with each filter result, while
         * BankFilter keeps the list it was built with.
         */
        private List<BankCardInfo> items;
        private BankFilter filter; 
        
        public BankListAdapter(List<BankCardInfo> items){
            this.items = items;
        };
        
        @Override
        public int getCount() {
            return this.items == null?0:items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items == null?null:items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are not used; onItemClick works from the position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled placeholder TextView lacks the logo and name views, so it is dropped and
            // a fresh bank row is inflated.
            View view = convertView instanceof TextView?null:convertView;
            if(view == null){
                view = getLayoutInflater().inflate(R.layout.list_item_choose_bank, null);
            }
            BankCardInfo ub = (BankCardInfo)getItem(position);
            if(ub != null){
                // Bank id -1 marks the filter's no-match placeholder, shown as centered gray hint
                // text built from the typed name instead of a bank row.
                if(ub.getBankId() == -1){
                    TextView txtView = new TextView(ChooseBankActivity.this);
                    txtView.setText(getString(R.string.this_bank_none_click_ok, ub.getCardNo(), ub.getCardNo()));
                    txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    txtView.setTextColor(getResources().getColor(R.color.gray_4));
                    txtView.setGravity(Gravity.CENTER);
                    txtView.setPadding(0, 10, 0, 10);
                    view = txtView;
                }else{
                    ImageView imgLogo = (ImageView)view.findViewById(R.id.ImageView_Bank_Logo);
                    TextView txtBank = (TextView)view.findViewById(R.id.TextView_Bank_Name);
                    BankLogoLoader.displayBankLogoById(ub.getBankId(), imgLogo);
                    txtBank.setText(ub.getCardNo());
                }
            }
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            BankCardInfo ub = (BankCardInfo)getItem(position);
            if(ub != null){
                int bankId = ub.getBankId();
                // Taps on the placeholder row do nothing; a typed name is returned only through
                // the confirm button.
                if(bankId != -1){
                    String bankName = ub.getCardNo();
                    
                    //关闭
                    Intent data = new Intent();
                    data.putExtra("bank_name", bankName);
                    data.putExtra("bank_id", bankId);
                    setResult(Activity.RESULT_OK, data);
                    ChooseBankActivity.this.closeWithAnimation();
                }
            }
        }

        @Override
        public Filter getFilter() {
            // Built once, on first use, from the adapter's list at that moment, which is still the
            // full loaded list because no filter result has replaced it yet.
            if(filter == null){
                filter = new BankFilter(this.items);
            }
            return filter;
        }
        
        /**
         * 实现银行列表查询
         *
         */
        private class BankFilter extends Filter {
            private List<BankCardInfo> items;
            public BankFilter(List<BankCardInfo> items){
                // Null or empty input becomes an empty list, so performFiltering never works on a
                // null list.
                if(items == null || items.size() == 0){
                    this.items = new ArrayList<BankCardInfo>();
                }else{
                    this.items = items;
                }
            }
            
            /**
             * 根据输入的内容过滤
             */
            @Override
            protected FilterResults performFiltering(CharSequence content) {
                FilterResults fResults = new FilterResults();
                // An empty query restores the full list, so clearing the search box shows every
                // bank again.
                if(content == null || content.length() == 0){
                    fResults.values = this.items;
                    fResults.count = this.items.size();
                }else{
                    List<BankCardInfo> filterResult = new ArrayList<BankCardInfo>();
                    if(this.items != null && !this.items.isEmpty()){
                        String searchString = content.toString();
                        // Every 银 and 行 is stripped from the query so they need not match; a query
                        // made only of those characters becomes empty, and since every key
                        // contains the empty string, all named banks then match.
                        if(searchString.contains("银")){
                            searchString = searchString.replace("银", "");
                        }
                        if(searchString.contains("行")){
                            searchString = searchString.replace("行", "");
                        }
                        // The query and each bank name go through the same toSearchKey conversion,
                        // so matching is a plain substring test on the converted, lower-cased
                        // keys.
                        String h2zText = toSearchKey(searchString);
                        for(BankCardInfo userBank : this.items){
                            String bankName = userBank.getCardNo();
                            // Banks with an empty name never match.
                            if(!TextUtils.isEmpty(bankName)){
                                String validName = toSearchKey(bankName);
                                if(validName.contains(h2zText)){
                                    filterResult.add(userBank);
                                }
                            }
                        }
                    }
                    // With no match, one placeholder entry with bank id -1 holding the raw query
                    // text is added, and getView draws it as a hint row.
                    if(filterResult.isEmpty()){
                        BankCardInfo other = new BankCardInfo();
                        other.setBankId(-1);
                        other.setCardNo(content.toString());
                        filterResult.add(other);
                    }
                    
                    fResults.values = filterResult;
                    fResults.count = filterResult.size();
                }
                return fResults;
            }
            
            @SuppressLint("DefaultLocale")
			private String toSearchKey(String uString){
            	// Tokens of type 2 add their target text and all other tokens their source text;
            	// the joined result is lower-cased, so letter case does not affect matching. If
            	// getTokens throws, the key built so far is returned, which is empty.
            	StringBuffer searchKey = new StringBuffer();;
            	try{
            		ArrayList<PinyinHelper.PinyinToken> tokens = PinyinHelper.getInstance().getTokens(uString.trim());
            		if (tokens != null && tokens.size() > 0) {
            			for (PinyinHelper.PinyinToken token : tokens) {
            				if (2 == token.type) {
            					searchKey.append(token.target);
            				} else {
            					searchKey.append(token.source);
            				}
            			}
            		}
            	}catch(Exception ex){
            		ex.printStackTrace();
            	}
                return searchKey.toString().toLowerCase();
            }
            
            /**
             * 根据查询内容，更新ListView
             */
            @Override
            protected void publishResults(CharSequence content, FilterResults fResults) {
                // Runs on the UI thread; it swaps in the result list and redraws the rows.
                BankListAdapter.this.items = (List<BankCardInfo>)fResults.values;
                notifyDataSetChanged();
            }
            
        }
    }
    
}
