/*
 * Shows the repayment records of one bill and lets the user delete some records and open the
 * details of others. onViewCreated binds the views, sets the title and reads the bill id from the
 * activity intent; if the id is empty or there is no current user, the activity finishes.
 * Otherwise a RecordQueryTask is subscribed, and its RecordLoadCallback hides the progress UI and
 * then either shows the empty hint or installs a RepayRecordAdapter with the swipe and tap
 * listeners. At most one query is held in recordRequest, and it is cancelled before each new fetch
 * and in onDestroyView.
 */
package com.torrizo.app.repay.renpin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.common.async.EmptySubscriber;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.data.model.http.RepayRecordList;
import com.torrizo.app.repay.renpin.request.RecordQueryTask;
import com.torrizo.app.repay.renpin.request.RepayRecordAdapter;
import com.torrizo.app.repay.renpin.request.RepayRecordSyncTask;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;

import java.util.List;

public class RepaymentRecordListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the pending query. It becomes null when the result arrives or after
     * cancelRecordRequest.
     */
    private RecordQueryTask recordRequest;
    /**
     * Holds the last query response; openRecordDetail reads records from it by list position.
     */
    RepayRecordList recordResponse;
    String ubillId;
    /**
     * Stays null until a non-empty response arrives. The listeners that use it are attached only
     * after it is set.
     */
    RepayRecordAdapter adapter;
    @Bind(R.id.title_layout)
    TitleLayout titleLayout;
    @Bind(R.id.repayment_record_list)
    SwipeMenuListView repaymentRecordList;
    @Bind(R.id.repayment_record_progressBar)
    ProgressBar repaymentRecordProgressBar;
    @Bind(R.id.repayment_record_Hint_text)
    TextView repaymentRecordHintText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no inflater, the base class view is returned instead of the record list layout.
        if (inflater == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        return inflater.inflate(R.layout.repayment_record_list_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        setupTitle();

        // The activity closes when the bill id is empty or there is no current user.
        if (!loadRecordsIfValid()) {
            getActivity().finish();
        }
    }

    private boolean loadRecordsIfValid() {
        Intent intent = getActivity().getIntent();
        // The extra key is this class's simple name plus _ubill_id, i.e.
        // RepaymentRecordListFragment_ubill_id, so callers must put the id under that exact key.
        ubillId = intent.getStringExtra(RepaymentRecordListFragment.class.getSimpleName()+"_ubill_id");

        if (TextUtils.isEmpty(ubillId)) {
            return false;
        }

        if(repaymentRecordProgressBar!=null){
            repaymentRecordProgressBar.setVisibility(View.VISIBLE);
        }

        if(repaymentRecordHintText!=null){
            repaymentRecordHintText.setVisibility(View.VISIBLE);
            repaymentRecordHintText.setText(R.string.getting_repayment_record);
        }

        // This check comes after the progress UI is shown; if it fails, the activity finishes
        // anyway.
        if (getCurrentUser() == null) {
            return false;
        }

        fetchRecords();

        return true;
    }

    private void fetchRecords() {
        // Any earlier query is unsubscribed first, so only the newest RecordLoadCallback can
        // update the list.
        cancelRecordRequest();

        recordRequest = new RecordQueryTask(this.ubillId);
        recordRequest.subscribe(new RecordLoadCallback());
    }

    private void cancelRecordRequest() {
        if (recordRequest != null) {
            recordRequest.unsubscribe();
            recordRequest = null;
        }
    }

    private void setupTitle() {
        titleLayout.setTitle("还款记录");
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    private void setupListView() {
        DeleteMenuCreator creator = new DeleteMenuCreator(this);
        repaymentRecordList.setMenuCreator(creator);
        repaymentRecordList.setOnMenuItemClickListener(new DeleteMenuItemClickListener(this));
        repaymentRecordList.setSwipeDirection(1);
        repaymentRecordList.setOnItemClickListener(new RecordItemClickListener(this));
    }

    @Override
    public void onDestroyView() {
        // The query is cancelled before unbinding, so a late result is not delivered after
        // ButterKnife has cleared the view fields.
        cancelRecordRequest();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {
            // Only the title's left image is given this listener, in setupTitle.
            case R.id.ImageView_Left:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    private final class RecordLoadCallback extends EmptySubscriber<RepayRecordList> {

        @Override
        public void onResult(RepayRecordList response) {
            // Cleared first, so a later cancelRecordRequest does not unsubscribe a task that has
            // already finished.
            recordRequest = null;
            recordResponse = response;

            if(repaymentRecordProgressBar!=null){
                repaymentRecordProgressBar.setVisibility(View.INVISIBLE);
            }

            if(repaymentRecordHintText!=null){
                repaymentRecordHintText.setVisibility(View.INVISIBLE);
                // A null response, a null list or an empty list brings the hint back with the
                // no-records text.
                if(response == null|| response.getRepayRecords()==null || response.getRepayRecords().size()<=0){
                    repaymentRecordHintText.setVisibility(View.VISIBLE);
                    repaymentRecordHintText.setText(R.string.no_repayment_record);
                }
            }

            if (response != null && response.getRepayRecords() != null && response.getRepayRecords().size() > 0) { // success
                List<RepayRecord> repayRecordList = response.getRepayRecords();
                adapter = new RepayRecordAdapter(getActivity(), R.layout.repayment_record_list_item_layout, repayRecordList);
                repaymentRecordList.setAdapter(adapter);
                // The menu creator and click listeners are attached only here, after the adapter
                // is set, so deleteRecord and item taps always find a non-null adapter.
                setupListView();
            }
        }
    }

    /**
     * Only records of repay type 3 can be deleted. The row is removed from the adapter, together
     * with the title above it when isRowInBillGroup finds the row is the only record under that
     * title. A RepayRecordSyncTask for the record is then started with subscribeNoop, which
     * ignores its outcome.
     */
    void deleteRecord(int position) {
        RepayRecord record= adapter.getRecord(position);
        if(3 == record.getRepayType()){
            if(isRowInBillGroup(position)) {
                // The row goes before position - 1, so the title's index is unchanged when it is
                // removed. For example, with the title at 4 and the record at 5, index 5 is
                // removed first, then index 4.
                adapter.removeRecord(position);
                adapter.removeRecord(position - 1);
            }else{
                adapter.removeRecord(position);
            }
            adapter.notifyDataSetChanged();
            // record was read before the removals, so the task still receives it.
            RepayRecordSyncTask textSyncTask = new RepayRecordSyncTask(record);
            textSyncTask.subscribeNoop();
        }else{
            CommonMethod.showMessage(getActivity(),"当前还款项为精准数据,不支持删除!");
        }
    }

    /**
     * Returns true when the row above is a title and the row below is a title too, or when there
     * is no row below. For example, with a count of 6 and a title at 4, position 5 gives true.
     */
    private boolean isRowInBillGroup(int position) {
        if(position == adapter.getCount()-1){
            return  RepayRecordAdapter.TYPE_TITLE == adapter.getItemViewType(position-1);
        }
        return  RepayRecordAdapter.TYPE_TITLE == adapter.getItemViewType(position-1)
                && RepayRecordAdapter.TYPE_TITLE == adapter.getItemViewType(position+1);
    }

    final void openRecordDetail(int position) {
        UserInfo userInfo = getCurrentUser();
        if (userInfo == null) {
            CommonMethod.showMessage(getActivity(), "获取用户信息失败");
        } else {
            com.torrizo.app.repay.renpin.model.RepayRecord repayResult = new com.torrizo.app.repay.renpin.model.RepayRecord();
            repayResult.setEventSource(1);
            repayResult.setUserId(userInfo.getUserId());
            repayResult.setToken(userInfo.getToken());
            // The trade number is taken from getBillMonth of the record at this position in
            // recordResponse's list.
            repayResult.setTradeNo(recordResponse.getRepayRecords().get(position).getBillMonth());
            Intent intent = new Intent(getActivity(), RenPinRepayResultActivity.class);
            // The extra key is RenPinRepayResultFragment's simple name plus _repay_result_extra.
            intent.putExtra(RenPinRepayResultFragment.class.getSimpleName() + "_repay_result_extra",
                    repayResult);
            getActivity().startActivity(intent);
        }
    }

    public int dipToPx(Context context, float dip){
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 11 dp gives
        // 16.5 + 0.5 = 17 px, where plain truncation would give 16.
        return (int) (context.getResources().getDisplayMetrics().density * dip + 0.5F);
    }
}
