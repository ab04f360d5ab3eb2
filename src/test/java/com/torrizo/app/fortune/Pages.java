package com.torrizo.app.fortune;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.Views;

import java.util.concurrent.Callable;

/** Waits of the wealth pages' tests: for a text a page shows, or holds further down its scrolled part. */
final class Pages {

    private Pages() {
    }

    static void untilShown(final Activity page, final String text) throws Exception {
        AppWait.until(text, new Callable<Boolean>() {
            public Boolean call() {
                return Views.shown(page).contains(text);
            }
        });
    }

    static void untilHeld(final View root, final String text) throws Exception {
        AppWait.until(text + " (held, maybe below the fold)", new Callable<Boolean>() {
            public Boolean call() {
                return holds(root, text);
            }
        });
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
