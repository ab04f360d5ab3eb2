/*
 * Shows one card and one pending purchase, asks the user for the purchase amount and sends it to
 * the server as the answer for that purchase. It starts from whichever of the card and the
 * purchase arrive in the intent or saved state. A missing one is found by card code, first in the
 * local database and then by fetching from the server up to three times. Once both are known,
 * showCardInfo fills the views, colors the time bullets and loads the card's recent purchases for
 * the reminder text. Submission is guarded by the submitting flag and ends in a message or retry
 * dialog, and onDestroy cancels running tasks and unregisters the auth listener.
 */
package com.torrizo.app.activities.unionpay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.unionpay.c.UnionPayAuthManager;
import com.torrizo.app.activities.unionpay.b.UserGuideDialog;
import com.torrizo.app.api.unionpay.UnionAuthCardApi;
import com.torrizo.app.api.unionpay.UnionPaySheetApi;
import com.torrizo.app.api.unionpay.UnionUpAnswerApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UnionAuthCardDao;
import com.torrizo.app.data.db.dao.UnionpayShoppingDao;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;
import com.torrizo.app.data.model.unionpay.UnionAuthCardResponse;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.data.model.unionpay.UnionpayShoppingPage;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.EditTextWithClear;
import com.torrizo.app.widget.LoadingLayout;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

import java.util.List;

/**
 * 银联消费验证页面
 */
public class UnionVerifyActivity extends WrappedActivity implements View.OnClickListener {

    /**
     * Taken from the current user once in onCreate and passed to every API call and task below.
     */
    private String userId;
    private String accessToken;
    private TitleLayout titleLayout;

    private ImageView bankIcon;
    private TextView bankNameView;
    private TextView nameNumView;
    private TextView consumeRemindView;
    private EditTextWithClear consumeAmountInput;
    private TextView okButton;
    private LinearLayout spaceLayout;

    /**
     * Shows the loading, retry or error state while a card or purchase is being fetched.
     * showCardInfo hides it once both are known.
     */
    LoadingLayout loadingLayout;
    private View.OnClickListener backClickListener = new BackClickListener(this);
    /**
     * The card and purchase under verification. Either may start null and be filled in by a load
     * task, and submission needs both.
     */
    private UnionAuthCard authCard;
    private UnionpayShopping shopping;
    /**
     * True from the start of a submission until its task reaches onPostExecute. While true, a
     * second press of OK only shows a toast.
     */
    private boolean submitting;
    /**
     * The task handles are kept only so onDestroy can cancel them. cardByShoppingTask loads the
     * card for a held purchase, and shoppingByCardTask loads the purchase for a held card.
     */
    private VerifySubmitTask verifyTask;
    private ShoppingByCardLoadTask shoppingByCardTask;
    private AuthCardLoadTask cardByShoppingTask;
    private ShoppingListLoadTask shoppingListTask;

