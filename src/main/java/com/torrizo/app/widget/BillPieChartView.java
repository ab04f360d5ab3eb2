/*
 * Draws a ring-shaped pie chart whose slices take their share of 360 degrees from the values
 * passed to setData. Slices are painted clockwise from the top, in a 12-colour palette that wraps,
 * with the canvas turned by rotateAngle. A white circle is then drawn over the centre. In
 * interactive mode, a drag outside that circle turns the chart. On release, the slice at the
 * bottom (180 degrees) is picked, and setSelectedIndex animates it to centre on that point before
 * the listener hears onSliceSelected. Touches are ignored while the animation runs, and during a
 * drag the nearest ListView, ScrollView or ViewPager parent is asked not to intercept.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.ScrollView;

import com.torrizo.app.R;

/**
 *
 * @ClassName: BillPieChartView
 * 账单的饼图
 */
public class BillPieChartView extends View {

	/**绘图区域*/
	private RectF bounds;
	/**
	 * One Paint is shared by every fill; init sets it to fill style with anti-aliasing, and onDraw
	 * only changes its colour.
	 */
	private Paint paint;

	/**饼图每一块扇形的角度*/
	private float[] sliceAngles;
	/**饼图某一块区域的颜色*/
	private int[] sliceColors;
	/**饼图中心坐标*/
	private float centerX;
	private float centerY;
	/**直径*/
	float diameter;

	/**内圈半径*/
	private float innerRadius;
	/**可否手动旋转，或者作为固定饼图*/
	private boolean interactive;

	/**记录手指触摸屏幕的位置信息*/
	private float lastTouchX;
	private float lastTouchY;
	/**旋转动画进行中的标识位*/
	private boolean animating;
	/**点击监听器*/
	PieChartClickListener clickListener;

	/**
	 * Set to the animation's target index only when the rotation animation ends, and reset to 0 by
	 * setData.
	 */
	int selectedIndex = 0;
	/**
	 * Clockwise canvas rotation in degrees; angles elsewhere are measured clockwise from the top,
	 * so 180 is the bottom of the chart.
	 */
	private float rotateAngle;

	private GestureDetector gestureDetector;
	private GestureDetector.SimpleOnGestureListener gestureListener;
	/**
	 * Last value sent to the parent, so the view tree is walked only when the request changes.
	 */
	private boolean parentIntercepting = false;

