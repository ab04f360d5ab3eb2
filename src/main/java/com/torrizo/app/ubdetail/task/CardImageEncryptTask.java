/*
 * Encrypts a card image file into app storage on a background thread and saves the card. For type
 * 0 it also uploads the encrypted file, writes the returned url to the server-side card record and
 * refreshes the card list. Progress is kept in one BillUpdateEvent whose status and message each
 * step overwrites; onPostExecute posts it, and for type 0 a non-zero final status deletes both the
 * source and the encrypted files.
 */
package com.torrizo.app.ubdetail.task;

import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.controller.CardListFetchTask;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.CardInfo;
import com.torrizo.app.cardmanager.model.CardRecord;
import com.torrizo.app.cardmanager.model.FileEncryptor;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.cardmanager.model.api.CardRemote;
import com.torrizo.app.cardmanager.model.api.CardUpdateApi;
import com.torrizo.app.cardmanager.model.api.FileUploadResponse;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.image.FileStorage;
import com.torrizo.app.ubdetail.model.BillUpdateEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class CardImageEncryptTask extends
                                  CommonAsyncTask<Void,Void,BillUpdateEvent> {

    private String cardPath;
    private int type = 0;
    private Card card;
    private BillUpdateEvent result;

    public CardImageEncryptTask(Card card, String path, int type, long timestamp) {
        this.card = card;
        this.cardPath = path;
        this.type = type;
        result = new BillUpdateEvent();
        result.time = timestamp;
    }

    @Override
    protected BillUpdateEvent doInBackground(Void... params) {
        // A null card returns null, so onPostExecute posts nothing.
        if (card != null) {
            boolean uploadSuccess = encryptCard();

            // The card is saved locally whether or not encryption or upload succeeded; a save
            // failure is only logged.
            try {
                CardDao.saveCard(card);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (type == 0) {
                uploadCardImage(uploadSuccess, null);
            }

            if (result.status != 0) {
                if (type == 0) {
                    deleteCardFiles(type);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Status becomes 2 whenever no record is available, which after a failed upload overwrites the
     * upload message. Status becomes 0 only when the card list refresh also succeeds; otherwise
     * the status left by encryptCard stands, for example 1 after a good upload, which then leads
     * to file deletion.
     */
    private void uploadCardImage(boolean uploadSuccess, CardRecord record) {
        if (uploadSuccess) {
            CardInfo cardInfo = CardInfo.fromCard(card);
            record = CardUpdateApi.updateCard(card.autoId, cardInfo);
        }

        if (record == null) {
            result.status = 2;
            result.message = "修改卡包图片路径失败";
        } else {
            if (CardListFetchTask.refreshCards()) {
                result.status = 0;
                result.message = "加密成功";
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(BillUpdateEvent event) {
        notifyResult(event);
    }

    /**
     * Runs the base post-execute before posting the event, and posts only a non-null event.
     */
    protected void notifyResult(BillUpdateEvent event) {
        super.onPostExecute(event);
        if (event != null) {
            event.post();
        }
    }


    /**
     * Returns true for a non-zero type once the file is encrypted and the source removed, or for
     * type 0 once the upload returns a url with no errors. Status and message are set before and
     * after encryption, so an exception inside encryptFile leaves status 1 with the failure
     * message; any exception then falls through to the response check, whose null branch sets the
     * upload failure message.
     */
    private boolean encryptCard() {
        boolean success = false;
        FileUploadResponse response = null;
        if (card != null) {
            String frontKey = card.buildImageKey(type);
            FileInputStream fis = null;

            try {
                File dst = FileStorage.getFilesFile(
                        ZhangdanApplication
                                .getInstance(), frontKey);
                result.status = 1;
                result.message = "加密失败";
                FileEncryptor.encryptFile(cardPath, dst.getAbsolutePath());
                result.status = 1;
                result.message = "加密成功";

                // The plain source file is removed as soon as the encrypted copy exists.
                File src = new File(cardPath);
                if (src.exists())
                    src.delete();
                
                fis = new FileInputStream(dst);
                if(type == 0){
                	// The old URL is kept until the upload succeeds.
                    response = CardRemote.uploadFile(card, dst);
                }else{
                	result.status = 0;
                    result.message = "保存成功";
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
            	if(fis != null){
                	try {
    					fis.close();
    				} catch (IOException e) {
    					e.printStackTrace();
    				}
                }
            }
            if (response != null
                    && (response.errors == null || response.errors.size() == 0)
                    && !TextUtils.isEmpty(response.url)) {
                // Only the front side url is updated from the upload response.
                card.cardFrontSideUrl = response.url;
                success = true;
            } else {
                result.status = 1;
                result.message = "上传图片失败";
            }
        }
        return success;
    }

    /**
     * Removes both the unencrypted source and the encrypted copy named by the same image key used
     * during encryption.
     */
    private void deleteCardFiles(int type) {
        String frontKey = card.buildImageKey(type);
        File file = new File(cardPath);
        if (file.exists()) {
            file.delete();
        }
        File file2 = FileStorage.getFilesFile(ZhangdanApplication
                .getInstance(), frontKey);
        if (file2.exists()) {
            file2.delete();
        }
    }

}
