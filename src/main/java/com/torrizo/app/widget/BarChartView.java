/*
 * Draws a horizontally scrollable bar chart with a fixed y-axis of labelled rows, x-labels under
 * each bar and a tooltip over the selected bar. Callers set the scale with updateScale, build
 * nodes with addNode (which places each bar from the current thresholds), then pass them to
 * setData. Layout fixes the plot width, and updateScrollRange derives the content width, whether
 * scrolling is possible and the starting offset. Touch events feed a GestureDetector: drags and
 * FlingAnimation move scrollOffset, taps select a node through its bounds, and requestIntercept
 * coordinates with a scrolling ancestor.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BarChartView extends View implements GestureDetector.OnGestureListener {
	
	/**
	 * Row labels from top to bottom, one per row; the last one sits on the baseline, so origin.y
	 * is fixed by this length.
	 */
	private String[] yLabels = {"60W","50W", "40W", "30W", "20W", "10W","5W","1W","0"};
	/**
	 * Ascending upper bounds of each row above the baseline, one fewer than yLabels; addNode
	 * interpolates bar heights between them.
	 */
	private double[] yThresholds = {10000, 50000, 100000, 200000, 300000, 400000, 500000, 600000};
    /**
     * Bottom-left corner of the plot: x is the label column width and y is the baseline.
     */
    private Point origin = new Point();
    private List<DataNode> nodes = new ArrayList<BarChartView.DataNode>();
    /**
     * Horizontal shift of the content, kept between plotWidth - contentWidth and 0, so it is zero
     * or negative.
     */
    private float scrollOffset = 0;
    /**
     * True only when the content is wider than the plot area; drags, flings and visible-range
     * culling depend on it.
     */
    private boolean scrollable = false;
    private GestureDetector gestureDetector = new GestureDetector(getContext(), this);
    private float lastTouchX;
    private OnNodeClickListener nodeClickListener;
    private DecimalFormat valueFormat = new DecimalFormat("#0.00");
    private boolean scrollToEnd = false;
    /**
     * Lets onLayout run updateScrollRange once, after plotWidth first becomes non-zero.
     */
    private boolean laidOut = false;

    // view styles
    private int accentColor;
    /**
     * Horizontal space per node, in pixels; it also sets the hit area width and the scroll steps
     * used for culling.
     */
    private int itemWidth;
    private int rowHeight;
    private int gridStrokeWidth;
    private int gridColor;
    private int backgroundColor;
    private int selectedBarColor;
    private int normalBarColor;
    private int barWidth;
    /**
     * Scrollable content width, itemWidth times (node count + 1), set by updateScrollRange.
     */
    private int contentWidth;
    private int tooltipColor;
    private int tooltipMargin;
    private int topPadding;
    private int leftPadding;
    private int rightPadding;
    /**
     * Width between the label column and the right padding, recomputed on every layout.
     */
    private int plotWidth;
    /**
     * Index of the highlighted bar and tooltip; it starts at 0 and is not range-checked against
     * the node list.
     */
    private int selectedIndex;

    private Paint gridPaint;
    private Paint labelPaint;
    private Paint accentPaint;
    private Paint tooltipPaint;

    private PathEffect dashEffect;
    private Drawable popDrawable;
    private float density;

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only on API level 11 and above, setLayerType and LAYER_TYPE_SOFTWARE are looked up at
        // runtime and invoked so this view draws in software; any failure is printed and
        // construction goes on.
        try {
            // switch to software layer via reflection on API 11+
            if (Build.VERSION.SDK_INT >= 11) {
                Class<? extends View> c = getClass();
                Method m = null;
                try {
                    m = c.getMethod("setLayerType", int.class, Paint.class);
                    Field f = c.getField("LAYER_TYPE_SOFTWARE");
                    m.invoke(this, f.get(this), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Attributes are read by position within this styleable array, with the given defaults
        // when one is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineTrendChart);
        accentColor = a.getColor(3, 0);
        itemWidth = a.getDimensionPixelSize(10, 0);
        rowHeight = a.getDimensionPixelSize(11, 0);
        gridStrokeWidth = a.getDimensionPixelSize(5, 1);
        gridColor = a.getColor(12, 0xFFFFFFFF);
        backgroundColor = a.getColor(2, 0);
        selectedBarColor = a.getColor(8, 0);
        normalBarColor = a.getColor(26, 0xFF9FA9DC);
        barWidth = a.getDimensionPixelSize(9, 0);
        int labelColor = a.getColor(14, 0xFF000000);
        int labelSize = a.getDimensionPixelSize(15, 12);
        topPadding = a.getDimensionPixelSize(16, 0);
        rightPadding = a.getDimensionPixelSize(17, 0);
        tooltipColor = a.getColor(18, 0);
        tooltipMargin = a.getDimensionPixelSize(19, 0);
        dashEffect = new DashPathEffect(new float[] {8, 4, 8, 4}, 1);
        popDrawable = a.getDrawable(20);
        // The tooltip background is required, so construction fails here if the attribute is
        // missing.
        if(popDrawable == null)
        	throw new NullPointerException("Pop drawable must not be null.");
        a.recycle();

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(gridColor);
        labelPaint = new Paint();
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(labelSize);
        labelPaint.setAntiAlias(true);
        accentPaint = new Paint();
        accentPaint.setColor(accentColor);
        accentPaint.setTextSize(labelSize);
        accentPaint.setAntiAlias(true);
        tooltipPaint = new Paint();
        tooltipPaint.setTextSize(labelSize);
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setColor(0xFFFFFFFF); //default white

        density = context.getResources().getDisplayMetrics().density;
        // The label column is sized to the measured text "60.5W" plus 8dp, whatever labels are
        // later shown.
        leftPadding = (int) (labelPaint.measureText("60.5W") + 8 * density);
        origin.x = leftPadding;
        // The baseline lies one rowHeight per non-baseline label below the top padding; with 9
        // labels that is 8 rows.
        origin.y = topPadding + rowHeight * (yLabels.length - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // Width comes from the parent's spec, while height is always the plot plus two label lines
        // of room for the x-labels.
        int height = (int) (labelPaint.descent() - labelPaint.ascent()) * 2 + origin.y;
        setMeasuredDimension(this.getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first layout plotWidth is 0, which makes updateScrollRange return early;
        // later data changes go through setData.
        this.plotWidth = getWidth() - leftPadding - rightPadding;
        if (!laidOut) {
            updateScrollRange();
            laidOut = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (nodes == null || nodes.isEmpty())
            return;
        drawYLabels(canvas);
        canvas.save();
        // Y-labels were drawn before clipping so they stay fixed; everything after this is clipped
        // to the plot and shifted by the scroll offset.
        canvas.clipRect(leftPadding, 0, getWidth() - rightPadding, getHeight()); // clip drawing content
        canvas.translate(scrollOffset, 0);
        int start = 0;
        int end = nodes.size() - 1;
        // calculate visible area
        if (scrollable) {
            // One extra node is drawn on each side so bars cut by the edges still appear. Example:
            // offset -250, itemWidth 50 and plotWidth 300 give start 4 and end 11, clamped to the
            // last index.
            start = (int) (Math.abs(scrollOffset) / itemWidth) - 1;
            if (start  < 0)
                start = 0;
            if (start >= nodes.size())
                start = nodes.size() - 1;
            end = plotWidth / itemWidth + 1 + start;
            if (end >= nodes.size())
                end = nodes.size() - 1;
        }
        drawBars(canvas, start, end);
        drawXLabelsAndTooltip(canvas, start, end);
        canvas.restore();
        
    }
    
    private void drawYLabels(Canvas canvas) {
        float margin = 5 * density;
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        // Baseline of the first label, placed so the text is vertically centred on the top grid
        // row.
        float y = topPadding + (metrics.descent - metrics.ascent) / 2 - metrics.bottom;
        for (int i = 0; i < yLabels.length; i++) {
            String label = yLabels[i];
            float w = labelPaint.measureText(label);
            canvas.drawText(label, leftPadding - w - margin, y, labelPaint);
            y += rowHeight;
        }
    }
    
    private void drawBars(Canvas canvas, int start, int end) {
    	// This fills the whole current clip, the plot area, not only the visible bars.
    	canvas.drawColor(backgroundColor);
    	if(nodes.isEmpty())
    		return;
    	gridPaint.setPathEffect(null);
    	// Grid lines run across the full scrolled content, or the view width if that is wider; the
    	// baseline row (i = 0) gets no line.
    	int lineEndX = Math.max(contentWidth + itemWidth, this.getWidth());
        for (int i = 1; i < yLabels.length; i++) {
            int lineStartX = origin.x;
            int lineStartY = origin.y - rowHeight * i;
            gridPaint.setColor(gridColor);
            gridPaint.setStrokeWidth(gridStrokeWidth);
            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineStartY,
                    gridPaint);
        }
        int maxIndex = nodes.size();
        int selectedColor = selectedBarColor;
        canvas.save();
    	for (int i = start; i < maxIndex && i <= end; i++) {
    		DataNode node = nodes.get(i);
    		// Each bar clips inside its own save/restore so the clips don't narrow one another.
    		canvas.save();
    		int color = i == selectedIndex ? selectedBarColor : normalBarColor;
    		float l = node.posX - barWidth / 2;
			float r = node.posX + barWidth / 2;
    		// The bar is filled by clipping to its rectangle and flooding with color, from node.posY
    		// down to the baseline.
    		canvas.clipRect(l, node.posY, r, origin.y);
    		canvas.drawColor(color);  //用整块颜色填充图片，剪切的作用
    		canvas.restore();
		}
    	canvas.restore();
    }

    private void drawXLabelsAndTooltip(Canvas canvas, int start, int end) {
    	if(nodes.isEmpty())
    		return;
    	gridPaint.setPathEffect(null);
    	Paint.FontMetrics m = labelPaint.getFontMetrics();
    	float y = origin.y + (m.descent - m.ascent) - m.bottom ;
    	canvas.save();
    	int right = contentWidth + itemWidth;
    	// Paints the strip from the baseline down white, across all content, before the x-labels
    	// are drawn onto it.
    	canvas.clipRect(origin.x, origin.y, Math.max(this.getWidth(), right), getHeight());
    	canvas.drawColor(0xFFFFFFFF);
    	canvas.restore();
    	for (int i = start; i < nodes.size() && i <= end; i++) {
    		DataNode node = nodes.get(i);
    		float w = labelPaint.measureText(node.subtitle);
    		canvas.drawText(node.subtitle, node.posX - w / 2, y, labelPaint);
    		// draw tooltip
    		if(selectedIndex == i) {
    			String amountText = "￥" + valueFormat.format(node.value);
    			String label = node.title;
    			float amountWidth = tooltipPaint.measureText(amountText);
    			float labelWidth = tooltipPaint.measureText(label);
    			float tooltipTextWidth = Math.max(amountWidth, labelWidth);
    			Paint.FontMetrics tm = tooltipPaint.getFontMetrics();
    			float textLineHeight = tm.descent - tm.ascent - tm.bottom;
    			int width = popDrawable.getIntrinsicWidth();  //拿到圆角矩形的宽，高
    			// The tooltip keeps the drawable's intrinsic size unless the text doesn't fit.
    			// Example: density 2, intrinsic width 60 and 55px of text give 60 - 12 < 55, so
    			// the width becomes 12 + 55 = 67.
    			int minWidth = (int) (6 * density + tooltipTextWidth);  //保证文字的宽度不超过两侧6dp
    			if (width - 6 * density < tooltipTextWidth)  //如果文字的宽度超过了图片的宽度，则按照文字的宽度来
    				width = minWidth;
    			int height = popDrawable.getIntrinsicHeight();  
    			int minHeight = (int) (10 * density + 2 * (textLineHeight + 0.5));
    			if(height - 10 * density < 2 * (textLineHeight + 0.5))
    				height = minHeight;
    			// The tooltip's bottom edge sits 8dp above the bar top, centred on the bar; the
    			// amount line is drawn above the title line.
    			float bottom = node.posY - 8 * density;  //8dp
    			float left = node.posX - width / 2;
    			popDrawable.setBounds((int) left, (int) (bottom - height), (int) (left + width), (int) bottom);
    			popDrawable.draw(canvas);
    			double amountY = node.posY - 8 * density - 2 * textLineHeight;
    			double labelY = node.posY - 8 * density - 1 * textLineHeight;
    			canvas.drawText(amountText, node.posX - amountWidth / 2, (float) amountY, tooltipPaint);
    			canvas.drawText(label, node.posX - labelWidth / 2, (float) labelY, tooltipPaint);
			}
    	}
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	boolean consume = true;
    	int action = event.getAction();
    	float x = event.getX();
    	float y = event.getY();
    	// Every event goes to the gesture detector first, so taps, flings and onScroll fire
    	// alongside the manual drag handling below.
    	this.gestureDetector.onTouchEvent(event);
        if(action == MotionEvent.ACTION_DOWN) {
        	Log.d("LineChart", x + "," + y);
        	this.lastTouchX = x;
        	// At the start of a gesture the nearest scrolling ancestor is asked not to intercept,
        	// and the first-scroll check in onScroll is re-armed.
        	this.requestIntercept(true);
        	hasScrolled = false;
        } else if(action == MotionEvent.ACTION_MOVE) {
        	if(scrollable) {
        		// Drags move the content by the finger's delta. Example: plotWidth 300 and
        		// contentWidth 550 keep the offset within -250 to 0.
        		this.scrollOffset += x - lastTouchX;
        		if(scrollOffset > 0)
        			scrollOffset = 0;
        		else if(scrollOffset < (plotWidth - contentWidth))
        			scrollOffset = plotWidth - contentWidth;
        		lastTouchX = x;
        		invalidate();
        	}
        } else {
        	if(action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)
        		this.requestIntercept(false);
        	// Down and move always return true so this view keeps getting the gesture; other
        	// actions defer to View's handling.
        	consume = super.onTouchEvent(event);
        }
        return consume;
    }

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// The redraw is requested only when a bar was hit; returning false leaves the tap
		// unconsumed by the detector.
		boolean isSelected = selectNodeAt(e.getX(), e.getY());
		if(isSelected)
			invalidate();
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

    /**
     * Set after the first scroll callback of a gesture, so only that first one decides whether to
     * hand the gesture back.
     */
    private boolean hasScrolled = false;
    /**
     * Holds the value last passed to requestDisallowInterceptTouchEvent: true means the ancestor
     * was asked not to intercept.
     */
    private boolean parentIntercepting = false;

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
        //hook to request the parent to init intercept
        if(!hasScrolled && parentIntercepting && Math.abs(distanceY) > Math.abs(distanceX))
        {
            requestIntercept(false);
        }
        hasScrolled = true;
		return true; //consume scroll event
	}

    private void requestIntercept(Boolean request)
    {
        // Repeated requests with the same value are skipped.
        if (parentIntercepting == request)
        {
            return;
        }
        
        View v = this;
        // Walks up the parents until the first ListView, ScrollView or ViewPager. If none is
        // found, nothing is sent and parentIntercepting keeps its old value.
        for (;;)
        {
            if (v.getParent() instanceof View)
            {
                if (v.getParent() instanceof ListView || v.getParent() instanceof ScrollView ||
                		v.getParent() instanceof ViewPager)
                {
                    v.getParent().requestDisallowInterceptTouchEvent(request);
                    Log.d("HorizontalListView", "request intercept : " + request);
                    parentIntercepting = request;
                    break;
                }
                else
                {
                    v = (View)v.getParent();
                }
            }
            else
            {
                break;
            }
        }
    }

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.d("LineChart", "onFling:" + velocityX + "," + velocityY);
		if(scrollable) {
			// The offset moves by a quarter of the fling velocity in pixels over 500ms, slowing
			// down. Example: velocityX -2000 gives a 500px move to the left.
			velocityX *= 0.25f;
			// One animation object is kept and reset with new start values for each later fling.
			if(flingAnimation == null) {
				flingAnimation = new FlingAnimation(scrollOffset, velocityX);
				flingAnimation.setDuration(500);
			} else {
				flingAnimation.reset();
				flingAnimation.restart(scrollOffset, velocityX);
				flingAnimation.setDuration(500);
			}
			startAnimation(flingAnimation);
		}
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		if(scrollable) {
			// Touching down stops a fling in progress so the content stays under the finger.
			clearAnimation();
			invalidate();
		}
		return false;
	}

	private boolean selectNodeAt(float x, float y) {
		int index = 0;
		for (DataNode node : nodes) {
			if(hitTest(node.bounds, x, y)) {
				// The first node whose bounds match wins. The listener fires only when the
				// selection changes, but the method returns true for any hit.
				boolean selectChanged = selectedIndex != index;
				selectedIndex = index;
				invalidate();
				if(selectChanged && nodeClickListener != null)
					nodeClickListener.onNodeSelected(index);
				return true;
			}
			index++;
		}
		return false;
	}

	private boolean hitTest(Rect rect, float x, float y) {
		// check in horizontal range; nodes are drawn shifted by scrollOffset
		return x > rect.left - 10 + scrollOffset && x < rect.right + 10 + scrollOffset;
	}
	
	public void setData(List<DataNode> nodes, boolean scrollToEnd) {
		// Nodes are copied into the internal list, and null just clears it. Positions must already
		// be set by addNode, since nothing here recomputes them.
		this.nodes.clear();
		if(nodes != null)  //首先清空后，将新的数据加入来
			this.nodes.addAll(nodes);
		this.scrollToEnd = scrollToEnd;
		updateScrollRange(); //及时更新能否滚动及滚动距离数据
		invalidate();
	}
	
	public void setSelectedIndex(int i) {
		// Only the field changes: there is no redraw and no listener call.
		this.selectedIndex = i;
	}
	
	public List<DataNode> getNodeList() {
		// Returns the internal list itself, so changes to it show up on the next draw.
		return this.nodes;
	}

	private void updateScrollRange() {
		if(plotWidth == 0)
			return;
		// One itemWidth of margin plus one per node. Example: itemWidth 50 and 10 nodes give 550,
		// which is scrollable in a 300px plot.
		contentWidth = itemWidth + itemWidth * nodes.size();
		if(contentWidth > plotWidth)
			scrollable = true;
		else
			scrollable = false;
		if(scrollToEnd) {
			if(scrollable) {
				// The content is scrolled so the last node is at the right edge, and that node is
				// selected; in every other case the offset resets to 0.
				scrollOffset = plotWidth - contentWidth;
				// set selected index to last node
				selectedIndex = nodes.isEmpty() ? 0 : nodes.size() - 1;
			} else {
				scrollOffset = 0;
			}
		} else {
			scrollOffset = 0;
		}
	}
	
	private FlingAnimation flingAnimation;
	
	class FlingAnimation extends Animation {
		
		private float velocity;
		private float startOffset;
		
		public FlingAnimation(float start, float velocity) {
			this.velocity = velocity;
			this.startOffset = start;
			Log.d("LineChart","anim :" + start + "," + velocity);
			this.setInterpolator(new DecelerateInterpolator());
		}
		
		public void restart(float start, float velocity) {
			this.velocity = velocity;
			this.startOffset = start;
			Log.d("LineChart","anim :" + start + "," + velocity);
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// The offset is recomputed from the start each frame; reaching either end clamps it
			// and stops the animation.
			scrollOffset = startOffset + velocity * interpolatedTime;
			if (scrollOffset < (plotWidth - contentWidth)) {
				scrollOffset = plotWidth - contentWidth;
				BarChartView.this.clearAnimation();
			} // stop at end of reach
			if (scrollOffset > 0) {
				scrollOffset = 0;
				BarChartView.this.clearAnimation();
			} // stop at begin of reach
			invalidate();
		}
    }
	
	/**
	 * Data node of the bar chart.
	 */
	public static class DataNode {
		/**
		 * Content coordinates of the bar's centre top, set by addNode.
		 */
		float posX;
		float posY;
		String title;
		String subtitle;
		double value;
		/**
		 * Tap area used by selectNodeAt, one item wide and one row tall, centred on the bar top.
		 */
		Rect bounds;
	}
	
	public static interface OnNodeClickListener {
		/**
		 * Called after a tap changes the selection, with the node's list index.
		 */
		void onNodeSelected(int index);
	}
	
	/**
	 * Node selection listener.
	 * 
	 * @param listener
	 */
	public void setOnNodeClickListener(OnNodeClickListener listener) {
		this.nodeClickListener = listener;
	}
	
	public void updateScale(double maxValue) {
		// A zero maximum leaves the scale as it is. Nodes made by addNode before this call keep
		// their old positions.
		if (maxValue != 0) {
			this.yLabels = new String[9];
			this.yThresholds = new double[8];
			// Each row's step is a rounded-up fifth of the maximum. Example: maxValue 30000 gives
			// 6000, rounded to 6500, so the thresholds run from 6500 to 52000 with labels "6.5K"
			// to "5.2W".
			int delta = roundToNiceStep((int) (1.6 * maxValue / 8));
			for (int i=0; i<this.yThresholds.length; ++i) {
				this.yThresholds[i] = (i+1)*delta;
				this.yLabels[this.yLabels.length - 2 - i] = formatLabel((i+1)*delta);
			}
			this.yLabels[this.yLabels.length - 1] = "0";
		}
	}

	/**
	 * Rounds up to a coarser step. Examples: below 10 gives 10, 37 gives 40, 370 gives 400, 3200
	 * gives 3500, 3700 gives 4000, 32000 gives 35000 and 123456 gives 130000. Values exactly on a
	 * step still go up, so 30 gives 40.
	 */
	private int roundToNiceStep(int n) {
		int r = 10;
		if (n >= 10) {
			String str = n + "";
			if(n < 100)
				r = (str.charAt(0) - '0' + 1) * 10;
			else if(n < 1000)
				r = (str.charAt(0) - '0' + 1) * 100;
			else if(n < 10000) {
				if(str.charAt(1) < '5')
					r = (str.charAt(0) - '0') * 1000 + 500;
				else
					r = (str.charAt(0) - '0' + 1) * 1000;
			} else if(n < 100000) {
				if(str.charAt(1) < '5')
					r = (str.charAt(0) - '0') * 10000 + 5000;
				else
					r = (str.charAt(0) - '0' + 1) * 10000;
			}
			else
				r = (int) (n / 10000f) * 10000 + 10000;
		}
		return r;
	}

	/**
	 * Shortens a value with one truncated decimal digit. Examples: 6500 gives "6.5K", 2000 gives
	 * "2K", 52000 gives "5.2W", 135000 gives "13.5W" and 1200000 gives "120W".
	 */
	private String formatLabel(int v) {
		String str = v + "";
		if(v < 1000)
			return str;
		else if(v < 10000) {
			if(str.charAt(1) == '0')
				return str.charAt(0) + "K";
			else
				return str.charAt(0) + "." + str.charAt(1) + "K";
		}
		else if(v < 100000) {
			if(str.charAt(1) == '0')
				return str.charAt(0) + "W";
			else
				return str.charAt(0) + "." + str.charAt(1) + "W";
		}
		else if(v < 1000000) {
			if(str.charAt(2) == '0')
				return str.charAt(0) + "" + str.charAt(1) + "W";
			else
				return str.charAt(0) + "" + str.charAt(1) + "." + str.charAt(2) + "W";
		}
		else 
			return (int) (v / 10000f) + "W";
	}

	/**
	 * Builds a node without adding it to the list; callers collect the nodes and pass them to
	 * setData.
	 */
	public DataNode addNode(double item, int index, String amount, String date) {
		DataNode node = new DataNode();
		node.title = amount;
		node.subtitle = date;
		node.value = item;
		node.posX = origin.x + itemWidth * (index + 1);
		int yThresholdPos = 0;
		// Finds the first threshold above the value; each threshold band takes one row.
		for (; yThresholdPos<this.yThresholds.length; ++yThresholdPos)
			if (item < this.yThresholds[yThresholdPos])
				break;
		if (yThresholdPos < this.yThresholds.length) {
			double prev = (yThresholdPos == 0) ? 0 : this.yThresholds[yThresholdPos - 1];
			double next = this.yThresholds[yThresholdPos];
			// Linear within the band. Example with the default thresholds: 75000 falls between
			// 50000 and 100000, so it sits 2.5 rows above the baseline.
			node.posY = (float) (origin.y - (yThresholdPos * rowHeight) - (item - prev) / (next - prev) * rowHeight);
		} else {
			// Values at or above the highest threshold are pinned to the top row.
			node.posY = topPadding;
		}
		
		// calculate data selection area
		Rect rect = new Rect();
		// Adding 0.5 before the int cast rounds the edges to the nearest pixel.
		int l = (int) (node.posX - itemWidth / 2 + 0.5f);
		int t = (int) (node.posY - rowHeight / 2 + 0.5f); 
		int r = (int) (node.posX + itemWidth / 2 + 0.5f);
		int b = (int) (node.posY + rowHeight / 2 + 0.5f); 
		rect.set(l, t, r, b);
		node.bounds = rect;
		return node;
	}
	
}
