/*
 * Shows one saved bank card for editing, takes a corrected full number (typed or from a camera
 * scan) and a fee, and submits the change. onCreateView reads the ubid and Card written by
 * newInstance, binds views, registers with EventBus, wires the click handlers and starts a detail
 * load. Details and the update outcome arrive as events handled on the main thread:
 * CardDetailEvent fills the form, and UpdateResult closes the screen on success. Loading,
 * validation and saving all read the shared cardBase. The loading dialog opened by a save stays up
 * until the update-result handler dismisses it.
 */
package com.torrizo.app.ubdetail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.cardmanager.controller.CardUpdateTask;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.fortune.ui.GroupingTextWatcher;
import com.torrizo.app.ubdetail.model.CardDetailEvent;
import com.torrizo.app.ubdetail.model.ListRefreshEvent;
import com.torrizo.app.ubdetail.task.CardEditDetailLoadTask;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.EditTextWithClear;
import com.torrizo.app.widget.FontTextView;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;
import exocr.bankcard.CardRecoActivity;
import exocr.bankcard.EXBankCardInfo;

public class UserBankDetailEditFragment extends BaseFragment implements View.OnClickListener{
    /**
     * The same request code is passed when the scan activity is started in onClick and matched in
     * onActivityResult. Because both read this one field, they always agree.
     */
    private static int ocrRequestCode = 110;

    @Bind(R.id.ub_detail_edit_go_back_tv)
    TextView ubDetailEditGoBackTv;
    @Bind(R.id.ub_detail_edit_title_tv)
    TextView ubDetailEditTitleTv;
    @Bind(R.id.ub_detail_edit_card_num)
    EditTextWithClear ubDetailEditCardNum;

    @Bind(R.id.ub_detail_edit_bank_card_ocr)
    FontTextView ubDetailEditBankCardOcr;
    @Bind(R.id.ub_detail_edit_bank_fee)
    EditTextWithClear ubDetailEditBankFee;
    @Bind(R.id.ub_detail_edit_user_bank_name)
    TextView ubDetailEditUserBankName;
    @Bind(R.id.ub_detail_edit_user_name)
    TextView ubDetailEditUserName;
    @Bind(R.id.ub_detail_edit_expiry_day)
    TextView ubDetailEditExpiryDay;
    @Bind(R.id.ub_detail_edit_limit_amount)
    TextView ubDetailEditLimitAmount;
    @Bind(R.id.ub_detail_edit_bill_date)
    TextView ubDetailEditBillDate;
    @Bind(R.id.ub_detail_edit_save)
    TextView ubDetailEditSave;

    /**
     * Comes from the arguments or, if those held none, from the first CardDetailEvent that carries
     * a card. While it is null, a save click returns without submitting.
     */
    private Card cardBase;
    private String ubId;

    LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // With no arguments, ubId and cardBase stay null and the detail load is started with
        // nulls.
        Bundle bundlee = getArguments();
        if(bundlee != null ){
            ubId = bundlee.getString("bundle_ubid");
            cardBase = (Card) bundlee.getSerializable("bundle_card_base");
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ub_detail_edit_fragment, null);
        ButterKnife.bind(this, view);
        // Registration happens before queryDetail, so an event posted as soon as the load finishes
        // can already reach the handlers below.
        EventBus.getDefault().register(this);
        initViews();
        queryDetail();
        return view;
    }

    /**
     * A code of 0 counts as success: the message is shown, the activity finishes with RESULT_OK
     * and a ListRefreshEvent is posted. Any other code only shows the message. Prefixing with ""
     * turns a null message into the text "null". The dialog from the save click is dismissed in
     * both cases.
     */
    public void onEventMainThread(CardUpdateTask.UpdateResult result){
        if(result != null){
            if(result.code == 0){
                CommonMethod.showToast(getActivity(), "" + result.message);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                ListRefreshEvent refreshEvent = new ListRefreshEvent();
                refreshEvent.post();
            } else
                CommonMethod.showToast(getActivity(), "" + result.message);
            dismissLoading();
        }
    }

    public void onEventMainThread(CardDetailEvent detailEvent){
        if(detailEvent != null){
            // An existing cardBase is kept, and the event's card is adopted only when none was
            // set. Later events therefore never replace it, though fillDetail still runs for each
            // one.
            if(this.cardBase == null && detailEvent.card != null){
                this.cardBase = detailEvent.card;
            }
            fillDetail(detailEvent);
        }
    }

    private void fillDetail(CardDetailEvent detailEvent){
        if(detailEvent != null){
            // A number longer than 10 characters is put into the field with the cursor at its end.
            // A shorter one, for example "1234", only becomes the hint after the "尾号" prefix, so
            // the field itself stays empty.
            if(detailEvent.cardNum.length() > 10){
                ubDetailEditCardNum.setText(detailEvent.cardNum + "");
                ubDetailEditCardNum.setSelection(ubDetailEditCardNum.getText().toString().length());
            } else {
                ubDetailEditCardNum.setHint("尾号" + detailEvent.cardNum);
            }
            ubDetailEditBankFee.setText(detailEvent.fee);
            ubDetailEditUserBankName.setText(detailEvent.bankName);
            ubDetailEditUserName.setText(detailEvent.ownerName);
            if(TextUtils.isEmpty(detailEvent.expiryDate))
                ubDetailEditExpiryDay.setText("--");
            else ubDetailEditExpiryDay.setText(detailEvent.expiryDate);
            ubDetailEditLimitAmount.setText(detailEvent.limitAmount);
            if(TextUtils.isEmpty(detailEvent.billDate))
                ubDetailEditBillDate.setText("--");
            else ubDetailEditBillDate.setText(detailEvent.billDate + "");
        }
    }

    private void queryDetail(){
        new CardEditDetailLoadTask(this.ubId, this.cardBase).executeOnSerial();
    }

    /**
     * The title text is chosen by CardNumberFormatter.isCreditType(cardBase). The hint set here
     * can later be replaced by fillDetail. The watcher is attached to the card-number field and
     * then handed that same field.
     */
    private void initViews(){
        ubDetailEditGoBackTv.setOnClickListener(this);
        ubDetailEditBankCardOcr.setOnClickListener(this);
        ubDetailEditSave.setOnClickListener(this);
        if(CardNumberFormatter.isCreditType(cardBase)){
            ubDetailEditTitleTv.setText("储蓄卡编辑");
        } else {
            ubDetailEditTitleTv.setText("信用卡编辑");
        }
        if(cardBase != null )
            ubDetailEditCardNum.setHint("尾号为" + cardBase.getCardNum());
        GroupingTextWatcher groupingTextWatcher = new GroupingTextWatcher();
        ubDetailEditCardNum.addTextChangedListener(groupingTextWatcher);
        groupingTextWatcher.setEditText(ubDetailEditCardNum);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * The keys written here must match those read in onCreateView. Either argument may be null,
     * and onCreateView passes it on as is.
     */
    public static UserBankDetailEditFragment newInstance(String ubid, Card card){
        UserBankDetailEditFragment fragment = new UserBankDetailEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_ubid", ubid);
        bundle.putSerializable("bundle_card_base", card);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One dialog is created on first use and then reused. A repeated call only changes the message
     * and does not show it again.
     */
    private void showLoading(String text){
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(text);
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden, so the result handler can
     * call it in every case.
     */
    private void dismissLoading(){
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a result for ocrRequestCode whose resultCode equals CardRecoActivity.d and
        // whose data is non-null. All spaces are stripped from the d field of the parcelled
        // EXBankCardInfo, for example "1234 5678" becomes "12345678", before it fills the field.
        if (requestCode == ocrRequestCode && resultCode == CardRecoActivity.d && data != null) {
            // 识卡返回
            Parcelable bcr_result = data.getParcelableExtra("exocr.bankcard.scanResult");
            String cardNum = ((EXBankCardInfo) bcr_result).d;
            if (cardNum != null) {
                cardNum = cardNum.replaceAll(" ", "");
            }
            ubDetailEditCardNum.setText(cardNum);
            ubDetailEditCardNum.setSelection(ubDetailEditCardNum.getText().toString().length());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Dispatches on the view id: back finishes the activity, the scan button starts the camera
        // with ocrRequestCode, and save validates and then submits.
        if(R.id.ub_detail_edit_go_back_tv == view.getId())
            getActivity().finish();
        else if(R.id.ub_detail_edit_bank_card_ocr == view.getId())
            ActivityNavigator.startCardCameraSave(getActivity(), this, ocrRequestCode, false);
        // 保存
        else if(R.id.ub_detail_edit_save == view.getId()){
            String cardNum = ubDetailEditCardNum.getText().toString();
            if (TextUtils.isEmpty(cardNum)) {
                CommonMethod.showErrorToast(getActivity(), "请输入正确的卡号");
                return;
            } else cardNum = cardNum.replaceAll(" ", "");
            // Spaces were removed just before, so "6222 0212 3456" counts as 12 characters, not
            // 14, against Card.minCardNumLength and Card.maxFieldLength.
            if (cardNum.length() < Card.minCardNumLength) {
                CommonMethod.showErrorToast(getActivity(), "卡号必须大于" + Card.minCardNumLength + "位");
                return;
            }
            if (cardNum.length() > Card.maxFieldLength) {
                CommonMethod.showErrorToast(getActivity(), "卡号必须小于" + Card.maxFieldLength + "位");
                return;
            }

            // 判断尾号是否一致
            if(cardBase != null && !CardNumberFormatter.matchesCardSuffix(cardNum, cardBase.getCardNum())){
                CommonMethod.showErrorToast(getActivity(), "不允许修改尾号");
                return;
            }

            // The suffix check above is skipped when cardBase is null, and this return then ends
            // the save without any message.
            if(cardBase == null){
                return;
            }

            cardBase.setFullCardNum(cardNum);

            // A non-numeric or empty fee makes Double.valueOf throw inside the try. The exception
            // is ignored, cardFee keeps its earlier value and the save continues. A negative fee
            // ends the save with an error toast.
            String fee = ubDetailEditBankFee.getText().toString();
            try {
                double feeD = Double.valueOf(fee);
                cardBase.cardFee = feeD;
                if(feeD < 0){
                    CommonMethod.showErrorToast(getActivity(), "年费不能小于0");
                    return;
                }
            } catch (Exception e) {
            }
            cardBase.fullCardNum = cardNum;
            // The dialog stays up until the UpdateResult handler dismisses it. The update is
            // started with executeInParallel, unlike the detail load, which uses executeOnSerial.
            showLoading("处理中");
            new CardUpdateTask(cardBase).executeInParallel();
        }
    }
}
