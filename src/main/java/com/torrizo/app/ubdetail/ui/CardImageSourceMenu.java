/*
 * Shows a bottom list for choosing how to capture a card image: smart recognition, a plain photo,
 * or cancel. bind must supply the fragment and card first, and each entry point returns early
 * while the fragment is unset or not attached to an activity. The list dialog is built on first
 * show and reused. MenuItemSelectListener sends each pick back to onSmartRecognize, onTakePhoto or
 * dismissMenu, and the two capture actions also close the menu after launching their screen.
 */
package com.torrizo.app.ubdetail.ui;

import android.support.v4.app.Fragment;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.ui.CardBaseFragment;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.common.ui.BottomShowSimpleListDialog;
import com.torrizo.app.common.ui.BottomShowSimpleListDialog.BottomListSelectListener;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

public class CardImageSourceMenu {

	private BottomShowSimpleListDialog menu;
	private Card card;
	private Fragment fragment;
    /**
     * Created with this instance, so every selection is routed back to this menu.
     */
    private BottomListSelectListener itemListener = new MenuItemSelectListener(
            this);

	public void bind(Fragment fragment, Card card) {
		this.fragment = fragment;
		this.card = card;
	}

	public void showMenu() {
		if (null == fragment || null == fragment.getActivity()) {
			return;
		}

		// Items and listener are fixed on the first build. A later bind to another fragment keeps
		// the dialog created with the first fragment's activity.
		if (menu == null) {
			List<String> items = new ArrayList<String>();
			items.add("智能识别");
			items.add("直接拍照");
			items.add("取消");

			menu = new BottomShowSimpleListDialog(fragment.getActivity());
			menu.setItems(items);
			menu.setListener(itemListener);
		}
		menu.show();
	}

	final void dismissMenu() {
		if (menu != null && menu.isShowing()) {
			menu.dismiss();
		}
	}

	final void onSmartRecognize() {
		if (null == fragment || null == fragment.getActivity()) {
			return;
		}

		AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
				EventCodes.codeB088_1, "BP135_1", null);
		com.g.a.f.a(ZhangdanApplication.getInstance()
				.getApplicationContext(), "BP135_1");

		// Tells the capture screen whether the bound card's number is incomplete, with the result
		// returned under requestCodeCamera.
		ActivityNavigator.startCardCameraCheck(
				fragment.getActivity(), fragment,
				CardNumberFormatter.isNumberIncomplete(card),
				CardBaseFragment.requestCodeCamera);
		
		// Closed only after the capture screen has been started.
		dismissMenu();
	}

	final void onTakePhoto() {
		if (null == fragment || null == fragment.getActivity()) {
			return;
		}

		AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
				EventCodes.codeB088_1, "BP135_3", null);
		com.g.a.f.a(ZhangdanApplication.getInstance(), "BP135_3");

		// The plain camera reports back under requestCodeFlash, not requestCodeCamera as in smart
		// recognition, and gets no incomplete-number flag.
		ActivityNavigator.startCardCamera(
				fragment.getActivity(), fragment,
				CardBaseFragment.requestCodeFlash);
		
		dismissMenu();
	}

}
