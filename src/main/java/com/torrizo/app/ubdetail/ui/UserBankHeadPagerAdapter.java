/*
 * Supplies one ViewPager header page per BillRowItem. Each page is inflated on demand, and its
 * card-front, card-back, copy and ad areas send their clicks back to this adapter. onClick routes
 * clicks by view id, with the item carried in each view's tag. The loggedIn flag, refreshed in
 * setAmountVisible from the locally stored card password, decides whether a click first opens the
 * lock screen. Card screens are started through the host fragment with request codes from
 * CardBaseFragment, so their results come back to that fragment. A refresh works by counting:
 * notifyDataSetChanged records the page count, and getItemPosition answers POSITION_NONE that many
 * times so every page is rebuilt.
 */
package com.torrizo.app.ubdetail.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.ui.CardBaseFragment;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.ubdetail.model.BillRowItem;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.ServiceNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank Head biew Pager
 *
 */
public class UserBankHeadPagerAdapter extends android.support.v4.view.PagerAdapter implements View.OnClickListener {
    private final String logTag = UserBankHeadPagerAdapter.class.getSimpleName();
    private Fragment fragment;
    private Activity activity;
    private List<BillRowItem> items;
    private boolean editMode;
    private boolean loggedIn = true;
    /**
     * Keyed by the card's autoId as text, for example autoId 42 gives "42". New cards start at
     * false and existing entries are never reset, so a card keeps its state across updateItems.
     * The map itself is passed to each holder's setData.
     */
    private android.support.v4.util.ArrayMap<String, Boolean> selectionMap = new android.support.v4.util.ArrayMap<String, Boolean>();
    /**
     * Copied into each item's visible flag when its page is built. onCardObverseClick and
     * onCardReverseClick branch on that flag.
     */
    private boolean amountVisible = true;
    private int textSize = 14;
    /**
     * Number of POSITION_NONE answers still owed to the pager since the last notifyDataSetChanged.
     */
    private int pendingRefreshCount;
    /**
     * Parsed with Long.parseLong when the copy button is clicked, so it must hold a decimal number
     * by then or the parse throws.
     */
    private String bankCardId = "";

    /**
     * The fragment must already be attached, because its activity is read here both for the field
     * and for the dp conversion of the text size.
     */
    public UserBankHeadPagerAdapter(Fragment fragment, List<BillRowItem> items) {
        this.items = new ArrayList<BillRowItem>();
        this.fragment = fragment;
        activity = fragment.getActivity();
        this.items = items;
        initSelectionMap();
        textSize = CommonMethod.dpToPx(fragment.getActivity(), textSize);
        authHelper = new CardImageSourceMenu();
    }

