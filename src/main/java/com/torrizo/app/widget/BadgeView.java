/*
 * Collects the badge child views, found by id once inflation finishes, into an array indexed by
 * the BADGE_ constants.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torrizo.app.R;

public class BadgeView extends LinearLayout {

	private View[] badgeViews;
	
	public static final int BADGE_CARD = 0;
	public static final int BADGE_ACTIVITY = 1;
	public static final int BADGE_GROUPON = 2;
	public static final int BADGE_TICKET = 3;
	/**
	 * The constants are not in declaration order (IS_MINE is 4, IS_TODAY is 5), but together they
	 * cover indices 0 to 5 with no gaps.
	 */
	public static final int BADGE_IS_TODAY = 5;
	public static final int BADGE_IS_MINE = 4;
	
	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Six slots, one for each BADGE_ constant.
		badgeViews = new View[6];
	}
	
	@Override
	public void onFinishInflate() {
		// Children exist only after inflation, so the lookups happen here rather than in the
		// constructor. An id absent from the layout leaves a null slot.
		super.onFinishInflate();
		badgeViews[BADGE_CARD] = findViewById(R.id.badge_card);
		badgeViews[BADGE_ACTIVITY] = findViewById(R.id.badge_activity);
		badgeViews[BADGE_GROUPON] = findViewById(R.id.badge_groupon);
		badgeViews[BADGE_TICKET] = findViewById(R.id.badge_ticket);
		badgeViews[BADGE_IS_TODAY] = findViewById(R.id.badge_is_today);
		badgeViews[BADGE_IS_MINE] = findViewById(R.id.badge_is_mine);
	}

}
