/*
 * Applies the red-dot entries in the activity's redDotList to the bottom tab RadioButtons. Each
 * entry carries a tab index and a state: tabs 1, 2 and 3 get their red selector as the top
 * drawable and the state as the tag, and tab 0 is never changed. For one particular channel value
 * the tabs are left alone and the options panel menu is invalidated instead. Badges are only added
 * here, never cleared, and any exception is printed and swallowed.
 */
package com.torrizo.app.activities;

import android.annotation.SuppressLint;
import android.widget.RadioButton;

import com.torrizo.app.R;
import com.torrizo.app.data.model.MainTabRedPointInfo;

import java.util.Iterator;

class TabBadgeUpdateTask implements Runnable
{
    final MainFragmentActivity.TabDataLoadThread host;

    TabBadgeUpdateTask(MainFragmentActivity.TabDataLoadThread tabDataLoadThread)
    {
        this.host = tabDataLoadThread;
    }

    @Override
    @SuppressLint("NewApi")
    public void run()
    {
        try
        {
            if (this.host.activity.redDotList != null && !this.host.activity.redDotList.isEmpty())
            {
                if (!"*****22魅族专版22******".equals(this.host.activity.channel))
                {
                    Iterator<MainTabRedPointInfo> iterator = this.host.activity.redDotList.iterator();
                    while (iterator.hasNext())
                    {
                        MainTabRedPointInfo info = iterator.next();
                        int tabIndex = info.getIndex();
                        // Indices at or past the child count are skipped so getChildAt is only
                        // asked for existing tabs; with four tabs, index 4 is ignored.
                        if (tabIndex < this.host.activity.tabRadioGroup.getChildCount())
                        {
                            int drawableId = 0;
                            if (tabIndex == 1)
                            {
                                drawableId = R.drawable.tab_yqs_red_selector;
                            }
                            else if (tabIndex == 2)
                            {
                                drawableId = R.drawable.tab_service_red_selector;
                            }
                            else if (tabIndex == 3)
                            {
                                drawableId = R.drawable.tab_me_red_selector;
                            }
                            RadioButton radiobutton = (RadioButton)this.host.activity.tabRadioGroup.getChildAt(tabIndex);
                            // A badge is drawn only for a mapped tab with a non-zero state that
                            // isTabRedDotExpired does not reject. For example, index 2 with state
                            // 1 gets tab_service_red_selector and tag 1.
                            if (drawableId != 0 && info.getState() != 0 && !this.host.activity.isTabRedDotExpired(tabIndex))
                            {
                                radiobutton.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
                                radiobutton.setTag(info.getState());
                            }
                        }
                    }
                    this.host.activity.tabRadioGroup.invalidate();
                    return;
                }
                // Feature id 0 is Window.FEATURE_OPTIONS_PANEL, so this invalidates that panel's
                // menu so it is rebuilt.
                this.host.activity.getWindow().invalidatePanelMenu(0);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
