/*
 * Shows a user level as up to three star images. The level picks a drawable for its band of three
 * levels and the number of stars within that band. setData clamps and stores the level.
 * refreshStars then hides every star and shows the first few with that drawable.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torrizo.app.R;

import java.util.ArrayList;
import java.util.List;

public class UserLevelView extends RelativeLayout {

    private Context context;
    private View rootView;
    private List<ImageView> starImages;
    private double level;

    public UserLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public UserLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserLevelView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.user_level_view, this);
        this.starImages = new ArrayList<ImageView>();

        starImages.add((ImageView) rootView.findViewById(R.id.ImageView_One));
        starImages.add((ImageView) rootView.findViewById(R.id.ImageView_Two));
        starImages.add((ImageView) rootView.findViewById(R.id.ImageView_Three));

        // level is still 0 at this point, so all stars start hidden.
        refreshStars();
    }

    private void refreshStars() {
        // Rebuilds the list from the inflated layout if it is missing or empty.
        if (starImages == null || starImages.isEmpty()) {
            starImages = new ArrayList<ImageView>();
            starImages.add((ImageView) rootView.findViewById(R.id.ImageView_One));
            starImages.add((ImageView) rootView.findViewById(R.id.ImageView_Two));
            starImages.add((ImageView) rootView.findViewById(R.id.ImageView_Three));
        }

        if (null != starImages && starImages.size() > 0) {
            int starLevelNum = 0;
            int starLevelResId = R.drawable.one2three;
            // The bands are 0 to 3, above 3 to 6, above 6 to 9, above 9 to 12, and above 12 to 15.
            // The star count is the integer part of level minus the band start. For example, 7.5
            // gives seven2nine with 1 star, 6 gives four2six with 3, and 3.9 gives four2six with
            // 0. A level of 0 or a negative level gives no stars.
            if (level <= 3) {
                starLevelResId = R.drawable.one2three;
                starLevelNum = (int) level;
            } else if (level <= 6) {
                starLevelResId = R.drawable.four2six;
                starLevelNum = (int) (level - 3);
            } else if (level <= 9) {
                starLevelResId = R.drawable.seven2nine;
                starLevelNum = (int) (level - 6);
            } else if (level <= 12) {
                starLevelResId = R.drawable.ten2twelve;
                starLevelNum = (int) (level - 9);
            } else if (level <= 15) {
                starLevelResId = R.drawable.thirteen2fifteen;
                starLevelNum = (int) (level - 12);
            }

            // Caps the count at the number of star views, which is three here.
            if (starLevelNum > starImages.size()) {
                starLevelNum = starImages.size();
            }

            // All stars are hidden first, so a lower level removes stars left over from a higher
            // one.
            for (int i = 0; i < starImages.size(); i++) {
                ImageView starImage = starImages.get(i);
                if (starImage != null) {
                    starImage.setVisibility(GONE);
                }
            }

            for (int i = 0; i < starLevelNum; i++) {
                ImageView starImage = starImages.get(i);
                if (starImage != null) {
                    starImage.setImageResource(starLevelResId);
                    starImage.setVisibility(VISIBLE);
                }
            }
        }
    }

    public void setData(double level) {
        // Levels above 15 are capped to 15, which shows three stars of the highest band.
        if (level > 15) {
            level = 15;
        }
        this.level = level;

        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.user_level_view, this);
        }

        refreshStars();
        invalidate();
    }
}
