/*
 * Runs on the main thread once BankLogoLoader has looked up the bank, and shows that bank's logo
 * or a placeholder in the loader's ImageView.
 */
package com.torrizo.app.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrizo.app.R;
import com.torrizo.app.data.model.BankCardInfo;

class BankLogoUpdater implements Runnable {
    final BankLogoLoader owner;
    final BankCardInfo bank;

    BankLogoUpdater(BankLogoLoader owner, BankCardInfo bank) {
        this.owner = owner;
        this.bank = bank;
    }

    @Override
    public void run() {
        if (owner.context != null) {
            if (bank != null) {
                // The expire date holds the bank's logo code; a bank without one gets the URL of
                // "null", which fails to load and leaves the loading image.
                String url = BankLogoLoader.logoUrl.replace("@1", "" + bank.getExpireDate());
                // A positive placeholderRes rebuilds the shared bankIconOptions with it as the
                // loading image, and a negative one drops the loading image. Either change stays
                // for later displayBankIcon calls, while 0 leaves the options alone.
                if (owner.placeholderRes > 0) {
                    BankLogoLoader.bankIconOptions = new DisplayImageOptions.Builder()
                            .showImageOnLoading(owner.placeholderRes).cacheInMemory(true).cacheOnDisk(true).build();
                } else if (owner.placeholderRes < 0) {
                    BankLogoLoader.bankIconOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                            .cacheOnDisk(true).build();
                }
                if (owner.context != null) {
                    ImageLoader.getInstance().displayImage(url, owner.imageView,
                            BankLogoLoader.bankIconOptions);
                }
            } else {
                if (owner.context != null) {
                    // With no bank, the placeholder is set directly, falling back to the default
                    // bank icon when placeholderRes is 0.
                    if (owner.placeholderRes != 0) {
                        owner.imageView.setImageResource(owner.placeholderRes);
                    } else {
                        owner.imageView.setImageResource(R.drawable.bank_icon_default);
                    }
                }

            }
        }
    }
}
