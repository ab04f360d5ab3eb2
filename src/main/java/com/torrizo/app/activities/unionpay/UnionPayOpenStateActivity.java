/*
 * Shows the signed-in user's authorized UnionPay cards in a list with a fixed header and footer,
 * and lets the user add cards, switch card monitoring on or off, delete cards and open a card's
 * purchase verification. A background load asks the server up to three times. When the server
 * returns cards, they replace the local card table, and the list then shows the active cards held
 * locally, so saved cards still appear when the network fails. Monitor toggles, deletes and
 * purchase lookups each run in their own task. They report through one shared message dialog, and
 * their successful results are written back to the local database on plain threads. The `cards`
 * list is shared between the load task, which assigns it, and mergeCard, which edits it in place.
 * onDestroy cancels every task so no UI work runs after the page closes.
 */
package com.torrizo.app.activities.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.unionpay.adapter.UnionCardAdapter;
import com.torrizo.app.activities.unionpay.b.UserGuideDialog;
import com.torrizo.app.activities.unionpay.c.UnionPayAuthManager;
import com.torrizo.app.api.unionpay.CardMonitorApi;
import com.torrizo.app.api.unionpay.DeleteAuthCardApi;
import com.torrizo.app.api.unionpay.UnionAuthCardApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao.UnionAuthCardDao;
import com.torrizo.app.data.db.dao.UnionpayShoppingDao;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.model.unionpay.UnionAuthCardResponse;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.LoadingLayout;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 银联开通状态页面
 */
public class UnionPayOpenStateActivity extends WrappedActivity implements View.OnClickListener {
    private TitleLayout titleLayout;
    private ListView listView;
    private LoadingLayout loadingLayout;
    private LayoutInflater inflater;
    /**
     * Inflated once in initViews and attached as non-selectable header and footer rows of the
     * list.
     */
    private View headView;
    private View footView;
    private TextView noneAlertView;

    /**
     * Each task reference is kept so onDestroy can cancel it. A new LoadCardsTask is built for
     * every load, retry or reload rather than reused.
     */
    LoadCardsTask loadTask;
    private MonitorToggleTask monitorTask;
    ShoppingQueryTask shoppingTask;
    DeleteCardTask deleteTask;

    private UnionCardAdapter adapter;
    private BroadcastManager broadcastManager;
    /**
     * Starts as null and is assigned the local database's active cards by
     * LoadCardsTask.doInBackground. mergeCard then updates it in place, and the adapter is handed
     * this same list.
     */
    private List<UnionAuthCard> cards;

    SingleButtonDialog messageDialog;
    DoubleButtonDialog alertDialog;
    UserGuideDialog shoppingDialog;

    /**
     * Read once from the current user in onCreate and passed as arguments into every network task.
     */
    String userId;
    String sessionId;

    /**
     * Only read in onDestroy, where dialogListener is detached from it when it is set.
     */
    UnionPayAuthManager unionManager;

    //更新银联卡片数量
    private BroadcastManager.UnionCountListener broadcastListener = new OpenStateCallback(this);

    //用户操作银联卡片监控状态回调
    private UnionCardAdapter.CardStateCallback stateListener = new CardStateListener(this);

    /**
     * Handed to every adapter this page creates, in both LoadCardsTask.onPostExecute and
     * mergeCard, alongside stateListener.
     */
    private UnionCardAdapter.CardResultCallback deleteListener = new OpenStateCardCallback(this);

