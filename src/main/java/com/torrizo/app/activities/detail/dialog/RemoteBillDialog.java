/*
 * Older dialog for correcting a bill held as a ShoppingSheetRemark, with its bank shown from a
 * UserBankInfo. It follows the same sequence as the settled-bill dialog: the constructor stores
 * the bill and looks up the current user, onCreate sizes the window and binds and fills the views,
 * the category row opens CategoryActivity, and setShopType brings the choice back. On OK the
 * edited category and store name go into the same remoteBill object, SaveRemoteBillThread stores
 * it off the UI thread, and the DetailAdapter from setAdapter is redrawn.
 */
package com.torrizo.app.activities.detail.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.detail.CardDetailActivity;
import com.torrizo.app.activities.detail.adapter.DetailAdapter;
import com.torrizo.app.activities.remark.CategoryActivity;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.ShoppingSheetRemark;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.EditTextWithClear;

@Deprecated
@SuppressLint("SimpleDateFormat")
public class RemoteBillDialog extends Dialog implements View.OnClickListener {

    /**
     * activity, remoteBill and user are package-visible because SaveRemoteBillThread reads them
     * while saving.
     */
    Activity activity;

    ShoppingSheetRemark remoteBill;
    /**
     * Supplies the bank id for the logo, the short bank name and the name printed on the bill.
     */
    private UserBankInfo bankInfo;
    UserInfo user;

    /**
     * Must be set through setAdapter before OK is pressed, since OK calls it without a check.
     */
    private DetailAdapter adapter;

    private ImageView bankIconView;
    private TextView bankNameView;
    private TextView userNameView;
    private TextView timeView;
    private TextView moneyView;
    private TextView shopTypeView;
    private EditTextWithClear storeNameEdit;
    private EditTextWithClear descEdit;

    public RemoteBillDialog(Activity activity, ShoppingSheetRemark remoteBill, UserBankInfo bankInfo) {
        super(activity, R.style.Custom_Dialog);
        this.activity = activity;
        this.remoteBill = remoteBill;
        this.bankInfo = bankInfo;
        // The current user comes from the application object, so the activity must belong to a
        // ZhangdanApplication.
        if (user == null) {
            user = ((ZhangdanApplication) this.activity.getApplicationContext()).getCurrentUser();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bill_shopping_correct);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        adjustWidth(40);
        bindViews();
    }

    private void adjustWidth(int dpOffset) {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpOffset, metrics);
        // With 40dp at density 2.0, which is 80 px, a 720 px wide screen gives a 640 px wide
        // dialog.
        lp.width = metrics.widthPixels - padding;
        window.setAttributes(lp);
    }

    private void bindViews() {

        bankNameView = (TextView) findViewById(R.id.TextView_Bank_Name);
        userNameView = (TextView) findViewById(R.id.TextView_User_Name);
        timeView = (TextView) findViewById(R.id.TextView_Spend_Time);
        moneyView = (TextView) findViewById(R.id.TextView_Spend_Money);
        storeNameEdit = (EditTextWithClear) findViewById(R.id.EditText_Shop_Store_Name);
        descEdit = (EditTextWithClear) findViewById(R.id.EditText_Spend_Des);
        shopTypeView = (TextView) findViewById(R.id.TextView_Shop_Type);
        shopTypeView.setOnClickListener(this);
        bankIconView = (ImageView) findViewById(R.id.ImageView_Bank_Icon);
        BankLogoLoader bankIconDone = new BankLogoLoader(activity, bankInfo.getBankId(), bankIconView);
        bankIconDone.start();

        this.findViewById(R.id.TextView_Ok).setOnClickListener(this);
        this.findViewById(R.id.TextView_Goback).setOnClickListener(this);

        fillViews();

    }

	/**
	 * The tag holds the chosen id; OK copies it into categoryId only when a tag is present, and
	 * otherwise the bill keeps its id.
	 */
	public void setShopType(String category, int categoryId) {
    	shopTypeView.setText("" + category);
    	shopTypeView.setTag(categoryId);
	}

    private void fillViews() {
        bankNameView.setText(bankInfo.getSimpleName() + "  " + remoteBill.getCardNo());
        userNameView.setText("" + bankInfo.getNameOnBill());
        timeView.setText("交易时间：" + remoteBill.getTransDate());
        moneyView.setText("交易金额：" + remoteBill.getAmountMoney());
        shopTypeView.setText("" + remoteBill.getCategoryName());
        descEdit.setText("" + remoteBill.getDescription());
        // A blank store name is prefilled with the description.
        if (CommonMethod.isBlank(remoteBill.getStoreName())) {
            storeNameEdit.setText(remoteBill.getDescription());
        } else {
            storeNameEdit.setText(remoteBill.getStoreName());
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {

        case R.id.TextView_Ok:
            // The views keep their text after dismiss, so the values below are still read
            // correctly.
            dismiss();

            remoteBill.setCategoryName(shopTypeView.getText().toString());
            if (shopTypeView.getTag() != null) {
                remoteBill.setCategoryId((Integer) shopTypeView.getTag());
        	}

            // An empty field is saved as an empty string rather than left unchanged.
            if (!TextUtils.isEmpty(storeNameEdit.getText())) {
                remoteBill.setStoreName("" + storeNameEdit.getText());
            } else {
                remoteBill.setStoreName("");
            }

            // The thread reads remoteBill through this dialog, so the fields above must be set
            // before it starts.
            SaveRemoteBillThread saveThread = new SaveRemoteBillThread(this);
            saveThread.start();

            adapter.notifyDataSetChanged();

            break;

        case R.id.TextView_Shop_Type:

            Intent intent = new Intent(activity, CategoryActivity.class);
            // This request code differs from the settled-bill dialog's, so the result can be told
            // apart when it returns to the activity.
            activity.startActivityForResult(intent, CardDetailActivity.REQUEST_UNSETTLED_CATEGORY);

            break;

        case R.id.TextView_Goback:
            dismiss();
            break;

        default:
            break;
        }

    }

    public void setAdapter(DetailAdapter adapter) {
        this.adapter = adapter;
    }
}
