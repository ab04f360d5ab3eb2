/*
 * Provides a reusable title bar. Each constructor inflates the same layout into this
 * RelativeLayout and caches its child views. The methods then set text, images, colors or a click
 * listener on those children, or return them so callers can configure them. Setters for the side
 * texts and images make their view visible before filling it, while the title setters change only
 * the text and color.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.app.R;

public class TitleLayout extends RelativeLayout {

	private TextView titleView;
	private TextView leftTextView;
	private TextView rightTextView;
	private FontTextView rightFontTextView;
	private ImageView leftImageView;
	private ImageView rightImageView;
	private ImageView rightImageTwoView;
	private View titleContainer;
	private TextView goBackTextView;

	public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TitleLayout(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Because the layout is inflated with this view as its root and attached to it, inflate
	 * returns this view, so the lookups search its newly added children; an id absent from the
	 * layout leaves its field null.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		final View rootLayout = inflater.inflate(R.layout.title_layout, this);
		titleView = (TextView) rootLayout.findViewById(R.id.TextView_Title);

		leftTextView = (TextView) rootLayout
				.findViewById(R.id.TextView_Left_Text);
		rightTextView = (TextView) rootLayout
				.findViewById(R.id.TextView_Right_Text);

		leftImageView = (ImageView) rootLayout
				.findViewById(R.id.ImageView_Left);
		rightImageView = (ImageView) rootLayout
				.findViewById(R.id.ImageView_Right);
		rightImageTwoView = (ImageView) rootLayout
				.findViewById(R.id.ImageView_Right_Two);
		
		titleContainer = rootLayout.findViewById(R.id.RelativeLayout_Title);
		// Cast to the project's FontTextView, so the layout must declare that view type under this
		// id.
		rightFontTextView = (FontTextView) rootLayout
				.findViewById(R.id.TextView_Right_Font_Text);
		goBackTextView = (TextView) rootLayout.findViewById(R.id.go_back_tv);
	}

	public View getTitleLayout() {
		return titleContainer;
	}

	/**
	 * The size is read in scale-independent pixels, so it follows the user's font scale setting.
	 */
	public void setTitleTextSize(int size) {
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}
	
	/**
	 * The first argument is a string resource id; the second goes straight to setTextColor, which
	 * reads it as a color value rather than a resource id.
	 */
	public void setTitleResWithColor(int resid, int colorId) {
		titleView.setText(resid);
		titleView.setTextColor(colorId);
	}

	public void setTitle(int resid) {
		titleView.setText(resid);
	}

	/**
	 * Unlike the other setters, this one skips the call when the title view was not found.
	 */
	public void setTitleClickListener(OnClickListener clickListener) {
		if (titleView != null) {
			titleView.setOnClickListener(clickListener);
		}
	}
	
	public void setTitleWithColor(String title, int colorId) {
		titleView.setText(title);
		titleView.setTextColor(colorId);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public TextView getLeftText() {
		return leftTextView;
	}

	/**
	 * The view is made visible before its text is set, so calling either overload is enough to
	 * show the left text; nothing in this class hides it again.
	 */
	public void setLeftText(int resid) {
		leftTextView.setVisibility(View.VISIBLE);
		leftTextView.setText(resid);
	}

	public void setLeftText(String title) {
		leftTextView.setVisibility(View.VISIBLE);
		leftTextView.setText(title);
	}

	public TextView getRightText() {
		return rightTextView;
	}

	public void setRightText(int resid) {
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText(resid);
	}

	public void setRightText(String title) {
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText(title);
	}

	public ImageView getLeftImage() {
		return leftImageView;
	}

	/**
	 * Like the text setters, the image setters reveal their view; to hide it again, callers use
	 * the view returned by the matching getter.
	 */
	public void setLeftImage(int resid) {
		leftImageView.setVisibility(View.VISIBLE);
		leftImageView.setImageResource(resid);
	}

	public void setLeftImage(Drawable drawable) {
		leftImageView.setVisibility(View.VISIBLE);
		leftImageView.setImageDrawable(drawable);
	}

	public ImageView getRightImage() {
		return rightImageView;
	}
	
	/**
	 * Second image slot on the right, with its own setters below that reveal it independently of
	 * the first.
	 */
	public ImageView getRightImageTwo() {
		return rightImageTwoView;
	}

	public void setRightImage(int resid) {
		rightImageView.setVisibility(View.VISIBLE);
		rightImageView.setImageResource(resid);
	}

	public void setRightImage(Drawable drawable) {
		rightImageView.setVisibility(View.VISIBLE);
		rightImageView.setImageDrawable(drawable);
	}
	
	public void setRightImageTwo(int resid) {
		rightImageTwoView.setVisibility(View.VISIBLE);
		rightImageTwoView.setImageResource(resid);
	}

	public void setRightImageTwo(Drawable drawable) {
		rightImageTwoView.setVisibility(View.VISIBLE);
		rightImageTwoView.setImageDrawable(drawable);
	}
	
	/**
	 * The right font text and go-back views have no setters, so callers configure them through
	 * these getters.
	 */
	public FontTextView getRightFontTextView() {
		return rightFontTextView;
	}

	public TextView getGoBackTextView() {
		return goBackTextView;
	}
}