    //引导配置回调
    UnionPayAuthManager.AuthStatusListener dialogListener = new OpenStateAuthListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, so returning from the add-card or verify screen counts as
        // another page view.
        AnalyticsUtil.trackPageWithUmeng(getApplicationContext(), EventCodes.codeB044);
    }

    /**
     * @see Activity#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_union_open_state);

        // Must exist before initViews, which uses it to inflate the list header and footer.
        inflater = LayoutInflater.from(this);

        // Requires a logged-in user; the id and token captured here are what all later server
        // calls send.
        userId = getCurrentUser().getUserId();
        sessionId = getCurrentUser().getToken();

        com.g.a.f.a(getApplicationContext(), "union_status_activity");
        TCAgent.onEvent(getApplicationContext(), "union_status_activity");

        // Order matters: initViews must run before loadCards, because LoadCardsTask.onPreExecute
        // immediately hides listView and shows loadingLayout.
        initBroadcastManager();
        initTitle();
        initViews();
        loadCards();
    }

    /**
     * @see Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling makes each task's onPostExecute skip its work, because every one checks
        // isCancelled first; the references are then cleared.
        if (monitorTask != null) {
            monitorTask.cancel(true);
            monitorTask = null;
        }
        if (shoppingTask != null) {
            shoppingTask.cancel(true);
            shoppingTask = null;
        }
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
        if (unionManager != null) {
            unionManager.removeUserGuideListener(dialogListener);
            unionManager = null;
        }
    }

    /**
     * @see WrappedActivity#finish()
     */
    @Override
    public void finish() {
        // The result is always OK, whether the page closes by the title's back arrow or the system
        // back key, so the caller cannot tell how it was closed.
        setResult(Activity.RESULT_OK);
        super.finish();
        Log.d("UnionPayOpenStateActivity", "finish()");
    }

    private void initTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.union_open_messager_union_messager_title);
        titleLayout.setRightImage(R.drawable.union_add_union_alert);
        // Both title images route to this activity's onClick, which tells them apart by view id.
        titleLayout.getLeftImage().setOnClickListener(this);
        titleLayout.getRightImage().setOnClickListener(this);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.ListView_Open_State);

        loadingLayout = (LoadingLayout) findViewById(R.id.FrameLayout_LoadingLayout);

        noneAlertView = (TextView) findViewById(R.id.TextView_None_Alert);

        // Inflated without a parent so the ListView supplies the row layout parameters when adding
        // them.
        headView = inflater.inflate(R.layout.list_head_union_open_state, null);
        footView = inflater.inflate(R.layout.list_foot_union_delete_card, null);

        // Header and footer are added here, before any adapter is set in the load task or
        // mergeCard; older ListView versions require that order.
        listView.addHeaderView(headView, null, false);
        listView.addFooterView(footView, null, false);
    }

    private void loadCards() {
        // Set before the first load so the retry view that a failed load shows can start a new
        // LoadCardsTask.
        loadingLayout.setRetryClickListener(new RetryClickListener());

        loadTask = new LoadCardsTask(this, userId, sessionId);
        loadTask.execute();
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.ImageView_Left:
                finish();
                break;
            case R.id.ImageView_Right:
                com.g.a.f.a(getApplication(), "union_status_add_card_btn");
                TCAgent.onEvent(getApplication(), "union_status_add_card_btn");
                Intent intent = new Intent(UnionPayOpenStateActivity.this, UnionOpenMessagerActivity.class);
                // Request code 2200 is checked in onActivityResult, so an OK result from the
                // add-card screen reloads the list.
                startActivityForResult(intent, 2200);
                break;
            default:
                break;
        }
    }

    /**
     * @see Activity#onActivityResult(int, int, Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the result is OK and the request code is 2200 or 1024; a cancelled
        // result keeps the current list as is.
        if ((resultCode == Activity.RESULT_OK)
                && ((requestCode == 2200)
                || (requestCode == 1024))) {
            loadTask = new LoadCardsTask(this, userId, sessionId);
            loadTask.execute();
        }
    }

    /**
     * 初始化广播通知管理器
     */
    private void initBroadcastManager() {
        Log.d("UnionPayOpenStateActivity", "initBroadcastManager");
        broadcastManager = new BroadcastManager(this, 16384);
        // The listener is kept in a field so the same instance stays registered for the life of
        // the page.
        broadcastManager.setUnionCountListener(broadcastListener);
    }

    /**
     * 将卡片合并到列表中：已存在的卡片更新状态，否则追加
     */
    private void mergeCard(UnionAuthCard card) {
        // A list entry matches only when card number, holder and bank code are all non-empty on
        // the list side and equal, and the card types are the same. Example: an entry with type 1
        // and an incoming card with equal strings, type 1 and status 2 gets status 2, and the size
        // stays the same. If the incoming type is 2 instead, the card is appended and the size
        // grows by one. Null entries are skipped, and a null card never matches, so it is
        // appended.
        if (cards != null && cards.size() > 0) {
            boolean isCardExisted = false;

            for (UnionAuthCard dbCard : cards) {
                if (dbCard != null && card != null) {
                    String dbCardNum = dbCard.getCardNum();
                    String dbCardHolder = dbCard.getCardHolder();
                    String dbBankCode = dbCard.getCardCode();
                    int dbCardType = dbCard.getCardType();

                    String cardNum = card.getCardNum();
                    String cardHolder = card.getCardHolder();
                    String bankCode = card.getCardCode();
                    int cardType = card.getCardType();

                    if (!TextUtils.isEmpty(dbCardNum) && dbCardNum.equals(cardNum)
                            && !TextUtils.isEmpty(dbCardHolder) && dbCardHolder.equals(cardHolder)
                            && !TextUtils.isEmpty(dbBankCode) && dbBankCode.equals(bankCode)
                            && dbCardType == cardType) {
                        dbCard.setStatus(card.getStatus());
                        isCardExisted = true;
                        break;
                    }
                }
            }

            if (!isCardExisted) {
                cards.add(card);
            }
        } else {
            // An empty but non-null list is reused; a null list is created here before the first
            // card goes in.
            if (cards == null)
                cards = new ArrayList<UnionAuthCard>();
            cards.add(card);
        }

        // Builds the adapter lazily with the same wiring as LoadCardsTask.onPostExecute, because a
        // toggle can finish before any list was ever shown.
        if (adapter == null) {
            adapter = new UnionCardAdapter(UnionPayOpenStateActivity.this);
            adapter.setCards(cards);
            adapter.setStateCallback(stateListener);
            adapter.setResultCallback(deleteListener);
            listView.setOnItemLongClickListener(adapter);
            listView.setAdapter(adapter);
        } else {
            adapter.setCards(cards);
        }
    }

    /**
     * 未找到卡片消费配置时展示引导对话框
     */
    final void showShoppingDialog() {
        // The previous guide dialog is dismissed so at most one is on screen; the same pattern is
        // used by every dialog helper below.
        if (shoppingDialog != null) {
            shoppingDialog.dismiss();
        }
        shoppingDialog = new UserGuideDialog(this);
        shoppingDialog.setOkListener(new DismissMessageClickListener(this));
        shoppingDialog.show();
    }

    /**
     * 展示消息对话框
     *
     * @param message
     */
    final void showMessage(String message, boolean needRetry) {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new SingleButtonDialog(this);
        messageDialog.setTitleText("消息助手");
        messageDialog.setMessage(message);
        if (needRetry) {
            // This runs only when needRetry is true, so the dialog is then made not cancelable;
            // otherwise the dialog's default cancelable setting stays.
            messageDialog.setCancelable(!needRetry);
        }
        // The button listener receives needRetry and decides what a click does with it.
        messageDialog.setButton(new RetryOpenClickListener(this, needRetry), R.string.ok);
        messageDialog.show();
    }

    /**
     * Used for the results of the monitor, delete and load-failure paths; its single button closes
     * through CloseDialogClickListener.
     */
    private void showMessageWithCallback(String message, boolean needRetry, String callbackUrl) {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new SingleButtonDialog(this);
        messageDialog.setTitleText("消息助手");
        messageDialog.setMessage(message);
        messageDialog.setButton(new CloseDialogClickListener(this), R.string.ok);
        messageDialog.show();
    }

    final void showDeleteDialog(UnionAuthCard card) {
        // Type 1 selects the credit-card label; every other value, including unknown types,
        // selects the deposit-card label.
        int cardType = card.getCardType();
        // The value handed to the confirm listener is the card's auto id, which the server's
        // delete and the local row take.
        String bankCode = "" + card.getAutoId();
        String cardNum = card.getCardNum();
        String bankName = card.getBankName();

        String credit = getResources().getString(R.string.union_credit_card);
        String deposit = getResources().getString(R.string.union_deposit_card);

        // Format arguments are card number, bank name and the type label, in that order.
        String message = getResources().getString(R.string.union_dialog_delete_alert_text,
                cardNum, bankName, (cardType == 1 ? credit : deposit));

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new DoubleButtonDialog(this);
        alertDialog.setTitleText("消息助手");
        alertDialog.setMessage(message);
        // The confirm listener receives the auto-id string rather than the card, so the card
        // object is not kept by the dialog.
        alertDialog.setPositiveButton(new ConfirmTypeClickListener(this, bankCode), "删除");
        alertDialog.setNegativeButton(new DismissClickListener(this), R.string.cancel);
        alertDialog.show();
    }

    final void showReapplyDialog(String message, UnionAuthCard card) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new DoubleButtonDialog(this);
        alertDialog.setTitleText("消息助手");
        alertDialog.setMessage(message);
        // The reapply button carries the card itself so the listener can act on it; the cancel
        // button only dismisses the dialog.
        alertDialog.setPositiveButton(new AuthCardClickListener(this, card), "重新申请");
        alertDialog.setNegativeButton(new DismissAlertListener(this), "取消");
        alertDialog.show();
    }

    final void toggleMonitor(UnionAuthCard card, UnionStateView view, boolean isOpenMonitor) {
        // The state view is passed in so the task can redraw that row after success. A new task
        // replaces the stored reference each time.
        monitorTask = new MonitorToggleTask(this, userId, sessionId, card, isOpenMonitor, view);
        monitorTask.execute();
    }

    /*
     * 加载刷卡列表异步任务
     */
    class LoadCardsTask extends CommonAsyncTask<Void, Void, UnionAuthCardResponse> {
        private Context context;
        private String userId;
        private String sessionId;

        public LoadCardsTask(Context context, String userId, String sessionId) {
            this.userId = userId;
            this.sessionId = sessionId;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is hidden during loading, including on reloads after an existing list was
            // shown.
            listView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.showLoading();
        }

        /**
         * 最多请求三次，然后从本地数据库读取卡片
         */
        @Override
        protected UnionAuthCardResponse doInBackground(Void... params) {
            UnionAuthCardResponse response = null;
            // Example: two failed calls and then a code-0 reply stop the loop on the third try.
            // Only a non-empty server list clears and refills the local table, so an empty
            // successful reply keeps the old rows.
            if (!isCancelled()) {
                for (int i = 0; i < 3; i++) {
                    response = UnionAuthCardApi.getAuthCards(userId, sessionId, "");
                    if ((response != null) && (response.getCode() == 0)) {
                        List<UnionAuthCard> cardList = response.getCards();
                        if ((cardList != null) && (cardList.size() > 0)) {
                            UnionAuthCardDao.clearCards(context);
                            UnionAuthCardDao.saveCards(context, cardList);
                        }
                        break;
                    }

                }
                // Assigns the activity's shared list from this background thread, reading active
                // cards whether or not the server call succeeded.
                cards = UnionAuthCardDao.getActiveCards(context);
                if ((cards != null) && (cards.size() > 0)) {
                    // With local cards present, the result is forced to code 0 with those cards.
                    // Example: three null replies plus two saved active cards still show two
                    // cards. With no local cards, the last server reply is returned unchanged:
                    // null after three failures, or its error code.
                    if (response == null)
                        response = new UnionAuthCardResponse();
                    response.setCode(0);
                    response.setCards(cards);
                }
            }
            return response;
        }

        @Override
        protected void onPostExecute(UnionAuthCardResponse result) {
            super.onPostExecute(result);
            if (!isCancelled()) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        List<UnionAuthCard> unionCards = result.getCards();
                        if ((unionCards != null) && (unionCards.size() > 0)) {
                            listView.setVisibility(View.VISIBLE);
                            noneAlertView.setVisibility(View.GONE);
                            loadingLayout.setVisibility(View.GONE);
                            // The adapter is built on first success; later loads only replace its
                            // cards.
                            if (adapter == null) {
                                adapter = new UnionCardAdapter(context);
                                adapter.setCards(unionCards);
                                adapter.setStateCallback(stateListener);
                                adapter.setResultCallback(deleteListener);
                                listView.setOnItemLongClickListener(adapter);
                                listView.setAdapter(adapter);
                            } else {
                                adapter.setCards(unionCards);
                            }
                        } else {
                            // A successful load with no cards shows the empty notice instead of
                            // the list.
                            loadingLayout.setVisibility(View.GONE);
                            noneAlertView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String errorMessage = result.getMessage();
                        // Falls back to a fixed failure text when the server gives a non-zero code
                        // without a message.
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = "数据获取失败";
                        }
                        loadingLayout.showContent();
                        loadingLayout.setLoadingText(errorMessage);
                    }
                } else {
                    // A null result means every attempt returned nothing and no local cards exist;
                    // the retry view's listener starts a new load.
                    loadingLayout.showRetry();
                    loadingLayout.setRetryText("网络或服务器错误,请重试!");
                }
            }
        }
    }

    /**
     * 监控开关异步加载任务
     *
     */
    class MonitorToggleTask extends CommonAsyncTask<Void, Void, BaseResponse> {
        private String userId;
        private String sessionId;
        private UnionAuthCard card;
        private boolean isOpenMonitor;
        private UnionStateView stateView;
        private Context context;

        private LoadingDialog loadingDialog;

        /**
         * 参数赋值
         *
         * @param context
         * @param userId
         * @param sessionId
         * @param card
         * @param isOpenMonitor
         * @param stateView
         */
        public MonitorToggleTask(Context context, String userId, String sessionId, UnionAuthCard card,
                                 boolean isOpenMonitor, UnionStateView stateView) {
            this.context = context;
            this.userId = userId;
            this.sessionId = sessionId;
            this.card = card;
            this.isOpenMonitor = isOpenMonitor;
            this.stateView = stateView;
        }

        /**
         * 启动耗时操作之前调用
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setMessage("数据提交中...");
            loadingDialog.show();
        }

        /**
         * 根据参数，执行耗时操作
         */
        @Override
        protected BaseResponse doInBackground(Void... params) {
            BaseResponse response = null;
            if (!isCancelled()) {
                // Retries up to three times and stops at the first code-0 reply; the card's code
                // identifies the card to the server.
                for (int i = 0; i < 3; i++) {
                    if (isOpenMonitor) {
                        response = CardMonitorApi.openCardMonitor(userId, sessionId, card.getCardCode());
                    } else {
                        response = CardMonitorApi.closeCardMonitor(userId, sessionId, card.getCardCode());
                    }
                    if ((response != null) && (response.getCode() == 0)) {
                        break;
                    }
                }
            }
            return response;
        }

        /**
         * 耗时操作之后调用
         */
        @Override
        protected void onPostExecute(BaseResponse result) {
            super.onPostExecute(result);
            if (!isCancelled()) {
                // The progress dialog is dismissed before any branch, so it never stays up after
                // the task finishes.
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                if (result != null) {
                    String message = result.getMessage();
                    if (result.getCode() == 0) {
                        // When the server sends no message, a default text is picked by direction:
                        // one text for opening and another for closing, on both success and
                        // failure.
                        if (TextUtils.isEmpty(message)) {
                            if (isOpenMonitor) {
                                message = "添加监控成功!";
                            } else {
                                message = "关闭成功!";
                            }
                        }
                        // The local card changes only when a state view was given: status 1 after
                        // opening, 2 after closing. The row is then redrawn, saved to the database
                        // off the UI thread and merged into the shared list.
                        if (stateView != null) {
                            if (isOpenMonitor) {
                                card.setStatus(1);
                                stateView.setState(card);
                            } else {
                                card.setStatus(2);
                                stateView.setState(card);
                            }
                            // 开启更新本地数据库线程
                            new CardSaveThread(context, card).start();
                            //合并卡片
                            mergeCard(card);
                        }
                        showMessageWithCallback(message, false, "");
                    } else {
                        if (TextUtils.isEmpty(message)) {
                            if (isOpenMonitor) {
                                message = "添加监控失败!";
                            } else {
                                message = "关闭失败!";
                            }
                        }
                        showMessageWithCallback(message, false, "");
                    }
                } else {
                    // A null result means all three attempts returned nothing.
                    showMessageWithCallback("网络或服务器错误,请稍后再试", false, "");
                }
            }
        }
    }

    class ShoppingQueryTask extends CommonAsyncTask<Void, Void, UnionpayShopping> {
        private Context context;
        private String userId;

        private UnionAuthCard card;

        public ShoppingQueryTask(Context context, String userId, UnionAuthCard card) {
            this.context = context;
            this.userId = userId;
            this.card = card;
        }

        @Override
        protected UnionpayShopping doInBackground(Void... params) {
            UnionpayShopping shopping = null;
            // The lookup reads only the local database, keyed by user and card code; no session
            // token is needed.
            if (!isCancelled()) {
                // Appending "" turns the card code into the string key the lookup takes.
                shopping = UnionpayShoppingDao.findByUserAndCard(context, userId, card.getCardCode() + "");
            }
            return shopping;
        }

        @Override
        protected void onPostExecute(UnionpayShopping result) {
            super.onPostExecute(result);
            if (!isCancelled()) {
                // A stored record opens the verify screen with request code 2200, so its OK result
                // reloads the list. These putExtra calls compile only because both types are
                // Parcelable or Serializable. With no record, the guide dialog is shown instead.
                if (result != null) {
                    Intent intent = new Intent();
                    intent.setClass(UnionPayOpenStateActivity.this, UnionVerifyActivity.class);
                    intent.putExtra("union_auth_card", card);
                    intent.putExtra("union_pay_sheet", result);
                    startActivityForResult(intent, 2200);
                } else {
                    showShoppingDialog();
                }
            }
        }
    }

    class DeleteCardTask extends CommonAsyncTask<Void, Void, BaseResponse> {
        private Context context;
        private String cardCode;
        private String userId;
        private String sessionId;
        private LoadingDialog loadingDialog;

        /**
         * Runs after the constructor has set context, even though it is declared above it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setMessage("数据提交中...");
            loadingDialog.show();
        }

        public DeleteCardTask(Context context, String cardCode, String userId, String sessionId) {
            this.context = context;
            this.cardCode = cardCode;
            this.userId = userId;
            this.sessionId = sessionId;
        }

        @Override
        protected BaseResponse doInBackground(Void... params) {
            BaseResponse response = null;
            if (!isCancelled()) {
                // A single attempt, unlike the load and monitor tasks, which try up to three
                // times.
                response = DeleteAuthCardApi.deleteAuthCard(context, userId, sessionId, cardCode);
            }
            return response;
        }

        @Override
        protected void onPostExecute(BaseResponse result) {
            super.onPostExecute(result);
            if (!isCancelled()) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                if (result != null) {
                    String message = result.getMessage();
                    int code = result.getCode();
                    if (TextUtils.isEmpty(message)) {
                        if (code == 0) {
                            message = "删除成功";
                        } else {
                            message = "删除失败";
                        }
                    }
                    // The local row is cancelled only on code 0, while the message is shown in
                    // both cases.
                    if (code == 0) {
                        new CardDeleteThread(context, cardCode).start();
                    }
                    showMessageWithCallback(message, false, "");
                } else {
                    showMessageWithCallback("网络或服务器错误,请稍后重试!", false, "");
                }
            }
        }
    }

    class CardSaveThread extends Thread {
        private Context context;
        private UnionAuthCard card;

        /**
         * 参数赋值
         *
         * @param context
         * @param card
         */
        public CardSaveThread(Context context, UnionAuthCard card) {
            // Keeps the application context so the thread does not hold a reference to the
            // activity while it writes.
            this.context = context.getApplicationContext();
            this.card = card;
        }

        /**
         * @see Thread#run()
         */
        @Override
        public void run() {
            super.run();
            List<UnionAuthCard> authCards = new ArrayList<UnionAuthCard>();
            // The single card is wrapped in a list because saveCards takes a list.
            authCards.add(card);
            UnionAuthCardDao.saveCards(context, authCards);
        }

    }

    class CardDeleteThread extends Thread {

        final UnionPayOpenStateActivity activity = UnionPayOpenStateActivity.this;

        private Context context;
        private String cardCode;

        /**
         * 参数赋值
         *
         * @param context
         * @param cardCode
         */
        public CardDeleteThread(Context context, String cardCode) {
            // Uses the application context for the same reason as CardSaveThread.
            this.context = context.getApplicationContext();
            this.cardCode = cardCode;
        }

        /**
         * @see Thread#run()
         */
        @Override
        public void run() {
            super.run();
            // The count of rows changed; zero means no local row matched, and then nothing more
            // happens.
            int count = UnionAuthCardDao.cancelCard(context, cardCode);
            if (count != 0) {
                // run executes off the main thread, so the follow-up runnable is posted with
                // runOnUiThread.
                runOnUiThread(new ReloadCardsRunnable(this));
            }
        }

    }

    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // A fresh task is needed for each retry; it replaces the stored reference that
            // onDestroy cancels.
            loadTask = new LoadCardsTask(UnionPayOpenStateActivity.this, userId, sessionId);
            loadTask.execute();
        }

    }
}
