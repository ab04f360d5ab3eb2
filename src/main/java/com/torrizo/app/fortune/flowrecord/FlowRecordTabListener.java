/*
 * Translates the checked segment id into one of the three fund-type strings. It hands that string
 * to FlowRecordMainActivity.switchType, which reloads the list for that kind.
 */
package com.torrizo.app.fortune.flowrecord;

import android.widget.RadioGroup;

import com.torrizo.app.R;

class FlowRecordTabListener implements RadioGroup.OnCheckedChangeListener {
    final FlowRecordMainActivity activity;

    FlowRecordTabListener(FlowRecordMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // An id matching no case keeps the total type, so switchType always receives a known kind.
        String type = "type_fund_total";
        switch(i){
            case R.id.invest_flow_activity_type_total:
                type = "type_fund_total";
                break;
            case R.id.invest_flow_activity_type_cqg:
                type = "type_fund_pot";
                break;
            case R.id.invest_flow_activity_type_rpb:
                type = "type_fund_rpb";
                break;
        }


        activity.switchType(type);
    }
}
