/*
 * Maps a category id to its drawable icon with a static switch, returning category_13 for any id
 * without its own case.
 */
package com.torrizo.app.data;

import com.torrizo.app.R;

public class CategoryIcons {
	public static int getCategoryIconRes(int categoryId) {
		int icon_res;
		switch (categoryId) {
			case 1:
			icon_res = R.drawable.category_1;
			break;
		case 2:
			icon_res = R.drawable.category_2;
			break;
		case 3:
			icon_res = R.drawable.category_3;
			break;
		case 4:
			icon_res = R.drawable.category_4;
			break;
		case 5:
			icon_res = R.drawable.category_5;
			break;
		case 6:
			icon_res = R.drawable.category_6;
			break;
		case 7:
			icon_res = R.drawable.category_7;
			break;
		case 9:
			icon_res = R.drawable.category_9;
			break;
		case 12:
			icon_res = R.drawable.category_12;
			break;
		 case 15:
			 icon_res = R.drawable.category_15;
			 break;
		 case 53:
			 icon_res = R.drawable.category_53;
			 break;
		// Ids 0, 8, 10, 11, 13, 14 and every other unlisted id land here, so id 13 gets
		// category_13 without a case of its own.
		default:
			icon_res = R.drawable.category_13;
			break;
		}
		return icon_res;
	}
}
