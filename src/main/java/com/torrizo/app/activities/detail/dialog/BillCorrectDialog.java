/*
 * Shows one settled bill in a centered dialog so the user can correct its category, store name and
 * description. The constructor stores the bill, bank code and display names, and onCreate inflates
 * the layout, sizes the window, then binds and fills the views from the bill. Tapping the category
 * opens CategoryActivity for a result, and setShopType is how a chosen category comes back into
 * the dialog. On OK the edited values are written into the same bill object, SaveBillThread
 * persists it in the background, and the adapter given through setAdapter is refreshed.
 */
package com.torrizo.app.activities.detail.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.detail.CardDetailActivity;
import com.torrizo.app.activities.remark.CategoryActivity;
import com.torrizo.app.data.db.dao.CategoryDbUtil;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.EditTextWithClear;

@SuppressLint("SimpleDateFormat")
public class BillCorrectDialog extends Dialog implements View.OnClickListener {

    /**
     * context, bill and user are package-visible because SaveBillThread reads them from this
     * dialog while saving.
     */
    Context context;

    ShoppingSheetInfo bill;
    UserInfo user;

    /**
     * Redrawn when OK is pressed, so setAdapter must be called before the user can press OK.
     */
    private BaseExpandableListAdapter expandableAdapter;

    private ImageView bankIconView;
    private TextView bankNameView;
    private TextView userNameView;
    private TextView timeView;
    private TextView moneyView;
    private TextView shopTypeView;
    private EditTextWithClear storeNameEdit;
    private EditTextWithClear descEdit;

    /**
     * Passed to BankLogoLoader to choose the logo shown in bankIconView.
     */
    private int bankCode = 1;

    /**
     * Shown as the holder name; when empty, fillViews falls back to the current user's name.
     */
    private String userName;
    private String bankName;

    /**
     * The user is looked up from the application object, so the context must belong to a
     * ZhangdanApplication.
     */
    public BillCorrectDialog(Context context, ShoppingSheetInfo bill, int bankCode, String userName, String bankName) {
        super(context, R.style.Custom_Dialog);
        this.context = context;
        this.bill = bill;
        this.bankCode = bankCode;
        this.userName = userName;
        this.bankName = bankName;
        if (user == null) {
            user = ((ZhangdanApplication) this.context.getApplicationContext()).getCurrentUser();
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

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // dpOffset is converted to pixels with the screen density: 40dp at density 2.0 is 80 px,
        // so on a 1080 px wide screen the dialog is 1000 px wide.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpOffset, metrics);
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
        BankLogoLoader bankIconDone = new BankLogoLoader(context, bankCode, bankIconView);
        bankIconDone.start();

        this.findViewById(R.id.TextView_Ok).setOnClickListener(this);
        this.findViewById(R.id.TextView_Goback).setOnClickListener(this);

        // Runs only after every view has been found, since fillViews writes to all of them.
        fillViews();

    }

	/**
	 * The tag carries the category id; on OK a present tag overwrites both category ids of the
	 * bill, and without one the bill keeps its ids and only the name changes.
	 */
	public void setShopType(String category, int categoryId) {
    	shopTypeView.setText("" + category);
    	shopTypeView.setTag(categoryId);
	}

    private void fillViews() {

        if (TextUtils.isEmpty(userName)) {
            userName = user.getUserName();
        }

        bankNameView.setText(bankName + "  " + bill.getCardNo());
        userNameView.setText("" + userName);
        timeView.setText("交易时间：" + bill.getTransDate());
        moneyView.setText("交易金额：" + bill.getAmountMoney());
        shopTypeView.setText("" + bill.getCategoryName());
        descEdit.setText("" + bill.getDescription());

        // A blank store name is prefilled with the description instead.
        if (CommonMethod.isBlank(bill.getStoreName())) {
            storeNameEdit.setText(bill.getDescription());
        } else {
            storeNameEdit.setText(bill.getStoreName());
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {

        case R.id.TextView_Ok:
            // Dismissing first does not lose input, because the views keep their text while it is
            // copied into the bill below.
            dismiss();

            bill.setCategoryName(shopTypeView.getText().toString());
            if (shopTypeView.getTag() != null) {
                bill.setCustomCategoryId((Integer) shopTypeView.getTag());
                bill.setCategoryId((Integer) shopTypeView.getTag());
			}
            bill.setDescription(""+descEdit.getText());

            if (!TextUtils.isEmpty(storeNameEdit.getText())) {
                bill.setStoreName("" + storeNameEdit.getText());
            } else {
                bill.setStoreName("");
            }

            // The thread reads bill, context and user through this dialog, so the bill must be
            // fully updated before start.
            SaveBillThread saveThread = new SaveBillThread(this);
            saveThread.start();

            // Category details are filled on the UI thread right after the thread starts, then the
            // adapter redraws the list.
            CategoryDbUtil.fillCategoryInfo(context, bill);
            expandableAdapter.notifyDataSetChanged();

            break;

        case R.id.TextView_Shop_Type:
            // startActivityForResult exists only on Activity, so with any other context this tap
            // does nothing.
            if (context instanceof Activity) {
                Intent intent = new Intent(context, CategoryActivity.class);
                ((Activity) context).startActivityForResult(intent, CardDetailActivity.REQUEST_SETTLED_CATEGORY);
            }
            break;

        case R.id.TextView_Goback:
            dismiss();
            break;

        default:
            break;
        }

    }

    public void setAdapter(BaseExpandableListAdapter expandableAdapter) {
        this.expandableAdapter = expandableAdapter;
    }
}
