/*
 * Inflates the loading_layout resource into this frame and keeps references to its loading panel,
 * retry panel, texts, button and progress bar. The show methods switch which panel is visible.
 * Each constructor runs initViews first, so every other method can rely on these references.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrizo.app.R;

/**
 * 显示加载中或重试界面的布局
 */
public class LoadingLayout extends FrameLayout {
	private View loadingView; //loading环，即获取数据时显示

	private View retryView;
	private TextView loadingText; //加载提示文字
	private TextView retryText;   //重试提示文字
	
	public Button retryButton;
	private ProgressBar progressBar;
	
	public LoadingLayout(Context context) {
		super(context);

		initViews();
	}

	public LoadingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with a null parent ignores the root element's layout attributes, and addView
		// gives it the frame's default parameters.
		View contentView = inflater.inflate(R.layout.loading_layout, null);
		
		addView(contentView);

		// The lookups run after addView, so they search the children that were just inflated.
		loadingView = findViewById(R.id.LinearLayout_Loading);
		retryView = findViewById(R.id.LinearLayout_Retry);
		
		loadingText = (TextView) findViewById(R.id.TextView_Loading);
		retryText = (TextView) findViewById(R.id.TextView_Retry);
		
		retryButton = (Button) findViewById(R.id.Button_Retry);
		
		progressBar = (ProgressBar) findViewById(R.id.ProgressBar_Loading);
	}
	
	/**
	 * Leaves the loading panel visible and hides only the spinner, so the current loading text
	 * stays on screen.
	 */
	public void showContent() {
		loadingView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
		
		progressBar.setVisibility(View.GONE);
	}
	
	/**
	 * 显示或隐藏重试按钮
	 * @param visibility
	 */
	public void setRetryBtnVisibility(final int visibility) {
		retryButton.setVisibility(visibility);
	}
	
	/**
	 * Also resets the text to the getting_data string, replacing any custom text set earlier.
	 */
	public void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
		
		progressBar.setVisibility(View.VISIBLE);
		
		setLoadingText(R.string.getting_data);
	}
	
	/**
	 * Hides the whole loading panel, spinner and text, and shows the retry panel, but does not
	 * change the retry button's visibility.
	 */
	public void showRetry() {
		loadingView.setVisibility(View.GONE);
		retryView.setVisibility(View.VISIBLE);
	}
	
	public void setLoadingText(final int resId) {
		loadingText.setText(resId);
	}
	
	public void setLoadingText(final String text) {
		loadingText.setText(text);
	}
	
	public void setRetryText(final int resId) {
		retryText.setText(resId);
	}
	
	public void setRetryText(final String text) {
		retryText.setText(text);
	}
	
	public void setRetryClickListener(final OnClickListener ocl) {
		retryButton.setOnClickListener(ocl);
	}
	
	/**
	 * Returns the resource id, which does not depend on this instance or on whether the button is
	 * visible.
	 */
	public int getRetryButtonId() {
		return R.id.Button_Retry;
	}
	
	public void setRetryButtonTag(Object obj) {
		retryButton.setTag(obj);
	}
}
