package com.lanvilio.chinapay.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.lanvilio.chinapay.activity.Initialize;
import com.lanvilio.chinapay.b.b_2;
import com.lanvilio.chinapay.data.EnvConfig;
import com.lanvilio.chinapay.data.PayData;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plug-in's net layer as the app reaches it: the order handed to Initialize is read by the
 * config parser (order data, environment, server), the plug-in answers unpaid; RSA and MD5 sign.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PayPluginNetTest {

    @Test
    public void orderIsParsedAndThePlugInAnswersUnpaid() {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><CpPay application=\"LunchPay.Req\">"
                + "<env>TEST</env><merchantId>M001</merchantId><merchantOrderId>O77</merchantOrderId>"
                + "<merchantOrderTime>20261214093000</merchantOrderTime><orderKey>K9</orderKey>"
                + "<sign>S1</sign></CpPay>";
        Intent intent = new Intent().putExtra("xml", xml);

        Initialize activity = Robolectric.buildActivity(Initialize.class, intent).setup().get();

        assertEquals("M001", PayData.merchantId);
        assertEquals("O77", PayData.merchantOrderId);
        assertEquals("K9", PayData.orderKey);
        assertFalse(EnvConfig.isProduct);
        assertEquals(HttpConfig.testUrl, HttpConfig.httpUrl);
        assertTrue(b_2.a(), b_2.a().contains("<respCode>"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rsaEncryptsForThePublicKeyAndMd5Digests() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();

        byte[] sealed = RsaUtil.encryptWithPublicKey("123456".getBytes("UTF-8"), pair.getPublic().getEncoded());

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("123456", new String(cipher.doFinal(sealed), "UTF-8"));
        // RFC 1321 test vector
        assertArrayEquals(new byte[] {(byte) 0x90, 0x01, 0x50, (byte) 0x98, 0x3c, (byte) 0xd2, 0x4f, (byte) 0xb0,
                (byte) 0xd6, (byte) 0x96, 0x3f, 0x7d, 0x28, (byte) 0xe1, 0x7f, 0x72}, Md5Util.md5("abc"));
    }
}
