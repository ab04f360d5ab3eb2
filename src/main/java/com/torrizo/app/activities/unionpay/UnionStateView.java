/*
 * Shows a card's auth state as a badge whose height is always half its width: an icon for states 1
 * and 2 and a styled text button for states 0, 3 and 4. setState(UnionAuthCard) remembers the card
 * and shows its status, while setState(int) changes only the display. Taps on the inner button are
 * passed, with the remembered card, to the registered listener.
 */
package com.torrizo.app.activities.unionpay;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;

public class UnionStateView extends RelativeLayout implements View.OnClickListener {
	private OnStateButtonClickListener onStateButtonClickListener;
	private TextView stateText;
	private ImageView stateIcon;
	private RelativeLayout button;
	
	/**
	 * Set only by setState(UnionAuthCard) with a non-null card; since onClick forwards it, clicks
	 * after setState(int) still report the last card that was passed in.
	 */
	private UnionAuthCard card;

	public void setOnStateButtonClickListener(OnStateButtonClickListener onStateButtonClickListener) {
		this.onStateButtonClickListener = onStateButtonClickListener;
	}
	
	public UnionStateView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public UnionStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public UnionStateView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Takes the size the incoming specs allow (0 when unspecified), then measures the children at
	 * that exact width and at exactly half of it for height, e.g. 720 px wide gives 360 px high;
	 * the height the parent offered is only logged.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));

		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int widthSpec = MeasureSpec.makeMeasureSpec(width,
				MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(width / 2,
				MeasureSpec.EXACTLY);
		Log.d("UnionStateView", "widthspec " + widthSpec + ", heightspec "
				+ heightSpec + ", width " + width + ", height " + height);
		super.onMeasure(widthSpec, heightSpec);
	}

	private void initView(Context context) {
		// Inflating with this view as root attaches the layout's children directly to it.
		View view = LayoutInflater.from(context).inflate(R.layout.union_state_view, this);
		button = (RelativeLayout)view.findViewById(R.id.RelativeLayout_Button);
		button.setOnClickListener(this);
		stateIcon = (ImageView) view.findViewById(R.id.ImageView_Button);
		stateText = (TextView) view.findViewById(R.id.TextView_Button);
	}
	
	/**
	 * A null card is ignored, keeping the previous card and display; a status outside 0 to 4
	 * stores the card but leaves the views as they were.
	 */
	public void setState(UnionAuthCard authCard) {
		if(authCard != null) {
			this.card = authCard;
			int authState = authCard.getStatus();
			if(authState == 1) {
				//已开通
				stateText.setVisibility(View.GONE);
				stateIcon.setVisibility(View.VISIBLE);
				stateIcon.setImageResource(R.drawable.union_state_opened);
				
			} else if(authState == 2) {
				stateText.setVisibility(View.GONE);
				stateIcon.setVisibility(View.VISIBLE);
				stateIcon.setImageResource(R.drawable.union_state_closed);
				
			} else if(authState == 0) {
				stateIcon.setVisibility(View.GONE);
				stateText.setVisibility(View.VISIBLE);
				stateText.setText(R.string.union_open_right_off);
				stateText.setBackgroundResource(R.drawable.btn_blue_corner_selector);
				
			} else if(authState == 3) {
				//认证中
				stateIcon.setVisibility(View.GONE);
				stateText.setVisibility(View.VISIBLE);
				stateText.setText(R.string.union_open_wait_verify);
				stateText.setBackgroundResource(R.drawable.btn_gray_corner_selector);
				
			} else if(authState == 4) {
				// States 3 and 4 share the waiting text and differ only in background: gray for 3,
				// red for 4.
				stateIcon.setVisibility(View.GONE);
				stateText.setVisibility(View.VISIBLE);
				stateText.setText(R.string.union_open_wait_verify);
				stateText.setBackgroundResource(R.drawable.btn_red_corner_selector);
				
			}
		}
	}
	
	/**
	 * Same mapping as setState(UnionAuthCard), but the stored card is left unchanged.
	 */
	public void setState(int authState) {
		if(authState == 1) {
			//已开通
			stateText.setVisibility(View.GONE);
			stateIcon.setVisibility(View.VISIBLE);
			stateIcon.setImageResource(R.drawable.union_state_opened);
			
		} else if(authState == 2) {
			stateText.setVisibility(View.GONE);
			stateIcon.setVisibility(View.VISIBLE);
			stateIcon.setImageResource(R.drawable.union_state_closed);
			
		} else if(authState == 0) {
			stateIcon.setVisibility(View.GONE);
			stateText.setVisibility(View.VISIBLE);
			stateText.setText(R.string.union_open_right_off);
			stateText.setBackgroundResource(R.drawable.btn_blue_corner_selector);
			
		} else if(authState == 3) {
			//认证中
			stateIcon.setVisibility(View.GONE);
			stateText.setVisibility(View.VISIBLE);
			stateText.setText(R.string.union_open_wait_verify);
			stateText.setBackgroundResource(R.drawable.btn_gray_corner_selector);
			
		} else if(authState == 4) {
			stateIcon.setVisibility(View.GONE);
			stateText.setVisibility(View.VISIBLE);
			stateText.setText(R.string.union_open_wait_verify);
			stateText.setBackgroundResource(R.drawable.btn_red_corner_selector);
			
		}
	}
	
	/**
	 * Returns the inflated button whose clicks this view already handles; a caller that sets its
	 * own click listener on it replaces that handling.
	 */
	public RelativeLayout getButton() {
		return button;
	}

	public interface OnStateButtonClickListener {
		void onStateButtonClick(UnionAuthCard card, UnionStateView v);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The tap reaches the listener only when both a card and a listener are set; otherwise it
		// does nothing.
		if(card != null && onStateButtonClickListener != null) {
			onStateButtonClickListener.onStateButtonClick(card, this);
		}
		
	}

}
