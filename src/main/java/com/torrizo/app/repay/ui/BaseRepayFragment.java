/*
 * Loads, shows and deletes repay records for one bill, for a subclass that supplies the list view,
 * its footer and the place the repay amount is stored. loadRecords runs a RepayRecordsTask, whose
 * subscriber sums the matching records into setAmount and then redraws the list with at most three
 * rows. A long press on a record of repay type 3 asks for confirmation. startDeduct then runs a
 * RepayAmountTask, and its completion reloads the records. The subclass sets the shared bill and
 * amount fields, and both tasks read them.
 */
package com.torrizo.app.repay.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.ui.WithBaseUiFragment;
import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.repay.controller.RepayAmountTask;
import com.torrizo.app.repay.controller.RepayRecordListAdapter;
import com.torrizo.app.repay.controller.RepayRecordsTask;
import com.torrizo.app.service.SyncService;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

import java.util.List;

import rx.Subscriber;

/**
 * Shared repay record handling for repay fragments.
 */
public abstract class BaseRepayFragment
        extends WithBaseUiFragment {

    /**
     * 信用卡账单
     */
    protected UserBankInfo bill;

    /**
     * 还款金额
     */
    protected double amount;

    /**
     * 判断是否有还款记录
     */
    protected boolean hasRecords = false;

    /**
     * 删除还款记录的中间态
     */
    protected boolean deducting = false;

    /**
     * 刷新
     */
    public void onEventMainThread(final BillReturnDao.BillReturnChangedEvent e) {
        if (bill != null) {
            loadRecords(bill.getUbId(), bill.getLastBillId());
        }
    }

    protected void loadRecords(final long ubid, final long billId) {
        // Any running load is cancelled first, so only the newest request's results reach records
        // and the list.
        cancelLoad();
        repayLoader = new RepayRecordsTask(ubid, billId);
        repayLoader.subscribe(new RecordLoadSubscriber());
    }

    protected void cancelLoad() {
        if (repayLoader != null) {
            repayLoader.unsubscribe();
            repayLoader = null;
        }
    }

    private RepayRecordsTask repayLoader;

    protected final class RecordLoadSubscriber
            extends Subscriber<List<RepayRecord>> {

        @Override
        public void onError(Throwable e) {
            // On error no onNext has run, so records keeps what the previous load left and the
            // list is redrawn from that.
            refreshRecordList();
        }

        @Override
        public void onCompleted() {
            refreshRecordList();
        }

        @Override
        public void onNext(final List<RepayRecord> userBillRepays) {

            records = userBillRepays;
            hasRecords = records != null && !records.isEmpty();

            double totalRepay = 0;
            if (records != null && !records.isEmpty()) {
                for (RepayRecord record : records) {
                    try {
                        // Only records whose create time equals the bill's last bill id are
                        // summed, with the repay date string parsed as the amount. E.g. matching
                        // values "100" and "50.5" give 150.5, and an entry that does not parse is
                        // skipped without stopping the loop.
                        if (bill.getLastBillId() == record.getCreateTime()) {
                            final double delta = Double.parseDouble(record.getRepayDate());
                            totalRepay += delta;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // This runs even for an empty or null list, so the amount then becomes 0.
            setAmount(totalRepay);
        }
    }

    protected abstract void setAmount(final double billamount);

    private List<RepayRecord> records;


    protected abstract ListView getRecordListView();

    protected abstract View getFooterView();

    private void refreshRecordList() {
        ListView listView = getRecordListView();
        if (getRecordListView() != null) {
            if (records == null || records.isEmpty()) {
                listView.setVisibility(View.GONE);
            } else {
                if (records.size() > 3) {
                    // With five records, only the first three are kept and shown and the footer
                    // appears; records now refers to that shorter view of the loaded list.
                    records = records.subList(0, 3);
                    getFooterView().setVisibility(View.VISIBLE);
                } else {
                    getFooterView().setVisibility(View.GONE);
                }
                // 设置删除监听
                RecordLongClickListener recordClickListener = new RecordLongClickListener();
                // The listener gets the same trimmed list the adapter shows, so a row position
                // maps to the record at that index.
                recordClickListener.records = records;
                listView.setOnItemLongClickListener(recordClickListener);

                // 设置数据
                RepayRecordListAdapter adapter = new RepayRecordListAdapter(getActivity());
                adapter.setRecords(records);
                listView.setAdapter(adapter);

                listView.setVisibility(View.VISIBLE);
            }
        }
    }


    class RecordLongClickListener
            implements AdapterView.OnItemLongClickListener {

        final BaseRepayFragment fragment = BaseRepayFragment.this;

        private List<RepayRecord> records;

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            RepayRecord record = records.get(position);
            if (record == null) {
                Toast.makeText(ZhangdanApplication.getInstance(), getString(R.string.date_error_try_later), Toast.LENGTH_SHORT)
                        .show();
            } else if (record.getRepayType() != 3) {
                Toast.makeText(ZhangdanApplication.getInstance(), getString(R.string.specify_record_not_support_del), Toast.LENGTH_SHORT)
                        .show();
            } else {
                // 弹出提示框，删除该条还款记录
                deleteDialog = new DoubleButtonDialog(getActivity());
                deleteDialog.setMessageWithGravity("您确定要删除吗?", Gravity.CENTER_HORIZONTAL);
                deleteDialog.setLeftButton(new BaseRepayDismissClickListener(this), R.string.cancel);
                deleteDialog.setRightButton(new BaseRepayItemClickListener(this, record), R.string.ok);
                deleteDialog.show();
            }
            // Returning true consumes the long press in every case, so no ordinary item click
            // follows it.
            return true;
        }
    }

    DoubleButtonDialog deleteDialog;

    protected void startDeduct(RepayRecord record) {
        try {
            final double delta = Double.parseDouble(record.getRepayDate());
            // The task gets the amount minus this record's value, e.g. 500 minus "120" gives 380.
            // If the value does not parse, no task starts and deducting is left unchanged.
            deductTask = new RepayAmountTask(record, amount - delta);
            deductTask.subscribe(new DeductSubscriber(record));
            deducting = true;
        } catch (Exception e) {

        }
    }

    private final class DeductSubscriber
            extends Subscriber<Boolean> {

        /**
         * The record being deleted. It shadows the fragment's bill field, so onCompleted reaches
         * that field as BaseRepayFragment.this.bill.
         */
        RepayRecord bill;

        DeductSubscriber(RepayRecord record) {
            bill = record;
        }

        @Override
        public void onError(Throwable e) {
            deductTask = null;
        }

        @Override
        public void onCompleted() {
            deductTask = null;
            // Reloading after a finished deduction rebuilds the list and the summed amount from
            // fresh records.
            loadRecords(BaseRepayFragment.this.bill.getUbId(), BaseRepayFragment.this.bill.getLastBillId());
        }

        @Override
        public void onNext(Boolean aBoolean) {
            try {
                final double delta = Double.parseDouble(bill.getRepayDate());
                // The local amount drops by the record's value whatever the task reports; only a
                // true result starts a sync.
                setAmount(amount - delta);
            } catch (Exception e) {

            }
            if (!aBoolean) {
                return;
            }
            SyncService.start();
        }
    }

    private RepayAmountTask deductTask;

    protected void cancelDeduct() {
        // Called from onDestroyView, so a deduction that finishes later does not trigger a reload.
        if (deductTask != null) {
            deductTask.unsubscribe();
            deductTask = null;
        }
    }
}
