package com.u51.loggerkit.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Log lines go to the file appender; an upload sends them gzip'd and encoded with the session and
 * device fields, and removes the files once the server took them.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(sdk = 35, application = Application.class)
public class LoggerTest {
    private HttpServer server;
    private final BlockingQueue<byte[]> uploads = new ArrayBlockingQueue<byte[]>(4);

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            uploads.offer(body.toByteArray());
            byte[] answer = "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void logLinesAreUploadedEncodedWithTheDeviceFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("UMENG_CHANNEL", "store");

        Logger.init(app, null, null);
        Config.binaryLogUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/applog/binaryup";
        Logger.getInstance().logWithLocation("u42", "BillPage", "repay_click", 30.25, 120.17);
        Logger.getInstance().logWithLocation("u42", "BillPage", "back", 30.25, 120.17);
        File logDir = android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())
                ? app.getExternalFilesDir("log") : app.getFilesDir();
        File logFile = new File(logDir, "log.txt");
        String lines = new String(java.nio.file.Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(lines, lines.contains("\"a\":\"repay_click\"") && lines.contains("\"p\":\"BillPage\""));

        Logger.getInstance().uploadLogs();

        byte[] body = uploads.poll(10, TimeUnit.SECONDS);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        assertTrue(text.contains("name=\"channel\"\r\n") || text.contains("name=\"channel\""));
        assertTrue(text.contains("store"));
        assertTrue(text.contains(Config.deviceId));
        int file = text.indexOf("name=\"file\"");
        int start = text.indexOf("\r\n\r\n", file) + 4;
        // the encoder's header: magic "51", version 1, then the total length
        assertEquals(0x35, body[start]);
        assertEquals(0x31, body[start + 1]);
        assertEquals(1, body[start + 2]);
        int total = ((body[start + 3] & 0xff) << 24) | ((body[start + 4] & 0xff) << 16)
                | ((body[start + 5] & 0xff) << 8) | (body[start + 6] & 0xff);
        int end = text.indexOf("\r\n--", start);
        assertEquals(end - start, total);

        // the server took it: the renamed log and its gzip'd copies are gone
        for (int i = 0; i < 50 && logDir.list().length > 1; i++) {
            Thread.sleep(100);
        }
        for (String name : logDir.list()) {
            assertTrue(name, !name.startsWith("tmplog") && !name.startsWith("encode_"));
        }
    }
}
