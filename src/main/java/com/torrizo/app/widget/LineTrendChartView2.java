/*
 * Draws a horizontally scrollable line chart of amounts, with a pull-to-load indicator at each
 * end. setNodes copies the caller's nodes and flags a rebuild; the next onDraw places each node
 * against maxAmount and minAmount, then draws only the visible run of nodes, shifted by
 * scrollOffset. Touches pass through the GestureDetector and onTouchEvent, which move
 * scrollOffset, select a tapped node and track refreshState. On release the view can start a load,
 * call a RefreshListener and animate back inside the content. The first onLayout must run before
 * scrolling or the refresh areas work, because it sets visibleWidth, the scroll bounds and the
 * refresh areas.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.ScrollView;

import com.torrizo.app.R;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.LogUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own GestureDetector listener: gestureDetector sends taps, scrolls and flings back
 * into this view.
 */
public class LineTrendChartView2 extends View implements GestureDetector.OnGestureListener {
    private static DecimalFormat amountFormat = new DecimalFormat("#0.00");
    private Paint linePaint;
    private Paint textPaint;
    private Paint centerTextPaint;
    private Paint popupTextPaint;
    private int lineColor;
    private int lineWidth;
    private int nodeRadius;
    private int selectedRadius;
    private float density;
    private Drawable nodeDrawable;
    private Drawable popDrawable;
    private Drawable selectedDrawable;
    private int gridRows = 4;
    private double maxAmount = 1000;
    /**
     * Stays negative: setMinAmount replaces any non-negative value with -1. So amount / minAmount
     * is zero or positive for non-positive amounts, which places those nodes on or below the axis.
     */
    private double minAmount = -1;
    /**
     * Depth below the axis given to non-positive amounts. It is also the base of the upward shift
     * applied in onDraw.
     */
    private double yScale = 0;
    /**
     * Axis point in content coordinates. y is fixed in the constructor; x is reset by updateAxis
     * on every layout.
     */
    private Point origin = new Point();
    private int topPadding;
    private int rightPadding;
    private int leftPadding;
    private int bottomPadding;
    /**
     * Horizontal step between nodes: node i sits at origin.x + nodeSpacing * (i + 1).
     */
    private int nodeSpacing;
    private int nodeHeight;
    /**
     * Owned by the view; setNodes clears it and adds the caller's entries rather than keeping the
     * caller's list.
     */
    private List<Node> nodes = new ArrayList<Node>();
    private String[] axisLabels;
    /**
     * Index of the highlighted node. onDraw shows a larger dot and a popup for it, and
     * getSelectedNode returns it.
     */
    private int selectedIndex;
    private NodeClickListener nodeClickListener;
    /**
     * Horizontal translation of the content. 0 shows the start and getMaxActualOffset() (zero or
     * negative) shows the end; values outside that range mean the user has pulled past an edge.
     */
    float scrollOffset = 0;
    private float lastTouchX;
    /**
     * Width of all nodes plus half a step of margin, recomputed by updateScrollBounds and
     * scrollToNode.
     */
    private int contentWidth;
    private boolean scrollable = false;
    private int visibleWidth;
    private GestureDetector gestureDetector = new GestureDetector(getContext(), this);
    private FlingAnimation flingAnimation;
    /**
     * 0 from ACTION_DOWN until the first onScroll sets it to 1; move events only scroll once it is
     * 1.
     */
    private int scrollState;
    private boolean scrollToEnd = false;
    private boolean laidOut = false;
    /**
     * Once true it stays true, because setNodes only copies its end flag while this is false. It
     * stops pulling past the right edge.
     */
    private boolean reachedEnd;
    private RectF leftRefreshArea;
    private RectF rightRefreshArea;
    // 0/3: left/right side loading, 2/4: left/right side ready to load on release, 1: pulling
    int refreshState = -1;
    private int thinStrokeWidth = 2;
    private int strokeWidth = thinStrokeWidth;
    private float arcSweep = 0;
    private float arcDivisor = 1.1f;
    float leftProgress = 0;
    float rightProgress = 0;
    /**
     * 1 while a side is loading (state 0 or 3), otherwise 2. It picks which handler ticks and
     * which arc style drawRefreshArc uses.
     */
    private int activeSide = 1;
    int defaultStrokeWidth = 2;
    private float refreshPadding = 3;
    private int leftColor = 0x77d3d3d3;
    private int rightColor = 0x00ffff00;
    private int progressColor = 0xccd3d3d3;
    private RefreshListener leftRefreshListener;
    private RefreshListener rightRefreshListener;
    /**
     * Set by setNodes so that the next onDraw recomputes every node position once.
     */
    private boolean needsRebuild = true;
    private Paint leftArcPaint;
    private Paint rightArcPaint;
    private Paint progressPaint;
    private float refreshGap;
    private int refreshSize;
    /**
     * Measured once into textBounds in the constructor; drawCenteredText uses those bounds for any
     * text it centres.
     */
    private String footerText = "51";
    private boolean refreshEnabled = true;
    private int chartHeight;
    private Rect textBounds;

