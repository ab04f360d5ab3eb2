/*
 * Shows one config-driven banner image in a container. The banner id and page code come from
 * layout attributes in onInflate, or from the arguments set by showInFragment or showInActivity;
 * onActivityCreated also loads the current user. Each onStart runs BannerLoadTask, which reads the
 * user's cached banner JSON, picks the item whose locationType equals the banner id (or else a
 * locationType 0 item), then sizes the image view and loads the picture. BannerImageListener then
 * shows the view and binds BannerClickListener. onStop hides the image and cancels the task, so
 * every start loads the banner again.
 */
package com.torrizo.app.config.view;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.config.model.BannerConfigResponse;
import com.torrizo.app.config.model.BannerConfigResponse.BannerItem;
import com.torrizo.app.config.model.BannerConfigStore;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.CommonMethod;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerFragment extends BaseFragment {

	/**
	 * Numeric string, compared with BannerItem.locationType through Integer.parseInt in the load
	 * task.
	 */
	String bannerId;
	String pageCode;
	ImageView bannerImage;
	/**
	 * Set in onActivityCreated; when it is null, onStart starts no load.
	 */
	UserInfo account;
	BannerLoadTask loadTask;

	/**
	 * Puts a new banner fragment into a container of the given fragment's manager, replacing what
	 * is there. The ids travel as arguments and are read in onActivityCreated.
	 */
	public static BannerFragment showInFragment(
			BaseFragment baseFragment, int viewContainerId, String bannerId,
			String pageCode) {

		BannerFragment fragment = new BannerFragment();
		Bundle bundle = new Bundle();
		bundle.putString("extra_bannerid", bannerId);
		bundle.putString("extra_pagecode", pageCode);
		fragment.setArguments(bundle);
		FragmentManager fm = baseFragment.getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(viewContainerId, fragment);
		ft.commit();
		return fragment;
	}

	/**
	 * Same as showInFragment, but goes through the activity's support fragment manager.
	 */
	public static BannerFragment showInActivity(BaseActivity activity,
			int viewContainerId, String bannerId, String pageCode) {
		BannerFragment bannerFragment = new BannerFragment();
		Bundle bundle = new Bundle();
		bundle.putString("extra_bannerid", bannerId);
		bundle.putString("extra_pagecode", pageCode);
		bannerFragment.setArguments(bundle);
		FragmentManager fm = activity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(viewContainerId, bannerFragment);
		ft.commit();
		return bannerFragment;
	}

	/**
	 * Removes the fragment passed in from its own manager; it accepts any BaseFragment.
	 */
	public static void removeBannerFragment(BaseFragment baseFragment) {
		FragmentManager fm = baseFragment.getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.remove(baseFragment);
		ft.commit();
	}

	/**
	 * Values from XML attributes take priority, because onActivityCreated reads arguments only
	 * while bannerId is still empty.
	 */
	@Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
		TypedArray mTypedArray = activity.obtainStyledAttributes(attrs,
				R.styleable.BannerFramgment);
		CharSequence bannerIdText = mTypedArray.getText(R.styleable.BannerFramgment_bannerId);
		if (bannerIdText != null) {
			bannerId = bannerIdText.toString();
		}
		CharSequence pageCodeText = mTypedArray.getText(R.styleable.BannerFramgment_pageCode);
		if (pageCodeText != null) {
			pageCode = pageCodeText.toString();
		}
		mTypedArray.recycle();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_banner_layout, container, false);
		bannerImage = (ImageView) rootView.findViewById(R.id.ImageView_Banner);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedState) {
		super.onActivityCreated(savedState);
		// The page code is taken from arguments only inside this branch. A layout that sets
		// bannerId but not pageCode therefore keeps a null page code.
		if (TextUtils.isEmpty(bannerId)) {
			Bundle b = getArguments();
			if (b != null) {
				if (!TextUtils.isEmpty(b.getString("extra_bannerid"))) {
					bannerId = b.getString("extra_bannerid");
				}
				if (!TextUtils.isEmpty(b.getString("extra_pagecode"))) {
					pageCode = b.getString("extra_pagecode");
				}
			}
		}

		// 获取帐号
		account = getCurrentUser();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The user id selects the cached config, so without an account there is nothing to load.
		if (account != null) {
			loadTask = new BannerLoadTask(this);
			// Parameter order must match doInBackground: banner id, then user id, then page code.
			loadTask.execute(bannerId, account.getUserId(), pageCode);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// After a restart the banner stays hidden until BannerImageListener sees the image load
		// again.
		bannerImage.setVisibility(View.GONE);
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	/**
	 * Called by BannerImageListener only after the image has loaded, so an empty banner is not
	 * clickable.
	 */
	void bindClick(BannerItem item, View view) {
		view.setOnClickListener(new BannerClickListener(this, item));
	}

	class BannerLoadTask extends CommonAsyncTask<String, Void, BannerItem> {

		/**
		 * onPostExecute and BannerImageListener reach the fragment only through this reference,
		 * and they skip their work when it is cleared.
		 */
		WeakReference<BannerFragment> bannerFragmentRef;

		private int screenWidth = 0;
		private int paddingPx = 0;
		private int paddingDp = 15;

		public BannerLoadTask(BannerFragment fragment) {
			this.bannerFragmentRef = new WeakReference<BannerFragment>(fragment);
			// Measured while the fragment has an activity; onPostExecute uses them to size the
			// image.
			screenWidth = CommonMethod.getScreenWidth(fragment.getActivity());
			paddingPx = CommonMethod.dpToPx(fragment.getActivity(), paddingDp);
		}

		@Override
		protected BannerItem doInBackground(String... params) {
			String bannerId = params[0];
			String did = params[1];
			String pageCode = params[2];
			// Without a banner id there is nothing to match, and without a user id there is no
			// cache key, so no banner is shown.
			if (TextUtils.isEmpty(bannerId) || TextUtils.isEmpty(did))
				return null;

			Gson gson = new Gson();
			BannerConfigResponse response = null;
			// Only the locally stored copy is read; this task makes no network request.
			String bannerConfigContent = BannerConfigStore.loadBannerConfig(did);
			try {
				// Gson returns null for a null string, so an empty cache ends with no banner.
				response = gson.fromJson(bannerConfigContent, BannerConfigResponse.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (response != null) {
				List<BannerItem> items = response.items;
				BannerItem commonBannerItem = null;
				if (items != null && items.size() > 0) {
					// Example: with items of locationType 0 and 3 and bannerId "3", the loop
					// returns the type-3 item. With bannerId "5" it finishes and returns the
					// type-0 item. If several items have type 0, the last one seen before a match
					// is used.
					for (BannerItem item : items) {
						// locationType 0 is the fallback used when no item matches the banner id
						if (item.locationType == 0) {
							item.pageCode = pageCode;
							commonBannerItem = item;
						}
						if (item.locationType == Integer.parseInt(bannerId)) {
							item.pageCode = pageCode;
							return item;
						}
					}
				}
				return commonBannerItem;
			}

			return null;
		}

		@Override
		protected void onPostExecute(BannerItem banner) {
			super.onPostExecute(banner);
			if (banner != null && bannerFragmentRef.get() != null) {
				ImageView bannerView = bannerFragmentRef.get().bannerImage;
				// Example: on a 1080 px wide screen where 15 dp is 45 px, the width is 1080 - 90 =
				// 990 and the height is 990 / 4.2681, truncated to 231 px.
				int maxBannerWidth = screenWidth - 2 * paddingPx;
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(maxBannerWidth, (int) (maxBannerWidth / 4.2681f));
				bannerView.setLayoutParams(lp);
				// Memory and disk caching let later starts reuse the downloaded image.
				ImageLoader.getInstance().displayImage(banner.picUrl, bannerView, buildImageOptions(), new BannerImageListener(this, banner));
			}
		}

		private DisplayImageOptions buildImageOptions() {
			return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		}
	}
}
