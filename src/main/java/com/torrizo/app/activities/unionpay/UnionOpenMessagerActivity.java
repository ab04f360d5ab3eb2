/*
 * Runs the screen where a user opens the UnionPay messenger for a bank card, in one of two modes
 * picked by whether a UnionAuthCard arrived in the intent. With a card, the user types a card
 * number that must end in one of the card's stored last digits; without one, the user enters
 * holder name, full number and issuing bank, which CheckBankCardTask can detect from the typed
 * number or SelectBankActivity can supply. SubmitEnableWatcher enables the open button as fields
 * fill, submit validates and calls startBind, and UnionPayAuthManager then reports through
 * bindListener. The package-visible final methods show the guide or message dialogs and finish
 * with a local broadcast and RESULT_OK.
 */
package com.torrizo.app.activities.unionpay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.unionpay.c.UnionPayAuthManager;
import com.torrizo.app.activities.unionpay.b.UserGuideDialog;
import com.torrizo.app.api.CheckBankCardApi;
import com.torrizo.app.api.unionpay.UnionAuthCardApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.BankIcons;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UnionAuthCardDao;
import com.torrizo.app.data.model.ebank.ImportBankConfig;
import com.torrizo.app.data.model.http.CheckBankCardResult;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;
import com.torrizo.app.data.model.unionpay.UnionAuthCardResponse;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.BankCardEditText;
import com.torrizo.app.widget.EditTextWithClear;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

import java.util.List;

/**
 * The fields below are shared by both modes; which view fields are non-null depends on whether
 * unionAuthCard was present when initViews ran.
 */
public class UnionOpenMessagerActivity extends WrappedActivity implements View.OnClickListener {

    private TitleLayout titleLayout;
    /**
     * Non-null selects the existing-card mode for the whole lifetime of the screen, since
     * initViews and bindData branch on it only once.
     */
    private UnionAuthCard unionAuthCard;
    /**
     * When true, showLoadingAndSync also starts a CardSyncThread to refresh the stored card list.
     */
    private boolean cardDetail;
    private TextView bankNameWithTypeText;

    private TextView cardNumAlertText;
    private TextView agreeText, userProtocolText;
    private ImageView bankIcon;
    private TextView nameWithNumText;
    private BankCardEditText lastNumsEdit;
    private ImageView cardCompleteIcon;

    private EditTextWithClear cardHolderEdit;
    private BankCardEditText fullNumsEdit;
    private RelativeLayout changeBankLayout;
    private RelativeLayout bankLabelLayout;
    private ImageView bankLabelIcon;
    private TextView bankNameText;
    private TextView selectBankBgText;

    /**
     * Set by the name watcher once the name has two or more characters; in the existing-card mode
     * no name field exists, so it stays false there.
     */
    private boolean nameFilled;
    private boolean cardNumFilled;
    private UnionPayAuthManager bindTask;

    private String userId;
    private String sessionToken;

    /**
     * Most recent bank lookup; each qualifying text change replaces it, and onDestroy cancels only
     * the one held here.
     */
    private CheckBankCardTask checkTask;
    /**
     * Guards the lookup: once true, CheckBankCardTask skips both its network call and its UI
     * update, so a bank picked by hand is not overwritten while it stays set.
     */
    private boolean bankSelected;
    private int bankId;

    private int cardType;
    /**
     * Blocks a second submit while a bind is pending; every validation failure resets it to false
     * before returning.
     */
    boolean submitting;
    UserGuideDialog pd;          //绑卡提示。。。
    SingleButtonDialog messageDialog;
    /**
     * Created once per activity and registered on each new UnionPayAuthManager in startBind.
     */
    private UnionPayAuthManager.AuthStatusListener bindListener = new OpenMessagerAuthStatusListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is read first; saved state only fills in values the intent did not supply, so
        // a recreated activity keeps its mode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_union_messager);


