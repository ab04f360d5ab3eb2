/*
 * Bottom list dialog offering OCR scanning, choosing an existing card, or cancel, with
 * ItemSelectListener routing the tapped label back into startOcr or startChooseCard. Both actions
 * go through an InputHelper fragment without UI that is attached to the host activity, looked up
 * by tag and added when absent, so later dialogs on the same activity can reuse it. If that
 * binding fails, the actions and the scan-listener setter do nothing.
 */
package com.torrizo.app.common.ui;

import android.app.Activity;
import android.app.FragmentManager;
import android.util.Log;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择OCR识别银行卡或从已有银行卡中选择的底部弹出框。
 */
public class OcrChooseDialog extends BottomShowSimpleListDialog {

    /**
     * Static so ItemSelectListener can compare against it; each new dialog overwrites these with
     * the current activity's strings.
     */
    static String ocrLabel;//OCR识别银行卡
    static String chooseCardLabel;//从已有银行卡中选择
    private static String cancelLabel;//取消

    private InputHelper resultFragment;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * setListener is called below.
     */
    private BottomShowSimpleListDialog.BottomListSelectListener itemListener = new ItemSelectListener(this);

    public OcrChooseDialog(Activity activity) {
        super(activity);
        bindResultFragment(activity);

        ocrLabel = activity.getString(R.string.ocr);
        chooseCardLabel = activity.getString(R.string.choose_card);
        cancelLabel = activity.getString(R.string.cancel);

        List<String> strings = new ArrayList<>();
        strings.add(ocrLabel);
        strings.add(chooseCardLabel);
        strings.add(cancelLabel);

        // Items are passed in the order OCR, choose card, cancel.
        setItems(strings);

        setListener(itemListener);
    }

    final void startOcr() {
        if (resultFragment != null) {
            resultFragment.startOcr();
        }
    }

    final void startChooseCard() {
        if (resultFragment != null) {
            resultFragment.chooseCard();
        }
    }

    @Override
    public void show() {
        super.show();

        // Each show records page code BP132 under event B087, alongside the BP132_n codes recorded
        // for the items.
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB087, "BP132",null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP132");
    }

    public void setCardScanListener(InputHelper.CardScanListener mListener) {
        if (resultFragment != null) {
            resultFragment.setCardScanListener(mListener);
        }
    }

    private void bindResultFragment(Activity activity) {
        if (activity != null) {
            try {
                // Reaches Activity.getFragmentManager through reflection; the fragment added below
                // is committed asynchronously, so it cannot be found by tag until the transaction
                // runs.
                Method method = Activity.class.getDeclaredMethod("getFragmentManager");
                method.setAccessible(true);
                FragmentManager manager = (FragmentManager) method.invoke(activity);
                String tagFragment = InputHelper.class.getSimpleName();
                InputHelper result = (InputHelper) manager.findFragmentByTag(tagFragment);
                if (result == null) {
                    result = new InputHelper();
                    manager.beginTransaction().add(result, tagFragment).commit();
                }
                resultFragment = result;
            } catch (Exception ex) {
                // Any failure is logged and leaves resultFragment null, which turns startOcr,
                // startChooseCard and setCardScanListener into no-ops.
                LogUtil.logDebug("ceshi", Log.getStackTraceString(ex));
            }
        }
    }
}
