/*
 * Draws a horizontally scrollable line chart: a fixed column of Y-axis labels on the left, and a
 * clipped, translated area to its right holding horizontal grid lines, a filled area under the
 * line, dashed vertical guides, a two-tone line, node circles, subtitles under the axis and a
 * bubble over the selected node. Callers set the scale with setMaxValue, build each point with
 * addNode (which turns a value into content coordinates using the current scale and origin), then
 * hand the list to setData. setData and the first onLayout both call updateScrollRange, which
 * sizes the content and sets the starting scrollOffset. Dragging, flinging through FlingAnimation,
 * and tapping all change scrollOffset or selectedIndex and then invalidate, and onDraw reads both.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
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

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 趋势折线图
 * 
 */
public class LineTrendChartView1 extends View implements GestureDetector.OnGestureListener {
    /**
     * Labels run top to bottom, and the last one sits on the X axis. drawYLabels and
     * drawBackground both depend on there being one more label than there are entries in yValues.
     */
    private String[] yLabels = {"50W", "40W", "30W", "20W", "10W", "5W", "1W", "0"};
    /**
     * Ascending thresholds: yValues[k] is the value at the grid line k+1 rows above the origin.
     * addNode interpolates between neighbouring entries.
     */
    private double[] yValues = {10000, 50000, 100000, 200000, 300000, 400000, 500000};

    /** 坐标的原点位置 */
    private Point origin = new Point();
    /** 线条Path */
    private Path linePath = new Path();

    /** 趋势数据 */
    private List<ChartNode> nodes = new ArrayList<ChartNode>();
    /** 横向的偏移量 */
    private float scrollOffset = 0;
    /**
     * Raw X of the previous DOWN or MOVE event; each MOVE adds the difference to scrollOffset.
     */
    private float lastTouchX;
    /**
     * True only when contentWidth exceeds viewWidth. It gates dragging, flinging and the
     * visible-range trimming in onDraw.
     */
    private boolean scrollable = false;

