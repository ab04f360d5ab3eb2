package com.cytalin.face.livenessdetectorsdk.prestart;

import com.cytalin.face.livenessdetectorsdk.detector.model.ActionResult;
import com.cytalin.face.livenessdetectorsdk.prestart.model.FrameInfo;

// 用于通知预启动验证事件
public interface PrestartEventListener {

	/**
	 * 预检成功
	 * 
	 * @param actionResult
	 *            预检成功的结果
	 */
	void onPrestartSuccess(ActionResult actionResult);

	/**
	 * 预检失败
	 * 
	 * @param errorCode
	 *            错误码
	 **/
	void onPrestartFail(int errorCode);

	/**
	 * 每处理一帧后回调
	 * 
	 * @param bestFrameData
	 *            帧数据 (可为空)
	 * @param frameID
	 *            帧ID
	 **/
	void onPrestartFrame(
			FrameInfo bestFrameData,
			int frameID);
}
