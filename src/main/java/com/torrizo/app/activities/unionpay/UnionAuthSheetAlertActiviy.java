/*
 * Shows a list of UnionpayShopping entries in a full-width, untitled dialog-style window and hands
 * item taps to SheetItemClickListener. The list comes from the launching intent's union_sheet
 * extra, or from saved state under the same key, and onSaveInstanceState stores it again so it
 * survives recreation. The window closes on the close icon. It also closes with RESULT_OK when a
 * RESULT_OK result arrives for request code 1003. Touches outside the window are consumed without
 * closing it.
 */
package com.torrizo.app.activities.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.unionpay.adapter.AuthCardListAdapter;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;

import java.util.ArrayList;
import java.util.List;

public class UnionAuthSheetAlertActiviy extends WrappedActivity implements View.OnClickListener {

    private ImageView closeButton;
    private ListView cardListView;
    /**
     * Built during field initialisation with this activity, before onCreate runs.
     */
    private AuthCardListAdapter.CardSelectListener cardListener = new SheetItemClickListener(this);
    private List<UnionpayShopping> shoppingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It must be requested before setContentView or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_union_auth_cards);
        setupWindow(this);
        shoppingList = getIntent().getParcelableArrayListExtra("union_sheet");
        // The intent extra takes priority; the saved copy is used only when the extra is missing.
        if (shoppingList == null && savedInstanceState != null) {
            shoppingList = savedInstanceState.getParcelableArrayList("union_sheet");
        }
        bindViews();
        setupCardList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds because shoppingList is only assigned from getParcelableArrayList calls,
        // which return ArrayList. A null list is saved as null.
        outState.putParcelableArrayList("union_sheet", (ArrayList) shoppingList);
    }

    private void setupWindow(Context context) {
        Window window = getWindow();
        // The width is set to the full screen width so the dialog spans the display.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An outside touch is consumed and returns true, but it does not close the activity.
        return (event.getAction() == MotionEvent.ACTION_DOWN && isOutsideTouch(this, event)) || super.onTouchEvent(event);
    }

    /**
     * Coordinates are relative to this window, and a point more than the window touch slop past
     * any edge of the decor view counts as outside. For example, with a slop of 16 and a width of
     * 1080, x = -20 or x = 1100 is outside, while x = 1090 is not.
     */
    private boolean isOutsideTouch(Activity activity, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        View decor = activity.getWindow().getDecorView();
        return x < (-slop) || y < (-slop) || x > decor.getWidth() + slop || y > decor.getHeight() + slop;
    }

    private void bindViews() {
        this.closeButton = (ImageView) findViewById(R.id.ImageView_Close_Dialog);
        this.cardListView = (ListView) findViewById(R.id.ListView_Auth_Cards);
        this.closeButton.setOnClickListener(this);
    }

    private void setupCardList() {
        AuthCardListAdapter cardListAdapter = new AuthCardListAdapter(this);
        cardListAdapter.setSelectListener(this.cardListener);
        cardListAdapter.setCards(this.shoppingList);
        this.cardListView.setAdapter(cardListAdapter);
        this.cardListView.setOnItemClickListener(cardListAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (view.getId() == R.id.ImageView_Close_Dialog) {
            finish();
        }
    }
}
