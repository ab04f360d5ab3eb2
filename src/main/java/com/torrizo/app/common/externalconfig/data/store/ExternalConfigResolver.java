/*
 * Turns server configuration into stored categories, and turns a stored category back into an
 * ExternalConfigUrls. saveRoot walks root, parents and categories, passing each parent's category
 * list to ExternalConfigStore.saveAll. resolveUrls asks ExternalConfigStore.loadUrls for the
 * stored values, which calls back into parseCategory, then fills gaps with built-in defaults for
 * two known category ids. Because the two classes call each other, a change to a key name or to
 * the stored JSON shape must be made on both sides.
 */
package com.torrizo.app.common.externalconfig.data.store;

import android.text.TextUtils;

import com.torrizo.app.common.externalconfig.data.ExternalConfigUrls;
import com.torrizo.app.common.externalconfig.entity.ConfigCategory;
import com.torrizo.app.common.externalconfig.entity.ConfigItem;
import com.torrizo.app.common.externalconfig.entity.ConfigParent;
import com.torrizo.app.common.externalconfig.entity.ConfigRoot;

import java.util.List;

/**
 * 第三方配置解析，把字符转成实体模型，保存
 */
public class ExternalConfigResolver {

    public static void saveRoot(ConfigRoot root) {
        // A null root or a null parent list saves nothing, and categories stored earlier stay as
        // they were.
        if (root != null) {
            List<ConfigParent> configParents = root.getConfigParents();
            if (configParents != null) {
                for (ConfigParent configParent : configParents) {
                    ExternalConfigStore.saveAll(configParent.getParentConfigItems());
                }
            }
        }
    }

    /**
     * 加载并解析配置
     */
    public static ExternalConfigUrls resolveUrls(String categoryId) {

        //url config
        ExternalConfigUrls ret = ExternalConfigStore.loadUrls(categoryId);
        // loadUrls returns an empty object rather than null when nothing is stored, so for the two
        // known ids the result is then made entirely of defaults.
        ret = applyDefaults(categoryId, ret);

        return ret;
    }

    /**
     * 应用默认值算法
     */
    private static ExternalConfigUrls applyDefaults(String categoryId, ExternalConfigUrls ret) {

        // An empty or null id skips all defaults and returns ret as given. An id other than the
        // two cases below also gets no defaults.
        if (!TextUtils.isEmpty(categoryId)) {

            if (ret == null) {
                ret = new ExternalConfigUrls();
            }

            switch (categoryId) {
                case "ecommerce-jdbt":
                    // Each field is filled only when empty, so a stored value wins. For example,
                    // if only h5Url was stored, the other three fields get this case's defaults
                    // and h5Url is kept.
                    if (TextUtils.isEmpty(ret.getH5Url())) { //h5 fallback
                        ret.setH5Url("http://h5.service.example/app/import-v2/index.html#/import/ecommerce/jd");
                    }
                    if (TextUtils.isEmpty(ret.getLoginUrl())) { //login url fallback
                        ret.setLoginUrl("https://passport.m.jd.com/user/login.action?returnurl=http://m.jd.com?indexloc=1");
                    }
                    if (TextUtils.isEmpty(ret.getJsUrl())) { //js url fallback
                        ret.setJsUrl("https://h5.service.example/app/login-script/jd-login.js");
                    }
                    if (TextUtils.isEmpty(ret.getHost())) { //host fallback
                        ret.setHost("JD");
                    }
                    break;

                case "ecommerce-huabei":
                    if (TextUtils.isEmpty(ret.getH5Url())) { //h5 fallback
                        ret.setH5Url("http://h5.service.example/app/import-v2/index.html#/import/ecommerce/alipay");
                    }
                    if (TextUtils.isEmpty(ret.getLoginUrl())) { //login url fallback
                        ret.setLoginUrl("https://auth.alipay.com/login/index.htm");
                    }
                    if (TextUtils.isEmpty(ret.getJsUrl())) { //js url fallback
                        ret.setJsUrl("https://h5.service.example/app/login-script/alipay-login.js");
                    }
                    if (TextUtils.isEmpty(ret.getHost())) { //host fallback
                        ret.setHost("ALIPAY");
                    }
                    break;
            }

        }

        return ret;
    }

    public static ExternalConfigUrls parseCategory(ConfigCategory category) {

        // Starts from an empty object, so a null category or item list yields all four fields
        // null, never a null result.
        ExternalConfigUrls ret = new ExternalConfigUrls();

        if (category != null) {
            List<ConfigItem> configItems = category.getItems();
            if (configItems != null) {
                for (ConfigItem configItem : configItems) {
                    // Keys are matched exactly and case-sensitively. Unknown keys are ignored, and
                    // when a key repeats, the later item overwrites the earlier one.
                    switch (configItem.getItemKey()) {
                        case "h5Url":
                            ret.setH5Url(configItem.getItemValue());
                            break;

                        case "loginUrl":
                            ret.setLoginUrl(configItem.getItemValue());
                            break;

                        case "jsUrl":
                            ret.setJsUrl(configItem.getItemValue());
                            break;

                        case "host":
                            ret.setHost(configItem.getItemValue());
                            break;
                    }
                }
            }
        }

        return ret;
    }

}