	public BillPieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		bounds = new RectF();
		interactive = false;
		gestureListener = new PieChartTapListener(this);
		// init builds the GestureDetector from gestureListener, so the listener must be assigned
		// before this call.
		init(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Forces a square of the smaller measured side, so the pie fits both ways.
		int len = Math.min(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(len, len);
	}

	private void init(Context context) {
		Resources res = context.getResources();
		sliceColors = new int[12];
		sliceColors[0] = res.getColor(R.color.consume_category_color1);
		sliceColors[1] = res.getColor(R.color.consume_category_color2);
		sliceColors[2] = res.getColor(R.color.consume_category_color3);
		sliceColors[3] = res.getColor(R.color.consume_category_color4);
		sliceColors[4] = res.getColor(R.color.consume_category_color5);
		sliceColors[5] = res.getColor(R.color.consume_category_color6);
		sliceColors[6] = res.getColor(R.color.consume_category_color7);
		sliceColors[7] = res.getColor(R.color.consume_category_color8);
		sliceColors[8] = res.getColor(R.color.consume_category_color9);
		sliceColors[9] = res.getColor(R.color.consume_category_color10);
		sliceColors[10] = res.getColor(R.color.consume_category_color11);
		sliceColors[11] = res.getColor(R.color.consume_category_color12);

		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		gestureDetector = new GestureDetector(getContext(), gestureListener);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		w = getWidth();
		h = getHeight();
		diameter = w < h ? w : h;
		// w / 2 is integer division: a width of 301 gives a centre of 150.0.
		centerX = w / 2;
		centerY = h / 2;
		bounds.left = centerX - diameter / 2.0f;
		bounds.top = centerY - diameter / 2.0f;
		bounds.right = centerX + diameter / 2.0f;
		bounds.bottom = centerY + diameter / 2.0f;

		innerRadius = diameter / 4.0f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Without data, draws a light gray disc with the same white hole.
		if(sliceAngles == null) {
			paint.setColor(Color.LTGRAY);
			canvas.drawArc(bounds, 0, 360, true, paint);
			paint.setColor(getResources().getColor(android.R.color.white));
			canvas.drawCircle(centerX, centerY, innerRadius, paint);
		} else {
			canvas.save();
			//旋转
			canvas.rotate(rotateAngle, centerX, centerY);
			// Canvas angles start at 3 o'clock, so -90 starts the first slice at 12 o'clock.
			float tempAngle = -90.0f;
			for(int i = 0; i < sliceAngles.length; i++) {
				paint.setColor(sliceColors[i % sliceColors.length]);
				canvas.drawArc(bounds, tempAngle, sliceAngles[i], true, paint);
				tempAngle += sliceAngles[i];
			}
			canvas.restore();
			//绘制内圈圆
			paint.setColor(getResources().getColor(android.R.color.white));
			canvas.drawCircle(centerX, centerY, innerRadius, paint);
		}

	}

	/**
	 *设置饼图的扇形区域数据
	 * @param angles
	 * @param rotatable 作为旋转饼图或固定饼图
	 */
	public void setData(double[] angles, boolean rotatable) {
		// The interactive flag is set even when the data is empty or sums to zero.
		interactive = rotatable;
		if(angles == null || angles.length == 0) {
			sliceAngles = null;
			invalidate();
			return;
		}
		sliceAngles = new float[angles.length];
		double sum = 0.0;
		//数据求和
		for(int i = 0; i < angles.length; i++) {
			sum += angles[i];
		}
		// A zero sum would divide by zero below, so the placeholder is shown instead.
		if(sum == 0.0) {
			sliceAngles = null;
			invalidate();
			return;
		}
		//根据最后所有的值/总值*360度得到对应的角度
		for(int i = 0; i < angles.length; i++) {
			// For values 1, 1, 2 the sum is 4, giving 90, 90 and 180 degrees.
			sliceAngles[i] = (float)((angles[i] / sum) * 360.0);
		}
		//根据数据设置饼图最前面区域旋转角度，使第一块扇形的中心位于180度处
		if (rotatable) {
			// Centres the first slice at the bottom: with a 90-degree first slice, the canvas
			// turns 135 degrees, moving that slice's middle from 45 to 180.
			rotateAngle = 180.0f - sliceAngles[0] / 2;
		} else {
			rotateAngle = 0.0f;
		}
		//设置默认选中
		selectedIndex = 0;
		invalidate();
	}

	/**
	 * 触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean retVal = true;
		Log.d("BillPieChartView","onTouchEvent");
		// When not interactive, the base View handles the touch. Otherwise the touch is handled
		// here only if no animation runs, there is data, and the gesture detector did not consume
		// the event.
		if (!interactive) retVal = super.onTouchEvent(event);
		else if (!animating && sliceAngles != null && sliceAngles.length != 0 && !gestureDetector.onTouchEvent(event)) {
			int action = event.getAction();
			float eventX = event.getX();
			float eventY = event.getY();
			if (action == MotionEvent.ACTION_DOWN) {
				lastTouchX = eventX;
				lastTouchY = eventY;
				//当手指按下时，则表示用户开始触碰饼图，所以请求申明拦截
				if (interactive) requestIntercept(true);
			} else if (action == MotionEvent.ACTION_MOVE) {
				requestIntercept(true);
				//根据手指触摸屏幕的点与饼图圆点的距离如果在内圈半径范围内，
				//则不让饼图有旋转的效果，及 阻止饼图的滑动
				if (distanceFromCenter(eventX, eventY) < innerRadius) {
					// Clearing the last point inside the hole means the drag restarts cleanly once
					// the finger leaves it.
					lastTouchX = 0f;
					lastTouchY = 0f;
				} else {
					//还没有记录上一次的触摸位置，则先记录
					if (lastTouchX == 0.0F) {
						lastTouchX = eventX;
						lastTouchY = eventY;
					} else {
						// Both points become angles clockwise from the top, and their difference
						// is how far the finger swept around the centre.
						final double oldAngle = angleOf(lastTouchX, lastTouchY);
						final double curAngle = angleOf(eventX, eventY);
						Log.d("BillPieChartView","last angle : "
								+ oldAngle + ", new angle : " + curAngle);
						rotateAngle = (float)(curAngle - oldAngle + rotateAngle);
						//如果角度大于360度，只取相余后的角度
						if(rotateAngle >= 360.0f) {
							// Keeps rotateAngle within 0 to 360: 370 becomes 10, and -15 becomes
							// 345.
							rotateAngle = rotateAngle % 360.0f;
							//如果角度小于0度，则加上360度
						} else if(rotateAngle < 0.0f) {
							rotateAngle = rotateAngle + 360.0f;
						}
						lastTouchX = eventX;
						lastTouchY = eventY;
						//重新绘制饼图
						invalidate();
					}
				}
			} else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {

				//当手指还开时，则确定某一块慨的数据被选中了，及触发了这块慨
				setSelectedIndex(indexAtAngle(180.0f));
				//停止这次请求
				requestIntercept(false);
			}
		}
		// In interactive mode this is always true, so the view keeps receiving the rest of the
		// gesture.
		return retVal;
	}

	/**
	 * 如果与ListView或ScrollView或ViewPager重叠
	 * 请求申明拦截
	 * @param intercept - If true, disallow intercept of touch events.
	 */
	private void requestIntercept(Boolean intercept) {
		if (parentIntercepting != intercept) {
			// go up the view tree until we find a listview or scrollview as parent.
			View view = this;
			// Climbs parent by parent and stops at the first ListView, ScrollView or ViewPager; if
			// none is found, the flag stays unchanged and later calls search again.
			while(view.getParent() instanceof View) {
				//找到自身容器，一般都是ListView或Scroll
				if(view.getParent() instanceof ListView || view.getParent() instanceof ScrollView || view.getParent() instanceof ViewPager) {
					//申明拦截
					view.getParent().requestDisallowInterceptTouchEvent(intercept);
					Log.d("BarChart", "request intercept : " + intercept);
					//标记，避免多次请求申明拦截
					parentIntercepting = intercept;
					return;
					//如果不是，则再向上升层，继续找
				} else {
					view = (View) view.getParent();
				}
			}
		}
	}

	/**
	 * 获得某一点所代表的饼图上的数据
	 * @param x
	 * @param y
	 * @return
	 */
	int indexAtPoint(float x, float y) {
		//获得某一点的角度
		final double angle = angleOf(x, y);
		//核实该角度所代表的饼图的数据
		Log.d("BillPieChartView","angle = " + angle);
		// Maps a screen point to the slice under it, taking the current rotation into account.
		return indexAtAngle(angle);
	}

	private int indexAtAngle(double angle) {
		// Removes the rotation, then walks the cumulative slice ranges. With slices 90, 90, 180
		// and rotateAngle 135, the angle 180 becomes 45, which lies in [0, 90), giving index 0.
		int retval = -1;
		//第一块扇形的起始角度
		double start = 0.0;
		//结束角度设置为饼图第一块扇形的结束角度
		double end = sliceAngles[0];
		//减去饼图当前的旋转角度
		angle = angle - rotateAngle;
		//如果角度大于360度，减去360度
		if(angle > 360.0) {
			angle = angle - 360.0;
		}
		//如果角度小于0度，则加上360度
		if (angle < 0) {
			angle = angle + 360.0;
		}
		//核实当前角度在某一切慨所包含的扇形区域
		for (int i = 0; i < sliceAngles.length - 1; i++) {
			if (angle >= start && angle < end) {
				retval = i;
				break;
			} else {
				//调整
				start += sliceAngles[i];
				end += sliceAngles[i + 1];
			}
		}

        // An angle that falls in none of the first n-1 ranges belongs to the last slice, and a
        // single-slice chart always gives 0.
        if (retval == -1) retval = sliceAngles.length - 1;
        return retval;
	}

    final double distanceFromCenter(float x, float y) {
        float yd = y - centerY;
        float xd = x - centerX;

        // Euclidean distance from the centre, compared against innerRadius by onTouchEvent.
        return Math.sqrt((yd * yd) + (xd * xd));
    }

    /**
     * 计算点相对圆心的角度，正上方为0度，顺时针方向增大
     * @param x
     * @param y
     * @return
     */
    private double angleOf(float x, float y) {
        // Points level with the centre are handled apart, because dy/dx would be zero or undefined
        // in the general branch.
        double angle = 90.0;
        float dx = x - centerX;
        float dy = y - centerY;

        if (dy == 0) {
            angle = dx >= 0 ? 90.0 : 270.0;
        } else {
            angle = Math.atan(Math.abs(dy/dx)) * 180.0 / Math.PI;
            // atan of |dy/dx| gives 0 to 90, which each quadrant turns into 0 to 360 clockwise
            // from the top. Straight up (dx 0, dy < 0) gives atan of infinity, 90, so 90 - 90 = 0.
            // Below-right gives 90 + angle.
            angle = dy < 0 ? dx >= 0 ? 90.0 - angle : angle + 270.0 : dx >= 0 ? 90.0 + angle : 270.0 - angle;
        }

        return angle;
    }
    /**
     * 设置饼图对象点击事件
     */
    public void setOnPieChartClickListener(PieChartClickListener listener) {
        this.clickListener =  listener;
    }

    /**
     * 设置选中的扇形区域
     * @param position
     */
    public void setSelectedIndex(int position) {
        // A running rotation is cancelled first, so the new animation starts from the current
        // rotateAngle.
        Animation anim = getAnimation();
        if (anim != null && !anim.hasEnded()) anim.cancel();
        clearAnimation();
        final float selCenterAngle = sliceCenterAngle(position);
        Log.d("BillPieChartView","selCenterAngle = " + selCenterAngle);
        //取得线性移动角度
        //若超过一半角度，则自动反方向移动近的角度
        float angle = selCenterAngle - rotateAngle;
        // Chooses the shorter direction: a target of 350 from 10 gives 340, which becomes -20. A
        // target of 5 from 300 gives -295, which becomes 65.
        if(angle > 180) {
            angle = -(360 - angle);
        } else if(angle < -270) {
            angle = 360 + angle;
        }

        // Turns the chart from its current rotation by the computed delta over 300 ms.
        PieRotateAnimation r = new PieRotateAnimation(angle, rotateAngle, position);
        r.setDuration(300);
        startAnimation(r);
        invalidate();
    }

    /**
     * Returns the rotation that puts the slice's middle at the bottom. With slices 90, 90, 180,
     * position 1 gives 180 - 90 - 45 = 45.
     */
    private float sliceCenterAngle(int position) {
        float retval = 0;
        //从起始角度到position选中的角度的差值
        for (int i = 0; i < position; i++) {
            retval += sliceAngles[i];
        }
        //中心角度=180-差值-选中的角度/2
        retval = 180 - retval - sliceAngles[position] / 2;

        // Negative results are shifted into 0 to 360; position 2 above gives 180 - 180 - 90 = -90,
        // which becomes 270.
        if(retval < 0) retval = retval + 360;

        return retval;
    }

    /**
     * Animation that only drives rotateAngle and redraws; it does not transform the view itself.
     */
    class PieRotateAnimation extends Animation implements Animation.AnimationListener
    {
        private float startAngle;
        private int targetIndex;
        private float rotateDelta; //旋转角度

        public PieRotateAnimation(float rotateAngle, float start, int targetPosition)
        {
            Log.d("BillPieChartView","startAngle : "
            		+ start + ",rotateAngle : " + rotateAngle);
            this.rotateDelta = rotateAngle;
            this.startAngle = start;
            this.targetIndex = targetPosition;

            setAnimationListener(this);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear in interpolated time: start 10 and delta -20 give 0 halfway and -10 at the
            // end. indexAtAngle later wraps a negative value.
            float angle = startAngle + rotateDelta * interpolatedTime;

            rotateAngle = angle;
            invalidate();
        }

        @Override
        public void onAnimationStart(Animation animation) {
            animating = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Selection is committed and reported only after the rotation finishes; animating is
            // cleared last, so touches stay blocked until then.
            selectedIndex = targetIndex;
            if (clickListener != null) clickListener.onSliceSelected(selectedIndex);
            animating = false;
            invalidate();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }

    /**
     * Within this class only onSliceSelected is called, from the end of the rotation animation.
     */
    public interface PieChartClickListener {
        void onSliceClicked(int slice);
        void onSliceSelected(int slice);
    }
}