    /** 手势识别器 */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), this);
    /** 趋势节点点击监听器 */
    private OnNodeClickListener listener;
    /** 金额数字格式 */
    private DecimalFormat priceFormat = new DecimalFormat("#0.00");
    /** 是否保持位置 */
    private boolean keepPosition = false;

    // 需要在布局上来预先配置好的属性
    // 线条颜色
    private int strokeColor1, strokeColor2;
    // 线条宽度
    private int strokeWidth;
    // 节点选中时的半径
    private float selectedRadius;
    // 节点半径（一般非选中状态）
    private float nodeRadius;
    // 节点的一个画笔
    private Paint nodePaint;
    // 网格的画笔
    private Paint gridPaint;
    // 标签画笔
    private Paint labelPaint;
    // 默认选中的节点位置
    private int selectedIndex;
    // 标签的宽度
    private int labelWidth;
    // 节点背景图
    private Drawable nodeDrawable;
    // 节点位置的提示画笔
    private Paint tooltipPaint;
    // 顶部间距
    private int paddingTop;
    // 右侧间距
    private int paddingRight;
    // 节点的间距
    private int stepWidth;
    // 标签的行高
    private int rowHeight;
    // 网格线宽度,颜色
    private int gridWidth, gridColor;
    // 刻度分隔线颜色，宽度
    private int dividerWidth, labelColor;
    // 区域背景颜色
    private int areaColor, backgroundColor;
    // 是否已布局过
    private boolean laidOut = false;

    // 辅助线颜色，辅助线宽度
    private int dashColor, dashWidth;
    // 辅助线样式
    private PathEffect dashEffect;
    // 提示用的气泡背景
    private Drawable popDrawable;
    // 总长度
    private int contentWidth;
    /**
     * Whether this view has asked the nearest list, scroll or pager ancestor to stop intercepting
     * touches. requestIntercept uses it to skip repeated requests.
     */
    private boolean intercepting = false;
    /**
     * Width of the plot area between the label column and the right padding, set in onLayout. It
     * stays 0 until the first layout.
     */
    private int viewWidth;

    /**
     * Created on the first fling and reused after that, with reset and setValues.
     */
    private FlingAnimation flingAnimation;
    /**
     * Reset on each DOWN and set by the first onScroll. Only the first scroll of a gesture can
     * hand the touch back to the parent.
     */
    private boolean flinging = false;
    /**
     * Display density, used to turn dp amounts (gaps, bubble margins) into pixels.
     */
    private float density;

    /**
     * Called with the index of a node in the setData list when a tap moves the selection to a
     * different node.
     */
    public interface OnNodeClickListener {
        void onNodeClick(int position);
    }

    /**
     * One chart point. posX and posY are content coordinates before scrollOffset is applied, and
     * bounds is the hit rectangle used by taps, one stepWidth wide and one rowHeight tall around
     * the point.
     */
    public static class ChartNode {
        float posX, posY;
        String title;
        String subtitle;
        double value;
        Rect bounds;
    }

    /**
     * Reads every size, colour and drawable from the LineTrendChart styleable array by position,
     * builds the paints, and fixes the origin at the bottom-left corner of the grid. The node and
     * bubble drawables must be supplied, or construction throws.
     */
    public LineTrendChartView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // setLayerType and LAYER_TYPE_SOFTWARE are looked up by reflection. Any failure is
            // printed and ignored, which leaves the default layer type.
            if (Build.VERSION.SDK_INT >= 11) {
                // 使用软件绘制
                Class<?> view = getClass();
                try {
                    Method m = view.getMethod("setLayerType", int.class, Paint.class);
                    int LAYER_TYPE_SOFTWARE = view.getField("LAYER_TYPE_SOFTWARE").getInt(this);
                    m.invoke(this, LAYER_TYPE_SOFTWARE, null);
                } catch (Exception e) {
                    // no method
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // ignore
            e.printStackTrace();
        }

        // Attributes are read by index into the styleable array, so these indices must follow the
        // attribute order declared for LineTrendChart.
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.LineTrendChart);
        strokeColor1 = styles.getColor(3, 0);
        strokeColor2 = styles.getColor(4, 0);
        strokeWidth = styles.getDimensionPixelSize(5, 0);
        selectedRadius = styles.getDimensionPixelSize(0, 7);
        nodeRadius = styles.getDimensionPixelSize(1, 5);

        stepWidth = styles.getDimensionPixelSize(10, 0);
        rowHeight = styles.getDimensionPixelSize(11, 0);
        gridColor = styles.getColor(12, 0xffffffff);
        gridWidth = 1;
        areaColor = styles.getColor(7, 0);
        backgroundColor = styles.getColor(2, 0);
        labelColor = styles.getColor(8, 0);
        dividerWidth = styles.getDimensionPixelSize(9, 0);
        int labelTextColor = styles.getColor(14, 0xff000000);
        int labelTextSize = styles.getDimensionPixelSize(15, 12);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(gridColor);

        labelPaint = new Paint();
        labelPaint.setColor(labelTextColor);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setAntiAlias(true);

        nodePaint = new Paint();
        nodePaint.setColor(strokeColor1);
        nodePaint.setTextSize(labelTextSize);
        nodePaint.setAntiAlias(true);

        tooltipPaint = new Paint();
        tooltipPaint.setTextSize(labelTextSize);
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setColor(0xffffffff);

        nodeDrawable = styles.getDrawable(6);
        if (nodeDrawable == null) {
            throw new NullPointerException("Node drawable must not be null.");
        }

        // 顶部和右侧Padding
        paddingTop = styles.getDimensionPixelSize(16, 0);
        paddingRight = styles.getDimensionPixelSize(17, 0);

        dashColor = styles.getColor(18, 0);
        dashWidth = styles.getDimensionPixelSize(19, 0);
        // Dash pattern of 8 px on and 4 px off, repeated, with a phase of 1, used for the vertical
        // guide lines.
        dashEffect = new DashPathEffect(new float[] {8, 4, 8, 4}, 1);

        popDrawable = styles.getDrawable(20);
        if (popDrawable == null) {
            throw new NullPointerException("Pop drawable must not be null.");
        }
        // Recycling is safe here because both drawables were already taken out of the array.
        styles.recycle();

        density = context.getResources().getDisplayMetrics().density;

        // The label column is sized from a wide sample label plus an 8 dp gap. Longer labels
        // produced by setMaxValue can be wider than this column.
        labelWidth = (int) (labelPaint.measureText("60.5W") + 8 * density);
        origin.x = labelWidth;
        // With 8 labels the X axis lies 7 rows below paddingTop, so the top grid line sits exactly
        // at paddingTop.
        origin.y = paddingTop + rowHeight * (yLabels.length - 1);
    }

    /**
     * Keeps the width from super and computes the height: one text line for the subtitles, plus
     * half the node drawable height, plus origin.y.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height =
                (int) (labelPaint.descent() - labelPaint.ascent()) + nodeDrawable.getIntrinsicHeight() / 2
                        + origin.y;
        setMeasuredDimension(width, height);
    }

    /**
     * viewWidth is refreshed on every layout. The scroll range is computed only on the first
     * layout, because setData calls made earlier skipped it while viewWidth was 0.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth() - labelWidth - paddingRight;
        if (!laidOut) {
            updateScrollRange();
            laidOut = true;
        }
    }

    /**
     * Y labels are drawn outside the clip so they stay still. Everything else is clipped to the
     * plot column and shifted by scrollOffset.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        // 画Y Axis标签
        drawYLabels(canvas);

        canvas.save();

        float startX = labelWidth;
        float startY = 0;
        float endX = getWidth() - paddingRight;
        float endY = getHeight();
        canvas.clipRect(startX, startY, endX, endY);
        canvas.translate(scrollOffset, 0);

        int startIndex = 0;
        int endIndex = nodes.size() - 1;

        if (scrollable) {
            // Only nodes that can be visible are drawn, and the start gets one node of margin.
            // Example: stepWidth 100, scrollOffset -350 and viewWidth 300 give startIndex 3-1=2
            // and endIndex (350+300)/100=6, clamped to the last node.
            startIndex = (int) (Math.abs(scrollOffset) / stepWidth) - 1;
            if (startIndex < 0) {
                startIndex = 0;
            }
            if (startIndex >= nodes.size()) {
                startIndex = nodes.size() - 1;
            }
            endIndex = (int) ((Math.abs(scrollOffset) + viewWidth) / stepWidth);
            if (endIndex >= nodes.size()) {
                endIndex = nodes.size() - 1;
            }
        }

        // 画背景
        drawBackground(canvas, startIndex, endIndex);

        drawDashLines(canvas, startIndex, endIndex);

        drawLineAndNodes(canvas, startIndex, endIndex);

        canvas.restore();
    }

    /**
     * 画Y轴标签
     * 
     * @param canvas
     */
    private void drawYLabels(Canvas canvas) {
        float padding = 5 * density;
        float startX = 0;
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        float startY =
                paddingTop + (metrics.descent - metrics.ascent) * 1 / 2 - metrics.bottom;
        for (int i = 0; i < yLabels.length; i++) {
            String label = yLabels[i];
            float textWidth = labelPaint.measureText(label);
            canvas.drawText(label, startX + labelWidth - textWidth - padding, startY, labelPaint);
            startY += rowHeight;
        }
    }

    /**
     * 画背景
     * 
     * @param canvas
     * @param endIndex
     * @param startIndex
     */
    private void drawBackground(Canvas canvas, int startIndex, int endIndex) {
        canvas.drawColor(backgroundColor);
        if (nodes.isEmpty()) {
            return;
        }
        // 画网格线
        gridPaint.setPathEffect(null);
        int lineStartX = origin.x;
        // Grid lines run at least to the end of the content plus one step, so they still cover the
        // plot when it is scrolled.
        int dashEndX = Math.max(contentWidth + stepWidth, getWidth());
        int lineEndX = dashEndX;

        for (int i = 1; i < yLabels.length; i++) {
            int lineStartY = origin.y - rowHeight * i;
            int lineEndY = lineStartY;
            gridPaint.setColor(gridColor);
            gridPaint.setStrokeWidth(gridWidth);
            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, gridPaint);
        }

        // 画区域背景
        ChartNode firstNode = nodes.get(startIndex);
        linePath.reset();
        // The polygon starts on the Y axis at the first node's height only when the first node is
        // in view, which matches the horizontal lead-in segment drawn in drawLineAndNodes.
        if (startIndex == 0) {
            linePath.moveTo(origin.x, firstNode.posY);
        }

        for (int i = startIndex, len = nodes.size(); i < len; i++) {
            if (i > endIndex) {
                break;
            }
            ChartNode node = nodes.get(i);
            linePath.lineTo(node.posX, node.posY);
        }

        ChartNode endNode = nodes.get(endIndex); // 最后一个节点用来计算落脚点
        // Computed the same way as origin.y, so the polygon drops from the last visible node
        // straight down to the X axis and returns along the axis to the label column.
        int footY = paddingTop + rowHeight * (yLabels.length - 1);
        linePath.lineTo(endNode.posX, footY);
        linePath.lineTo(labelWidth, origin.y);
        linePath.close();

        canvas.save();
        canvas.clipPath(linePath);
        canvas.drawColor(areaColor);
        for (int i = 1; i < yLabels.length; i++) {
            int lineStartY = origin.y - rowHeight * i;
            int lineEndY = lineStartY;
            gridPaint.setColor(gridColor);
            gridPaint.setStrokeWidth(gridWidth);
            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, gridPaint);
        }
        canvas.restore();
    }

    /**
     * 画辅助线
     * 
     * @param canvas
     * @param endIndex
     * @param startIndex
     */
    private void drawDashLines(Canvas canvas, int startIndex, int endIndex) {
        if (nodes.isEmpty()) {
            return;
        }

        gridPaint.setColor(dashColor);
        gridPaint.setStrokeWidth(dashWidth);
        gridPaint.setPathEffect(dashEffect);
        gridPaint.setStyle(Paint.Style.STROKE);
        for (int i = startIndex, len = nodes.size(); i < len; i++) {
            if (i > endIndex) {
                break;
            }
            ChartNode node = nodes.get(i);
            canvas.drawLine(node.posX, origin.y, node.posX, paddingTop, gridPaint);
        }
    }

    /**
     * 画趋势
     * 
     * @param canvas
     * @param endIndex
     * @param startIndex
     */
    private void drawLineAndNodes(Canvas canvas, int startIndex, int endIndex) {
        if (nodes.isEmpty()) {
            return;
        }
        ChartNode firstNode = nodes.get(startIndex);
        // The first segment starts on the Y axis at the first node's height, so the line begins
        // with a horizontal lead-in.
        float lastNodeX = origin.x, lastNodeY = firstNode.posY;
        gridPaint.setPathEffect(null);
        for (int i = startIndex, len = nodes.size(); i < len; i++) {
            if (i > endIndex) {
                break;
            }
            ChartNode nodeItem = nodes.get(i);
            // Values below zero would put a node under the axis, so posY is clamped to origin.y.
            // The clamp is written back into the node.
            if (nodeItem.posY > origin.y) {
                nodeItem.posY = origin.y;
            }
            gridPaint.setColor(strokeColor1);
            gridPaint.setStrokeWidth(strokeWidth);
            canvas.drawLine(lastNodeX, lastNodeY, nodeItem.posX, nodeItem.posY, gridPaint);

            // The same segment is drawn a second time in strokeColor2, shifted down by
            // strokeWidth, which gives a two-tone line.
            gridPaint.setColor(strokeColor2);
            canvas.drawLine(lastNodeX, lastNodeY + strokeWidth, nodeItem.posX, nodeItem.posY + strokeWidth,
                    gridPaint);

            lastNodeX = nodeItem.posX;
            lastNodeY = nodeItem.posY;
        }
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        // 底部文字的起始Y坐标
        float startingY =
                origin.y + nodeDrawable.getIntrinsicHeight() / 2 + (metrics.descent - metrics.ascent)
                        - metrics.bottom;

        canvas.save();
        int clipRight = Math.max(getWidth(), contentWidth + stepWidth);
        canvas.clipRect(origin.x, origin.y, clipRight, getHeight());
        canvas.drawColor(0xffffffff);
        canvas.restore();

        // 画节点
        for (int i = startIndex, len = nodes.size(); i < len; i++) {
            if (i > endIndex) {
                break;
            }
            ChartNode nodeItem = nodes.get(i);
            canvas.drawCircle(nodeItem.posX, nodeItem.posY, nodeRadius, nodePaint);

            float subtitleWidth = labelPaint.measureText(nodeItem.subtitle);

            canvas.drawText(nodeItem.subtitle, nodeItem.posX - subtitleWidth / 2, startingY, labelPaint);

            // 提示选中节点的值
            if (selectedIndex == i) {
                // A white disc of selectedRadius is drawn first, then a normal node disc on top of
                // it, so the selected node shows a white ring.
                int oldColor = nodePaint.getColor();
                nodePaint.setColor(Color.WHITE);
                canvas.drawCircle(nodeItem.posX, nodeItem.posY, selectedRadius, nodePaint);
                nodePaint.setColor(oldColor);
                canvas.drawCircle(nodeItem.posX, nodeItem.posY, nodeRadius, nodePaint);

                // The bubble shows the value with two decimals after a fixed prefix character,
                // with the node title on a second line.
                String content = "\uffe5" + priceFormat.format(nodeItem.value);
                String title = nodeItem.title;

                float contentWidth = tooltipPaint.measureText(content);
                float titleWidth = tooltipPaint.measureText(title);
                float maxWidth = Math.max(contentWidth, titleWidth);

                Paint.FontMetrics fm = tooltipPaint.getFontMetrics();
                float textHeight = fm.descent - fm.ascent - fm.bottom;

                // Local bubble size: the drawable's own size, grown to fit the wider text plus 6
                // dp and two text lines plus 10 dp. The bubble's bottom edge sits 8 dp above the
                // node, and it is centred on posX.
                int dashWidth = popDrawable.getIntrinsicWidth();
                if (dashWidth - 6 * density < maxWidth) {
                    dashWidth = (int) (maxWidth + 6 * density);
                }
                int dashHeight = popDrawable.getIntrinsicHeight();
                if (dashHeight - 10 * density < 2 * (textHeight + 0.5)) {
                    dashHeight = (int) (2 * (textHeight + 0.5) + 10 * density);
                }
                float dashY = nodeItem.posY - 8 * density;
                float left = nodeItem.posX - dashWidth / 2;
                float top = dashY - dashHeight;
                popDrawable.setBounds((int) left, (int) top, (int) (left + dashWidth), (int) dashY);
                popDrawable.draw(canvas);

                double contentY = nodeItem.posY - 8 * density - 2 * textHeight;
                double titleY = nodeItem.posY - 8 * density - 1 * textHeight;

                canvas.drawText(content, nodeItem.posX - contentWidth / 2, (float) contentY, tooltipPaint);
                canvas.drawText(title, nodeItem.posX - titleWidth / 2, (float) titleY, tooltipPaint);
            }
        }
    }

    /**
     * Every event goes to the gesture detector first. DOWN claims the touch from scrolling
     * ancestors. MOVE drags the chart when it can scroll, clamping scrollOffset to the range from
     * viewWidth-contentWidth up to 0. UP and CANCEL release the claim. Returns true for DOWN and
     * MOVE so the gesture keeps coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = true;
        int action = event.getAction();
        float x = event.getX(), y = event.getY();

        gestureDetector.onTouchEvent(event);

        if (action == MotionEvent.ACTION_DOWN) {
            Log.d("LineChart", x + "," + y);
            lastTouchX = x;
            requestIntercept(true);
            flinging = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (scrollable) {
                scrollOffset += x - lastTouchX;
                if (scrollOffset > 0) {
                    scrollOffset = 0;
                } else if (scrollOffset < viewWidth - contentWidth) {
                    scrollOffset = viewWidth - contentWidth;
                }
                lastTouchX = x;
                invalidate();
            }
        } else {
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                requestIntercept(false);
            }
            consumed = super.onTouchEvent(event);
        }
        return consumed;
    }

    /**
     * A tap selects the node under it and redraws if a node was hit. The return value is not used
     * by onTouchEvent.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        boolean changed = selectNodeAt(x, y);
        if (changed) {
            invalidate();
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * Only the first scroll of a gesture is checked. If that first step is more vertical than
     * horizontal, the ancestor may intercept again, so a vertical swipe scrolls the surrounding
     * list instead of the chart.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!flinging && intercepting && Math.abs(distanceY) > Math.abs(distanceX)) {
            requestIntercept(false);
        }

        flinging = true;
        return true;
    }

    /**
     * Walks up the parents to the first ListView, ScrollView or ViewPager and asks it to allow or
     * forbid interception. If there is no such ancestor, the recorded state does not change. Calls
     * that ask for the state already recorded return at once.
     */
    private void requestIntercept(Boolean intercept) {
        View view = LineTrendChartView1.this;
        if (intercepting == intercept) {
            return;
        }

        while (view.getParent() instanceof View) {
            View parentView = (View) view.getParent();
            if (parentView instanceof ListView
                    || parentView instanceof ScrollView
                    || parentView instanceof ViewPager) {
                view.getParent().requestDisallowInterceptTouchEvent(intercept);
                Log.d("HorizontalListView", "request intercept : " + intercept);
                intercepting = intercept;
                break;
            } else {
                view = parentView;
            }
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Starts a 500 ms decelerating animation of scrollOffset over a quarter of the fling velocity.
     * For example, 2000 px/s moves the chart up to 500 px. It runs only when the content can
     * scroll.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Log.d("LineChart", "onFling:" + velocityX + "," + velocityY);
        if (scrollable) {
            if (flingAnimation == null) {
                flingAnimation = new FlingAnimation(scrollOffset, velocityX * 0.25f);
                flingAnimation.setDuration(500);
            } else {
                flingAnimation.reset();
                flingAnimation.setValues(scrollOffset, velocityX * 0.25f);
                flingAnimation.setDuration(500);
            }
            startAnimation(flingAnimation);
        }
        return true;
    }

    /**
     * A new touch stops any running fling so the chart stays where the finger landed.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        if (scrollable) {
            clearAnimation();
            invalidate();
        }
        return false;
    }

    /**
     * Picks the first node, in list order, whose hit range contains x. It notifies the listener
     * only when the selection actually changes, and returns true for any hit, including the node
     * already selected.
     */
    private boolean selectNodeAt(float x, float y) {
        int index = 0;
        for (ChartNode node : nodes) {
            if (isInside(node.bounds, x, y)) {
                boolean changed = (selectedIndex != index);
                selectedIndex = index;
                invalidate();
                if (changed && listener != null) {
                    listener.onNodeClick(index);
                }
                return true;
            }
            index++;
        }
        return false;
    }

    /**
     * Only the horizontal position is tested. The content-space bounds are shifted by scrollOffset
     * into view coordinates and widened by 10 px on each side. Because bounds are stepWidth wide,
     * neighbouring ranges overlap by 20 px, and the earlier node wins.
     */
    private boolean isInside(Rect bounds, float x, float y) {
        return (x > bounds.left - 10 + scrollOffset && x < bounds.right + 10 + scrollOffset);
    }

    /**
     * 设置数据，目前只设置节点
     * 
     * @param nodes
     * @param keepPosition
     */
    public void setData(List<ChartNode> nodes, boolean keepPosition) {
        this.nodes.clear();
        if (nodes != null) {
            this.nodes.addAll(nodes);
        }
        this.keepPosition = keepPosition;
        updateScrollRange();
        invalidate();
    }

    /**
     * The content is one stepWidth per node plus half a step of margin. For example, 10 nodes at
     * 100 px give 1050 px. Against a viewWidth of 300 the chart scrolls, and with keepPosition
     * scrollOffset becomes -750, showing the end, and the last node is selected.
     */
    private void updateScrollRange() {
        if (viewWidth != 0) {
            contentWidth = nodes.size() * stepWidth + stepWidth / 2;
            if (contentWidth > viewWidth) {
                scrollable = true;
            } else {
                scrollable = false;
            }
            if (keepPosition) {
                if (scrollable) {
                    scrollOffset = viewWidth - contentWidth;
                    selectedIndex = (nodes.isEmpty() ? 0 : nodes.size() - 1);
                } else {
                    scrollOffset = 0;
                }
            } else {
                scrollOffset = 0;
            }
        }
    }

    /**
     * 设置Y轴最大值
     * 
     * @param maxValue
     */
    public void setMaxValue(double maxValue) {
        if (maxValue == 0) {
            return;
        }
        yLabels = new String[8];
        yValues = new double[7];
        int step = roundStep((int) (maxValue * 1.1 / 6));
        for (int i = 0; i < yValues.length; i++) {
            int value = (i + 1) * step;
            yValues[i] = value;
            // Labels are stored in reverse so that index 0 is the top line, matching drawYLabels,
            // which draws from the top down.
            yLabels[6 - i] = formatValue(value);
        }
        yLabels[7] = "0";
    }

    /**
     * Rounds a step up to a tidy figure, by digit count. Below 10 it gives 10. Two or three digits
     * go to the next leading digit, so 42 gives 50 and 420 gives 500, and an exact 40 also gives
     * 50. Four or five digits go to the next half-unit of the leading place, so 8250 gives 8500,
     * 8700 gives 9000 and 42000 gives 45000. Larger values go to the next multiple of 10000, so
     * 123456 gives 130000.
     */
    private int roundStep(int maxValue1) {
        int roundedValue;
        if (maxValue1 < 10) {
            roundedValue = 10;
        } else {
            String valueStr = "" + maxValue1;
            if (maxValue1 < 100) {
                roundedValue = ((valueStr.charAt(0) - '0') + 1) * 10;
            } else if (maxValue1 < 1000) {
                roundedValue = ((valueStr.charAt(0) - '0') + 1) * 100;
            } else if (maxValue1 < 10000) {
                char vs = valueStr.charAt(1);
                if (vs < '5') {
                    roundedValue = (valueStr.charAt(0) - '0') * 1000 + 500;
                } else {
                    roundedValue = ((valueStr.charAt(0) - '0') + 1) * 1000;
                }
            } else if (maxValue1 < 100000) {
                char vs = valueStr.charAt(1);
                if (vs < '5') {
                    roundedValue = (valueStr.charAt(0) - '0') * 10000 + 5000;
                } else {
                    roundedValue = ((valueStr.charAt(0) - '0') + 1) * 10000;
                }
            } else {
                roundedValue = ((int) (maxValue1 / 10000f) + 1) * 10000;
            }
        }
        return roundedValue;
    }

    /**
     * 格式化Y轴数值
     * 
     * @param value
     * @return
     */
    private String formatValue(int value) {
        String label;
        if (value < 1000) {
            label = "" + value;
        } else {
            String valueStr = "" + value;
            if (value < 10000) {
                char vs = valueStr.charAt(1);
                if (vs == '0') {
                    label = valueStr.charAt(0) + "K";
                } else {
                    label = valueStr.charAt(0) + "." + vs + "K";
                }
            } else if (value < 100000) {
                char vs = valueStr.charAt(1);
                if (vs == '0') {
                    label = valueStr.charAt(0) + "W";
                } else {
                    label = valueStr.charAt(0) + "." + vs + "W";
                }
            } else if (value < 1000000) {
                char vs = valueStr.charAt(2);
                if (vs == '0') {
                    label = "" + valueStr.charAt(0) + valueStr.charAt(1) + "W";
                } else {
                    label =
                            "" + valueStr.charAt(0) + valueStr.charAt(1) + "." + vs + "W";
                }
            } else {
                label = "" + (int) (value / 10000f) + "W";
            }
        }
        return label;
    }

    /**
     * 添加一个节点
     * 
     * @param value 节点值
     * @param index 节点索引
     * @param title
     * @param subtitle
     */
    public ChartNode addNode(double value, int index, String title, String subtitle) {
        ChartNode node = new ChartNode();
        node.title = title;
        node.subtitle = subtitle;
        node.value = value;
        node.posX = origin.x + stepWidth * (index + 1);
        int lineIndex = 0;
        for (; lineIndex < yValues.length; lineIndex++) {
            if (value < yValues[lineIndex]) {
                break;
            }
        }

        if (lineIndex < yValues.length) {
            double fromValue = lineIndex == 0 ? 0 : yValues[lineIndex - 1];
            double toValue = yValues[lineIndex];
            node.posY = (float) (origin.y - lineIndex * rowHeight - (value - fromValue) / (toValue - fromValue) * rowHeight);
        } else {
            node.posY = paddingTop;
        }
        int width = stepWidth, height = rowHeight;
        Rect bounds = new Rect();
        // The hit rectangle is centred on the node and rounded to whole pixels. It is one step
        // wide and one row tall.
        bounds.set((int) (node.posX - width / 2 + 0.5f), (int) (node.posY - height / 2 + 0.5f),
                (int) (node.posX + width / 2 + 0.5f), (int) (node.posY + height / 2 + 0.5f));

        node.bounds = bounds;

        return node;
    }

    /**
     * 设置节点点击事件
     * 
     * @param listener
     */
    public void setOnNodeClickListener(OnNodeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Moves scrollOffset from startOffset by delta as the decelerating time runs from 0 to 1. When
     * it reaches either end of the scroll range it clamps there and cancels itself.
     */
    class FlingAnimation extends Animation {
        private float startOffset;
        private float delta;

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            scrollOffset = startOffset + delta * interpolatedTime;
            if (scrollOffset < viewWidth - contentWidth) {
                scrollOffset = viewWidth - contentWidth;
                clearAnimation();
            }

            if (scrollOffset > 0) {
                scrollOffset = 0;
                clearAnimation();
            }
            invalidate();
        }

        public void setValues(float startOffset, float delta) {
            this.delta = delta;
            this.startOffset = startOffset;
            Log.d("LineChart", "anim :" + startOffset + "," + delta);
        }

        public FlingAnimation(float startOffset, float delta) {
            super();
            this.delta = delta;
            this.startOffset = startOffset;
            Log.d("LineChart", "anim :" + startOffset + "," + delta);
            setInterpolator(new DecelerateInterpolator());
        }
    }
}
