/*
 * Drives the yellow bar on a screen. loadItems subscribes a ConfigObservable; its
 * YellowBarSubscriber stores the fetched items and calls showNextItem. showNextItem picks the
 * first item not yet marked in YellowBarStore and shows it either as a fading-in text bar with a
 * link or as a YellowBarDialog. Taps go through onItemClicked, and dismissals go through
 * dismissCurrentItem, which removes and saves the item and then shows the next one. setFragment
 * must be called before an item is shown, because navigation, the dialog and the animation all use
 * the fragment.
 */
package com.torrizo.app.config.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.config.fetch.ConfigObservable;
import com.torrizo.app.config.model.YellowBarConfig.YellowBarItem;
import com.torrizo.app.config.model.YellowBarStore;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.ServiceNavigator;
import com.torrizo.app.util.SpannableTextUtil;

import java.util.List;

public class YellowBarPresenter {

    View container;
    TextView textView;
    ImageView imageView;

    /**
     * Set when a fade-in starts. fadeInView replays the animation on an already visible bar only
     * once 1000 ms have passed since then.
     */
    private long lastClickTime = 0;

    /**
     * Replaced by YellowBarSubscriber; dismissCurrentItem removes entries, so the list shrinks as
     * items are handled.
     */
    List<YellowBarItem> items;
    private YellowBarItem currentItem = null;
    private YellowBarDialog dialog;
    private ConfigObservable configObservable;
    private Fragment fragment;

    public YellowBarPresenter(View container, TextView textView, ImageView imageView) {
        this.container = container;
        this.textView = textView;
        this.imageView = imageView;

        // One dialog instance is reused for every dialog item.
        this.dialog = YellowBarDialog.newInstance();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }


    public void loadItems() {
        //停止上次尚未完成的加载任务
        cancelLoad();
        configObservable = new ConfigObservable();
        // Results arrive through YellowBarSubscriber.onNext, which ignores errors and completion.
        configObservable.subscribe(new YellowBarSubscriber(this));
    }

    final void showNextItem() {
        // With no items at all, the bar is hidden and nothing else runs.
        if (items == null || items.size() == 0) {
            if (container != null) {
                container.setVisibility(View.GONE);
            }
            return;
        }

        // currentItem is reset first, so if every item was already dismissed nothing is selected.
        currentItem = null;
        for (YellowBarItem item : items) {
            // The autoId string matches the key that dismissCurrentItem saves, so a dismissed item
            // is skipped on later loads as well.
            if (item != null && !YellowBarStore.isItemShown("" + item.autoId)) {
                currentItem = item;
                break;
            }
        }

        // The bar is hidden only when nothing is left. A dialog item leaves the bar's visibility
        // as it was.
        if (currentItem == null && container != null) {
            container.setVisibility(View.GONE);
        }
        showItem(currentItem);
    }

    private void showItem(YellowBarItem item) {
        if (item != null) {
            // An item whose type is neither 1 nor 2 becomes current but draws nothing.
            if (item.type == 2) {
                showDialogItem(item);
            } else if (item.type == 1) {
                showTextItem(item);
            }
        }
    }

    private void showTextItem(YellowBarItem item) {
        // Missing views, or an empty description or link text, leave the bar as it is while the
        // item stays current.
        if (item == null || container == null || textView == null) {
            return;
        }

        String descText = item.descText;
        String linkText = item.linkText;
        String linkUrl = item.linkUrl;
        int appType = item.appType;
        String desKey = item.desKey;
        if (TextUtils.isEmpty(descText)) {
            return;
        }
        if (TextUtils.isEmpty(linkText)) {
            return;
        }


        //淡入动画
        fadeInView(container);

        // Example: descText "Rates changed" and linkText "See more" render as "Rates changed See
        // more", with only "See more" clickable.
        SpannableStringBuilder textBuilder = SpannableTextUtil.buildSizedColoredText(descText, ThemeResources.getInstance().textSizeSmall, ThemeResources.getInstance().colorGray1);
        SpannableString tailSpannable = new SpannableString(linkText);
        tailSpannable.setSpan(new YellowBarClickableSpan(this, desKey, appType, linkUrl), 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what lets the span receive taps; the transparent highlight above
        // hides the press colour.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textBuilder.append(" ").append(tailSpannable);

        textView.setText(textBuilder);
    }

    public void onItemClicked(String desKey, int appType, String linkUrl) {
        // Without a logged-in user, empty strings are passed as id and token.
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        String did = "";
        String token = "";
        if (user != null) {
            did = user.getUserId();
            token = user.getToken();
        }

        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB007, "" + desKey, null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "" + desKey);
        ServiceNavigator.dispatchAction(fragment.getActivity(), appType, linkUrl, did, token);

        //关闭此次首页黄条提示
        dismissCurrentItem();
    }


    private void fadeInView(View bar) {

        if (bar == null) {
            return;
        }

        Long now = System.currentTimeMillis();
        Long delta = now - lastClickTime;

        // Example: a visible bar that was last animated 400 ms ago is not animated again. A bar
        // that is not visible is animated regardless of time.
        if (delta >= 1000 || bar.getVisibility() != View.VISIBLE) {

            lastClickTime = now;

            // Slides down from 20 dp above while fading from 0.1 to full alpha over one second.
            TranslateAnimation translateAnim = new TranslateAnimation(0, 0, -CommonMethod.dipToPx(fragment.getActivity(), 20), 0);
            AlphaAnimation alpha = new AlphaAnimation(0.1F, 1.0F);
            AnimationSet translateAlphaAnim = new AnimationSet(true);
            translateAlphaAnim.addAnimation(translateAnim);
            translateAlphaAnim.addAnimation(alpha);
            translateAlphaAnim.setDuration(1000L);

            if (bar != null) {
                bar.startAnimation(translateAlphaAnim);
                bar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showDialogItem(final YellowBarItem item) {
        Activity activity = fragment.getActivity();
        // Showing is skipped when the activity is missing or finishing, or the fragment is
        // detached; the item then stays current.
        if (item == null || activity == null || activity.isFinishing() || fragment.isDetached()) {
            return;
        }

        dialog.setData(item, this);
        dialog.show(fragment.getFragmentManager(), "indexConfigDialog");
        dialog.setDismissCallback(new YellowBarDialogCallback(this));
    }


    public void dismissCurrentItem() {
        // remove returns false when the item is no longer in the list, for example after a new
        // load replaced it, and then nothing is saved. showNextItem runs in every case.
        if (currentItem != null && items != null && items.remove(currentItem)) {
            //true 表示此条不再出现
            YellowBarStore.saveItemShown("" + currentItem.autoId, true);
        }

        showNextItem();
    }


    public void cancelLoad() {
        if (configObservable != null) {
            // Clearing the field afterwards makes a second cancelLoad do nothing.
            configObservable.unsubscribe();
            configObservable = null;
        }
    }
}
