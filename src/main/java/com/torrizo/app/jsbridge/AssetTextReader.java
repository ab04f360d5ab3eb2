package com.torrizo.app.jsbridge;

import com.torrizo.app.ZhangdanApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads assets/comjs.js, the page side of the "comjs" bridge, which BankaActivity runs in each
 * page it loads. Read once and kept; "" when the asset can't be read.
 */
public class AssetTextReader {

    static final String ASSET = "comjs.js";

    private static String text;

    public static synchronized String getText() {
        if (text == null) {
            InputStream in = null;
            try {
                in = ZhangdanApplication.getInstance().getAssets().open(ASSET);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                text = out.toString("UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        // nothing left to do
                    }
                }
            }
        }
        return text;
    }
}
