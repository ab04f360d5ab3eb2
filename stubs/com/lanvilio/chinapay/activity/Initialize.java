package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lanvilio.chinapay.b.b_2;
import com.lanvilio.chinapay.net.ConfigParser;
import com.lanvilio.chinapay.net.Logger;

import java.io.StringReader;

/**
 * Stand-in for the payment plug-in's pay screen (vendor SDK binary, not served). It reads the order
 * the app hands over ("xml", a LunchPay request) with the plug-in's own ConfigParser, which sets the
 * order data and the server for its env; no payment service is reached from here, so it answers
 * unpaid and closes.
 */
public class Initialize extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String xml = getIntent().getStringExtra("xml");
        if (xml != null) {
            ConfigParser parser = new ConfigParser();
            parser.setMode(5);
            try {
                parser.parse(new StringReader(xml));
            } catch (Exception e) {
                Logger.log("order not readable: " + e);
            }
        }
        b_2.answer = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"LunchPay.Rsp\">"
                + "<respCode>9999</respCode><respDesc>未支付</respDesc></CpPay>";
        finish();
    }
}
