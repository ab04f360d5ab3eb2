package com.torrizo.app.cardmanager.model.api;

import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.cardmanager.model.ApiClient;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit.mime.TypedFile;

/**
 * 卡片相关的远程调用：卡片图片的下载与上传、卡片状态、消费明细。均为同步调用。
 */
public class CardRemote {

    private static final String TAG = "CardRemote";

    private static CardService service() {
        return ApiClient.getRestAdapter().create(CardService.class);
    }

    /**
     * 把卡片正面图片（已加密的文件）下载到 file，成功返回 true。
     */
    public static boolean downloadFile(Card card, File file) {
        if (card == null || file == null || TextUtils.isEmpty(card.cardFrontSideUrl)) {
            return false;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        File tmp = new File(file.getAbsolutePath() + ".tmp");
        try {
            conn = (HttpURLConnection) new URL(card.cardFrontSideUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            out = null;
            return tmp.renameTo(file);
        } catch (Exception e) {
            LogUtil.logDebug(TAG, Log.getStackTraceString(e));
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            if (conn != null) {
                conn.disconnect();
            }
            if (tmp.exists()) {
                tmp.delete();
            }
        }
    }

    /**
     * 上传卡片图片（加密后的文件），失败时返回 null。
     */
    public static FileUploadResponse uploadFile(Card card, File file) {
        try {
            return service().uploadCardImage(card.autoId, card.cardType,
                    new TypedFile("application/octet-stream", file));
        } catch (Exception e) {
            LogUtil.logDebug(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * 修改卡片状态（隐藏、删除或恢复）。请求失败时抛出 RetrofitError，其 body 为 ErrorResponse。
     */
    public static ErrorResponse deleteCard(long autoId, CardStatusRequest request) {
        return service().updateCardStatus(autoId, request);
    }

    /**
     * 拉取卡片的消费明细，请求失败时返回 null。
     */
    public static ShoppingSheetListResponse fetchShoppingSheets(String token, String userId,
            long cardId, long endDate) {
        try {
            return service().getShoppingSheets(token, userId, cardId, endDate);
        } catch (Exception e) {
            LogUtil.logDebug(TAG, Log.getStackTraceString(e));
            return null;
        }
    }
}