        unionAuthCard = getIntent().getParcelableExtra("extra_union_pay_config");
        cardDetail = getIntent().getBooleanExtra("card_detail", false);

        if (unionAuthCard == null && savedInstanceState != null) {
            unionAuthCard = savedInstanceState.getParcelable("extra_union_pay_config");
        }

        // A true value from the intent is never overwritten; the saved flag is consulted only when
        // the intent gave false or nothing.
        if (!cardDetail && savedInstanceState != null) {
            cardDetail = savedInstanceState.getBoolean("card_detail");
        }
        // User id and token are read once here and reused for binding and for card sync.
        userId = getCurrentUser().getUserId();
        sessionToken = getCurrentUser().getToken();

        // initViews must run before bindData, which dereferences the views it looks up.
        initViews();

        bindData();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values are saved so onCreate can restore the mode after the activity is recreated
        // without its original extras.
        outState.putParcelable("extra_union_pay_config", unionAuthCard);
        outState.putBoolean("card_detail", cardDetail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        submitting = false;
        // Cancelling the lookup makes its isCancelled checks skip the UI update on views of a
        // finished screen.
        if (checkTask != null) {
            checkTask.cancel(true);
            checkTask = null;
        }
        if (bindTask != null) {
            bindTask.removeUserGuideListener(bindListener);               //销毁时移除listener
            bindTask = null;
        }

        if (pd != null && pd.isShowing()) {           //提示
            pd.dismiss();
            pd = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, including a back press in SelectBankActivity, leave the
        // current bank state unchanged.
        if (resultCode == RESULT_OK) {
            // 3000 matches the request code used when the change-bank row starts
            // SelectBankActivity.
            if (requestCode == 3000) {                 //选择银行返回
                ImportBankConfig bankConfig = data.getParcelableExtra("bank_config");
                if (bankConfig != null) {
                    selectBankBgText.setVisibility(View.GONE);
                    bankLabelLayout.setVisibility(View.VISIBLE);
                    new BankLogoLoader(this, bankConfig.getBankId(), bankLabelIcon).start();
                    bankNameText.setText(bankConfig.getBankName());
                    // A hand-picked bank sets bankSelected so a later lookup result cannot replace
                    // it, and cardType is reset to 0.
                    bankId = bankConfig.getBankId();
                    bankSelected = true;
                    cardType = 0;
                }
            } else if (requestCode == 1024) {
                // Any RESULT_OK for request code 1024 is treated as a completed open.
                onOpenSuccess();
            }
        }
    }

    private void initViews() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.union_open_messager_union_messager_title);
        titleLayout.getLeftImage().setOnClickListener(this);

