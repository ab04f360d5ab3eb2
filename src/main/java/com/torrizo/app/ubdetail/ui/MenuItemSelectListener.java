/*
 * Maps the picked item text back to a CardImageSourceMenu action by exact match against the
 * strings the menu builds, so the labels there and here must change together; any other text is
 * ignored.
 */
package com.torrizo.app.ubdetail.ui;

import com.torrizo.app.common.ui.BottomShowSimpleListDialog.BottomListSelectListener;

class MenuItemSelectListener implements BottomListSelectListener {
	final CardImageSourceMenu menu;
	MenuItemSelectListener(CardImageSourceMenu menu){
		this.menu = menu;
	}

	@Override
	public void onItemSelected(String itemText) {
		if ("智能识别".equals(itemText)) {
			menu.onSmartRecognize();
		} else if ("直接拍照".equals(itemText)) {
			menu.onTakePhoto();
		} else if ("取消".equals(itemText)) {
			menu.dismissMenu();
		}
	}
}
