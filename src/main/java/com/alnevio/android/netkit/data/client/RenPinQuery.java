/*
 * Sends a parameter object to the xv3 endpoint and parses the reply into a type the caller
 * chooses. query serializes the params to JSON with Gson and passes that string as the data query
 * parameter through a service built by RpApiClient. It then deserializes the raw text body with
 * Gson. Any failure along the way gives a null result instead of an exception.
 */
package com.alnevio.android.netkit.data.client;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.alnevio.android.netkit.Debug;
import com.alnevio.android.netkit.data.model.BaseResponse;
import com.alnevio.android.netkit.data.model.CommonParams;
import com.alnevio.android.netkit.data.restservice.RenPinService;

/**
 * 查询架构
 *
 * @param <T> 业务指定的终结结果Bean
 */
public class RenPinQuery<T extends BaseResponse> {

	public T query(CommonParams params, Class<T> clazz) {
		// 服务请求接口
		RenPinService s = RpApiClient.getInstance().createService(RenPinService.class);
		// 业务数据串
		String accessData = null;
		try {
			// 构造业务数据
			String security = (params != null) ? toJson(params) : null;
			// An exception here is logged and leaves accessData null, which fromJson turns into a
			// null result.
			accessData = s.XV3Service(security);
		} catch (Exception e) {
			Debug.debug("error", Log.getStackTraceString(e));
		}
		// 解析业务之后的数据
		return fromJson(accessData, clazz);
	}
	
	/**
	 * 公参的转换
	 */
	private String toJson(final CommonParams accessData) {
		String str = null;
		try {
			if (accessData != null) {
				str = new Gson().toJson(accessData);
			}
		} catch (Exception e) {
		}
		return str;
	}
	
    /**
     * 转实体bean
     */
    private T fromJson(final String json, final Class<T> clazz) {
        T result = null;
        if (json == null) {
            return result;
        }
        // An empty body also yields null, and so does a JSON parse error, which is logged at info
        // level.
        if (!TextUtils.isEmpty(json)) {
            try {
                result = new Gson().fromJson(json, clazz);
            } catch (Exception e) {
                Debug.info("error", Log.getStackTraceString(e));
            }
        }
        return result;
    }
}
