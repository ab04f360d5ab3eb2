/*
 * Implements a 3x3 pattern lock. onMeasure squares the view and lays out nine PatternCell boxes.
 * onTouchEvent adds the cells under the finger to selectedIds, filling in a skipped middle cell,
 * and onDraw paints each cell by its state, then joins the selected centers and the last one to
 * the finger. On ACTION_UP the listener receives the list. If a comparison string was set with
 * setLastData, the sequence is turned into a comma string and compared: a match resets the view,
 * and a mismatch turns the lines red and holds the pattern until the next touch.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.torrizo.app.R;

import java.util.ArrayList;
import java.util.List;

public class LockView extends View{
	
	/**
	 * Holds cell indices 0 to 8 in the order they were chosen; every add first checks the cell's
	 * selected flag, so an index appears at most once per gesture.
	 */
	private List<Integer> selectedIds;		//已选的顺序ID 序号
	private Paint paint;
	private PatternCell[] cells;			//每个格子
	private Drawable normalDrawable;		//未选择时背景
	private Drawable errorDrawable;			//连接错误后变成色
	private Drawable selectedDrawable;		//选中后的样式
	private float lastX;
	private float lastY;
	
	private OnPasswordInputListener inputListener;
	
	/**
	 * Line colors: NORMAL_COLOR while drawing and after a reset, ERROR_COLOR after a failed match.
	 */
	public final static int NORMAL_COLOR = Color.parseColor("#2B85CF");
	public final static int ERROR_COLOR = Color.parseColor("#FF1800");
	public LockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedIds = new ArrayList<Integer>();
		// Cell i sits in row i / 3 and column i % 3, matching the layout calls in onMeasure.
		cells = new PatternCell[9];
		for(int i = 0; i < 9; i++){
			cells[i] = new PatternCell(i);
		}
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.PasswordLock);
		selectedDrawable = typedArray.getDrawable(0); 
		errorDrawable = typedArray.getDrawable(1); 
		normalDrawable = typedArray.getDrawable(2); 
		typedArray.recycle();
		
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The line thickness is 3 dp converted to pixels with the screen density.
		paint.setStrokeWidth(3 * dm.density);
	}
	// 设置密码输入监听器
	public void setOnInputPwdListener(OnPasswordInputListener inPwdListener){
		this.inputListener = inPwdListener;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawCells(canvas);		//绘制9个格子
		drawLines(canvas);		//绘制连接线
	}
	 
	/**
	 * The stored string is compared at ACTION_UP with toPasswordString output, such as "0,4,8";
	 * null or empty turns matching off.
	 */
	public void setLastData(String pwd) {
		this.lastPassword = pwd;
	}
	


	private void drawCells(Canvas canvas){
		for(int i = 0; i < cells.length; i++){
			cells[i].draw(canvas);
		}
	}
	
	private void drawLines(Canvas canvas){
		if (!selectedIds.isEmpty()){
			
			// Joins each pair of consecutive selected cells, giving size - 1 segments.
			for (int i = 0; i < selectedIds.size() - 1; i++){
				PatternCell start = cells[selectedIds.get(i)];
				PatternCell end = cells[selectedIds.get(i + 1)];
				canvas.drawLine(start.getCenterX(), start.getCenterY(), end.getCenterX(), end
						.getCenterY(), paint);
			}
			// After a failed match the trailing line to the finger is dropped, leaving only the
			// fixed pattern.
			if (!isError){//出错时不再绘制跟随手指的线
				PatternCell end = cells[selectedIds.get(selectedIds.size() - 1)];
				canvas.drawLine(end.getCenterX(),end.getCenterY(), lastX, lastY, paint);		//绘制到手指位置的线
			}
		}
	}
	
	private int cellSize; //  每个格子的直径
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth(); // 宽度
		// The height is forced to the measured width, whatever height the parent offered.
		setMeasuredDimension(width, width);	// 正方形
		Log.d("LockView","width:"+width); 
		// The width is cut into 7 units and cells start at units 1, 3 and 5. With width 700,
		// cellSize is 100, cells span 100–200, 300–400 and 500–600, and there are 100 px gaps and
		// margins.
		cellSize = width / 7;
		
		int left_x1 = cellSize;
		int left_x2 = cellSize * 3;
		int left_x3 = cellSize * 5;			//横坐标位 
		
		int top_y1 = cellSize;
		int top_y2 = cellSize * 3;
		int top_y3 = cellSize * 5;			//纵坐标位
		
		cells[0].layout(left_x1, top_y1, left_x1 + cellSize, top_y1 + cellSize );
		cells[1].layout(left_x2, top_y1, left_x2 + cellSize, top_y1 + cellSize );
		cells[2].layout(left_x3, top_y1, left_x3 + cellSize, top_y1 + cellSize);
		
		cells[3].layout(left_x1, top_y2, left_x1 + cellSize, top_y2 + cellSize );
		cells[4].layout(left_x2, top_y2, left_x2 + cellSize, top_y2 + cellSize);
		cells[5].layout(left_x3, top_y2, left_x3 + cellSize, top_y2 + cellSize);
		
		cells[6].layout(left_x1, top_y3, left_x1 + cellSize, top_y3 + cellSize );
		cells[7].layout(left_x2, top_y3, left_x2 + cellSize, top_y3 + cellSize);
		cells[8].layout(left_x3, top_y3, left_x3 + cellSize, top_y3 + cellSize);
	}
	
	private String lastPassword; // 用于比对的密码
	private boolean isError;  // 密码是否匹配错误
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		int cellId;
		// Stays -1 when nothing is selected yet, which lets the first cell of a move be added
		// below.
		int n = -1;		//上一个选中格子的序号
		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// A new gesture clears the error state and color from the last attempt before
				// selecting again.
				isError = false;
				paint.setColor(NORMAL_COLOR); 	//设置线的默认颜色
				reset();
				//点下去时，当前点在哪个格子里，则选中哪个格子
				cellId = getCellIndex(x, y);
				if (cellId != -1 && !cells[cellId].isSelected()){
					selectedIds.add(cellId);
					cells[cellId].setSelected(true);
					// The trailing line starts at the touched cell's center, not the raw touch
					// point.
					lastX = cells[cellId].getCenterX();
					lastY = cells[cellId].getCenterY();
				}
				invalidate();	//重绘
				break;
			case MotionEvent.ACTION_MOVE:
				//当前点在哪个格子里，则选中哪个格子
				cellId = getCellIndex(x, y);
				if (cellId != -1 && !cells[cellId].isSelected()){
				
					// 同一行或隔一行时，把两点中间的格子也选中
					if (!selectedIds.isEmpty()){
						n = cells[selectedIds.get(selectedIds.size() - 1)].getIndex();
						// A middle cell is filled in only when both cells share a row or their
						// rows are two apart. For 0 to 2 the middle is 1, for 0 to 8 it is 4, and
						// for 0 to 1 it is 0, which equals n and is skipped.
						if ((n / 3 == cellId / 3 || Math.abs(n / 3 - cellId / 3) > 1)){
							int middleId = (n + cellId) / 2;
							if (middleId != cellId && middleId != n && !cells[middleId].isSelected()){
								if(n!=cellId){
									selectedIds.add(middleId);
									cells[middleId].setSelected(true);
								}
							}
						}
					}
						
					// With an empty list n is still -1, so the first cell reached by a move is
					// added here.
					if(n != cellId){
						selectedIds.add(cellId);
						cells[cellId].setSelected(true);
					}
				}
				// The trailing line follows the finger on every move, even when no new cell was
				// entered.
				lastX = x;
				lastY = y;
				invalidate(); //重绘
				break;
			case MotionEvent.ACTION_UP:
				// The listener gets the view's own list, not a copy; reset below may clear it, so
				// a listener that keeps it must copy it.
				if(inputListener != null)
					inputListener.onPasswordEntered(selectedIds); // 当前密码的链表
				
				//如果之前密码不为空，那么就要开始匹配
				if(!TextUtils.isEmpty(lastPassword)){
					String cur = toPasswordString(selectedIds);		// 先转换成字符串
					// An empty selection gives an empty string, so lifting without touching any
					// cell counts as a mismatch.
					if(!TextUtils.isEmpty(cur) && cur.equals(lastPassword)){
						reset();
					}else{
						//匹配失败
						paint.setColor(ERROR_COLOR);	//线色变红
						// The selection is kept, so the cells draw errorDrawable until the next
						// ACTION_DOWN.
						isError = true;					//开始匹配错误
					}
				}else{
					// 没有用于比对的密码，直接重置
					reset();
				}
				invalidate(); //重绘
				break;
			default:
				break;
		}
		
		// Every event is consumed, so the view receives the whole gesture.
		return true;
	}
	
	// 根据当点击位置确定是第几个格子
	private int getCellIndex(float x, float y) {	//接收当前点的坐标
		// Cells are 2 * cellSize apart, and subtracting half a cell puts the bins between them.
		// With cellSize 100, x = 350 gives (350 - 50) / 200 = 1.5, which becomes column 1.
		int col = (int) ((x - cellSize / 2) / (cellSize * 2)); //数组下标，从0开始算
		int row = (int) ((y - cellSize / 2) / (cellSize * 2));
		
		// Touches past the last column or row are clamped to index 2; the contains check below
		// then rejects points outside that cell.
		col = col < 3 ? col : 2;
		row = row < 3 ? row : 2;
		int index = col + row * 3;	//序号 = 行号 * 3 + 列号
		if(index < 0 || index >= cells.length)
			return -1;
		// Points in the gaps between cells map to a bin but lie outside its box, so they return
		// -1.
		if (!cells[index].contains((int) x, (int) y)){
			return -1;
		}else{
			return index;
		}
	}

	/**
	 * Clears the selection only; isError and the line color are reset by the next ACTION_DOWN
	 * instead.
	 */
	public void reset(){
		selectedIds.clear();
		for (int i = 0; i < cells.length; i++){
			cells[i].setSelected(false);
		}
		invalidate();
	}
	
	
	/**
	 * For example, [0, 4, 8] becomes "0,4,8"; a null or empty list gives "".
	 */
	public static String toPasswordString(List<Integer> lockPattern) {
		String ret = "";
		if(null != lockPattern && !lockPattern.isEmpty()){
			StringBuffer sb = new StringBuffer();
			for (Integer i : lockPattern) {
				sb.append(",").append(i);
			}
			// Each element was written with a leading comma, so the first character is removed.
			sb.delete(0, 1);
			Log.d("convertToPwdStr" , "" + sb.toString());
			ret = sb.toString();
		}
		return ret;
	}
	
	//表示密码输入完毕后的监听器
	public interface OnPasswordInputListener
	{
		/**
		 * Called on every ACTION_UP, even when the list is empty.
		 */
		public void onPasswordEntered(List<Integer> lockPattern);
	}
	
	/***
	 * 每个格子,计算每个格子的边界,确定手点击的位置
	 */
	class PatternCell{
		private Rect rect; 		//确定格子的位置，通过(left，top，right，bottom)四个坐标点确定。
		/**
		 * layout sets it to the same bounds as rect; touch hits are tested against it.
		 */
		private Rect hitRect;	//点击判断用的区域
		private boolean selected;		//确定当前格子是否被选择
		private int index; 		//每个格子所代表的数字
		
		private int centerX; 	//每个格子的中心x坐标
		private int centerY;
		
		public PatternCell(int index) {
			this.index = index;
			rect = new Rect();
			hitRect = new Rect();
			selected = false;
		}
		
		public void layout(int left, int top, int right, int bottom){
			rect.set(left, top, right, bottom);
			hitRect.set(left, top, right, bottom);
			this.centerX = (left + right) / 2;
			this.centerY = (top + bottom) / 2;
		}
		
		public int getIndex (){
			return index;
		}
		
		public boolean isSelected() {
			return selected;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}

		/**
		 * The three drawables are shared by all nine cells, so their bounds must be set again
		 * right before each draw. The error state is the outer view's isError.
		 */
		public void draw(Canvas canvas){
			if (selected){
				if(isError){
					errorDrawable.setBounds(rect);
					errorDrawable.draw(canvas);
				}else{
					selectedDrawable.setBounds(rect);
					selectedDrawable.draw(canvas);
				}
			}else{
				normalDrawable.setBounds(rect);
				normalDrawable.draw(canvas);
			}
		}
		
		// 边界检查
		public boolean contains(int x, int y){
			return hitRect.contains(x, y);
		}
		
		public int getCenterX() {
			return centerX;
		}
		
		public int getCenterY() {
			return centerY;
		}
	}
	
}
