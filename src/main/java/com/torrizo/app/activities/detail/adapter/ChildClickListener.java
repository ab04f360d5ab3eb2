/*
 * Toggles which transaction row is selected in CardDetailAdapter when a row is tapped. It reads
 * the group and child positions that getChildView stored as tags; tapping the selected row clears
 * selectedGroup and selectedChild, any other row becomes selected, and either way the list redraws
 * so bindChildView shows or hides the edit area.
 */
package com.torrizo.app.activities.detail.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;

class ChildClickListener implements View.OnClickListener {
    final CardDetailAdapter adapter;

    ChildClickListener(CardDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View paramView)
    {
        NBSEventTrace.onClickEvent(paramView);

        int groupPosition = ((Integer)paramView
                .getTag(R.id.TextView_Card_Detail_Bill_Detail_Title)).intValue();
        int position = ((Integer)paramView
                .getTag(R.id.ImageView_Card_Detail_Bill_Detail_Logo)).intValue();
        if ((adapter.selectedGroup == groupPosition) && (adapter.selectedChild == position))
        {
            adapter.selectedGroup = -1;
            adapter.selectedChild = -1;
            adapter.notifyDataSetChanged();
            return;
        }
        adapter.selectedGroup = groupPosition;
        adapter.selectedChild = position;
        adapter.notifyDataSetChanged();
    }
}
