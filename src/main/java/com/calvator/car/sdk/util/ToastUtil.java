package com.calvator.car.sdk.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /** Shows the text for the given Toast duration, placed by the given Gravity. */
    public static void TextToast(Context context, String text, int duration, int gravity) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
