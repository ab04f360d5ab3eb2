/*
 * Maps the four rows of MeSubActivity's list to their screens: 0 shopping sheets, 1 consumption
 * charts, 2 unpaid-bill analysis, 3 stage summary. Each tap first logs its own page code under
 * event B031 and passes that code to com.g.a.f.a, then starts the screen; positions beyond 3 are
 * ignored.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.activities.chart.ChartAnalysisActivity;
import com.torrizo.app.activities.chart.NoPayBillAnalysisActivity;
import com.torrizo.app.activities.shopping.ShoppingSheetListActivity;
import com.torrizo.app.activities.stage.StageSummaryActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class MeSubItemClickListener implements AdapterView.OnItemClickListener {
    final MeSubActivity activity;

    MeSubItemClickListener(MeSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Page codes run BP048 to BP051 in row order, so row 2 logs BP050 before opening
        // NoPayBillAnalysisActivity.
        if (position == 0) {
            // Unlike the add-card items, the activity itself is the analytics context here, not
            // the application context.
            AnalyticsUtil.trackPageAction(activity, EventCodes.codeB031, "BP048", null);
            com.g.a.f.a(activity, "BP048");
            Intent shoppingIntent = new Intent(activity, ShoppingSheetListActivity.class);
            activity.startActivity(shoppingIntent);
        } else if (position == 1) {
            AnalyticsUtil.trackPageAction(activity, EventCodes.codeB031, "BP049", null);
            com.g.a.f.a(activity, "BP049");
            Intent consumIntent = new Intent(activity, ChartAnalysisActivity.class);
            activity.startActivity(consumIntent);
        } else if (position == 2) {
            AnalyticsUtil.trackPageAction(activity, EventCodes.codeB031, "BP050", null);
            com.g.a.f.a(activity, "BP050");
            Intent billIntent = new Intent(activity, NoPayBillAnalysisActivity.class);
            activity.startActivity(billIntent);
        } else if (position == 3) {
            AnalyticsUtil.trackPageAction(activity, EventCodes.codeB031, "BP051", null);
            com.g.a.f.a(activity, "BP051");
            Intent stageIntent = new Intent(activity, StageSummaryActivity.class);
            activity.startActivity(stageIntent);
        }
    }
}
