/*
 * Handles a tap in OcrChooseDialog's list by comparing the item with the dialog's static labels:
 * the OCR label calls startOcr, the card label calls startChooseCard, and anything else, such as
 * the cancel label, only records its code. Each branch records a BP132_n code under event B087,
 * and the dialog is dismissed in every case.
 */
package com.torrizo.app.common.ui;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class ItemSelectListener implements BottomShowSimpleListDialog.BottomListSelectListener {
    final OcrChooseDialog dialog;

    ItemSelectListener(OcrChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(String item) {

        // The labels are static fields filled by the OcrChooseDialog constructor, so they hold the
        // strings of the most recently built dialog.
        if (item.equals(OcrChooseDialog.ocrLabel)) {
            dialog.startOcr();

            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB087, "BP132_1",null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP132_1");
        } else if (item.equals(OcrChooseDialog.chooseCardLabel)) {
            dialog.startChooseCard();

            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB087, "BP132_2",null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP132_2");
        } else {

            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB087, "BP132_3",null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP132_3");
        }
        // Dismissal runs after the chosen action has been started.
        dialog.dismiss();
    }
}
