package com.torrizo.app.fortune.task;

import com.torrizo.app.fortune.api.RegionInfo;

/**
 * 转换类型到省市数组
 */
class ProvinceTypeToken extends com.google.gson.reflect.TypeToken<RegionInfo[]> {
	/**
	 * 访问外部类引用
	 */
	final ProvinceLoadTask outer;

	ProvinceTypeToken(ProvinceLoadTask outer) {
		this.outer = outer;
	}
}
