package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torrizo.app.data.prefs.AppPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The gesture lock panel of LockActivity: nine PatternDots, a pattern is the dots' indices joined
 * by commas (LockView.toPasswordString), at least MIN_DOTS long.
 * Action mode 0 sets a pattern (drawn twice), 1 checks it against the last password, 2 checks the
 * old one and then sets a new one. After MAX_ERRORS wrong patterns the panel locks for
 * LOCK_MINUTES (the time is kept, so a new screen stays locked) and OnLockPanelListener is told.
 */
public class ExpandLockView extends View {

    public interface OnLockPanelListener {
        void onLockPanel();
    }

    public interface OnUpdateIndicatorListener {
        void onUpdateIndicator();
    }

    public interface OnUpdateMessageListener {
        void onUpdateMessage(String message);
    }

    public interface OnCompletedListener {
        void onCompleted(String password);
    }

    static final int MIN_DOTS = 4;
    static final int MAX_ERRORS = 5;
    static final int LOCK_MINUTES = 10;
    static final String KEY_LOCK_TIME = "gesture_lock_time";

    private final List<PatternDot> dots = new ArrayList<PatternDot>();
    private final List<PatternDot> trace = new ArrayList<PatternDot>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnLockPanelListener lockPanelListener;
    private OnUpdateIndicatorListener indicatorListener;
    private OnUpdateMessageListener messageListener;
    private OnCompletedListener completedListener;

    private String lastPassword;
    private String firstPattern;
    private int actionMode;
    private boolean oldPasswordChecked;
    private boolean panelLocked;
    private boolean error;
    private int errorCount;
    private float touchX, touchY;

    public ExpandLockView(Context context) {
        this(context, null);
    }

    public ExpandLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotPaint.setStrokeWidth(2 * density);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnLockPanelListener(OnLockPanelListener listener) {
        this.lockPanelListener = listener;
    }

    public void setOnUpdateIndicatorListener(OnUpdateIndicatorListener listener) {
        this.indicatorListener = listener;
    }

    public void setOnUpdateMessageListener(OnUpdateMessageListener listener) {
        this.messageListener = listener;
    }

    public void setOnCompletedListener(OnCompletedListener listener) {
        this.completedListener = listener;
    }

    public void setLastPassword(String password) {
        this.lastPassword = password;
    }

    public void setActionMode(int mode) {
        this.actionMode = mode;
        this.firstPattern = null;
        this.oldPasswordChecked = false;
        this.errorCount = 0;
    }

    public void setIsPanelLocked(boolean locked) {
        this.panelLocked = locked;
    }

    /**
     * The time until which the panel stays locked; 0 when it never was.
     */
    public long getLockTime() {
        String value = AppPreferences.getCommonValue(getContext(), KEY_LOCK_TIME);
        try {
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String formatLockTime(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    public List<PatternDot> getPointTrace() {
        return trace;
    }

    public void reset() {
        trace.clear();
        error = false;
        for (PatternDot dot : dots) {
            dot.reset();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
        dots.clear();
        int size = width - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < 9; i++) {
            dots.add(new PatternDot(i, size, getPaddingLeft(), getPaddingTop()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = error ? Color.parseColor("#FF1800") : Color.parseColor("#2B85CF");
        linePaint.setColor(color);
        for (int i = 0; i + 1 < trace.size(); i++) {
            canvas.drawLine(trace.get(i).getCenterX(), trace.get(i).getCenterY(),
                    trace.get(i + 1).getCenterX(), trace.get(i + 1).getCenterY(), linePaint);
        }
        if (!trace.isEmpty() && !error) {
            PatternDot last = trace.get(trace.size() - 1);
            canvas.drawLine(last.getCenterX(), last.getCenterY(), touchX, touchY, linePaint);
        }
        for (PatternDot dot : dots) {
            boolean on = dot.getState() != 0;
            dotPaint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            dotPaint.setColor(on ? color : Color.GRAY);
            canvas.drawCircle(dot.getCenterX(), dot.getCenterY(), dot.getBounds().width() / 2f, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (panelLocked || dots.isEmpty()) {
            return true;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                select(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                select(x, y);
                break;
            case MotionEvent.ACTION_UP:
                if (!trace.isEmpty()) {
                    finishPattern();
                }
                break;
            default:
                break;
        }
        touchX = x;
        touchY = y;
        invalidate();
        return true;
    }

    private void select(int x, int y) {
        for (PatternDot dot : dots) {
            if (dot.trySelect(x, y)) {
                trace.add(dot);
            }
        }
    }

    private String patternString() {
        List<Integer> ids = new ArrayList<Integer>();
        for (PatternDot dot : trace) {
            ids.add(dot.getIndex());
        }
        return LockView.toPasswordString(ids);
    }

    private void finishPattern() {
        String pattern = patternString();
        boolean checking = actionMode == 1 || (actionMode == 2 && !oldPasswordChecked);
        if (checking) {
            if (pattern.equals(lastPassword)) {
                errorCount = 0;
                if (actionMode == 1) {
                    complete(pattern);
                } else {
                    oldPasswordChecked = true;
                    message("请绘制新的手势密码");
                    reset();
                }
            } else {
                wrongPattern();
            }
            return;
        }
        // setting a pattern: drawn once, then confirmed
        if (indicatorListener != null) {
            indicatorListener.onUpdateIndicator();
        }
        if (trace.size() < MIN_DOTS) {
            error = true;
            message("至少连接" + MIN_DOTS + "个点，请重新绘制");
        } else if (firstPattern == null) {
            firstPattern = pattern;
            message("请再次绘制手势密码");
            reset();
        } else if (firstPattern.equals(pattern)) {
            complete(pattern);
        } else {
            firstPattern = null;
            error = true;
            message("两次绘制不一致，请重新绘制");
        }
    }

    private void wrongPattern() {
        error = true;
        errorCount++;
        if (errorCount >= MAX_ERRORS) {
            long lockTime = System.currentTimeMillis() + LOCK_MINUTES * 60 * 1000L;
            AppPreferences.setCommonValue(getContext(), KEY_LOCK_TIME, String.valueOf(lockTime));
            panelLocked = true;
            message("密码错误次数过多，已被锁定,请于" + formatLockTime(lockTime) + "后尝试");
            if (lockPanelListener != null) {
                lockPanelListener.onLockPanel();
            }
        } else {
            message("密码错误，还可以再输入" + (MAX_ERRORS - errorCount) + "次");
        }
    }

    private void complete(String pattern) {
        if (completedListener != null) {
            completedListener.onCompleted(pattern);
        }
    }

    private void message(String text) {
        if (messageListener != null) {
            messageListener.onUpdateMessage(text);
        }
    }
}
