/*
 * Lists the signed-in user's stored credit cards that also appear in the current email-imported
 * bills, lets the user open a settings screen for each, and refreshes card data in two network
 * stages. onCreate filters and labels the cards from the local database, sorts them, shows them
 * and starts LoadCardsTask with the comma-joined auto ids. LoadCardsTask saves the fetched card
 * extensions, copies them onto the shown cards and marks them, then starts one QueryAmountTask per
 * marked card. QueryAmountTask writes the returned values into the matching card and the database
 * and redraws the list. Returning from the settings screen with an OK result reloads that one card
 * and queries it again.
 */
package com.torrizo.app.activities.detail;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.api.UserCardApi;
import com.torrizo.app.data.db.dao.CreditCardDao;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.data.model.http.CreditCard;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnualFeeListActivity extends WrappedActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Cards currently shown; stays null when there is no user or no stored cards, in which case
     * the adapter reports zero rows.
     */
    private List<CreditCard> cards;
    private AnnualFeeAdapter adapter;
    private TitleLayout titleLayout;

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.trackPageWithUmeng(getApplicationContext(), EventCodes.codeB048);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annual_fee_list);
        initTitleLayout();
        UserInfo userInfo = getCurrentUser();
        if (userInfo != null) {
            String userId = userInfo.getUserId();
            String token = userInfo.getToken();
            // This local list shadows the field; only the filtered subset is later stored in the
            // field.
            List<CreditCard> cards = CreditCardDao.listCardsByUser(this, userId);
            if (cards != null && !cards.isEmpty()) {
                List<UserBankInfo> curBanks = getGlobalState().getBills();
                List<String> emails = new ArrayList<String>();
                if (curBanks != null && !curBanks.isEmpty()) {
                    for (UserBankInfo bank : curBanks) {
                        String cardNo = bank.getCardNo();
                        // Bills whose bank id equals YiXinBill.defaultPageSize and bills for which
                        // isBankTypeFour is true contribute no card numbers.
                        if (bank.getBankId() == YiXinBill.defaultPageSize
                                || UserBankInfo.isBankTypeFour(bank)) {
                            continue;
                        }
                        if (cardNo != null && bank.isEmailUserBank()) {
                            // An email bill's card number may hold several numbers separated by
                            // commas, e.g. "1234,5678" adds both "1234" and "5678".
                            if (cardNo.indexOf(",") == -1) {
                                emails.add(cardNo);
                            } else {
                                String[] numbers = cardNo.split(",");
                                if (numbers != null) {
                                    for (String number : numbers) {
                                        emails.add(number);
                                    }
                                }
                            }
                        }
                    }
                }
                this.cards = new ArrayList<CreditCard>();
                for (CreditCard card : cards) {
                    if (emails.contains(card.getCardNum())) {// 只保留当前账单中存在的卡
                        this.cards.add(card);
                    }
                }
                // The credit-limit field is reused to carry a card name: the bank card name from
                // the global map, or a fixed label when the bank id is not in the map.
                Map<Integer, BankCardInfo> bankCards = AppGlobal.getInstance().getCardsById();
                for (CreditCard card : this.cards) {
                    BankCardInfo bankCardInfo = bankCards.get(card.getBankId());
                    if (bankCardInfo == null) {
                        card.setCreditLimit("手输");
                    } else {
                        card.setCreditLimit(bankCardInfo.getCardName());
                    }
                    // The card-name field holds the expiry as MMDD text; values of four or more
                    // characters become a year-month-day string, shorter ones are left as they
                    // are.
                    String time = card.getCardName();
                    if (time != null && time.length() >= 4) {
                        card.setCardName(formatExpiryDate(time));
                    }
                }
                // Sorted once here; later updates change the cards in place without re-sorting.
                sortCards();
                if (this.cards != null && !this.cards.isEmpty()) {
                    ListView listView = (ListView) findViewById(R.id.ListView_Annual_Fee);
                    adapter = new AnnualFeeAdapter();
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(this);
                    // Auto ids joined with commas, e.g. ids 3, 7 and 9 give "3,7,9", passed with
                    // the user id and token as the task's three parameters in that order.
                    StringBuffer ids = new StringBuffer();
                    int count = this.cards.size();
                    for (int i = 0; i < count; i++) {
                        CreditCard card = this.cards.get(i);
                        ids.append(card.getAutoId());
                        if (i < count - 1) {
                            ids.append(",");
                        }
                    }
                    new LoadCardsTask().execute(new String[]{userId, token, ids.toString()});
                }
            }

        }
    }

    private void sortCards() {
        Collections.sort(cards, new AnnualFeeComparator(this));
    }

    private void initTitleLayout() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.detail_annual_fee);
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onItemClick starts the settings screen with.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Reads the card back from the database by auto id; 0 is used when the extra is
            // absent.
            long autoId = data.getLongExtra("card_auto_id", 0);
            CreditCard updatedCard = CreditCardDao.findCardByAutoId(getApplicationContext(), autoId);
            Map<Integer, BankCardInfo> bankCards = AppGlobal.getInstance().getCardsById();
            // 更新卡的状态
            if (updatedCard != null) {
                for (CreditCard card : cards) {
                    if (card.getAutoId() == updatedCard.getAutoId()) {
                        card.setCardName(updatedCard.getCardName());
                        card.setCardType(updatedCard.getCardType());
                        card.setCardLevel(updatedCard.getCardLevel());
                        card.setCardStatus(updatedCard.getCardStatus());
                        // Same card-name labeling as in onCreate, except that a bank missing from
                        // the map falls back to the stored card's own credit-limit value.
                        BankCardInfo bankCardInfo = bankCards.get(card.getBankId());
                        if (bankCardInfo != null) {
                            card.setCreditLimit(bankCardInfo.getCardName());
                        } else {
                            card.setCreditLimit(updatedCard.getCreditLimit());
                        }
                        card.setBankLogo("1");// 标识已更新
                        String time = updatedCard.getCardName();
                        if (time != null && time.length() >= 4) {
                            // time keeps the formatted expiry when it has at least four
                            // characters, otherwise the raw value; QueryAmountTask receives it as
                            // its expiry parameter.
                            time = formatExpiryDate(time);
                            card.setCardName(time);
                        }
                        UserInfo userInfo = getCurrentUser();
                        if (userInfo != null) {
                            String userId = userInfo.getUserId();
                            String token = userInfo.getToken();
                            // Seven parameters in the order QueryAmountTask.doInBackground reads
                            // them: user id, token, card number, bank id, card type, card level,
                            // expiry.
                            new QueryAmountTask(card.getAutoId()).execute(new String[]{userId, token,
                                    card.getCardNum(), card.getBankId() + "", updatedCard.getCardType(),
                                    updatedCard.getCardLevel(), time});
                        }
                        // Only the first card with a matching auto id is updated and queried.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.ImageView_Left) {
            finish();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the list are ignored; the auto id is passed so the settings screen and
        // onActivityResult identify the same card.
        if (cards != null) {
            if (position < cards.size()) {
                CreditCard card = cards.get(position);
                long autoId = card.getAutoId();
                Intent intent = new Intent();
                intent.setClass(this, AnnualFeeSettingActivity.class);
                intent.putExtra("card_auto_id", autoId);
                startActivityForResult(intent, 1);
            }
        }
    }

    class AnnualFeeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cards == null ? 0 : cards.size();
        }

        @Override
        public Object getItem(int position) {
            return cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the card's auto id rather than the position.
            return cards.get(position).getAutoId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item_annual_fee, null);
            }
            CreditCard card = (CreditCard) getItem(position);
            // Binding of every row's child views is delegated to AnnualFeeBinder with the card at
            // this position.
            AnnualFeeBinder.updateAnnualFeeView(AnnualFeeListActivity.this, card, convertView);
            return convertView;
        }
    }

    /**
     * Turns a MMDD expiry into "YYYY-MM-DD", choosing this year or the next. today % 10000 equals
     * month*100+day, so an expiry of "0320" (320) compared with a current month-day value of 1015
     * is already past and gets next year, while "1231" keeps this year. The text must be numeric,
     * since parseInt throws NumberFormatException otherwise, and at least four characters long for
     * the two substrings.
     */
    private String formatExpiryDate(String expiry) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int today = year * 10000 + month * 100 + day;
        int lastDay = Integer.parseInt(expiry);
        if (lastDay < (today % 10000)) {// 已经过期了，则是第二年的
            year = year + 1;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(year);
        builder.append("-");
        builder.append(expiry.substring(0, 2));
        builder.append("-");
        builder.append(expiry.substring(2, 4));
        return builder.toString();
    }

    /**
     * First stage: fetches the card extensions for the id list, saves their annual-fee data to the
     * database and merges them into the shown cards. userId and token are kept in fields in
     * doInBackground so onPostExecute can pass them on to the amount queries.
     */
    class LoadCardsTask extends CommonAsyncTask<String, Void, List<CreditCard>> {

        private String userId;
        private String token;

        @Override
        protected List<CreditCard> doInBackground(String... params) {
            userId = params[0];
            token = params[1];
            String ids = params[2];
            List<CreditCard> updatedCards = UserCardApi.getUserCardExts(userId, token, ids);
            // Saved before returning, so the database holds the fetched values even when no shown
            // card matches them.
            CreditCardDao.updateAnnualFees(getApplicationContext(), updatedCards);
            return updatedCards;
        }

        @Override
        protected void onPostExecute(List<CreditCard> result) {
            super.onPostExecute(result);
            // A null or empty result changes nothing and starts no amount queries.
            if (result != null && !result.isEmpty()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                int year = calendar.get(Calendar.YEAR);
                for (CreditCard card : result) {
                    if (cards != null) {
                        for (CreditCard oldCard : cards) {
                            // Matched by auto id; fetched cards with no shown counterpart are
                            // ignored.
                            if (oldCard.getAutoId() == card.getAutoId()) {
                                String time = card.getCardName();
                                if (time != null && time.length() >= 4) {
                                    oldCard.setCardName(formatExpiryDate(time));
                                }
                                oldCard.setCardType(card.getCardType());
                                oldCard.setCardLevel(card.getCardLevel());
                                oldCard.setCardStatus(card.getCardStatus());
                                oldCard.setUpdateTime(card.getUpdateTime());
                                oldCard.setBankLogo("1");// 标识已经更新
                                break;
                            }
                        }
                    }
                }
                // Every card carrying the "1" marker gets its own amount query, including cards
                // marked earlier by onActivityResult; the card-name value, already formatted, is
                // sent as the expiry.
                if (cards != null) {
                    for (CreditCard card : cards) {
                        if ("1".equals(card.getBankLogo())) {
                            String time = card.getCardName();
                            new QueryAmountTask(card.getAutoId())
                                    .execute(new String[]{userId, token, card.getCardNum(),
                                            card.getBankId() + "", card.getCardType(), card.getCardLevel(), time});
                        }
                    }
                }
            }
        }
    }

    /**
     * Second stage for one card, identified by the auto id given at construction; the result is
     * applied only to the shown card with that id.
     */
    class QueryAmountTask extends CommonAsyncTask<String, Void, String> {

        private long cardAutoId;

        public QueryAmountTask(long autoId) {
            cardAutoId = autoId;
        }

        @Override
        protected String doInBackground(String... params) {
            String userId = params[0];
            String token = params[1];
            String cardNum = params[2];
            String bankId = params[3];
            String cardType = params[4];
            String cardLevel = params[5];
            String expiry = params[6];
            // A decimal level such as "2.0" is sent as "2"; an unparsable level is sent unchanged.
            if (!CommonMethod.isBlank(cardLevel)) {
                try {
                    cardLevel = (int) Double.valueOf(cardLevel).doubleValue() + "";
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            Log.d("AnnualFee", "auto id = " + cardAutoId + ",cardNo = " + cardNum);
            return UserCardApi.getCardStatus(userId, token, cardNum, bankId, cardType, cardLevel, expiry);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only a response with code 0 updates anything; a null response, or JSON lacking code,
            // amount or count, leaves the cards as they were.
            if (result != null) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // The "amount" value goes into the bank-color field and the "count" value
                        // into the card-image field, both in memory and in the database.
                        String amount = jsonObject.getString("amount");
                        String image = jsonObject.getString("count");
                        if (cards != null) {
                            for (CreditCard card : cards) {
                                if (card.getAutoId() == cardAutoId) {
                                    card.setBankColor(amount);
                                    card.setCardImage(image);
                                    CreditCardDao.updateCardCurrentBill(getApplicationContext(), cardAutoId, amount,
                                            image);
                                    break;
                                }
                            }
                        }
                        // Redraws the whole list once per completed query.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
