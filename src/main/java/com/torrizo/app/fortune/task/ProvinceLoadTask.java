package com.torrizo.app.fortune.task;


import com.google.gson.Gson;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.fortune.api.RegionInfo;
import com.torrizo.app.fortune.ui.ChooseCityDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 加载省市列表任务
 */
public class ProvinceLoadTask extends CommonAsyncTask<Void, Void, Map<String, String[]>> {

	/**
	 * 成功读取省市列表后的监听
	 */
	public interface OnProvincesLoadedListener {

		/**
		 * 省市数据加载完成的通知
		 * 
		 * @param provinces 省市列表；key 为省份名称，value 为城市列表
		 */
		void onProvincesLoaded(Map<String, String[]> provinces);
	}

	/**
	 * 加载结果监听引用
	 */
	private WeakReference<OnProvincesLoadedListener> listenerRef;

	/**
	 * 设置加载结果监听
	 * 
	 * @param listener 结果监听
	 */
	public void setListener(OnProvincesLoadedListener listener) {
		listenerRef = new WeakReference<OnProvincesLoadedListener>(listener);
	}

	@Override
	protected Map<String, String[]> doInBackground(Void... params) {
		return parseProvinces(params);
	}

	/**
	 * 解析省市列表
	 * 
	 * @param params 不使用
	 */
	protected Map<String, String[]> parseProvinces(Void... params) {
		String provinceInfo = readProvinceFile();
		Gson gson = new Gson();
		com.google.gson.reflect.TypeToken<RegionInfo[]> type = new ProvinceTypeToken(this);
		RegionInfo[] infos = gson.fromJson(provinceInfo, type.getType());

		return toMap(infos);
	}

	/**
	 * 将省市列表回调通知和存储
	 * 
	 * @param result 如果是 null，表示解析失败
	 */
	protected void dispatchResult(Map<String, String[]> result) {
		ChooseCityDialog.cachedCityData = result;
		if (listenerRef != null) {
			OnProvincesLoadedListener listener = listenerRef.get();
			if (listener != null) {
				listener.onProvincesLoaded(result);
			}
		}
	}

	@Override
	protected void onPostExecute(Map<String, String[]> result) {
		// 分发结果
		dispatchResult(result);
	}

	/**
	 * 读取保存在 assets 中的省市列表
	 * 
	 * @return 成功返回 json 格式字符串，不成功返回 null
	 */
	private static String readProvinceFile() {
		String result = null;
		try {
			InputStream is = ZhangdanApplication.getInstance().getAssets().open(
					"province-utf8.txt");
			int lenght = is.available();
			byte[] buffer = new byte[lenght];
			is.read(buffer);
			is.close();

			result = new String(buffer, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 转化为省份和城市列表
	 * 
	 * @param regions 省市列表
	 * @return 成功则返回，否则返回 null
	 */
	private static Map<String, String[]> toMap(RegionInfo[] regions) {
		Map<String, String[]> result = null;
		if (regions != null && regions.length > 0) {
			result = new LinkedHashMap<String, String[]>();

			for (RegionInfo info : regions) {
				result.put(info.province, info.city);
			}
		}

		return result;
	}
}