    /**
     * Reads the styled attributes by index and builds the paints. It throws NullPointerException
     * when the node or pop drawable attribute is missing, because the measurements below depend on
     * both.
     */
    public LineTrendChartView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineTrendChart);
        lineColor = a.getColor(3, 0xffffffff);
        lineWidth = a.getDimensionPixelSize(5, (int) (1 * density));
        selectedRadius = a.getDimensionPixelSize(0, 8);
        nodeRadius = a.getDimensionPixelSize(1, 6);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        nodeSpacing = a.getDimensionPixelSize(10, (int) (40 * density));
        nodeHeight = a.getDimensionPixelSize(11, (int) (20 * density));
        int textColor = a.getColor(14, 0xffffffff);
        int textSize = a.getDimensionPixelSize(15, (int) (12 * density));
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        centerTextPaint = new Paint();
        centerTextPaint.setColor(textColor);
        centerTextPaint.setTextSize(textSize);
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        popupTextPaint = new Paint();
        popupTextPaint.setTextSize(textSize);
        popupTextPaint.setAntiAlias(true);
        popupTextPaint.setColor(0xffffffff);
        leftArcPaint = new Paint();
        rightArcPaint = new Paint();
        progressPaint = new Paint();
        refreshGap = 5 * density;
        refreshSize = (int) (20 * density);
        nodeDrawable = a.getDrawable(6);
        if (nodeDrawable == null) {
            throw new NullPointerException("Node drawable must not be null.");
        }
        popDrawable = a.getDrawable(20);
        if (popDrawable == null) {
            throw new NullPointerException("Pop drawable must not be null.");
        }
        selectedDrawable = a.getDrawable(21);
        topPadding = a.getDimensionPixelSize(24, (int) (5 * density));
        rightPadding = a.getDimensionPixelSize(23, (int) (5 * density));
        leftPadding = a.getDimensionPixelSize(22, (int) (5 * density));
        bottomPadding = a.getDimensionPixelSize(25, (int) (5 * density));
        a.recycle();
        yScale = 10 * density;
        // Room above the highest node: one text line plus half the node drawable.
        topPadding += textPaint.descent() - textPaint.ascent() + nodeDrawable.getIntrinsicHeight() / 2;
        origin.x = leftPadding;
        // The axis sits below grid rows of nodeHeight each, plus yScale (10 * density at this
        // point). Example: density 2, topPadding 60, nodeHeight 40 gives 60 + 160 + 20 = 240.
        origin.y = topPadding + nodeHeight * gridRows + (int) yScale;
        // The extra 3 * density reaches node placement and the draw shift but not origin.y, which
        // is already fixed.
        yScale += 3 * density;
        textBounds = new Rect();
        centerTextPaint.getTextBounds(footerText, 0, footerText.length(), textBounds);
    }

    /**
     * Keeps the width from super. The height is origin.y, two rows of (text line + half node
     * drawable) for the labels under the axis, and bottomPadding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), (int) (textPaint.descent() - textPaint.ascent() + nodeDrawable.getIntrinsicHeight() / 2) * 2 + origin.y + bottomPadding);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // updateAxis runs before visibleWidth is computed because it resets origin.x, which
        // visibleWidth subtracts. The scroll bounds and refresh areas are set up only on the first
        // layout.
        super.onLayout(changed, left, top, right, bottom);
        updateAxis();
        visibleWidth = getWidth() - leftPadding - rightPadding - origin.x;
        if (!laidOut) {
            updateScrollBounds();
            laidOut = true;
            initRefreshAreas();
        }
    }

    /**
     * Builds three axis labels at thirds of maxAmount, truncated to int and grouped by thousands.
     * Example: maxAmount 900 gives 300, 600, 900. It returns early when maxAmount is 0, leaving
     * earlier labels and origin.x in place.
     */
    private void updateAxis() {
        if (maxAmount == 0) {
            return;
        }
        axisLabels = new String[3];
        int label = (int) (maxAmount / 3);
        DecimalFormat df = new DecimalFormat("###,###,###,###,###");
        for (int i = 1; i <= axisLabels.length; i++) {
            axisLabels[i - 1] = df.format(label * i);
        }
        textPaint.measureText("\uffe5-" + axisLabels[2]);
        // Overrides the leftPadding value set in the constructor, so nodes placed by createNode
        // before the first layout use a different x than layoutNode later gives them.
        origin.x = (int) (3 * density);
        float p = textPaint.descent() - textPaint.ascent();
        chartHeight = (int) (getHeight() - topPadding - bottomPadding - p * 2 - 5 * density);
    }

    public void setCanRefresh(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /**
     * Draws in three passes, each between save and restore: the left refresh area, the right
     * refresh area, then the nodes, clipped and translated by scrollOffset. Nothing is drawn while
     * the node list is empty.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        // Node positions are computed from the current origin, maxAmount and minAmount only here,
        // after setNodes. setMaxAmount alone does not set the flag, so a new maximum moves nodes
        // only after the next setNodes.
        if (needsRebuild) {
            needsRebuild = false;
            for (int i = 0; i < nodes.size(); i++) {
                Node node = nodes.get(i);
                layoutNode(node, i);
            }
        }
        canvas.save();
        // Picks one status label per refreshState; state -1 or any other value leaves it empty,
        // and drawVerticalText skips labels of one character or less.
        String right = "";
        if (refreshState == 0) {
            right = "正在加载中";
        } else if (refreshState == 2) {
            right = "松开可以加载";
        } else if (refreshState == 3) {
            right = "正在加载中";
        } else if (refreshState == 4) {
            right = "松开可以加载";
        } else if (refreshState == 1) {
            right = "拉动进行加载";
        }

        // With refresh turned off, empties the label and footerText and forces state 1 through
        // resetRefresh, which posts another invalidate.
        if (!refreshEnabled) {
            right = "";
            footerText = "";
            resetRefresh(true);
        }

        // The left area shows while loading on the left or while the content is pulled right of
        // its start. The clip keeps it right of origin.x.
        if (refreshState == 0 || scrollOffset > 0) {
            canvas.clipRect(origin.x, 0, getWidth(), getHeight());
            updateLeftRefreshArea();
            int len = right.length();
            // Moves down by half the stacked label height plus the gap and arc size, so the
            // characters drawn above the area and the arc share a vertical centre.
            canvas.translate(0, ((textPaint.descent() - textPaint.ascent()) * len - (len - 1) * (3 * density) + refreshGap + refreshSize) / 2);
            drawVerticalText(canvas, right, leftRefreshArea);
            drawRefreshArc(canvas, leftRefreshArea, true);
            drawCenteredText(footerText, canvas, leftRefreshArea);
        }
        canvas.restore();
        canvas.save();
        // The right area shows while loading on the right or while the content is pulled past its
        // end.
        if (refreshState == 3 || scrollOffset < getMaxActualOffset()) {
            updateRightRefreshArea();
            int len = right.length();
            canvas.translate(0, ((textPaint.descent() - textPaint.ascent()) * len - (len - 1) * (3 * density) + refreshGap + refreshSize) / 2);
            drawVerticalText(canvas, right, rightRefreshArea);
            drawRefreshArc(canvas, rightRefreshArea, false);
            drawCenteredText(footerText, canvas, rightRefreshArea);
        }
        canvas.restore();
        canvas.save();
        canvas.clipRect(origin.x, 0, getWidth(), getHeight());
        // Content coordinates from here: x follows scrollOffset and everything rises by a quarter
        // of yScale.
        canvas.translate(scrollOffset, -(int) (yScale / 4));
        int size = nodes.size();
        int hi = size - 1;
        // Works out the visible node range from the offset. Example: nodeSpacing 80, scrollOffset
        // -400, visibleWidth 600 give lo = 400 / 80 - 1 = 4 and hi = 600 / 80 + 4 + 1 = 12, each
        // clamped into the list.
        float mmm = scrollOffset >= 0 ? 0 : scrollOffset;
        int lo = (int) (Math.abs(mmm) / nodeSpacing) - 1;
        if (lo < 0) {
            lo = 0;
        }
        if (lo >= size) {
            lo = size - 1;
        }
        hi = visibleWidth / nodeSpacing + lo + 1;
        if (hi >= size) {
            hi = size - 1;
        }
        // drawNodes goes one index past hi, so the segment leading into the next, partly visible
        // node is drawn too.
        drawNodes(canvas, lo, hi);
        canvas.restore();
    }

    /**
     * Stacks the label one character per line above rect.top. Each step adds the character's
     * measured width plus 3 * density, and the column is centred horizontally on a
     * refreshSize-wide box.
     */
    private void drawVerticalText(Canvas canvas, String right, RectF rect) {
        if (right == null || right.length() <= 1) {
            return;
        }
        int len = right.length();
        float charWidth = textPaint.measureText(right, 0, 1);
        float x = rect.left + (refreshSize - charWidth) / 2;
        // The start lies above rect.top by the full stacked height, less refreshGap, so the last
        // character ends just above the arc area.
        float y = rect.top - (textPaint.descent() - textPaint.ascent()) * len - (len - 1) * (3 * density) + refreshGap;
        for (int i = 0; i < len; i++) {
            char c = right.charAt(i);
            charWidth = textPaint.measureText(right, i, i + 1);
            StringBuffer buffer = new StringBuffer();
            y += charWidth;
            canvas.drawText(buffer.append(c).toString(), x, y, textPaint);
            y += (3 * density);
        }
    }

    /**
     * Most negative allowed offset: 0 when the content fits, else visibleWidth - contentWidth.
     * Example: visible 600 and content 1000 give -400.
     */
    final int getMaxActualOffset() {
        return visibleWidth - contentWidth > 0 ? 0 : visibleWidth - contentWidth;
    }

    /**
     * Centres the text horizontally on the area. The baseline is raised from the bottom by half
     * the spare height, using footerText's bounds. Example: area height 28 and bounds height 10
     * give a baseline 9 above the bottom.
     */
    private void drawCenteredText(String text, Canvas canvas, RectF area) {
        float dx = area.left + area.width() / 2;
        float dy = area.bottom - (area.height() - textBounds.height()) / 2;
        canvas.drawText(text, dx, dy, centerTextPaint);
    }

    /**
     * First pass draws segments and dots, second pass draws labels and the popup for the selected
     * node. Indexes run from fistIndex to lastIndex + 1, capped at the list size.
     */
    private void drawNodes(Canvas canvas, int fistIndex, int lastIndex) {
        if (!nodes.isEmpty()) {
            // The first segment starts at the first drawn node itself; each later segment joins
            // the previous node to the current one.
            Node node = nodes.get(fistIndex);
            float nodeX = node.x;
            float ny = node.y;
            linePaint.setPathEffect(null);
            for (int i = fistIndex; i < nodes.size() && i <= lastIndex + 1; i++) {
                node = nodes.get(i);
                linePaint.setColor(lineColor);
                linePaint.setStrokeWidth(lineWidth);
                float sx = nodeX;
                float sy = ny;
                float dx = node.x;
                float dy = node.y;
                canvas.drawLine(sx, sy, dx, dy, linePaint);
                nodeX = node.x;
                ny = node.y;
                // The selected node's dot uses selectedRadius; all others use nodeRadius.
                if (selectedIndex == i) {
                    canvas.drawCircle(nodeX, ny, selectedRadius, linePaint);
                } else {
                    canvas.drawCircle(nodeX, ny, nodeRadius, linePaint);
                }
            }

            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Label rows are tied to the axis, not to node heights: the top text one line below
            // the axis plus half the node drawable, the bottom text one line lower.
            float baseY = origin.y + nodeDrawable.getIntrinsicHeight() / 2 + (fm.descent - fm.ascent) - fm.bottom;
            float y1 = origin.y + nodeDrawable.getIntrinsicHeight() / 2 + (fm.descent - fm.ascent) * 2 - fm.bottom;

            for (int i = fistIndex; i < nodes.size() && i <= lastIndex + 1; i++) {
                node = nodes.get(i);
                float w1 = textPaint.measureText(node.topText);
                float w2 = textPaint.measureText(node.bottomText);
                canvas.drawText(node.topText, node.x - w1 / 2, baseY, textPaint);
                canvas.drawText(node.bottomText, node.x - w2 / 2, y1, textPaint);
                DecimalFormat df = new DecimalFormat("￥###,###,###,###,##0.00");
                // Only the selected node gets the amount and date popup.
                if (selectedIndex != i) {
                    continue;
                }
                String tText = df.format(node.amount);
                String bText = DateUtils.reformatDate(node.date, DateUtils.dateFormat, DateUtils.monthDayFormat);
                float tw = popupTextPaint.measureText(tText);
                float bw = popupTextPaint.measureText(bText);
                float maxWidth = Math.max(tw, bw);
                Paint.FontMetrics fontMetrics = popupTextPaint.getFontMetrics();
                float th = fontMetrics.descent - fontMetrics.ascent - fontMetrics.bottom;
                int width = popDrawable.getIntrinsicWidth();
                // The popup grows to fit its text. Width needs 6 * density of padding beyond the
                // wider line: an intrinsic width of 60 at density 2 with text 70 wide becomes 82.
                // Height needs two lines plus 10 * density.
                if (width - 6 * density < maxWidth) {
                    width = (int) (6 * density + maxWidth);
                }
                int height = popDrawable.getIntrinsicHeight();
                if (height - 10 * density < 2 * (th + 0.5)) {
                    height = (int) (10 * density + 2 * (th + 0.5));
                }
                // The popup's bottom edge sits 10 * density above the node and its top edge one
                // popup height higher.
                float py1 = node.y - 10 * density;
                float py0 = py1 - height;
                float px0 = node.x - width / 2;
                float px1 = px0 + width;
                int yOffset = 0;
                // When even the popup's top would fall below the axis, the top edge and both text
                // lines are lifted by origin.y. The bottom edge stays 10 * density above the node.
                if (py0 > origin.y) {
                    yOffset = origin.y;
                }
                popDrawable.setBounds((int) px0, (int) py0 - yOffset, (int) px1, (int) py1);
                popDrawable.draw(canvas);
                // Amount on the upper line, date on the lower line, both centred on node.x.
                double y = node.y - 8 * density - 2 * th - yOffset;
                double m = node.y - 8 * density - th * 1 - yOffset;
                canvas.drawText(tText, node.x - tw / 2, (float) y, popupTextPaint);
                canvas.drawText(bText, node.x - bw / 2, (float) m, popupTextPaint);
            }
        }
    }

    /**
     * Every event reaches gestureDetector first, so onDown, onScroll, onFling and onSingleTapUp
     * run before the branches below. Down asks a scrolling parent to stop intercepting, moves drag
     * the chart once dragging has begun, and up or cancel hands touches back and settles the
     * offset.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float curX = event.getX();
        float curY = event.getY();
        boolean consumed = true;
        gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_DOWN) {
            Log.d("LineChart", curX + "," + curY);
            lastTouchX = curX;
            scrollState = 0;
            requestInterceptDisallowed(true);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Before onScroll has confirmed a drag, a move only records the position, so a tap
            // does not shift the chart.
            if (scrollState == 0) {
                lastTouchX = curX;
                return consumed;
            }
            // Uses the old lastTouchX to get the finger's delta, so lastTouchX is updated only
            // afterwards.
            updateDragOffset(curX);
            Log.v("offset", scrollOffset + "");
            lastTouchX = curX;
            invalidate();
        } else {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                requestInterceptDisallowed(false);
                settleAfterRelease();
            }
            // Up, cancel and any other action return what View's own handling returns.
            consumed = super.onTouchEvent(event);
        }
        return consumed;
    }

    /**
     * Selects the node under the tap and redraws; returning false leaves the gesture unconsumed.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        float curX = event.getX();
        float curY = event.getY();
        if (hitNode(curX, curY)) {
            invalidate();
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * On the first scroll after a down, marks dragging. If the movement is more vertical than
     * horizontal, the parent may intercept again, so a vertical swipe goes to the list or scroll
     * view.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scrollState == 0) {
            scrollState = 1;
            if (Math.abs(distanceX) < Math.abs(distanceY)) {
                requestInterceptDisallowed(false);
            }
        }
        return false;
    }

    /**
     * Null until the first successful request, so the first call always goes through. Autoboxed
     * true and false are the cached Boolean instances, so != compares values here.
     */
    private Boolean interceptDisallowed;

    /**
     * Walks up the parents to the first ListView or ScrollView and passes the flag to it. The flag
     * is stored only when such an ancestor is found.
     */
    private void requestInterceptDisallowed(Boolean disallowed) {
        if (interceptDisallowed != disallowed) {
            View parent = this;
            while (parent.getParent() instanceof View) {
                if (parent.getParent() instanceof ListView || parent.getParent() instanceof ScrollView) {
                    parent.getParent().requestDisallowInterceptTouchEvent(disallowed);
                    interceptDisallowed = disallowed;
                    break;
                }
                parent = (View) parent.getParent();
            }
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * A quarter of the fling velocity becomes the offset travel over 500 ms: 2000 px/s moves 500
     * px, slowing down. One FlingAnimation is reused after reset.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("LineChart", "onFling:" + velocityX + "," + velocityY);
        velocityX *= 0.25;
        if (flingAnimation == null) {
            flingAnimation = new FlingAnimation(scrollOffset, velocityX);
            flingAnimation.setDuration(500);
        } else {
            flingAnimation.reset();
            flingAnimation.setRange(scrollOffset, velocityX);
            flingAnimation.setDuration(500);
        }
        startAnimation(flingAnimation);
        return true;
    }


    /**
     * Animates scrollOffset rather than a view transform: each frame sets start + delta × eased
     * time, clamps to [getMaxActualOffset(), 0] and stops at whichever bound it hits.
     */
    class FlingAnimation extends Animation {
        private float offsetDelta;
        private float startOffset;

        public FlingAnimation(float startOffset, float offsetDelta) {
            this.offsetDelta = offsetDelta;
            this.startOffset = startOffset;
            Log.d("LineChart", "anim :" + startOffset + "," + offsetDelta);
            setInterpolator(new DecelerateInterpolator());
        }

        public void setRange(float startOffset, float offsetDelta) {
            this.offsetDelta = offsetDelta;
            this.startOffset = startOffset;
            Log.d("LineChart", "anim :" + startOffset + "," + offsetDelta);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            scrollOffset = startOffset + offsetDelta * interpolatedTime;
            if (scrollOffset < getMaxActualOffset()) {
                scrollOffset = getMaxActualOffset();
                clearAnimation();
            }
            if (scrollOffset > 0) {
                scrollOffset = 0;
                clearAnimation();
            }
            invalidate();
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        clearAnimation();
        invalidate();
        return false;
    }

    /**
     * Selects the first node whose hit span contains the touch and returns true even if it was
     * already selected. The listener is called only when the selection changes.
     */
    private boolean hitNode(float touchX, float touchY) {
        int idx = 0;
        for (Node node : nodes) {
            if (isNodeHit(node.hitRect, touchX, touchY)) {
                boolean triggerEvent = selectedIndex != idx;
                selectedIndex = idx;
                invalidate();
                if (triggerEvent && nodeClickListener != null) {
                    nodeClickListener.onNodeClick(idx, nodes != null && idx < nodes.size() ? nodes.get(idx) : null);
                }
                return true;
            }
            ++idx;
        }
        return false;
    }

    /**
     * Tests only the horizontal span, widened by 10 px each side and shifted by scrollOffset,
     * because hitRect is in content coordinates. Example: rect 100–140 with offset -80 accepts
     * touches between 10 and 70.
     */
    private boolean isNodeHit(Rect rect, float touchX, float touchY) {
        return touchX > rect.left - 10 + scrollOffset && touchX < rect.right + 10 + scrollOffset;
    }

    /**
     * Example: 20 nodes at spacing 80 give 20 × 80 + 40 = 1640. When scrollToEnd is set and the
     * content is wider than visibleWidth, the chart starts at its end; otherwise at its start.
     * Runs only on the first layout.
     */
    private void updateScrollBounds() {
        contentWidth = nodes.size() * nodeSpacing + nodeSpacing / 2;
        if (contentWidth > visibleWidth) {
            scrollable = true;
        } else {
            scrollable = false;
        }

        if (scrollToEnd) {
            if (scrollable) {
                scrollOffset = getMaxActualOffset();
            } else {
                scrollOffset = 0;
            }
        } else {
            scrollOffset = 0;
        }
    }

    /**
     * With scrollToEnd and wider content, the offset ends at getMaxActualOffset() and nodeIndex is
     * selected, or 0 if it is past the list. Without scrollToEnd, byDateDiff moves to the end and
     * otherwise to the start.
     */
    private void scrollToNode(int nodeIndex, boolean byDateDiff) {
        contentWidth = nodes.size() * nodeSpacing + nodeSpacing / 2;
        if (contentWidth > visibleWidth) {
            scrollable = true;
        } else {
            scrollable = false;
        }
        if (scrollToEnd) {
            if (scrollable) {
                int x = (nodeIndex + 1) * nodeSpacing + nodeSpacing / 2;
                scrollOffset = visibleWidth / 2 - x;
                scrollOffset = getMaxActualOffset();
                selectedIndex = nodeIndex >= nodes.size() ? 0 : nodeIndex;
            } else {
                scrollOffset = 0;
            }
        } else {
            if (byDateDiff) {
                scrollOffset = getMaxActualOffset();
            } else {
                scrollOffset = 0;
            }
        }
    }

    /**
     * Rounds up with roundToNiceScale before storing and redraws; node positions do not change
     * until needsRebuild is set again.
     */
    public void setMaxAmount(double max) {
        this.maxAmount = roundToNiceScale(max);

        invalidate();
    }

    /**
     * Keeps only negative minimums; anything else falls back to -1.
     */
    public void setMinAmount(double min) {
        if (min >= 0) {
            this.minAmount = -1;
        } else if (min < 0) {
            this.minAmount = min;
        }
    }

    /**
     * The maximum is rounded up to a step size chosen by its magnitude. Example: 700 becomes 900,
     * and 100 becomes ceil(100 / 90) * 90 = 180. Values below 30 come back unchanged.
     */
    public double roundToNiceScale(double chartMax) {
        // Exact multiples stay put: 600 gives ceil(2) × 300 = 600.
        if (chartMax >= 300) {
            return Math.ceil(chartMax / 300) * 300.0;
        } else if (chartMax >= 150) {
            return Math.ceil(chartMax / 150) * 150.0;
        } else if (chartMax >= 90) {
            return Math.ceil(chartMax / 90) * 90.0;
        } else if (chartMax >= 60) {
            return Math.ceil(chartMax / 60) * 60.0;
        } else if (chartMax >= 30) {
            return Math.ceil(chartMax / 30) * 30.0;
        }
        return chartMax;
    }

    /**
     * Builds a node at its index with a hit rect of nodeSpacing by nodeHeight. layoutNode replaces
     * that rect with one sized from the drawables on the next rebuild.
     */
    public Node createNode(double amount, int index, String topText, String bottomText, String date) {
        Node node = new Node();
        node.topText = topText;
        node.bottomText = bottomText;
        node.amount = amount;
        node.date = date;
        node.x = origin.x + nodeSpacing * (index + 1);
        // As in layoutNode, an amount of 0 takes the second branch and sits on the axis, even
        // when maxAmount is 0.
        if (amount > 0) {
            node.y = (float) (origin.y - (origin.y - topPadding) * (amount / maxAmount));
        } else {
            node.y = (float) (origin.y + yScale * (node.amount / minAmount));
        }
        LogUtil.logInfo("NodeInfo", bottomText + "-" + topText + "node: " + node.x + " index " + index);
        Rect rect = new Rect();
        int width = nodeSpacing;
        int height = nodeHeight;
        rect.set((int) (node.x - width / 2 + 0.5f), (int) (node.y - height / 2 + 0.5f), (int) (node.x + width / 2 + 0.5f),
                (int) (node.y + height / 2 + 0.5f));
        node.hitRect = rect;
        if (selectedDrawable != null) {
            Rect selectedRect = new Rect();
            int width2 = nodeSpacing;
            int height2 = nodeHeight;
            selectedRect.set((int) (node.x - width2 / 2 + 0.5f), (int) (node.y - height2 / 2 + 0.5f), (int) (node.x + width2 / 2
                    + 0.5f), (int) (node.y + height2 / 2 + 0.5f));
            node.selectedRect = selectedRect;
        }
        return node;
    }

    /**
     * Recomputes position and rects for one node from the current origin and scale; onDraw calls
     * it for every node after setNodes.
     */
    public void layoutNode(Node node, int index) {
        node.x = origin.x + nodeSpacing * (index + 1);

        if (node.amount > 0) {
            // Positive amounts are placed by their share of maxAmount, running from the axis
            // at origin.y up to topPadding. Example: with the axis at 200, top at 20 and max 900,
            // an amount of 450 sits at y = 110.
            node.y = (float) (origin.y - (origin.y - topPadding) * (node.amount / maxAmount));
        } else {
            // Non-positive amounts drop below the axis by their share of minAmount times yScale.
            // Example: amount -50, minAmount -100, yScale 26 gives 13 below the axis. Amounts
            // lower than minAmount fall further than yScale.
            node.y = (float) (origin.y + yScale * (node.amount / minAmount));
        }


        Rect rect = new Rect();
        // Hit rect sized to the node drawable; isNodeHit reads only its left and right.
        int width = nodeDrawable.getIntrinsicWidth();
        int height = nodeDrawable.getIntrinsicHeight();
        rect.set((int) (node.x - width / 2 + 0.5f), (int) (node.y - height / 2 + 0.5f), (int) (node.x + width / 2 + 0.5f),
                (int) (node.y + height / 2 + 0.5f));
        node.hitRect = rect;
        if (selectedDrawable != null) {
            Rect selectedRect = new Rect();
            int width2 = selectedDrawable.getIntrinsicWidth();
            int height2 = selectedDrawable.getIntrinsicHeight();
            selectedRect.set((int) (node.x - width2 / 2 + 0.5f), (int) (node.y - height2 / 2 + 0.5f), (int) (node.x + width2 / 2
                    + 0.5f), (int) (node.y + height2 / 2 + 0.5f));
            node.selectedRect = selectedRect;
        }
    }

    public void setOnNodeClickListener(NodeClickListener listener) {
        this.nodeClickListener = listener;
    }

    /**
     * Returns null on an empty list or when selectedIndex is past the end.
     */
    public Node getSelectedNode() {
        return nodes != null && nodes.size() > 0 && selectedIndex < nodes.size() ? nodes.get(selectedIndex) : null;
    }

    /**
     * Scrolls to the end and targets the last index. An empty list gives -1 as the index, so no
     * node is selected through the listener.
     */
    public void setNodeList(List<Node> nodes) {
        setNodes(nodes, true, (nodes != null ? nodes.size() - 1 : 0), false);
    }

    /**
     * Replaces the nodes and compares the old and new last dates. A later new last date counts as
     * data added at the end. When laid out it scrolls, redraws, and either notifies the listener
     * or keeps the same node selected.
     */
    public void setNodes(List<Node> nodes, boolean scrollToEnd, int nodeIndex, boolean end) {
        int beforeSize = this.nodes.size();
        String b = null, e = null;
        if (!this.nodes.isEmpty()) {
            // The previous last date must be read before clear(), since it decides byDateDiff.
            Node node = this.nodes.get(this.nodes.size() - 1);
            b = node.date;
        }
        this.nodes.clear();
        needsRebuild = true;
        this.scrollToEnd = scrollToEnd;
        // Only ever moves reachedEnd from false to true.
        if (!reachedEnd) {
            reachedEnd = end;
        }
        if (nodes != null) {
            this.nodes.addAll(nodes);
        }
        byte byDateDiff = 0;
        if (!this.nodes.isEmpty()) {
            Node node = this.nodes.get(this.nodes.size() - 1);
            e = node.date;
        }
        if (b != null && e != null && isLaterDate(b, e)) {
            byDateDiff = 1;
        }
        // Before the first layout visibleWidth is 0, so positioning waits for updateScrollBounds
        // in onLayout.
        if (visibleWidth > 0) {
            scrollToNode(nodeIndex, byDateDiff == 1);
        }
        invalidate();

        if (scrollToEnd) {
            if (nodeClickListener != null) {
                int index = nodeIndex;
                // An index past the list becomes 0. A negative index from an empty list stays
                // negative, so the callback is skipped and selectedIndex becomes -1.
                if (nodes == null || index >= nodes.size()) {
                    index = 0;
                }
                this.selectedIndex = index;
                if (index >= 0) {
                    this.nodeClickListener.onNodeClick(index, nodes != null && index < nodes.size() ? nodes.get(index) : null);
                }
            }
        } else if (byDateDiff == 0) {
            // Data added without a later last date shifts the selection by the growth. Example:
            // selected 3, list grows from 10 to 25 nodes, so the selection becomes 18 and stays on
            // the same node if the 15 were added in front.
            this.selectedIndex += this.nodes.size() - beforeSize;
        }
    }

    /**
     * True only when e parses, as yyyy-MM-dd, to a strictly later time than b.
     */
    private boolean isLaterDate(String b, String e) {
        return DateUtils.parseMillis(e, new SimpleDateFormat("yyyy-MM-dd")) > DateUtils.parseMillis(b, new SimpleDateFormat("yyyy-MM-dd"));
    }

    public interface NodeClickListener {
        public void onNodeClick(int index, Node node);
    }

    /**
     * Runs once from the first layout: arc sweep, both areas, then the paints the arcs use.
     */
    private void initRefreshAreas() {
        computeArcSweep(refreshSize, refreshSize);
        updateLeftRefreshArea();
        updateRightRefreshArea();
        initPaints();
    }

    /**
     * Example: refreshSize 40 gives 40 × π / 1.1 ≈ 114 degrees of spinner arc.
     */
    private void computeArcSweep(int width, int height) {
        arcSweep = (float) (width * Math.PI) / arcDivisor;
    }

    /**
     * The two ring paints use strokeWidth; the progress arc uses thinStrokeWidth.
     */
    private void initPaints() {
        leftArcPaint.setColor(leftColor);
        leftArcPaint.setAntiAlias(true);
        leftArcPaint.setStyle(Paint.Style.STROKE);
        leftArcPaint.setStrokeWidth(strokeWidth);

        rightArcPaint.setColor(rightColor);
        rightArcPaint.setAntiAlias(true);
        rightArcPaint.setStyle(Paint.Style.STROKE);
        rightArcPaint.setStrokeWidth(strokeWidth);

        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(thinStrokeWidth);
    }

    /**
     * Vertically centred and inset by refreshPadding. While loading on the left it stays fixed at
     * origin.x; otherwise it trails scrollOffset, sitting just left of the content. Example:
     * origin.x 6, offset 30, size 40, padding 3 gives left -1 and right 33.
     */
    private void updateLeftRefreshArea() {
        if (refreshState == 0) {
            leftRefreshArea = new RectF(origin.x + refreshPadding, (getHeight() - refreshSize) / 2 + refreshPadding, origin.x + refreshSize
                    - refreshPadding, (getHeight() - refreshSize) / 2 + refreshSize - refreshPadding);
        } else {
            leftRefreshArea = new RectF(origin.x + scrollOffset - refreshSize + refreshPadding, (getHeight() - refreshSize) / 2
                    + refreshPadding, origin.x + scrollOffset - refreshPadding, (getHeight() - refreshSize) / 2 + refreshSize
                    - refreshPadding);
        }
    }

    /**
     * While loading on the right it stays fixed near the right edge. Otherwise it moves with how
     * far the content is pulled past its end, (scrollOffset - getMaxActualOffset()).
     */
    private void updateRightRefreshArea() {
        if (refreshState == 3) {
            rightRefreshArea = new RectF(getWidth() - rightPadding - refreshPadding - refreshSize / 2, (getHeight() - refreshSize) / 2
                    + refreshPadding, getWidth() - rightPadding - refreshPadding * 3 + refreshSize / 2, (getHeight() - refreshSize) / 2
                    + refreshSize - refreshPadding);
        } else {
            rightRefreshArea = new RectF(getWidth() - rightPadding + (-getMaxActualOffset() + scrollOffset) - refreshPadding,
                    (getHeight() - refreshSize) / 2 + refreshPadding, getWidth() - rightPadding + (-getMaxActualOffset() + scrollOffset)
                            - refreshPadding * 3 + refreshSize, (getHeight() - refreshSize) / 2 + refreshSize - refreshPadding);
        }
    }

    public void setOnLeftRefreshListener(RefreshListener listener) {
        this.leftRefreshListener = listener;
    }

    public void setOnRightRefreshListener(RefreshListener listener) {
        this.rightRefreshListener = listener;
    }

    /**
     * Each tick turns leftProgress by 5 degrees modulo 360 (355 becomes 0) and redraws. It
     * reschedules every 100 ms only while refreshState is 0, so leaving that state ends the spin.
     */
    Handler leftHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Math.abs(5) is simply 5.
            LineTrendChartView2.this.setLeftProgress(((leftProgress + Math.abs(5)) % 360));
            LineTrendChartView2.this.postInvalidate();
            if (refreshState == 0) {
                leftHandler.sendEmptyMessageDelayed(0, 100);
            }
        }
    };

    private Handler rightHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LineTrendChartView2.this.setRightProgress(((rightProgress + Math.abs(5)) % 360));
            LineTrendChartView2.this.postInvalidate();
            if (refreshState == 3) {
                rightHandler.sendEmptyMessageDelayed(0, 100);
            }
        }
    };

    /**
     * Returns to state 1, which stops the spinner loops. Without anim the offset also snaps to the
     * start after a left load or to the end after a right load; with anim it stays where it is.
     */
    public void resetRefresh(boolean anim) {
        if (!anim) {
            int pre = refreshState;
            setRefreshState(1, 0);
            if (pre == 0) {
                scrollOffset = 0;
            } else if (pre == 3) {
                scrollOffset = getMaxActualOffset();
            }
        } else {
            setRefreshState(1, 0);
        }
        postInvalidate();
    }

    /**
     * Called on up or cancel. A ready state becomes loading and the listener gets the date of the
     * edge node: the first node on the left, the last on the right. An offset past either edge
     * then animates back to it over 500 ms.
     */
    private void settleAfterRelease() {
        // States 2 and 4 can only be reached by dragging in updateDragOffset, so a load starts
        // only after a drag far enough past an edge.
        if (refreshState == 2) {
            setRefreshState(0, 360);
            if (leftRefreshListener != null && !nodes.isEmpty()) {
                leftRefreshListener.onRefresh(nodes.get(0).date);
            }
        }
        if (refreshState == 4) {
            setRefreshState(3, 360);
            if (rightRefreshListener != null && !nodes.isEmpty()) {
                int index = nodes.size() > 0 ? nodes.size() - 1 : 0;
                rightRefreshListener.onRefresh(nodes.get(index).date);
            }
        }

        // While a left load runs, the offset animates to 0; the area stays in view because its
        // position is fixed in state 0.
        if (scrollOffset > 0) {
            if (flingAnimation == null) {
                flingAnimation = new FlingAnimation(scrollOffset, -scrollOffset);
                flingAnimation.setDuration(500);
                startAnimation(flingAnimation);
            } else {
                flingAnimation.reset();
                flingAnimation.setRange(scrollOffset, -scrollOffset);
                flingAnimation.setDuration(500);
            }
            startAnimation(flingAnimation);
        } else if (scrollOffset < getMaxActualOffset()) {
            if (flingAnimation == null) {
                flingAnimation = new FlingAnimation(scrollOffset, getMaxActualOffset() - scrollOffset);
                flingAnimation.setDuration(500);
                startAnimation(flingAnimation);
            } else {
                flingAnimation.reset();
                flingAnimation.setRange(scrollOffset, getMaxActualOffset() - scrollOffset);
                flingAnimation.setDuration(500);
            }
            startAnimation(flingAnimation);
        }
        postInvalidate();
    }

    /**
     * Adds the finger's delta to the offset and then handles pulling past either edge.
     */
    private void updateDragOffset(float curX) {
        scrollOffset = curX - lastTouchX + scrollOffset;
        // Past the start: loading on either side pins the offset at 0. Otherwise progress follows
        // the pull, and reaching 2 × refreshSize makes it ready. Example with refreshSize 40: a 40
        // px pull gives 40 / 80 × 360 = 180 degrees.
        if (scrollOffset > 0) {
            if (refreshState == 0 || refreshState == 3) {
                scrollOffset = 0;
                return;
            }
            if (scrollOffset >= refreshSize * 2) {
                setRefreshState(2, 360);
                return;
            } else {
                setRefreshState(1, scrollOffset / (refreshSize * 2) * 360);
                return;
            }
        }
        // Past the end works the same way, but reachedEnd also pins the offset so no right load
        // can start.
        if (scrollOffset < getMaxActualOffset()) {
            if (refreshState == 0 || refreshState == 3 || reachedEnd) {
                scrollOffset = getMaxActualOffset();
                return;
            }
            if (scrollOffset < getMaxActualOffset() - refreshSize * 2) {
                setRefreshState(4, 360);
            } else {
                setRefreshState(1, -(-getMaxActualOffset() + scrollOffset) / (refreshSize * 2) * 360);
            }
        }
    }

    /**
     * Sets activeSide, copies the pull progress to the side being pulled, and posts one handler
     * tick. Only a real state change is stored. Entering 0 or 3 resets that side's progress to 0.
     */
    private void setRefreshState(int state, float progress) {
        if (state == 0) {
            activeSide = 1;
        } else if (state == 3) {
            activeSide = 1;
        } else {
            activeSide = 2;
        }
        // Loading states keep their own progress, which the handler loop advances.
        if (state != 0 && state != 3) {
            if (scrollOffset >= 0) {
                setLeftProgress(progress);
            } else if (scrollOffset < getMaxActualOffset()) {
                setRightProgress(progress);
            }
        }
        // Posts one tick on every call, so each drag move also advances the side's progress by 5
        // degrees.
        dispatchStateMessage();

        // When the handler shares this thread, queued ticks run after this method returns and see
        // the new refreshState, so a loading loop keeps rescheduling itself.
        if (refreshState != state) {
            switch (state) {
                case 0:
                    setLeftProgress(0);
                    dispatchStateMessage();
                    break;
                case 3:
                    setRightProgress(0);
                    dispatchStateMessage();
                    break;
            }
            refreshState = state;
        }
    }

    /**
     * Side 1 stops right ticks and queues a left tick; side 2 does the opposite. Any other value
     * posts nothing.
     */
    public void dispatchStateMessage() {
        switch (activeSide) {
            case 1:
                rightHandler.removeMessages(0);
                leftHandler.sendEmptyMessage(0);
                break;
            case 2:
                leftHandler.removeMessages(0);
                rightHandler.sendEmptyMessage(0);
                break;
        }
    }

    public void setLeftProgress(float progress) {
        this.leftProgress = progress;
    }

    public void setRightProgress(float progress) {
        this.rightProgress = progress;
    }

    /**
     * Draws the full ring in the side's colour, then the progress arc. Side 1 spins a fixed-length
     * arc; side 2 fills from the top in step with the pull.
     */
    private void drawRefreshArc(Canvas canvas, RectF area, boolean isLeft) {
        switch (activeSide) {
            case 1:
                canvas.drawArc(area, 360, 360, false, leftArcPaint);
                drawLeftArc(canvas, area, isLeft);
                break;
            case 2:
                canvas.drawArc(area, 360, 360, false, rightArcPaint);
                drawRightArc(canvas, area, isLeft);
                break;
        }
    }

    /**
     * Sweeps counter-clockwise from 12 o'clock by the side's progress, which grows as the user
     * pulls.
     */
    private void drawRightArc(Canvas canvas, RectF area, boolean isLeft) {
        canvas.drawArc(area, -90, isLeft ? -leftProgress : -rightProgress, false, progressPaint);
    }

    /**
     * A constant arcSweep arc whose start rotates backwards with progress, so each handler tick
     * turns the spinner.
     */
    private void drawLeftArc(Canvas canvas, RectF area, boolean isLeft) {
        canvas.drawArc(area, isLeft ? -leftProgress - 90 : -rightProgress - 90, arcSweep, false, progressPaint);
    }

    /**
     * Receives the date string of the edge node where the load started.
     */
    public static interface RefreshListener {
        void onRefresh(String node);
    }

    /**
     * Callers set amount, labels and date. The view fills x, y and both rects, which are in
     * content coordinates before scrollOffset.
     */
    public static class Node {
        /**
         * Package-private fields written by createNode and layoutNode and read when drawing and
         * hit testing.
         */
        float x;
        float y;
        public double amount;
        public String topText;
        public String bottomText;
        public String date;
        Rect hitRect;
        Rect selectedRect;
    }
}
