/*
 * ViewPager adapter that shows each BannerItem as an inflated ImageView, loaded through Universal
 * Image Loader. setBanners replaces the list and refreshes the pager. Every page shares one
 * BannerClickListener, which reaches the callback registered through setBannerClickListener. Each
 * banner is stored as its view's tag, so the callback can read the tapped banner from the clicked
 * view.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrizo.app.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<BannerItem> banners = null;
    private View.OnClickListener clickListener = new BannerClickListener(this);
    /**
     * Package-visible so BannerClickListener can read it. The weak reference does not keep the
     * callback alive, so the caller has to hold it elsewhere.
     */
    WeakReference<OnBannerClickListener> listenerRef;

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    public void setBanners(List<BannerItem> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return banners != null ? banners.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(View.class.isInstance(object)){
            container.removeView((View)object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This reads banners without a null check, which holds only when getCount has reported a
        // positive size.
        View bannerView = createBannerView(banners.get(position));
        container.addView(bannerView);
        return  bannerView;
    }

    public void setBannerClickListener(OnBannerClickListener listener) {
        listenerRef = new WeakReference<BannerPagerAdapter.OnBannerClickListener>(listener);
    }

    private View createBannerView(BannerItem banner) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ImageView view = (ImageView) inflater
                .inflate(R.layout.fortune_home_banner_layout, null, false);
        view.setTag(banner);
        if(!TextUtils.isEmpty(banner.imageUrl)){
            ImageLoader.getInstance().displayImage(banner.imageUrl, view);
        }
        view.setOnClickListener(clickListener);
        return view;
    }

    public interface OnBannerClickListener {
        void onBannerClick(View view);
    }
}
