package com.torrizo.app;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.torrizo.app.cardmanager.model.FileEncryptor;
import com.torrizo.app.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image downloader that decrypts local card-number images; every other URL goes to the base
 * downloader.
 */
class CardNoImageDownloader extends BaseImageDownloader {

    final ZhangdanApplication application;

    CardNoImageDownloader(ZhangdanApplication application, Context context) {
        super(context);
        this.application = application;
    }

    @Override
    public InputStream getStream(String url, Object extra) throws IOException {
        InputStream inputStream;
        if (!TextUtils.isEmpty(url) && url.startsWith("card_no_encode://")) {
            LogUtil.logInfo("initImageLoader", "url: " + url);
            // Whatever follows the scheme is treated as a file path. replace removes every
            // occurrence of the prefix, not only the leading one.
            String path = url.replace("card_no_encode://", "");
            try {
                byte[] decrypt = FileEncryptor.decryptFile(path);
                inputStream = new ByteArrayInputStream(decrypt);
            } catch (Exception e) {
                e.printStackTrace();
                inputStream = super.getStream(url, extra);
            }
        } else {
            inputStream = super.getStream(url, extra);
        }
        return inputStream;
    }
}