    //dialogs
    DoubleButtonDialog confirmDialog;
    /**
     * Each show method dismisses its previous dialog before creating a new one, so at most one of
     * each kind is on screen.
     */
    SingleButtonDialog messageDialog;
    UserGuideDialog messagerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_union_verify);
        // Intent extras take priority. Saved state is read only for a value the intent did not
        // carry, and savedInstanceState is non-null only when the activity is recreated.
        authCard = getIntent().getParcelableExtra("union_auth_card");
        shopping = getIntent().getParcelableExtra("union_pay_sheet");
        if (authCard == null && savedInstanceState != null) {
            authCard = savedInstanceState.getParcelable("union_auth_card");
        }
        if (shopping == null && savedInstanceState != null) {
            shopping = savedInstanceState.getParcelable("union_pay_sheet");
        }
        userId = getCurrentUser().getUserId();
        accessToken = getCurrentUser().getToken();
        // Views must be bound before loadData, because loadData and the tasks it starts write
        // straight into loadingLayout and the other views.
        this.initTitleBar();
        this.initViews();
        this.loadData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that onCreate reads, so a card or purchase that arrived through a
        // load task survives recreation.
        outState.putParcelable("union_auth_card", authCard);
        outState.putParcelable("union_pay_sheet", shopping);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that no stale submission flag remains.
        submitting = false;
        // Each task is cancelled with interruption allowed and its handle dropped. The card,
        // purchase and submit tasks check isCancelled before touching the views.
        if (verifyTask != null) {
            verifyTask.cancel(true);
            verifyTask = null;
        }
        if (shoppingByCardTask != null) {
            shoppingByCardTask.cancel(true);
            shoppingByCardTask = null;
        }
        if (cardByShoppingTask != null) {
            cardByShoppingTask.cancel(true);
            cardByShoppingTask = null;
        }
        if (shoppingListTask != null) {
            shoppingListTask.cancel(true);
            shoppingListTask = null;
        }
        // Unregisters authCallback so the auth manager stops calling back into this activity.
        if (authRequest != null) {
            authRequest.removeUserGuideListener(authCallback);
            authRequest = null;
        }
    }

    private void initTitleBar() {
        titleLayout = (TitleLayout) this.findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.union_open_messager_union_messager_title);
        // The left title image is routed to this activity's onClick.
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    private void initViews() {
        bankIcon = (ImageView) this.findViewById(R.id.ImageView_Bank_Icon);
        bankNameView = (TextView) this.findViewById(R.id.TextView_Bank_Name_With_Type);
        nameNumView = (TextView) this.findViewById(R.id.TextView_Name_With_Num);
        consumeRemindView = (TextView) this.findViewById(R.id.TextView_Consume_Remind);
        consumeAmountInput = (EditTextWithClear) this.findViewById(R.id.EditText_Consume_Amount);
        okButton = (TextView) this.findViewById(R.id.TextView_Ok_Button);
        spaceLayout = (LinearLayout) this.findViewById(R.id.LinearLayout_Union_Space);
        loadingLayout = (LoadingLayout) this.findViewById(R.id.FrameLayout_LoadingLayout);
    }

    /**
     * Picks a starting path from what is already known. With both objects it shows them at once.
     * With only the card it loads that card's first purchase. With only the purchase it loads the
     * card by the purchase's card code. With neither it shows the error state and dialog.
     */
    private void loadData() {
        // The retry listener is set before any task runs, so a failed load can be restarted from
        // the loading layout.
        loadingLayout.setRetryClickListener(new RetryLoadClickListener());
        if (authCard != null && shopping != null) {
            showCardInfo(authCard, shopping);
        } else if (authCard != null) {
            shoppingByCardTask = new ShoppingByCardLoadTask(this, authCard.getCardCode());
            shoppingByCardTask.execute();
        } else if (shopping != null) {
            cardByShoppingTask = new AuthCardLoadTask(this, shopping.getCardCode());
            cardByShoppingTask.execute();
        } else {
            showLoadError();
        }
    }

    /**
     * Repeats the lookup from whichever object is held, preferring the card. If neither is held,
     * the click does nothing.
     */
    class RetryLoadClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            if (authCard != null) {
                shoppingByCardTask = new ShoppingByCardLoadTask(UnionVerifyActivity.this, authCard.getCardCode());
                shoppingByCardTask.execute();
            } else if (shopping != null) {
                cardByShoppingTask = new AuthCardLoadTask(UnionVerifyActivity.this, shopping.getCardCode());
                cardByShoppingTask.execute();
            }
        }

    }

    /**
     * Returns without change unless both objects are non-null. Otherwise it stores them, so
     * submission and onSaveInstanceState see the loaded pair.
     */
    private void showCardInfo(UnionAuthCard card, UnionpayShopping shopping) {
        if (card == null || shopping == null) {
            return;
        }
        authCard = card;
        this.shopping = shopping;
        loadingLayout.setVisibility(View.GONE);
        spaceLayout.setVisibility(View.VISIBLE);
        nameNumView.setText(getResources().getString(R.string.union_open_messager_bank_name_with_nums, card.getHolderName(), card.getCardNum()));
        new BankLogoLoader(this, card.getBankId(), bankIcon).start();
        String creditText = getResources().getString(R.string.union_credit_card);
        String dbText = getResources().getString(R.string.union_deposit_card);
        int type = card.getCardType();
        // Card type 1 gets the credit card label, and every other value gets the deposit card
        // label.
        String typeText = type == 1 ? creditText : dbText;
        String from = (!TextUtils.isEmpty(card.getBankName()) ? card.getBankName() : "");
        bankNameView.setText(getResources().getString(R.string.union_open_messager_bank_name_with_type, from, typeText));
        // showConsumeRemind also starts the recent-purchase load, so one such load runs for each
        // call of showCardInfo.
        this.showConsumeRemind(consumeRemindView, card, shopping);
        // The OK button gets its listener only here, so no amount can be submitted until both
        // objects are shown.
        okButton.setOnClickListener(this);
    }

    /**
     * Called when neither object is available. The dialog is shown with success true, which makes
     * it non-cancelable.
     */
    private void showLoadError() {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.showContent();
        loadingLayout.setLoadingText("很抱歉,数据错误!");
        this.showConfirmDialog("很抱歉,数据错误!", null, true);
    }

    private void showConsumeRemind(TextView remindView, UnionAuthCard card, UnionpayShopping shopping) {
        if (shopping != null) {
            String from = !TextUtils.isEmpty(card.getBankName()) ? card.getBankName() : "";
            String time = !TextUtils.isEmpty(shopping.getTransTime()) ? shopping.getTransTime() : "•\r0000/00/00 00:00:00";
            // The format string receives the bank name and the bullet-prefixed transaction time.
            String source = getResources().getString(R.string.union_verify_consume_alert_text_title, from, "•\r" + time);
            // Every hyphen in the formatted text becomes a slash, including any hyphen in the bank
            // name. A dash-separated date therefore displays with slashes.
            source = source.replaceAll("-", "/");
            SpannableStringBuilder styledText = new SpannableStringBuilder(source);
            // Only the first bullet in the text is colored, which is the one in front of the
            // single time.
            int index = source.indexOf("•");
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#28BAFF")), index, index + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            remindView.setText(styledText);
        }
        // Runs even when shopping is null. When the result has two or more purchases,
        // showRecentShoppings replaces the text set above.
        shoppingListTask = new ShoppingListLoadTask(this, card.getCardCode());
        shoppingListTask.execute();
    }

    /**
     * 显示多条消费的时间提醒,每条前的圆点着色
     *
     * @param list 消费列表
     */
    private void showRecentShoppings(List<UnionpayShopping> list) {
        // Requires at least two purchases. With only one, the single-time text from
        // showConsumeRemind stays in place.
        if (list != null && list.size() > 1 && authCard != null) {
            StringBuffer builder = new StringBuffer();
            int count = 0;
            for (UnionpayShopping shopping : list) {
                String time = !TextUtils.isEmpty(shopping.getTransTime()) ? shopping.getTransTime() : "0000/00/00 00:00:00";
                // Each entry is a bullet, a carriage return and the time, followed by a newline.
                builder.append("•\r" + time + "\n");
                count += 1;
            }
            // Drops the final newline so the list does not end in an empty line.
            if (builder.toString().endsWith("\n")) {
                builder.delete(builder.length() - 1, builder.length());
            }
            String from = (!TextUtils.isEmpty(authCard.getBankName()) ? authCard.getBankName() : "");
            String source = getResources().getString(R.string.union_verify_consume_alert_text_title, from, builder.toString());
            if (consumeRemindView != null) {
                source = source.replaceAll("-", "/");
                SpannableStringBuilder styledText = new SpannableStringBuilder(source);
                // Bullets are colored one by one, each search starting just past the previous
                // bullet. With three purchases, the first search finds bullet one, the next search
                // starts at end and finds bullet two, and the third search starts after that.
                int start = 0;
                int index = source.indexOf("•");
                int end = index + 1;
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#28BAFF")), start + index, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // count reaches 3 only when the list from listFirstThreeByCard has three entries.
                // With exactly two entries, only the first two bullets are colored.
                if (count >= 2) {
                    start = end;
                    index = source.indexOf("•", start);
                    end = index + 1;
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#28BAFF")), index, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (count == 3) {
                        start = end;
                        index = source.indexOf("•", start);
                        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#28BAFF")), index, index + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                consumeRemindView.setText(styledText);
            }
        }
    }

    private void showToast(String text) {
        CommonMethod.showToast(getApplicationContext(), text);
    }

    /**
     * Always returns RESULT_OK and then closes the activity. The purchase is attached under
     * union_pay_sheet only when one is given.
     */
    final void finishWithResult(UnionpayShopping shopping) {
        if (shopping != null) {
            Intent intent = new Intent();
            intent.putExtra("union_pay_sheet", shopping);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Replaces any open message dialog. With success true the dialog is non-cancelable, so its
     * button, built from the success flag and the purchase, is the only way to close it.
     */
    final void showConfirmDialog(String message, final UnionpayShopping shopping, final boolean success) {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new SingleButtonDialog(UnionVerifyActivity.this);
        messageDialog.setTitleText("消费验证");
        messageDialog.setMessage(message);
        if (success) {
            messageDialog.setCancelable(false);
        }
        messageDialog.setButton(new ShoppingDialogConfirmListener(this, success, shopping), R.string.ok);
        messageDialog.show();
    }

    /**
     * Replaces any open confirm dialog with a two-button prompt. The left button, labelled
     * reapply, uses ConfirmRestartListener, and the right button, labelled cancel, uses
     * ConfirmDismissFinishListener.
     */
    private void showRetryDialog(String message, final UnionAuthCard card) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new DoubleButtonDialog(UnionVerifyActivity.this);
        confirmDialog.setTitleText("验证消费");
        confirmDialog.setMessage(message);
        confirmDialog.setLeftButton(new ConfirmRestartListener(this), "重新申请");
        confirmDialog.setRightButton(new ConfirmDismissFinishListener(this), "取消");
        confirmDialog.show();
    }

    /**
     * Finds the first stored purchase for a card code. When none is stored locally, it syncs
     * purchases from the server first.
     */
    class ShoppingByCardLoadTask extends CommonAsyncTask<Void, Void, UnionpayShopping> {

        private Context context;
        private String cardId;

        public ShoppingByCardLoadTask(Context context, String cardId) {
            this.context = context;
            this.cardId = cardId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.showLoading();
            loadingLayout.setLoadingText("正在加载数据...");
        }

        @Override
        protected UnionpayShopping doInBackground(Void... params) {
            UnionpayShopping shopping = null;
            if (isCancelled()) {
                return shopping;
            }
            // The local database is tried first, and a hit returns with no network call.
            shopping = UnionpayShoppingDao.findFirstByCard(context, cardId);
            if (shopping != null) {
                return shopping;
            } else {
                // The saved sync time for purchases is read once, so all three attempts send the
                // same value.
                String date = SettingDb.queryLastModifyTime(context, userId, "UpShoppingSheet");
                //获取数据失败，重试3次
                for (int i = 0; i < 3; i++) {
                    // Up to three attempts are made. A null page or a nonzero code moves on to the
                    // next attempt, and a good page ends the loop only if the card's purchase is
                    // then found.
                    UnionpayShoppingPage page = UnionPaySheetApi.getShoppingSheet(userId, accessToken, date);
                    if (page != null && page.getCode() == 0) {
                        List<UnionpayShopping> sheets = page.getShoppings();
                        // An empty page saves nothing and keeps the old sync time, but the
                        // database is still queried again below.
                        if (sheets != null && sheets.size() > 0) {
                            UnionpayShoppingDao.saveAll(context, sheets, userId);
                            // Deleted ids are applied only when the page also carried purchases,
                            // and getDelIds must return a non-null array here.
                            if (page.getDelIds().length > 0) {
                                UnionpayShoppingDao.deleteByAutoIds(getApplicationContext(), userId,
                                        page.getDelIds());
                            }
                            // The new sync time is stored only after the saves and deletes it
                            // covers.
                            SettingDb.saveLastModifyTime(context, userId, "UpShoppingSheet",
                                    page.getLastModifyTime());
                        }
                        shopping = UnionpayShoppingDao.findFirstByCard(context, cardId);
                        if (shopping != null) {
                            return shopping;
                        }
                    }
                }
            }
            return shopping;
        }

        @Override
        protected void onPostExecute(UnionpayShopping result) {
            super.onPostExecute(result);
            if (!isCancelled()) {
                if (result != null) {
                    loadingLayout.setVisibility(View.GONE);
                    showCardInfo(authCard, result);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingLayout.showRetry();
                    loadingLayout.setRetryText("网络或服务器错误,请稍后再试!");
                }
            }
        }

    }

    /**
     * Counterpart of ShoppingByCardLoadTask for the card. It searches the local card table by the
     * given code, then fetches cards up to three times with the saved sync time until the code is
     * found.
     */
    class AuthCardLoadTask extends CommonAsyncTask<Void, Void, UnionAuthCard> {

        private Context context;
        private String shoppingId;

        public AuthCardLoadTask(Context context, String shoppingId) {
            this.context = context;
            this.shoppingId = shoppingId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.showLoading();
            loadingLayout.setLoadingText("正在加载数据...");
        }

        @Override
        protected UnionAuthCard doInBackground(Void... params) {
            UnionAuthCard card = null;
            if (isCancelled()) {
                return card;
            }
            card = UnionAuthCardDao.getCardByNum(context, shoppingId);
            if (card != null) {
                return card;
            }
            //get from webservice
            String date = SettingDb.queryLastModifyTime(context, userId, "UnionAuthCard");
            //获取数据失败，重试3次
            for (int i = 0; i < 3; i++) {
                UnionAuthCardResponse response = UnionAuthCardApi.getAuthCards(userId, accessToken,
                        date);
                if (response != null && response.getCode() == 0) {
                    List<UnionAuthCard> cards = response.getCards();
                    // A card list is saved, along with its sync time, only when it is non-empty.
                    // The lookup is repeated either way.
                    if (cards != null && cards.size() > 0) {
                        UnionAuthCardDao.saveCards(context, cards);
                        SettingDb.saveLastModifyTime(context, userId, "UnionAuthCard",
                                response.getTime());
                    }
                    card = UnionAuthCardDao.getCardByNum(context, shoppingId);
                    if (card != null) {
                        return card;
                    }
                }
            }
            return card;
        }

        @Override
        protected void onPostExecute(UnionAuthCard result) {
            if (!isCancelled()) {
                super.onPostExecute(result);
                if (result != null) {
                    loadingLayout.setVisibility(View.GONE);
                    showCardInfo(result, shopping);
                } else {
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingLayout.showRetry();
                    loadingLayout.setRetryText("网络或服务器错误,请稍后再试");
                }
            }
        }
    }

    /**
     * Loads the card's purchases from listFirstThreeByCard off the main thread.
     * showRecentShoppings runs only when the result holds two or more.
     */
    class ShoppingListLoadTask extends CommonAsyncTask<Void, Void, List<UnionpayShopping>> {

        private Context context;
        private String cardId;

        public ShoppingListLoadTask(Context context, String cardId) {
            this.context = context;
            this.cardId = cardId;
        }

        @Override
        protected List<UnionpayShopping> doInBackground(Void... params) {
            return UnionpayShoppingDao.listFirstThreeByCard(context, cardId);
        }

        @Override
        protected void onPostExecute(List<UnionpayShopping> result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 1) {
                showRecentShoppings(result);
            }
        }
    }

    /**
     * Deletes all stored purchases for one card on a separate thread, using the application
     * context for the database call.
     */
    class ClearCacheThread extends Thread {

        private Context appContext;
        private String cardId;

        public ClearCacheThread(Context context, String cardId) {
            super();
            this.appContext = context.getApplicationContext();
            this.cardId = cardId;
        }

        @Override
        public void run() {
            super.run();
            // A null or empty card code skips the delete.
            if (!TextUtils.isEmpty(cardId)) {
                UnionpayShoppingDao.deleteByCard(appContext, cardId);
            }
        }

    }

    //--------------认证相关------------------
    private UnionPayAuthManager authRequest;
    /**
     * Registered with each manager that startAuthRequest creates, and unregistered in onDestroy.
     */
    private UnionPayAuthManager.AuthStatusListener authCallback = new VerifyAuthStatusListener(this);

    /**
     * Does nothing without a card. Otherwise it builds a six-slot info array: card number, holder
     * name, two empty strings, then bank id and card type as text. Each call replaces authRequest
     * with a new manager.
     */
    final void startAuthRequest() {
        if (authCard != null) {
            String[] auth_info = new String[]{authCard.getCardNo(), authCard.getHolderName(), "", "",
                    "" + authCard.getBankId(), "" + authCard.getCardType()};
            authRequest = new UnionPayAuthManager(UnionVerifyActivity.this, userId,
                    accessToken, 3);
            authRequest.addUserGuideListener(authCallback);
            authRequest.startAuth(auth_info);
        }
    }

    /**
     * Replaces any open guide dialog with a new non-cancelable one whose OK action is
     * MessagerDismissFinishListener.
     */
    final void showLoadingDialog() {
        if (messagerDialog != null) {
            messagerDialog.dismiss();
        }
        messagerDialog = new UserGuideDialog(this);
        messagerDialog.setCancelable(false);
        messagerDialog.setOkListener(new MessagerDismissFinishListener(this));
        messagerDialog.show();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only the back image and the OK button are handled, and clicks from any other id are
        // ignored.
        switch (v.getId()) {
            case R.id.ImageView_Left:
                finish();
                break;
            case R.id.TextView_Ok_Button:
                submitConsumeAmount();
                break;
        }
    }

    private void submitConsumeAmount() {
        // A submission is already in flight, so only a toast is shown.
        if (submitting) {
            showToast("结果还没有返回哦,请稍后再试!");
            return;
        }
        // Returns silently if the input view, the card or the purchase is not ready.
        if (consumeAmountInput == null || authCard == null || shopping == null) {
            return;
        }
        Editable input = consumeAmountInput.getText();
        String amount = "";
        if (TextUtils.isEmpty(input)) {
            showToast("输入的消费金额不可为空!");
            return;
        } else {
            // Trims the text and removes all spaces, so " 12 .5 " becomes "12.5".
            amount = input.toString().trim();
            amount = amount.replaceAll(" ", "");
            double value = 0.0;
            try {
                // Text that fails to parse leaves value at 0.0 and is rejected as a zero amount.
                // For example, "abc" shows the zero-amount toast.
                value = Double.parseDouble(amount);
            } catch (Exception e) {

            }
            if (value == 0.00) {
                showToast("消费金额不可为0!");
                return;
            }
        }
        // Set before the task starts and cleared in the task's onPostExecute.
        submitting = true;
        // The cleaned text is sent, not the parsed number. The sheet id is the purchase's autoId
        // as a string.
        verifyTask = new VerifySubmitTask(this, userId, accessToken, amount, "" + shopping.getAutoId(), authCard.getCardCode());
        verifyTask.execute();
    }

    /**
     * Sends the entered amount as the answer for one purchase while a loading dialog is shown,
     * then reports the outcome in a dialog.
     */
    class VerifySubmitTask extends CommonAsyncTask<Void, Void, BaseResponse> {

        private Context context;
        private String accessToken;
        private String userId;
        private String amount;
        private String sheetId;
        private LoadingDialog waitDialog;
        private String cardId;

        public VerifySubmitTask(Context context, String userId, String accessToken, String amount, String sheetId, String cardId) {
            this.context = context;
            this.userId = userId;
            this.accessToken = accessToken;
            this.amount = amount;
            this.sheetId = sheetId;
            this.cardId = cardId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            waitDialog = new LoadingDialog(context);
            waitDialog.setMessage("数据提交中...");
            waitDialog.show();
        }

        @Override
        protected BaseResponse doInBackground(Void... params) {
            BaseResponse response = null;
            if (isCancelled()) {
                return response;
            }
            // Only a null response leads to another attempt. Any response, even one with an error
            // code, is returned at once.
            for (int i = 0; i < 3; i++) {
                response = UnionUpAnswerApi.submitAnswer(userId, accessToken, amount, sheetId);
                if (response != null) {
                    return response;
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(BaseResponse response) {
            super.onPostExecute(response);
            // Cleared before the isCancelled check, so the flag is reset whatever happens below.
            submitting = false;
            if (!isCancelled()) {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                if (response != null) {
                    String message = response.getMessage();
                    int code = response.getCode();
                    // Code 0 shows the success dialog and clears the card's cached purchases. Code
                    // 400 clears the cache and offers the retry dialog. Any other code shows a
                    // plain failure dialog.
                    if (code == 0) {
                        if (TextUtils.isEmpty(message)) {
                            message = "认证成功!";
                        }
                        showConfirmDialog(message, null, true);
                        new ClearCacheThread(context, cardId).start();
                    } else {
                        // The server's message is used when present, otherwise a default failure
                        // text.
                        if (TextUtils.isEmpty(message)) {
                            message = "认证失败!";
                        }
                        if (code == 400) {
                            if (TextUtils.isEmpty(message)) {
                                message = "连续输入错误3次啦, 重新申请试试吧!";
                            }
                            new ClearCacheThread(context, cardId).start();
                            showRetryDialog(message, authCard);
                        } else {
                            showConfirmDialog(message, null, false);
                        }
                    }
                } else {
                    // A null response after all three attempts is reported as a network or server
                    // error.
                    String message = "网络或服务器错误,请稍后再试";
                    showConfirmDialog(message, null, false);
                }
            }
        }

    }

}
