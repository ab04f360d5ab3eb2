/*
 * Shows a dialog with two linked wheels for choosing a province and then one of its cities, from a
 * map of province names to city arrays. Data is read first from the static cache. If the cache is
 * empty, a ProvinceLoadTask is started with CityDataListener, and setCityData takes in a new map
 * and redraws. Until data is present, both wheels show blank placeholders and the confirm button
 * stays disabled. Each province change refreshes the city wheel.
 */
package com.torrizo.app.fortune.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.fortune.task.ProvinceLoadTask;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.c_2;
import kankan.wheel.widget.OnWheelChangedListener;

public class ChooseCityDialog extends Dialog {
	@Bind(R.id.province_wheelview)
	WheelView provinceWheelView;

	@Bind(R.id.city_wheelview)
	WheelView cityWheelView;

	@Bind(R.id.choose_city_confirm_btn)
	View confirmBtn;

	/**
	 * Held weakly, so the dialog never keeps the listener alive; the caller must keep its own
	 * strong reference or the callback may be collected.
	 */
	WeakReference<ChooseCityListener> listenerRef;

	Map<String, String[]> cityMap;
	/**
	 * Filled from the map's key set, so the wheel shows provinces in whatever order the map
	 * iterates its keys.
	 */
	String[] provinceNames;

	private ProvinceLoadTask loadTask;
	/**
	 * Makes sure the layout and bindings are set up only once.
	 */
	private boolean initialized = false;

	public ChooseCityDialog(Context context, int theme) {
		// Field initializers, including loadListener and provinceChangeListener, run right after
		// the super constructor, so they are already set when init is called here.
		super(context, theme);
		init();
	}


	public void setListener(ChooseCityListener listener) {
		this.listenerRef = new WeakReference<ChooseCityListener>(listener);
	}

	/**
	 * Static, so it outlives any one dialog and is read by each new dialog in loadCache.
	 */
	public static Map<String, String[]> cachedCityData = null;

	void setCityData(Map<String, String[]> data) {
		this.cityMap = data;
		// A null map leaves provinceNames unchanged; the city wheel then shows placeholders and
		// the button is disabled because cityMap is null.
		if (this.cityMap != null) {
			Set<String> keySet = this.cityMap.keySet();
			this.provinceNames = new String[keySet.size()];
			keySet.toArray(this.provinceNames);
		}

		this.refreshProvinceWheel();
		this.refreshCityWheel();
		this.updateConfirmButton();
	}



	private void init() {
		if (!initialized) {
			// The cache has to be read before the wheels are set up, because setup chooses between
			// real data and placeholders.
			loadCache();
			setContentView(R.layout.fortune_choose_city_dialog_layout);
			configureWindow();
			// Binding comes after setContentView so the ids can be found in the dialog's layout.
			ButterKnife.bind(this, this);
			setupProvinceWheel();
			setupCityWheel();
			updateConfirmButton();

			// Only a missing cache starts a load.
			if (this.cityMap == null) {
				loadProvinces();
			}

			initialized = true;
		}
	}

	private void configureWindow(){
		Window listWindow = getWindow();
		listWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams params = listWindow.getAttributes();
		params.alpha = 1.0F;
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		// Converts 40 dp to pixels; at density 2 on a 720 px wide screen the margin is 80 px and
		// the dialog is 640 px wide.
		int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
		params.width = metrics.widthPixels - margin;
		listWindow.setAttributes(params);
	}

	private void loadCache(){
		this.cityMap = ChooseCityDialog.cachedCityData;
		if(this.cityMap != null){
			Set<String> keys = this.cityMap.keySet();
			this.provinceNames = new String[keys.size()];
			keys.toArray(this.provinceNames);
		}
	}

	private void loadProvinces(){
		this.loadTask = new ProvinceLoadTask();
		this.loadTask.setListener(loadListener);
		// Runs on the serial executor, not in parallel.
		this.loadTask.executeOnSerial(new Void[0]);
	}

	// The task fills the static cache; the listener fills this dialog.
	private ProvinceLoadTask.OnProvincesLoadedListener loadListener = new CityDataListener(this);

	private void setupProvinceWheel(){
		provinceWheelView.setVisibleItems(5);
		refreshProvinceWheel();
	}

	private void refreshProvinceWheel(){
		if(this.provinceNames != null){
			// Only the branch with data passes provinceChangeListener to the wheel; placeholders
			// get none.
			provinceWheelView.a(provinceChangeListener);
			c_2<String> adpater = new c_2<String>(getContext(), this.provinceNames);
			provinceWheelView.setViewAdapter(adpater);
		}else{
			// The five blank entries match the five visible rows set in setupProvinceWheel.
			c_2<String> adapter = new c_2<String>(getContext(), new String[]{"","","","",""});
			provinceWheelView.setViewAdapter(adapter);
		}
		provinceWheelView.invalidate();
	}

	private void setupCityWheel(){
		cityWheelView.setVisibleItems(5);
		refreshCityWheel();
	}


	// Refreshes the city wheel whenever the selected province changes
	private OnWheelChangedListener provinceChangeListener = new WheelChangeListener(this);

	final void refreshCityWheel(){
		if(cityMap != null && this.provinceNames != null){
			// The province wheel's current index picks the name, so the wheel's adapter and this
			// lookup must both come from the same provinceNames array.
			int province = provinceWheelView.getCurrentItem();
			String provinceName = this.provinceNames[province];

			String[] cities = cityMap.get(provinceName);
			c_2<String> cityAdapter = new c_2<String>(getContext(), cities);
			cityWheelView.setViewAdapter(cityAdapter);
		}else{
			c_2<String> cityAdapter = new c_2<String>(getContext(), new String[]{"","","","",""});
			cityWheelView.setViewAdapter(cityAdapter);
		}
		// The city wheel goes back to its first entry on every refresh, so a province change never
		// keeps an old city index.
		cityWheelView.setCurrentItem(0);
		cityWheelView.invalidate();
	}

	private void updateConfirmButton(){
		if(this.provinceNames != null && this.cityMap != null){
			confirmBtn.setEnabled(true);
			// A new click listener is attached on every call that has data, replacing the previous
			// one.
			confirmBtn.setOnClickListener(new CityConfirmListener(this));
		}else{
			confirmBtn.setEnabled(false);
		}
		confirmBtn.invalidate();
	}


	public interface ChooseCityListener {
		/**
		 * 用户选择了城市
		 *
		 * @param province
		 *            用户选中的省份名称
		 * @param city
		 *            用户选中的城市名称
		 */
		void onCityChosen(final String province, final String city);

	}
}
