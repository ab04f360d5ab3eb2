/*
 * Opens the detail page only for record rows whose repay type is 7. Rows of view type 0 are
 * skipped, and any other repay type shows a message that detail is not supported.
 */
package com.torrizo.app.repay.renpin.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torrizo.app.util.CommonMethod;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final RepaymentRecordListFragment fragment;

    RecordItemClickListener(RepaymentRecordListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows of view type 0 return here, before getRecord is called on them.
        if(fragment.adapter.getItemViewType(position)==0){
            return;
        }
        if(7 == fragment.adapter.getRecord(position).getRepayType()){
            fragment.openRecordDetail(position);
        }else{
            CommonMethod.showMessage(fragment.getActivity(),"当前还款记录,不支持查看详情");
        }
    }
}
