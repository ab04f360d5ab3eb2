package com.alnevio.antiharasscontacts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevio.antiharasscontacts.a.b.ImportStateStore;
import com.alnevio.antiharasscontacts.b.EventCenter;
import com.alnevio.antiharasscontacts.service.ImportContactsService;
import com.alnevio.antiharasscontacts.widget.DoubleButtonDialog;

/**
 * 防骚扰号码导入界面: starts, stops and clears the import of the number list into the contacts,
 * and shows its progress.
 */
public class AniHarasssActivity extends Activity implements View.OnClickListener {

    ImportContactsService importService;

    TextView statusText;
    TextView percentText;
    TextView actionButton;
    ImageView progressView;
    View percentLayout;
    View restartButton;
    View scanLineView;

    private ImportServiceConnection connection;
    private ImportStatusHandler statusHandler;
    private Runnable scanAnimationTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.antiharass_activity_main);

        statusText = (TextView) findViewById(R.id.Antiharass_Tv_ImportStatus);
        percentText = (TextView) findViewById(R.id.Antiharass_Tv_ImportPercent);
        actionButton = (TextView) findViewById(R.id.Antiharass_Btn_Action);
        progressView = (ImageView) findViewById(R.id.Antiharass_ImageView_Dunpai_Progress);
        percentLayout = findViewById(R.id.Antiharass_RelativeLayout_ImportPercent);
        restartButton = findViewById(R.id.Antiharass_Btn_Restart);
        scanLineView = findViewById(R.id.Antiharass_ImageView_Dunpai_line);
        scanAnimationTask = new SlideAnimationTask(this);
        // the shield fills from the bottom by the progress level
        progressView.setImageDrawable(new ClipDrawable(progressView.getDrawable(), Gravity.BOTTOM, ClipDrawable.VERTICAL));

        actionButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        findViewById(R.id.Antiharass_ImageView_Close).setOnClickListener(this);

        statusHandler = new ImportStatusHandler(this);
        EventCenter.getInstance().getDispatcher().addListener(statusHandler);

        // 按当前的导入状态显示界面
        Bundle status = new Bundle();
        if (ImportContactsService.runningTasks.size() > 0) {
            status.putInt("status", 1);
            statusHandler.onEvent(1, status, 0);
        } else {
            status.putInt("status", 0);
            statusHandler.onEvent(1, status, ImportStateStore.isImportSuccess(this));
        }

        bindImportService();
    }

    @Override
    protected void onDestroy() {
        EventCenter.getInstance().getDispatcher().removeListener(statusHandler);
        stopScanAnimation();
        if (connection != null) {
            unbindService(connection);
            connection = null;
        }
        super.onDestroy();
    }

    /**
     * Binds (and starts, so an import outlives the screen) the import service with the user's
     * extras; the connection sets importService.
     */
    void bindImportService() {
        Intent intent = new Intent(this, ImportContactsService.class);
        intent.putExtra("userId", getIntent().getStringExtra("userId"));
        intent.putExtra("token", getIntent().getStringExtra("token"));
        intent.putExtra("deviceid", getIntent().getStringExtra("deviceid"));
        if (connection == null) {
            connection = new ImportServiceConnection(this);
        }
        bindService(intent, connection, BIND_AUTO_CREATE);
        startService(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.Antiharass_ImageView_Close) {
            finish();
        } else if (id == R.id.Antiharass_Btn_Restart) {
            startImport();
        } else if (id == R.id.Antiharass_Btn_Action) {
            if (ImportContactsService.runningTasks.size() > 0) {
                DoubleButtonDialog dialog = new DoubleButtonDialog(this);
                dialog.setMessage("停止导入将清除已导入的号码，确定停止吗？");
                dialog.setLeftButton(new CancelClickListener(this, dialog), "取消");
                dialog.setRightButton(new ClearClickListener(this, dialog), "停止");
                dialog.show();
            } else if (ImportStateStore.isImportSuccess(this)) {
                DoubleButtonDialog dialog = new DoubleButtonDialog(this);
                dialog.setMessage("清除后将不再识别诈骗电话，确定清除吗？");
                dialog.setLeftButton(new DismissClickListener(this, dialog), "取消");
                dialog.setRightButton(new StopClickListener(this, dialog), "清除");
                dialog.show();
            } else {
                startImport();
            }
        }
    }

    private void startImport() {
        if (importService == null) {
            bindImportService();
        }
        if (importService != null) {
            importService.startImport();
        }
    }

    /**
     * The import was stopped from the screen: its progress goes back to 0.
     */
    void onImportStopped() {
        percentText.setText("0");
        updateProgress(0);
    }

    /**
     * Fills the shield by the percent (0-100).
     */
    void updateProgress(int percent) {
        progressView.setImageLevel(percent * 100);
    }

    void startScanAnimation() {
        scanLineView.removeCallbacks(scanAnimationTask);
        scanLineView.post(scanAnimationTask);
    }

    void stopScanAnimation() {
        scanLineView.removeCallbacks(scanAnimationTask);
        scanLineView.clearAnimation();
    }
}
