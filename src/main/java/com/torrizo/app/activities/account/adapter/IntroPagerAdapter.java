/*
 * Supplies a fixed set of intro pages to a ViewPager. The constructor builds three PageItems, each
 * with an image and a styled title and description. instantiateItem inflates one page view, fills
 * it from the matching item and adds it to the pager. The view itself is returned as the page key,
 * which isViewFromObject and destroyItem rely on.
 */
package com.torrizo.app.activities.account.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.util.SpannableTextUtil;

import java.util.ArrayList;
import java.util.List;

public class IntroPagerAdapter extends PagerAdapter {
    private List<PageItem> pages = new ArrayList<>();

    public IntroPagerAdapter() {
        initPages();
    }

    /**
     * Each call appends three pages to the list. Calling it again after construction would grow
     * the list to six.
     */
    public void initPages() {

        {
            PageItem item = new PageItem();
            item.imageRes = R.drawable.v8_introduce_1;
            // Every title uses the same huge size and yellow color from the shared ThemeResources,
            // so changing the theme values changes all three pages.
            item.title = SpannableTextUtil.buildSizedColoredText("注册有奖",
                    ThemeResources.getInstance().textSizeHuge,
                    ThemeResources.getInstance().colorYellow6);

            // The newline splits the description into two lines, and both lines share the
            // extra-large gray style.
            item.description = SpannableTextUtil.buildSizedColoredText("15元还款红包\n18000元理财红包",
                    ThemeResources.getInstance().textSizeXLarge,
                    ThemeResources.getInstance().colorGray2);
            pages.add(item);
        }

        {
            PageItem item = new PageItem();
            item.imageRes = R.drawable.v8_introduce_2;
            item.title = SpannableTextUtil.buildSizedColoredText("安心还款",
                    ThemeResources.getInstance().textSizeHuge,
                    ThemeResources.getInstance().colorYellow6);

            item.description = SpannableTextUtil.buildSizedColoredText("人品宝还款有保障\n还款即送现金礼包",
                    ThemeResources.getInstance().textSizeXLarge,
                    ThemeResources.getInstance().colorGray2);
            pages.add(item);
        }

        {
            PageItem item = new PageItem();
            item.imageRes = R.drawable.v8_introduce_3;
            item.title = SpannableTextUtil.buildSizedColoredText("安全理财",
                    ThemeResources.getInstance().textSizeHuge,
                    ThemeResources.getInstance().colorYellow6);

            item.description = SpannableTextUtil.buildSizedColoredText("收益7.1%左右\n存取便捷安全保障",
                    ThemeResources.getInstance().textSizeXLarge,
                    ThemeResources.getInstance().colorGray2);
            pages.add(item);
        }
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page View itself as its key object.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated without a parent, and the container is added to only after the
        // child views are filled in.
        View contentView = LayoutInflater.from(container.getContext()).inflate(R.layout.login_introduce_item, null);
        PageItem item = this.pages.get(position);

        ImageView image = (ImageView) contentView.findViewById(R.id.login_page_introduce_image);
        TextView titleText = (TextView) contentView.findViewById(R.id.login_page_introduce_title);
        TextView descText = (TextView) contentView.findViewById(R.id.login_page_introduce_des);

        image.setImageResource(item.imageRes);
        titleText.setText(item.title);
        descText.setText(item.description);

        ((ViewPager) container).addView(contentView);

        return contentView;
    }

    /**
     * Removes the same View that instantiateItem returned as the key.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Holds the image resource id and prebuilt styled texts for one page. These are only read when
     * a page is instantiated.
     */
    public static class PageItem {
        int imageRes;
        SpannableStringBuilder title;
        SpannableStringBuilder description;
    }
}