        // Only one of the two layouts is shown; views of the hidden layout are never looked up and
        // stay null.
        if (unionAuthCard != null) {
            findViewById(R.id.LinearLayout_Bank_Place).setVisibility(View.VISIBLE);
            findViewById(R.id.LinearLayout_Full_Bank_Place).setVisibility(View.GONE);

            bankIcon = (ImageView) findViewById(R.id.ImageView_Bank_Icon);
            bankNameWithTypeText = (TextView) findViewById(R.id.TextView_Bank_Name_With_Type);
            nameWithNumText = (TextView) findViewById(R.id.TextView_Name_With_Num);
            lastNumsEdit = (BankCardEditText) findViewById(R.id.EditText_Last_Nums);
            cardCompleteIcon = (ImageView) findViewById(R.id.ImageView_Match_Card_Complete);
            cardNumAlertText = (TextView) findViewById(R.id.TextView_CardNum_Alert);

            // The existing-card mode has no name field, so only the number watcher (mode 2) is
            // attached.
            lastNumsEdit.addTextChangedListener(new SubmitEnableWatcher(2));
        } else {
            findViewById(R.id.LinearLayout_Bank_Place).setVisibility(View.GONE);
            findViewById(R.id.LinearLayout_Full_Bank_Place).setVisibility(View.VISIBLE);

            cardHolderEdit = (EditTextWithClear) findViewById(R.id.EditText_CardHolder_Name);
            fullNumsEdit = (BankCardEditText) findViewById(R.id.EditText_Bank_Full_Nums);

            cardHolderEdit.addTextChangedListener(new SubmitEnableWatcher(1));
            fullNumsEdit.addTextChangedListener(new SubmitEnableWatcher(2));

            changeBankLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_Change_Bank);
            selectBankBgText = (TextView) findViewById(R.id.TextView_Select_Bank_Bg);
            bankLabelLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_Bank_Label);
            bankLabelIcon = (ImageView) findViewById(R.id.ImageView_Bank_Label_Icon);
            bankNameText = (TextView) findViewById(R.id.TextView_Bank_Name);
            cardCompleteIcon = (ImageView) findViewById(R.id.ImageView_Card_Complete);
        }

        agreeText = (TextView) findViewById(R.id.TextView_Agree_With_Open);
        userProtocolText = (TextView) findViewById(R.id.TextView_User_Protocol);
    }

    private void bindData() {
        agreeText.setOnClickListener(this);
        userProtocolText.setOnClickListener(this);
        // The open button starts disabled; only SubmitEnableWatcher enables it.
        agreeText.setEnabled(false);
        if (unionAuthCard != null) {
            // The field cardType is set here; the local String named cardType a few lines down
            // shadows it and only holds the display label.
            cardType = unionAuthCard.getCardType();
            bankId = unionAuthCard.getBankId();
            new BankLogoLoader(this, bankId, bankIcon).start();
            String credit = getResources().getString(R.string.union_credit_card);
            String debit = getResources().getString(R.string.union_deposit_card);
            String cardNums = unionAuthCard.getLastNums();
            // A card type of 1 is shown with the credit-card label, any other value with the
            // deposit-card label.
            String cardType = unionAuthCard.getCardType() == 1 ? credit : debit;
            bankNameWithTypeText.setText(getResources().getString(R.string.union_open_messager_bank_name_with_type,
                    TextUtils.isEmpty(unionAuthCard.getBankName()) ? "" : unionAuthCard.getBankName(),
                    cardType));
            String showNums = unionAuthCard.getHolderName();
            nameWithNumText.setText(getResources().getString(R.string.union_open_messager_bank_name_with_nums,
                    showNums,
                    cardNums));
            // A comma in the stored last digits means several cards are on file, so a different
            // alert text is shown.
            if (!TextUtils.isEmpty(cardNums) && cardNums.contains(",")) {
                String cardNumInfo =  getString(R.string.union_open_messager_safe_verify_text_more_card);

                SpannableStringBuilder value = new SpannableStringBuilder(cardNumInfo);
                // Colours characters 11 up to but not including 15 of the resource string, so that
                // string must be at least 15 characters long.
                value.setSpan(new ForegroundColorSpan(Color.parseColor("#28BAFF")), 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (cardNumAlertText != null) {
                    cardNumAlertText.setText(value);
                }
            }
        } else {
            // Without a stored card the bank is unknown, so the select-bank placeholder is shown
            // until a bank is detected or picked.
            changeBankLayout.setOnClickListener(this);

            selectBankBgText.setVisibility(View.VISIBLE);
            bankLabelLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // The click is reported to the NBS event tracer before it is dispatched.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.ImageView_Left:
                // The back arrow finishes with RESULT_CANCELED so the caller can tell it from a
                // completed open.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.TextView_Agree_With_Open://点击开通
                submit();
                break;
            case R.id.TextView_User_Protocol://查看用户协议
                Intent protocol = new Intent();
                protocol.setClass(this, UnionUserAgreementActivity.class);
                startActivity(protocol);
                break;
            case R.id.RelativeLayout_Change_Bank: //更改银行
                Intent changeBank = new Intent();
                changeBank.setClass(this, SelectBankActivity.class);
                startActivityForResult(changeBank, 3000);
                break;
        }
    }

    private void submit() {
        if (submitting) {
            showToast("结果还没有返回哦,请稍后再试!");
        } else {
            submitting = true;
            if (unionAuthCard != null) {

                // May hold one suffix or several separated by commas, for example "1234,5678".
                String last4Num = unionAuthCard.getLastNums();
                // The typed text is matched before its spaces are removed, which still works with
                // endsWith because the suffix sits at the end.
                String inputLast4Num = lastNumsEdit.getContentText();
                boolean flag = false;
                if (TextUtils.isEmpty(inputLast4Num)) {
                    submitting = false;
                    showToast("卡号不可为空!");
                    return;
                }
                //当卡之前绑定有多张卡 银行卡尾号以逗号分隔
                if (!TextUtils.isEmpty(last4Num) && last4Num.contains(",")) {
                    // split drops trailing empty strings, so "1234," gives just "1234"; a value of
                    // only "," gives an empty array, which the else branch below accepts.
                    bankCardSuffixes = last4Num.split(",");
                    if (bankCardSuffixes != null && bankCardSuffixes.length > 0) {
                        for (String card : bankCardSuffixes) {
                            // Example: stored "1234,5678" and input "6222 0000 5678" match on the
                            // second suffix, so flag becomes true and the loop stops.
                            if (inputLast4Num.endsWith(card)) {
                                flag = true;
                                break;
                            }
                        }
                    } else {
                        flag = true;
                    }
                } else {
                    // An empty stored suffix accepts any non-empty input.
                    if (TextUtils.isEmpty(last4Num) || inputLast4Num.endsWith(last4Num)) {
                        flag = true;
                    }
                }
                if (!flag) {//卡尾号不匹配
                    submitting = false;
                    showToast("卡号填写有误,请检查后重新输入!");
                    return;
                }
                // Spaces are stripped so the manager receives plain digits, e.g. "6222 0000 5678"
                // becomes "622200005678".
                inputLast4Num = inputLast4Num.trim().replaceAll(" ", "");
                // The bank id comes from the stored card, while cardType is the field bindData
                // copied from that same card.
                startBind(inputLast4Num, unionAuthCard.getHolderName(), unionAuthCard.getBankId(), cardType);
            } else {

                String cardHolderName = cardHolderEdit.getText().toString();            //银联卡详细填写持卡人姓名
                String fullCardNum = fullNumsEdit.getText().toString();
                if (TextUtils.isEmpty(cardHolderName)) {
                    submitting = false;
                    showToast("持卡人姓名不可为空!");
                    return;
                }
                // Both fields are checked for emptiness only; length rules are enforced solely
                // through the button's enabled state.
                if (TextUtils.isEmpty(fullCardNum)) {
                    submitting = false;
                    showToast("银行卡号不可为空!");
                    return;
                }
                // A bank must come from either the lookup or SelectBankActivity; without one the
                // bind would carry a stale bankId.
                if (!bankSelected) {
                    submitting = false;
                    showToast("请选择发卡银行!");
                    return;
                }
                //确认开通时
                String  fullCardNumFormat = fullCardNum.trim().replaceAll(" ", "");
                // All spaces are removed from the name too, so "Ann Lee" is sent as "AnnLee".
                cardHolderName=cardHolderName.trim().replaceAll(" ", "");
                startBind(fullCardNumFormat, cardHolderName, bankId, cardType);
            }
        }
    }

    private void startBind(String cardNum, String cardHolderName, int bankId, int cardType) {
        // Six positional values are passed: card number, holder name, two empty strings, then bank
        // id and card type as decimal text.
        String[] strings = new String[]{
                cardNum,
                cardHolderName,
                "",
                "",
                "" + bankId,
                "" + cardType};
        // A new manager replaces any earlier one in bindTask; onDestroy detaches the listener only
        // from the latest one.
        bindTask = new UnionPayAuthManager(this, userId, sessionToken, 1);
        bindTask.addUserGuideListener(bindListener);
        bindTask.startAuth(strings);
    }

    //显示提示框，需要时同步已绑定的卡
    final void showLoadingAndSync() {
        // A finishing activity must not show a dialog, so nothing happens in that case.
        if (!isFinishing()) {
            if (pd != null) {//弹框
                // The previous guide is dismissed first so repeated calls never stack two dialogs.
                pd.dismiss();
            }
            pd = new UserGuideDialog(this);
            // Not cancelable, so the guide can only be left through its OK listener.
            pd.setCancelable(false);
            // Confirming the guide closes it and completes the open.
            pd.setOkListener(new OpenSuccessDismissListener(this));

            pd.show();
            if (cardDetail) {
                new CardSyncThread(this, userId, sessionToken).start();
            }

        }
    }

    /**
     * Order matters: the count-update broadcast goes out before the result is set and the screen
     * is closed.
     */
    final void onOpenSuccess() {
        sendCountUpdateBroadcast();
        setResult(RESULT_OK);
        finish();
    }

    //点击确认是  开通成功activity销毁
    final void showMessageDialog(String message, final boolean flag) {
        // Any earlier message dialog is closed before a new one replaces the field.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        messageDialog = new SingleButtonDialog(this);
        messageDialog.setTitleText("开通信使");
        messageDialog.setMessage(message);
        // When flag is true the dialog cannot be dismissed by back or outside touch, so its
        // button, which also receives flag, is the only exit.
        if (flag) {
            messageDialog.setCancelable(false);
        }
        messageDialog.setButton(new MessageConfirmOpenListener(this, flag), R.string.ok);
        messageDialog.show();
    }

    private void showToast(String s) {
        // The application context is used so the toast does not hold this activity.
        CommonMethod.showToast(getApplicationContext(), s);
    }

    private void sendCountUpdateBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.torrizo.app.union_count_update");
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this action see it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Filled by submit from the comma-separated stored suffixes; it is only read within that call.
     */
    private String[] bankCardSuffixes;

    /**
     * Looks up bank and card type from a typed card number; only the full-entry mode starts it.
     */
    class CheckBankCardTask extends CommonAsyncTask<String, Void, CheckBankCardResult> {

        @Override
        protected CheckBankCardResult doInBackground(String... strings) {
            // Checked again off the UI thread so a bank chosen while the task waited prevents the
            // network call.
            if (!isCancelled() && !bankSelected) {
                return CheckBankCardApi.checkBankCard(strings[0]);
            }
            return null;
        }

        @Override
        protected void onPostExecute(CheckBankCardResult checkBankCardResult) {
            super.onPostExecute(checkBankCardResult);
            // bankSelected is rechecked because the user may have picked a bank while the lookup
            // ran.
            if (!isCancelled() && !bankSelected) {
                Log.d("UnionOpenMessagerActivity", "CheckBankCardTask result " + checkBankCardResult);
                if (checkBankCardResult != null) {
                    // Only code 0 is treated as a match; any other code falls to the else branch
                    // and resets the bank display.
                    if (checkBankCardResult.getCode() == 0 && !bankSelected) {
                        bankSelected = true;
                        bankId = checkBankCardResult.getBankId();
                        cardType = checkBankCardResult.getCardTypeInt();
                        if (bankLabelLayout != null && bankLabelIcon != null && bankNameText != null) {
                            bankLabelLayout.setVisibility(View.VISIBLE);
                            new BankLogoLoader(UnionOpenMessagerActivity.this, bankId, bankLabelIcon).start();
                            bankNameText.setText(checkBankCardResult.getBankName());
                            if (selectBankBgText != null) {
                                selectBankBgText.setVisibility(View.GONE);
                            }
                        }
                        // A getRight value of 1 shows the completion icon; any other value hides
                        // it.
                        if (checkBankCardResult.getRight() == 1) {
                            cardCompleteIcon.setVisibility(View.VISIBLE);
                        } else {
                            cardCompleteIcon.setVisibility(View.GONE);
                        }
                    } else {
                        if (cardCompleteIcon != null) {
                            cardCompleteIcon.setVisibility(View.GONE);
                        }
                        if (selectBankBgText != null) {
                            selectBankBgText.setVisibility(View.VISIBLE);
                        }
                        if (bankLabelLayout != null) {
                            bankLabelLayout.setVisibility(View.GONE);
                            // The label is cleared back to the icon for bank id 0 and empty text,
                            // as before any bank was found.
                            bankLabelIcon.setImageResource(BankIcons.getBankIconRes(0));
                            bankNameText.setText("");
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 1 watches the holder name and mode 2 the card number; both update the open button from
     * the shared filled flags.
     */
    class SubmitEnableWatcher implements TextWatcher {

        private int mode;

        public SubmitEnableWatcher(int mode) {
            this.mode = mode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mode == 1) {
                // A name needs at least two characters; the button turns on only if the number is
                // already filled too.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 1) {
                    nameFilled = true;
                    if (nameFilled && cardNumFilled) {
                        agreeText.setEnabled(cardNumFilled);
                    }

                } else {
                    agreeText.setEnabled(false);
                }
            } else if (mode == 2) {
                // The threshold counts the text as shown in the field, including any spaces it
                // contains.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() >= 16) {
                    cardNumFilled = true;
                    // In the existing-card mode there is no name, so a long enough number alone
                    // enables the button.
                    if (unionAuthCard != null && cardNumFilled) {
                        agreeText.setEnabled(cardNumFilled);
                    }
                    if (nameFilled && cardNumFilled) {

                        agreeText.setEnabled(cardNumFilled);
                    }
                }else{
                    agreeText.setEnabled(false);
                }
                // At exactly 12 characters a first lookup runs; this and the 16-character lookup
                // below only run in the full-entry mode.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() == 12 && unionAuthCard == null) {
                    checkTask = new CheckBankCardTask();
                    checkTask.execute(new String[]{s.toString().trim().replaceAll(" ", "")});
                }

                // Every change at 16 characters or more clears bankSelected and, in the full-entry
                // mode, starts a new lookup, so a bank picked earlier must be detected or picked
                // again.
                if (!TextUtils.isEmpty(s.toString()) && s.toString().length() >= 16) {
                    bankSelected = false;
                    if (unionAuthCard == null) {
                        checkTask = new CheckBankCardTask();
                        checkTask.execute(new String[]{s.toString().trim().replaceAll(" ", "")});
                    }
                } else {
                    // Shorter input also clears bankSelected, so submit will demand a bank again.
                    bankSelected = false;
                }
            }
        }
    }

    /**
     * Refreshes the stored authorised cards in the background after a successful open.
     */
    class CardSyncThread extends Thread {
        private Context appContext;
        private String uid, token;

        public CardSyncThread(Context context, String uid, String token) {
            // Only the application context is kept for the database calls.
            appContext = context.getApplicationContext();
            this.uid = uid;
            this.token = token;
        }

        @Override
        public void run() {       //同步绑定卡
            super.run();
            // The last saved modification time makes the request incremental.
            String date = SettingDb.queryLastModifyTime(appContext, uid, "UnionAuthCard");
            // Tries up to three times and stops at the first response whose code is 0, even if its
            // list is empty.
            for (int i = 0; i < 3; i++) {
                UnionAuthCardResponse response = UnionAuthCardApi.getAuthCards(uid, token, date);
                if (response != null && response.getCode() == 0) {
                    List<UnionAuthCard> list = response.getCards();
                    if (list != null && list.size() > 0) {
                        UnionAuthCardDao.saveCards(appContext, list);
                        // Saving the new time only after cards are written keeps the next sync
                        // from skipping them; userId here is the same value passed in as uid.
                        SettingDb.saveLastModifyTime(appContext, userId, "UnionAuthCard", response.getTime());
                    }
                    break;
                }
            }
        }
    }
}
