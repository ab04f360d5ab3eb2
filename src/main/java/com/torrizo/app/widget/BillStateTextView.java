/*
 * Styles a text label as a bill status badge. Each state code from 1 to 9 sets a string, a
 * coloured frame background and a text colour, and some codes share a look. Padding is then
 * applied from dp values in every case.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

/**
 * 账单的状态提示控件
 */
public class BillStateTextView extends TextView {

	/**
	 * Kept to reach resources for text colours and for the dp-to-pixel conversion.
	 */
	private Context context;
	public BillStateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public BillStateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public BillStateTextView(Context context) {
		super(context);
		this.context = context;
	}
	
	/** 
	 *用 途：创建此自定义view时，需要应用其特定的显示格式 
	 * @param state   显示的状态
	 * @param horizontal_padding 水平方向padding
	 * @param vertical_padding 垂直方向padding
	 */
	public void applyState(int state, int horizontal_padding, int vertical_padding) {
		
		// States 4 and 5 share the gray frame and colour, and 1 and 7/8 share the red style; only
		// the text tells them apart.
		if(1 == state) {
			//马上还款
			setText(R.string.bill_state_refund_right_now);
			setBackgroundResource(R.drawable.bg_main_bill_state_red_frame);
			setTextColor(context.getResources().getColor(R.color.bill_refund_right_now));
		} else if(2 == state) {
			//部分还款
			setText(R.string.bill_state_refund_part);
			setBackgroundResource(R.drawable.bg_main_bill_state_blue_frame);
			setTextColor(context.getResources().getColor(R.color.bill_refund_part));
		} else if(3 == state) {
			//已还款并还清
			setText(R.string.bill_state_refund_clear);
			setBackgroundResource(R.drawable.bg_main_bill_state_green_frame);
			setTextColor(context.getResources().getColor(R.color.bill_due_with_clear));
		} else if(4 == state) {
			//只还最低
			setText(R.string.bill_state_refund_min);
			setBackgroundResource(R.drawable.bg_main_bill_state_gray_frame);
			setTextColor(context.getResources().getColor(R.color.bill_refund_min));
		} else if(5 == state) {
			//无需还款
			setText(R.string.bill_state_refund_no_need);
			setBackgroundResource(R.drawable.bg_main_bill_state_gray_frame);
			setTextColor(context.getResources().getColor(R.color.bill_refund_min));
		} else if(6 == state) {
			//导入账单
			setText(R.string.bill_state_import_bill);
			setBackgroundResource(R.drawable.bg_main_bill_state_pink_frame);
			setTextColor(context.getResources().getColor(R.color.bill_import_bill));
		}  else if(7 == state || 8 == state) {
			setText(R.string.bill_state_refund_no_clear_2);
			setBackgroundResource(R.drawable.bg_main_bill_state_red_frame);
			setTextColor(context.getResources().getColor(R.color.bill_refund_right_now));
		} else if(9 == state) {
			setText(R.string.bill_state_refund_current_clean);
			setBackgroundResource(R.drawable.bg_main_bill_state_green_frame);
			setTextColor(context.getResources().getColor(R.color.bill_due_with_clear));
		}
		
		// The padding arguments are in dp; the same horizontal value goes to both sides and the
		// same vertical value to top and bottom.
		int horizontal_pad = CommonMethod.dipToPx(context, horizontal_padding);
		int vertical_pad = CommonMethod.dipToPx(context, vertical_padding);
		setPadding(horizontal_pad, vertical_pad, horizontal_pad, vertical_pad);
		invalidate();
	}
}