    /**
     * Stores the flag only. It reaches holder.setData when pages are next built, since nothing
     * here forces a redraw.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Redraws the pages, then sets loggedIn to false when no local card password is stored.
     * loggedIn is read only when a click arrives.
     */
    public void setAmountVisible(boolean visible) {
        amountVisible = visible;
        notifyDataSetChanged();
        String cardPwd = AppPreferences.getLocalCardPwd(ZhangdanApplication.getInstance());
        if (TextUtils.isEmpty(cardPwd)) {
            loggedIn = false;
        } else {
            loggedIn = true;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    /**
     * Skips null items and items without a card, and adds false only for card ids not already in
     * the map.
     */
    private void initSelectionMap() {
        if (items != null) {
            for (BillRowItem item : items) {
                if (item != null && item.card != null) {
                    Boolean flag = selectionMap.get("" + item.card.autoId);
                    if (flag == null) {
                        selectionMap.put("" + item.card.autoId, false);
                    }
                }
            }
        }
    }

    /**
     * Works on a copy, so later changes to the caller's list do not reach the pager without
     * another call. The list held before is left as it is, since after the constructor it is the
     * caller's own list.
     */
    public void updateItems(List<BillRowItem> newItemsOriginal) {
        List<BillRowItem> newItems = new ArrayList<BillRowItem>();
        newItems.addAll(newItemsOriginal);
        items = newItems;
        initSelectionMap();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LogUtil.logDebug(logTag, "instantiateItem: " + this);
        View head = LayoutInflater.from(container.getContext()).inflate(R.layout.ub_detail_header_layout, null);
        UserBankHeadViewHolder holder = new UserBankHeadViewHolder(head);
        try {
            BillRowItem item = items.get(position);
            item.visible = amountVisible;
            if (item.card != null) {
                // The subtitle is assigned in order: a formatted span when a full number exists, a
                // plain formatted string with a trailing space when autoId is 0 or less, and
                // finally formatForWidth applied to its text. The last assignment wins.
                String fullNum = item.card.fullCardNum;
                if (!TextUtils.isEmpty(fullNum)) {
                    item.subtitle = CardNumberFormatter.formatCardNumberSpan(fullNum, amountVisible, textSize);
                }
                if (item.card.autoId <= 0) {
                    item.subtitle = new SpannableStringBuilder(CardNumberFormatter.formatCardNumber(fullNum, amountVisible) + " ");
                }
                item.subtitle = CardNumberFormatter.formatForWidth(item.subtitle + "");
            }else{
                // A page without a card hides the card photo area.
                holder.ubBankPhotoLayout.setVisibility(View.GONE);
            }
            holder.ubBankIconCopy.setTag(item);
            if (item != null && item.card != null) {
                holder.setData(item, selectionMap, editMode);
                // Only cards with a positive autoId get a click listener on the copy button.
                if (item.card.autoId > 0) {
                    holder.ubBankIconCopy.setOnClickListener(this);
                }
                holder.debitBankCardObverseLayout.setTag(item);
                holder.debitBankCardReverseLayout.setTag(item);
                holder.debitBankCardObverseLayout.setOnClickListener(this);
                holder.debitBankCardReverseLayout.setOnClickListener(this);
                holder.bankAdLayout.setTag(item);
                holder.bankAdLayout.setOnClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((ViewPager) container).addView(head);
        return head;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        if (id == R.id.debit_bank_card_reverse_layout) {
            if (!loggedIn) {
                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeTimeout);
            } else {
                onCardReverseClick((BillRowItem) v.getTag());
            }
        } else if (id == R.id.debit_bank_card_obverse_layout) {
            if (!loggedIn) {
                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeTimeout);
            } else {
                onCardObverseClick((BillRowItem) v.getTag());
            }
        } else if (id == R.id.ub_bank_icon_copy) { // 一键复制
            {
                // 统计
                AnalyticsUtil.trackPageAction(fragment.getActivity().getApplicationContext(),EventCodes.codeB088_1,"BP134",null);
                com.g.a.f.a(fragment.getActivity().getApplicationContext(),"BP134");
            }

            if (!loggedIn) {
                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeLogin);
            } else {
                BillRowItem viewTag = (BillRowItem) v.getTag();
                String fullCardNum = "";
                if (viewTag == null || viewTag.card == null) {
                } else {
                    fullCardNum = viewTag.card.fullCardNum;
                }
                if (viewTag.card != null) {
                    ActivityNavigator.openCardAction(fragment, Long.parseLong(bankCardId), fullCardNum, viewTag.card, amountVisible);
                }
            }
        } else if (id == R.id.debit_bank_ad_layout) {// 广告页面
            // Any failure in the ad path, such as a missing current user or a context that is not
            // an Activity, is caught and dropped, so the click then does nothing.
            try {
                BillRowItem adInfo = (BillRowItem) v.getTag();
                Activity activity = (Activity) v.getContext();

                UserInfo uInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
                if (adInfo != null) {
                    ServiceNavigator.dispatchAction(activity, adInfo.state, adInfo.code, uInfo.getUserId(), uInfo.getToken());
                }
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB088_1, "BP167", null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP167");
            } catch (Exception e) {
            }
        }
    }

    private CardImageSourceMenu authHelper;

    /**
     * Chooses among four paths by the item's visible flag and whether footer is empty. Visible
     * with an empty footer opens the lock screen with requestCodeEdit, and visible with a footer
     * uses requestCodeRetry. Hidden with an empty footer shows the menu bound to the card, and
     * hidden with a footer opens the image detail for the footer with requestCodeReset.
     */
    private void onCardObverseClick(BillRowItem item) {
        Card card = item.card;
        if (item.visible) {
            if (TextUtils.isEmpty(item.footer)) {// 卡正面
                {
                    // 统计
                    AnalyticsUtil.trackPageAction(fragment.getActivity().getApplicationContext(),EventCodes.codeB088_1,"BP135_1",null);
                    com.g.a.f.a(fragment.getActivity().getApplicationContext(),"BP135_1");
                }

                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeEdit);
            } else {
                {
                    // 统计
                    AnalyticsUtil.trackPageAction(fragment.getActivity().getApplicationContext(),EventCodes.codeB088_1,"BP135_2",null);
                    com.g.a.f.a(fragment.getActivity().getApplicationContext(),"BP135_2");
                 }

                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeRetry);
            }
        } else {
            if (TextUtils.isEmpty(item.footer)) {// 卡正面
                {
                    // 统计
                    AnalyticsUtil.trackPageAction(fragment.getActivity().getApplicationContext(),EventCodes.codeB088_1,"BP135_1",null);
                    com.g.a.f.a(fragment.getActivity().getApplicationContext(),"BP135_1");
                 }
                authHelper.bind(fragment, card);
                authHelper.showMenu();
            } else {
                {
                    // 统计
                    AnalyticsUtil.trackPageAction(fragment.getActivity().getApplicationContext(),EventCodes.codeB088_1,"BP135_2",null);
                    com.g.a.f.a(fragment.getActivity().getApplicationContext(),"BP135_2");
                 }
                ActivityNavigator.openCardImageDetail(fragment, CardBaseFragment.requestCodeReset, item.footer, item.card);
            }
        }
    }

    /**
     * Follows the same pattern with subNote. Visible items open the lock screen with
     * requestCodeOpen when subNote is empty and with requestCodeStop otherwise. Hidden items start
     * the camera with requestCodeFlash when subNote is empty, or otherwise open the image detail
     * for subNote with requestCodeReset.
     */
    private void onCardReverseClick(BillRowItem item) {
        if (item.visible) {
            if (TextUtils.isEmpty(item.subNote)) {// 卡背面
                {
                    // 统计
                    AnalyticsUtil.trackPageAction(fragment.getActivity().getApplicationContext(),EventCodes.codeB088_1,"BP135_3",null);
                    com.g.a.f.a(fragment.getActivity().getApplicationContext(),"BP135_3");
                }


                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeOpen);
            } else {
                {
                    // 统计
                     AnalyticsUtil.trackPageAction(fragment.getActivity().getApplicationContext(),EventCodes.codeB088_1,"BP135_4",null);
                    com.g.a.f.a(fragment.getActivity().getApplicationContext(),"BP135_4");
                  }
                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeStop);
            }
        } else {
            if (TextUtils.isEmpty(item.subNote)) {// 卡背面
                {
                    // 统计
                    AnalyticsUtil.trackPageAction(fragment.getActivity().getApplicationContext(),EventCodes.codeB088_1,"BP135_3",null);
                    com.g.a.f.a(fragment.getActivity().getApplicationContext(),"BP135_3");
                  }
                ActivityNavigator
                        .startCardCamera(activity, fragment, CardBaseFragment.requestCodeFlash);
            } else {
                {
                    // 统计
                    AnalyticsUtil.trackPageAction(fragment.getActivity().getApplicationContext(),EventCodes.codeB088_1,"BP135_4",null);
                    com.g.a.f.a(fragment.getActivity().getApplicationContext(),"BP135_4");
                   }
                ActivityNavigator.openCardImageDetail(fragment, CardBaseFragment.requestCodeReset,
                        item.subNote, item.card);
            }
        }
    }

    /**
     * remove page
     */
    @Override
    public int getItemPosition(Object object) {
        items.size();
        // After each notifyDataSetChanged, this answers POSITION_NONE once for each counted page
        // whatever object is asked about. For example, three pages give three POSITION_NONE
        // answers, then the default from PagerAdapter. Unused answers carry over to later calls.
        if (pendingRefreshCount > 0) {
            int position = POSITION_NONE;
            pendingRefreshCount--;
            return position;
        }
        return super.getItemPosition(object);
    }

    /**
     * Set bankCardid
     */
    public void setBankCardId(String cid) {
        // Read only when the copy button is clicked, where it is parsed to a long id.
        bankCardId = cid;

    }
}
