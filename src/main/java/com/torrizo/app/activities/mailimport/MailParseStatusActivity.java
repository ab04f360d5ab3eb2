/*
 * Screen that animates mail bill import progress for one mailbox and then lists the parsed bills.
 * A MailParseStatusReceiver is registered for two local broadcast actions. handleMailStatus and
 * showBills schedule Runnables on one main-thread Handler, and those runnables drive
 * updateProgress, the circle progress view and the scrolling bill rows. Two fields keep progress
 * monotonic: lastProgress is the highest target already scheduled, and progress is the value last
 * shown. On start the screen replays the running SnatchMailStatusService's last result, and finish
 * reports back to that service.
 */
package com.torrizo.app.activities.mailimport;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.mailimport.form.BillDateComparator;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.email.MailParseStatusResult;
import com.torrizo.app.data.model.http.MailBillInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.service.SnatchMailStatusService;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.widget.CheckAnimView;
import com.torrizo.app.widget.CircleMarkProgressView;
import com.torrizo.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MailParseStatusActivity extends WrappedActivity implements View.OnClickListener {
    /**
     * Set in finish(). onCreate checks it before showing the empty-bill result.
     */
    boolean finished = false;
    /**
     * Forwarded to SnatchMailStatusService.showNotification in finish().
     */
    boolean forceStop = false;
    private TitleLayout titleLayout;
    private ListView listView;

    private TextView mailNameView;
    LinearLayout listLayout;
    private RelativeLayout listContainer;
    private View topShape;
    private View bottomShape;
    /** 进度百分比的文字显示 */
    TextView progressText;
    /** 进度状态文字显示 */
    TextView progressStatusText;
    /** 进度环处的动画gif图 */
    GifImageView progressGif;
    /** 进度环处的静态图 */
    ImageView progressImage;
    /** 圆环进度条 */
    private CircleMarkProgressView circleProgress;

    /** 当前邮箱账号 */
    String mailAddress;
    /** 解析状态信息 */

    String message;
    int fromType;
    /**
     * Read only from the launching intent. onSaveInstanceState does not store it.
     */
    private boolean mailSuccess;
    /** 账单信息 */
    List<MailBillInfo> billList;
    private LayoutInflater inflater;
    /**
     * The handler is created with the activity on the main thread, so every delayed post below
     * runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    private String sid;
    private String userId;
    private String token;
    private String emailKey;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the same keys as the intent extras, so onCreate can fall back to this bundle
        // when the intent values are empty.
        outState.putString("extra_message", message);
        outState.putString("extra_mail", mailAddress);
        outState.putString("extra_sid", sid);
        outState.putString("extra_email_key", emailKey);
        outState.putInt("extra_from_type", fromType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parse_status);
        Intent intent = getIntent();

        message = intent.getStringExtra("extra_message");
        mailAddress = intent.getStringExtra("extra_mail");
        sid = intent.getStringExtra("extra_sid");
        emailKey = intent.getStringExtra("extra_email_key");
        fromType = intent.getIntExtra("extra_from_type", 0);
        mailSuccess = intent.getBooleanExtra("extra_mail_success", false);

        // 如果为null，则从缓存中读取，避免内存被回收
        if ((TextUtils.isEmpty(mailAddress) || TextUtils.isEmpty(message)) && savedInstanceState != null) {
            message = savedInstanceState.getString("extra_message");
            mailAddress = savedInstanceState.getString("extra_mail");
            sid = savedInstanceState.getString("extra_sid");
            emailKey = savedInstanceState.getString("extra_email_key");
            fromType = savedInstanceState.getInt("extra_from_type");
        }

        // 用户id和token
        UserInfo user = ((ZhangdanApplication)this.getApplication()).getCurrentUser();
        this.userId = user.getUserId();
        this.token = user.getToken();

        inflater = LayoutInflater.from(this);
        // Order matters. initViews binds the views that initTitle and initLayout use.
        // initProgressViews must come before initLayout, because initLayout calls updateProgress,
        // which touches progressStatusText, progressGif and circleProgress.
        initViews();
        initTitle();
        initProgressViews();
        initLayout();

        IntentFilter bFilter = new IntentFilter();
        bFilter.addAction("com.torrizo.app.activities.mailimport,MailParseStatusActivity.update");
        bFilter.addAction("com.torrizo.app.activities.mailimport,MailParseStatusActivity.bill");
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver,
                bFilter);

        // While the import service is alive, its last result intent is rebroadcast locally so the
        // receiver registered above catches up with the current state. Without the service, a
        // successful login goes straight to the empty-bill completion path; otherwise the screen
        // closes at once.
        SnatchMailStatusService statusService = SnatchMailStatusService.getInstance();
        if (statusService != null) {
            Intent resultIntent = statusService.getResultIntent();
            if (resultIntent != null) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);
            }
        } else {
            if (mailSuccess) {
                if (!finished) {
                    showBills(null);
                }
            } else {
                finish();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB102);
    }

    private void initTitle() {
        titleLayout.setTitle(R.string.mail_status_title);
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    private void initProgressViews() {
        progressText = (TextView) findViewById(R.id.progress_text);
        progressStatusText = (TextView) findViewById(R.id.progress_text_status);
        progressGif = (GifImageView) findViewById(R.id.progress_gifview);
        progressImage = (ImageView) findViewById(R.id.progress_imageview);
        circleProgress = (CircleMarkProgressView) findViewById(R.id.circle_progress_view);
        circleProgress.setCirlceProgressValueCallback(new MailParseProgressListener(this));
    }

    /** Initialize the views */
    private void initViews() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        listContainer = (RelativeLayout) findViewById(R.id.RelativeLayout_ListView);
        listLayout = (LinearLayout) findViewById(R.id.LinearLayout_List_View);
        listView = (ListView) findViewById(R.id.ListView);
        mailNameView = (TextView) findViewById(R.id.TextView_Mail_Name);
        topShape = findViewById(R.id.View_Top_Shape);
        bottomShape = findViewById(R.id.View_Bottom_Shape);
    }

    private void initLayout() {
        // The list window is five rows tall and each fade shape one row. For example, a 60px item
        // height gives a 300px container and 60px shapes.
        itemHeight = getResources().getDimension(R.dimen.mail_parse_result_item_height);
        android.view.ViewGroup.LayoutParams params = listContainer.getLayoutParams();
        params.height = (int)(itemHeight * 5);
        listContainer.setLayoutParams(params);

        params = topShape.getLayoutParams();
        params.height = (int)(itemHeight * 1);
        topShape.setLayoutParams(params);
        params = bottomShape.getLayoutParams();
        params.height = (int)(itemHeight * 1);
        bottomShape.setLayoutParams(params);

        mailNameView.setText("当前邮箱: " + mailAddress );

        // Starting at 0 triggers the one-time entrance animation of the gif.
        updateProgress(message, 0);
    }

    /**
     * Full scale for the circle view. updateProgress does not cap values above it.
     */
    int maxProgress = 100;
    /**
     * The value last shown. updateProgress never lets it decrease.
     */
    private int progress = 0;
    private boolean rotationPlayed = false;

    final void updateProgress(String msg,int newProgress) {
        // Taking the max keeps the display from moving backward. For example, a current value of
        // 40 and a new value of 35 stays at 40.
        newProgress = Math.max(newProgress, progress);
        if (newProgress < 0) {
            newProgress = 0;
        }
        progress = newProgress;
        progressStatusText.setText(progressMessage(progress));
        // Every call at 0 reaches this point, but rotationPlayed limits the 600ms rotate, scale
        // and fade-in of progressGif to the first time.
        if (progress == 0) {
            if (!rotationPlayed) {
                rotationPlayed = true;
                com.nineoldandroids.animation.PropertyValuesHolder pvh1 =
                        com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("rotation", new float[] {-90, 0});
                com.nineoldandroids.animation.PropertyValuesHolder pvh2 =
                        com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleX", new float[] {0.1f, 1f});
                com.nineoldandroids.animation.PropertyValuesHolder pvh3 =
                        com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleY", new float[] {0.2f, 1f});
                com.nineoldandroids.animation.PropertyValuesHolder pvh4 =
                        com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("alpha", new float[] {0.5f, 1f});
                com.nineoldandroids.animation.ObjectAnimator ani2 =
                        com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(progressGif, new com.nineoldandroids.animation.PropertyValuesHolder[] {pvh1, pvh2, pvh3, pvh4});
                ani2.setDuration(600L);
                ani2.start();
            }
        }
        // Runs on every call, including repeats of the same value, as an 800ms animation toward
        // progress out of maxProgress.
        circleProgress.animateProgress(progress, maxProgress, true, 800L);
    }

    boolean loading = false;
    boolean loaded = false;
    /**
     * Zero means nothing has been scheduled yet. While reports stay at 0, handleMailStatus keeps
     * taking its first branch.
     */
    float lastProgress;
    float itemHeight;
    /**
     * Progress is replayed as one delayed post per step, spread over about 3s. For example, going
     * from 20 to 50 gives a step of 100ms, and the posts for i=20..50 fire at (i-20)*100ms, from 0ms
     * to 3000ms.
     */
    final void handleMailStatus(MailParseStatusResult result) {
        if (lastProgress == 0) {
            message = result.getStatusMsg();
            int progress = result.getProgress();
            // The first report above 10 replays steps 0..progress. With lastProgress still 0, step
            // i fires at i times 3000/progress ms, using integer division. For example, 70 gives
            // 42ms steps, and the last step lands at 2940ms. At 10 or below the value is shown
            // immediately.
            if (progress > 10) {
                for (int i = 0; i <= progress; i++) {
                    final int delay = (int)(float)(3000/progress);// 进度大于10，进度条更新速度为3s = 3000毫秒
                    schedulePostProgress(result, i, delay);
                }
            } else {
                updateProgress(message, progress);
            }
            // Assigned only after scheduling, because schedulePostProgress measures each delay
            // from the old lastProgress. Setting it first would shift every post earlier. The same
            // applies in the branch below.
            lastProgress = progress;
        } else {
            float midLast = lastProgress;
            float midProgress = result.getProgress();
            // A lower report is raised to the last target, so it lands in the equal case and only
            // refreshes the message.
            if (midProgress < midLast) {
                midProgress = midLast;
            }

            if (midLast == midProgress) {
                message = result.getStatusMsg();
                updateProgress(message, (int)midProgress);
            } else {
                // Float division, later truncated per step. For example, 45 to 52 gives 428.57, so
                // 428ms steps, with the last post at 2996ms.
                float qian = midProgress - midLast;
                float timePerProgress = 3000/qian;// 进度条更新速度为3s = 3000毫秒

                // The starting value midLast is posted again with zero delay.
                for (int i = (int)midLast; i <= midProgress; i++) {
                    final int delay = (int)timePerProgress;

                    schedulePostProgress(result, i, delay);
                }
                lastProgress = midProgress;
                message = result.getStatusMsg();
            }

        }
    }

    /**
     * The delay is scaled by the offset of step i from the starting progress, lastProgress.
     */
    private void schedulePostProgress(MailParseStatusResult result, int i, final int delay) {
        // i never starts below lastProgress at call time, so time is zero or positive.
        int time = delay * (i - (int)lastProgress);
        handler.postDelayed(new ParseProgressRunnable(this, i, result), time);
    }

    /**
     * Maps progress to a stage label. Below 10 the label is empty; bands then change at 30, 40, 60
     * and 80; 100 or more gives the completion text.
     */
    private String progressMessage(int value) {
        String msg = "";
        if (value < 10) {
        } else if (value >= 10 && value < 30) {
            msg = "正在同步数据...";
        } else if (value >= 30 && value < 40) {
            msg = "正在搜索账单...";
        } else if (value >= 40 && value < 60) {
            msg = "更新账单数据...";
        } else if (value >= 60 && value < 80) {
            msg = "玩命分析您的账单...";
        } else if (value >= 80 && value < 100) {
            msg = "为您获取结果...";
        } else {
            msg = "收取完成";
        }
        return msg;
    }

    final void showBills(List<MailBillInfo> bills) {
        // billList keeps the list exactly as passed, including null.
        this.billList = bills;
        boolean hasNothing = false;
        // 列表排序
        if (bills == null || bills.isEmpty()) {
            bills = new ArrayList<MailBillInfo>();
            hasNothing = true;
        } else {
            if (bills.size() > 10) {
                // subList is a view of the passed list, so the sort below also reorders the first
                // ten entries of the list held in billList.
                bills = bills.subList(0, 10);
            }
            // Trimming happens before sorting, so the ten kept are the first ten received, not the
            // first ten by date.
            Collections.sort(bills, new BillDateComparator());// 账单需要排序
        }
        // 依次显示
        float size = bills.size();
        if (hasNothing) {
            // With no bills the current progress is kept, and ParseDoneRunnable follows 500ms
            // later.
            updateProgress("收取完成", progress);
            handler.postDelayed(new ParseDoneRunnable(this), 500);
        } else {
            // Bills appear one per second. Bill i is posted at 1000*i ms with progress
            // (20/size)*i, truncated. For example, 4 bills give 5, 10, 15 and 20 at 1s to 4s, and
            // ParseFinishRunnable runs 100ms after the last bill.
            for (int i = 1; i <= size; i++) {
                MailBillInfo billInfo = null;
                if (!hasNothing) {
                    billInfo = bills.get(i - 1);
                }
                // 更新进度
                int currentProgress = (int)((20 / size) * i);// 单个账单的导入时间为1s = 1000ms
                handler.postDelayed(new BillParseRunnable(this, currentProgress, hasNothing, billInfo), 1000 * i);
                if (i == size) {
                    handler.postDelayed(new ParseFinishRunnable(this), 1000 * i + 100);
                }
            }
        }
    }

    /**
     * Built when the activity object is constructed, so it already exists when onCreate registers
     * it. onDestroy unregisters it.
     */
    private BroadcastReceiver statusReceiver = new MailParseStatusReceiver(this);

    /**
     * Inflated with no parent. With a null bill the row stays blank. Otherwise it shows the mail
     * subject, starts a BankLogoLoader for the bank id and starts the check animation with
     * argument 3.
     */
    final View createItemView(MailBillInfo mailBillInfo) {
        View itemView = inflater.inflate(R.layout.list_item_mail_parse_result, null);
        ImageView logoImage = (ImageView)itemView.findViewById(R.id.ImageView_Bank_Icon);
        TextView contentText = (TextView)itemView.findViewById(R.id.TextView_Content);
        if (mailBillInfo != null) {
            contentText.setText(mailBillInfo.getMailSubject());
            BankLogoLoader loader = new BankLogoLoader(this, mailBillInfo.getBankId(), logoImage);
            loader.start();
            CheckAnimView checkAnimView = (CheckAnimView)itemView.findViewById(R.id.CheckAnimView);
            checkAnimView.startCheckAnim(3);
        }
        return itemView;
    }

    /**
     * size is the child count before adding. With fewer than 3 existing rows, every row slides up
     * half an item height. From 3 on, rows slide a full item height and the top row also fades
     * from 1 to 0 over 300ms.
     */
    final void addItemWithAnimation(LinearLayout linearLayout, View view, float itemHeight) {
        int size = linearLayout.getChildCount();
        linearLayout.addView(view);
        final float startY = -itemHeight;
        TranslateAnimation translateUp;
        if (size < 3) {
            // 向上平移
            translateUp = createTranslateAnimation(700, 0, 0, 0, startY / 2);
        } else {
            // 向上平移，顶层的移出屏幕
            translateUp = createTranslateAnimation(700, 0, 0, 0, startY);
        }

        // A single translateUp instance is shared by all rows so they move together, and fillAfter
        // keeps them at the end offset.
        AnimationSet topsetalpha = createAnimationSet(createAlphaAnimation(300, 1, 0), translateUp);

        int count = linearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = linearLayout.getChildAt(i);
            if (size >= 3 && i == 0) {
                child.setAnimation(topsetalpha);
            } else {
                child.setAnimation(translateUp);
            }
        }

        // From 4 existing rows on, the first row is set invisible, the second fades out, and the
        // first is removed. Rows added only through this method therefore never exceed four.
        if (size >= 4) {
            AnimationSet topsetvisible = createAnimationSet(createAlphaAnimation(300, 0, 0), translateUp);
            View firstView = linearLayout.getChildAt(0);
            firstView.clearAnimation();
            if (firstView != null) {
                firstView.setAnimation(topsetvisible);
            }
            AnimationSet topsetgone = createAnimationSet(createAlphaAnimation(300, 1, 0), translateUp);
            View secondView = linearLayout.getChildAt(1);
            secondView.clearAnimation();
            if (secondView != null) {
                secondView.setAnimation(topsetgone);
            }
            // 去除逻辑上的该View
            linearLayout.removeViewAt(0);
        }
        // 最终强制刷新
        linearLayout.requestLayout();
    }

    private AnimationSet createAnimationSet(AlphaAnimation alpha, TranslateAnimation translate) {
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(true);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        return set;
    }

    private AlphaAnimation createAlphaAnimation(int duration, float from, float to) {
        AlphaAnimation alpha = new AlphaAnimation(from, to);
        alpha.setDuration(duration);
        alpha.setFillAfter(true);
        return alpha;
    }

    private TranslateAnimation createTranslateAnimation(
            int duration, float fromX, float toX, float fromY, float toY) {
        TranslateAnimation trans = new TranslateAnimation(fromX, toX, fromY, toY);
        trans.setInterpolator(new DecelerateInterpolator());
        trans.setDuration(duration);
        trans.setFillAfter(true);
        return trans;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // finished lets onCreate skip showBills(null) once the screen is closing.
        super.finish();
        finished = true;
        // A live import service is told to show its notification, with forceStop passed along.
        if (SnatchMailStatusService.getInstance() != null) {
            SnatchMailStatusService.getInstance().showNotification(forceStop);
        }
        overridePendingTransition(R.anim.no_anim, R.anim.out_to_left);
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish() so the notification and the exit transition still apply.
        finish();
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        int id = view.getId();
        if (id == R.id.ImageView_Left) {
            finish();
        }
    }

}
