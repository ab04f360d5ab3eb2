package com.lanvilio.chinapay.b;

import android.content.Context;
import android.content.Intent;

import com.lanvilio.chinapay.activity.Initialize;

/**
 * Stand-in for the payment plug-in's (vendor SDK binary, not served) launcher: a() clears the last
 * answer; b(..) gives the Intent that opens the plug-in to bind the given bank card.
 */
public class a_2 {

    public static void a() {
        b_2.answer = "";
    }

    public static Intent b(Context context, String bank, String card, Object userInfo) {
        Intent intent = new Intent(context, Initialize.class);
        intent.putExtra("bank", bank);
        intent.putExtra("card", card);
        return intent;
    }
}
