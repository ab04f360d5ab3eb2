/*
 * Edits a card's full number and opening bank, then saves them through CardUpdateTask. The Card
 * comes from newInstance's arguments, and initViews fills the views from it, groups the digits in
 * the number field and limits the opening bank to 30 characters. The number can be typed or filled
 * from a card-scan activity whose result comes back in onActivityResult. Saving checks the number,
 * writes both values into the Card, shows a loading dialog and runs the task. The UpdateResult
 * then arrives through EventBus, hides the dialog and, on success, closes the activity with
 * RESULT_OK and posts ListRefreshEvent.
 */
package com.torrizo.app.ubdetail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.cardmanager.controller.CardUpdateTask;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.ubdetail.model.ListRefreshEvent;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.EditTextWithClear;
import com.torrizo.app.widget.FontTextView;
import com.torrizo.app.widget.input.MaxLengthWatcher;
import com.torrizo.app.fortune.ui.GroupingTextWatcher;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;
import exocr.bankcard.CardRecoActivity;
import exocr.bankcard.EXBankCardInfo;

public class CareBaseEditFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Request code for starting the card scan and for matching its result in onActivityResult.
     */
    private static int requestCodeOcr = 110;
    @Bind(R.id.card_base_edit_go_back_tv)
    TextView cardBaseEditGoBackTv;
    @Bind(R.id.card_base_edit_card_num)
    EditTextWithClear cardBaseEditCardNum;
    @Bind(R.id.card_base_edit_bank_card_ocr)
    FontTextView cardBaseEditBankCardOcr;
    @Bind(R.id.card_base_edit_bank_opening_name)
    EditTextWithClear cardBaseEditBankOpeningName;
    @Bind(R.id.card_base_edit_user_bank_name)
    TextView cardBaseEditUserBankName;
    @Bind(R.id.card_base_edit_user_name)
    TextView cardBaseEditUserName;
    @Bind(R.id.card_base_edit_copy)
    RelativeLayout cardBaseEditCopy;
    @Bind(R.id.card_base_edit_save)
    TextView cardBaseEditSave;
    @Bind(R.id.card_base_edit_bank_title)
    TextView cardBaseEditeTitle;

    /**
     * Null when the fragment has no arguments. In that case initViews fills nothing, and save
     * stops after the empty-number check.
     */
    private Card cardInfo;
    /**
     * Bank name resolved in initViews and reused by the copy action. It stays null if the lookup
     * by bankId finds no card, and is then copied as "null".
     */
    private String bankName;

    LoadingDialog loadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            cardInfo = (Card) bundle.getSerializable("bundle_card_base");
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.card_base_edit_fragment,null);
        ButterKnife.bind(this,view);

        EventBus.getDefault().register(this);

        initViews();
        return view;
    }

    /**
     * Runs on the main thread for each UpdateResult posted on the default bus while the fragment
     * is registered. On success the activity finishes before the list refresh is posted. The
     * loading dialog is hidden on both branches, but not for a null event.
     */
    public void onEventMainThread(CardUpdateTask.UpdateResult event) {
        if (event != null) {
            if (event.code == 0) {
                CommonMethod.showToast(getActivity(), "" + event.message);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                //update list view
                new ListRefreshEvent().post();
            } else {
                CommonMethod.showToast(getActivity(), "" + event.message);
            }
            hideLoading();
        }
    }


    private void initViews() {
        cardBaseEditGoBackTv.setOnClickListener(this);
        cardBaseEditBankCardOcr.setOnClickListener(this);
        cardBaseEditSave.setOnClickListener(this);
        cardBaseEditCopy.setOnClickListener(this);

        // The watcher is attached before the stored number is set below, so the initial number
        // passes through it as well.
        GroupingTextWatcher groupingTextWatcher = new GroupingTextWatcher();
        cardBaseEditCardNum.addTextChangedListener(groupingTextWatcher);

        groupingTextWatcher.setEditText(cardBaseEditCardNum);

        if (cardInfo != null) {
            // The hint shows the card's tail number as returned by getCardNum.
            cardBaseEditCardNum.setHint("尾号"+cardInfo.getCardNum());
            if (CardNumberFormatter.isCreditType(cardInfo)) {
                cardBaseEditeTitle.setText("储蓄卡编辑");
            } else {
                cardBaseEditeTitle.setText("信用卡编辑");
            }

            cardBaseEditCardNum.setText(cardInfo.fullCardNum);
            cardBaseEditBankOpeningName.setText(cardInfo.openingBank);
            // A bankId of 0 takes the free-text extBankName. Any other id is cast to int and
            // looked up in the global bank list, and a failed lookup leaves bankName unchanged.
            if(cardInfo.bankId == 0) {
                bankName = cardInfo.extBankName;
            }else {
                BankCardInfo card = ZhangdanApplication.getInstance().getGlobalState()
                        .getBankCard(((int)cardInfo.bankId));
                if(card!=null) {
                    bankName = card.getCardName();
                }
            }
            cardBaseEditUserBankName.setText(bankName);
            cardBaseEditUserName.setText(cardInfo.nameOnCard);

            // Added after the opening bank text is set, so the initial value never triggers the
            // 30-character check, only later edits do.
            cardBaseEditBankOpeningName.addTextChangedListener(new MaxLengthWatcher
                    (30, "开户行字数不能超过30", getActivity()));

        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }

    /**
     * The parameter named Amount is the Card to edit, stored under the key onCreateView reads.
     */
    public static CareBaseEditFragment newInstance(Card Amount) {

        Bundle args = new Bundle();

        CareBaseEditFragment fragment = new CareBaseEditFragment();
        args.putSerializable("bundle_card_base", Amount);
        fragment.setArguments(args);
        return fragment;
    }

    private void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(msg);

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 110, the result code CardRecoActivity.d and non-null
        // data is used; anything else is passed straight to the superclass.
        if (requestCode == requestCodeOcr && resultCode == CardRecoActivity.d && data != null) {
            EXBankCardInfo bankCardInfo = data.getParcelableExtra("exocr.bankcard.scanResult");
            // Spaces are stripped before the number is set. For example, "6222 0212 3456" becomes
            // "622202123456". A null number sets null, which empties the field.
            String cardNum = bankCardInfo.d;
            String cardNumNoSpace = null;
            if (cardNum != null) {
                cardNumNoSpace = cardNum.replaceAll(" ", "");
            }
            cardBaseEditCardNum.setText(cardNumNoSpace);
            // The cursor goes to the end of the text as it stands after setText, so it follows
            // whatever length the grouping watcher leaves.
            cardBaseEditCardNum.setSelection(cardBaseEditCardNum.getText().toString().length());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (R.id.card_base_edit_go_back_tv == v.getId()) {
            getActivity().finish();
        }else if (R.id.card_base_edit_bank_card_ocr == v.getId()) {
            // Passes whether the stored number is incomplete, and routes the scan result back to
            // this fragment under requestCodeOcr.
            ActivityNavigator.startCardCameraCheck(getActivity(),this, CardNumberFormatter.isNumberIncomplete(cardInfo), requestCodeOcr);
        }else if (R.id.card_base_edit_save == v.getId()) {
            // The checks run in order: empty text, missing card, stripped length below
            // Card.minCardNumLength, above Card.maxFieldLength, then tail mismatch. Each failure
            // shows a message and returns before the Card is changed.
            if (TextUtils.isEmpty(cardBaseEditCardNum.getText().toString())) {
                CommonMethod.showMessage(getActivity(), "请输入正确的卡号");
            }else {
                if (cardInfo != null) {
                    String cardNumSpace = cardBaseEditCardNum.getText().toString();
                    String cardNum = cardNumSpace.replaceAll(" ", "");
                    if (cardNum.length() < Card.minCardNumLength) {
                        CommonMethod.showMessage(getActivity(), "卡号必须大于" + Card.minCardNumLength + "位");
                        return;
                    }

                    if (cardNum.length() > Card.maxFieldLength) {
                        CommonMethod.showMessage(getActivity(), "卡号必须小于" + Card.maxFieldLength + "位");
                        return;
                    }

                    // The entered number must keep the stored tail; matchesCardSuffix compares the
                    // digits without spaces against getCardNum.
                    boolean isValidSuffix = CardNumberFormatter.matchesCardSuffix(cardNum, cardInfo.getCardNum());
                    if (!isValidSuffix) {
                        CommonMethod.showMessage(getActivity(), "不允许修改尾号");
                        return;
                    }

                    cardInfo.setFullCardNum(cardNum);

                    // The opening bank is trimmed only when it is not empty, and an empty string
                    // is stored as it is.
                    String bankOpen = cardBaseEditBankOpeningName.getText().toString();
                    if (!TextUtils.isEmpty(bankOpen)) {
                        bankOpen = bankOpen.trim();
                    }
                    cardInfo.fullCardNum = cardNum;
                    cardInfo.openingBank = bankOpen;

                    //save and close page
                    showLoading("处理中");
                    CardUpdateTask task = new CardUpdateTask(cardInfo);
                    task.execute();
                }
            }

        }else if (R.id.card_base_edit_copy == v.getId()) {
            // Builds four label and value lines, with no newline after the last one. Prefixing ""
            // turns a null value into "null", and with no card an empty string is copied.
            StringBuilder sb = new StringBuilder();
            if (cardInfo != null) {
                sb.append("卡号:").append(""+cardInfo.fullCardNum).append("\n");
                sb.append("开户行:").append(""+cardInfo.openingBank).append("\n");
                sb.append("银行:").append(""+bankName).append("\n");
                sb.append("持卡人:").append(""+cardInfo.nameOnCard);
            }
            CommonMethod.copyText(getActivity(),sb.toString());
        }
    }


}
