/*
 * Builds each single-line, gray TextView that a ViewSwitcher using this factory cycles through.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

/**
 * 创建文本显示
 * 
 */
class TextViewFactory implements ViewSwitcher.ViewFactory {
	TextViewFactory(FortuneHomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(this.fragment.getActivity());
		// Unit 1 is dip, so the text is 12 dp. Gravity 17 centers it both ways, and the minimum
		// height of 20 dp is converted to pixels.
		textView.setTextSize(1, 12F);
		textView.setGravity(17);
		textView.setMinimumHeight(CommonMethod.dpToPx(this.fragment.getActivity(), 20));
		textView.setTextColor(this.fragment.getResources().getColor(R.color.v8_gray_1));
		textView.setSingleLine();
		return textView;
	}

	final FortuneHomePageFragment fragment;
}
