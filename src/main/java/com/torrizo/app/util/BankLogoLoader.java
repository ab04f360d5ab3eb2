/*
 * Shows bank logos and other images in ImageViews through Universal Image Loader. Started as a
 * thread, it looks up one bank by id in BankDao off the UI thread. It then posts a BankLogoUpdater
 * to the main looper, which reads this loader's context, imageView and placeholderRes to build the
 * logo URL and display it. The static helpers call ImageLoader directly, each with its own option
 * set. displayBankLogoById reads the bank from the global app state instead of the database.
 */
package com.torrizo.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.dao.BankDao;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.global.AppGlobal;

public class BankLogoLoader extends Thread {
    private static DisplayImageOptions indexEmptyOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.v8_index_empty_image)
            .showImageOnFail(R.drawable.v8_index_empty_image).cacheInMemory(true).cacheOnDisk(true).build();
    /**
     * Neither private nor final, because BankLogoUpdater may replace it; later displayBankIcon
     * calls then use the replacement.
     */
    static DisplayImageOptions bankIconOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.bank_icon_default).cacheInMemory(true).cacheOnDisk(true).build();

    private static DisplayImageOptions bankDetailOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.v8_bank_detail_icon)
            .showImageOnFail(R.drawable.v8_bank_detail_icon).cacheInMemory(true).cacheOnDisk(true).build();

    private static DisplayImageOptions categoryOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.category_13).cacheInMemory(true).cacheOnDisk(true).build();

    private static DisplayImageOptions payWayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_pay_way_default)
            .showImageOnFail(R.drawable.icon_pay_way_default).cacheInMemory(true).cacheOnDisk(true).build();

    private static DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avatar_default).showImageOnFail(R.drawable.avatar_default)
            .cacheInMemory(true).cacheOnDisk(true).build();

    private static DisplayImageOptions msgOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.v8_msg_default_img)
            .showImageOnFail(R.drawable.v8_msg_default_img).cacheInMemory(true).cacheOnDisk(true).build();

    public static String logoUrl = "http://www.cardlogos.example/assets/mobile_bank_logo/@1.png";
    public static String newLogoUrl = "http://www.cardlogos.example/assets/mobile_bank_newlogo/@1.png";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read by BankLogoUpdater: above 0 it is the loading image, below 0 means no loading image,
     * and 0 keeps the current options. The constructor leaves it at 0.
     */
    int placeholderRes;
    Context context;
    ImageView imageView;
    private int bankId;

    public BankLogoLoader(Context context, int bankId, ImageView imageView) {
        this.context = context;
        this.bankId = bankId;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        super.run();
        // Without a context nothing is queried or posted, so the view keeps its image.
        if (context != null) {
            BankCardInfo bank = BankDao.queryById(context.getApplicationContext(), bankId);
            mainHandler.post(new BankLogoUpdater(BankLogoLoader.this, bank));
        }
    }

    public static void displayBankLogo(String url, ImageView iv) {
        ImageLoader.getInstance().displayImage(url, iv, bankDetailOptions);
    }

    public static void displayPayWayIcon(String url, ImageView iv) {
        ImageLoader.getInstance().displayImage(url, iv, payWayOptions);
    }

    public static void displayMsgImage(String url, ImageView iv) {
        ImageLoader.getInstance().displayImage(url, iv, msgOptions);
    }

    public static void displayBankIcon(String url, ImageView iv) {
        // Prefixing an empty string turns a null url into the text null, so ImageLoader never gets
        // a null uri; the next three helpers do the same.
        ImageLoader.getInstance().displayImage("" + url, iv, bankIconOptions);
    }

    public static void displayIndexImage(String url, ImageView iv) {
        ImageLoader.getInstance().displayImage("" + url, iv, indexEmptyOptions);
    }

    public static void displayCategoryIcon(String url, ImageView iv) {
        ImageLoader.getInstance().displayImage("" + url, iv, categoryOptions);
    }

    public static void displayAvatar(String url, ImageView iv) {
        ImageLoader.getInstance().displayImage("" + url, iv, avatarOptions);
    }

    public static String buildLogoUrl(BankCardInfo bank) {
        String url = "";
        // A null bank or a null expire date throws inside the try, and the empty string is
        // returned. BankLogoUpdater instead turns a null expire date into the text null.
        try {
            url = logoUrl.replace("@1", bank.getExpireDate());
        } catch (Exception e) {

        }
        return url;
    }

    public static void displayBankLogoById(int id, ImageView imageView) {
        AppGlobal globalState = ZhangdanApplication.getInstance()
                .getGlobalState();
        // Runs on the calling thread; a missing global state or bank leaves the view untouched.
        if (globalState != null) {
            BankCardInfo bank = globalState.getBankCard(id);
            if (bank != null) {
                displayBankIcon(buildLogoUrl(bank), imageView);
            }
        }
    }
}
