package com.torrizo.app.testsupport;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.torrizo.app.AppStart;

import java.util.ArrayList;
import java.util.List;

/** What a user does with a window: reads the texts it shows, taps what shows a text. */
public final class Views {

    private Views() {
    }

    /**
     * The texts the activity's window shows (AppStart.texts), after drawing a frame of it as the screen would
     * (scrolls such as a pager's move on in draw).
     */
    public static List<String> shown(Activity activity) {
        activity.getWindow().getDecorView().draw(new Canvas());
        return AppStart.texts(activity.getWindow().getDecorView(), new ArrayList<String>());
    }

    /**
     * The texts of the visible views laid out under the root, also those a list row holds past the window's edge
     * (Robolectric's text metrics make rows taller than on a phone).
     */
    public static List<String> laidOut(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            laidOut(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    /** Taps the shown text view whose text is the one given, or the nearest clickable view holding it. */
    public static void click(View root, String text) {
        TextView label = find(root, text);
        if (label == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + AppStart.texts(root, new ArrayList<String>()));
        }
        View target = label;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Taps the item of the list (or grid) whose row shows the text, as the list hands a tap to its listener. */
    public static void clickItem(AbsListView list, String text) {
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            View row = list.getAdapter().getView(position, null, list);
            if (hasText(row, text)) {
                list.performItemClick(row, position, list.getAdapter().getItemId(position));
                return;
            }
        }
        throw new AssertionError("no item of the list shows \"" + text + "\"");
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
