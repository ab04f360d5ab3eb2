/*
 * Wraps a LivenessSession for a pre-start check: init creates the session with this object as its
 * LivenessListener, pushFrame hands camera frames to session.doDetection, and the session's
 * callbacks are turned into PrestartEventListener calls. init, release and pushFrame are
 * serialized on lock and guarded by state, so pushFrame and release throw before init or after
 * release, and init throws while already initialized. Action-change and face-lost callbacks are
 * ignored.
 */
package com.cytalin.face.livenessdetectorsdk.prestart;

import android.app.Activity;
import android.os.Handler;

import com.cytalin.face.livenessdetectorsdk.detector.LivenessListener;
import com.cytalin.face.livenessdetectorsdk.detector.LivenessSession;
import com.cytalin.face.livenessdetectorsdk.detector.model.PrestartConfig;
import com.cytalin.face.livenessdetectorsdk.detector.model.ActionResult;
import com.cytalin.face.livenessdetectorsdk.detector.model.PrestartOptions;
import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;

/**
 * 活体预检
 */
public class PrestartValidator implements LivenessListener {

	private Activity activity;
	private Handler handler;
	private LivenessSession session;
	private PrestartEventListener listener;

	// 1000: 未初始化, 1001: 已初始化
	private int state = 1000;
	/**
	 * Guards state, session and the members for the three public entry points; the callback
	 * methods do not take it.
	 */
	private Object lock = new Object();
	/**
	 * Set by onLivenessResult and reset by init(). After a success, pushFrame
	 * keeps returning false.
	 */
	private boolean prestartDone = false;

	/**
	 * 初始化预检
	 *
	 * @param activity
	 *            Activity不允许为空
	 * @param handler
	 *            Handler不允许为空
	 * @param eventListener
	 *            SDK回调接口不允许为空
	 * @param config
	 *            SDK配置类
	 * @param options
	 *            活体检测配置
	 * @throws Exception
	 *             已初始化时抛出异常
	 */
	public void init(
			Activity activity,
			Handler handler,
			PrestartEventListener eventListener,
			PrestartConfig config,
			PrestartOptions options)
			throws Exception {

		synchronized (lock) {
			Logger.info(TAG, "[BEGIN] PrestartValidator::init");
			// Checked before the arguments, so a second init fails even when its arguments are
			// valid.
			if (state == 1001) {
				throw new Exception("PrestartValidator \u5df2\u521d\u59cb\u5316, \u4e0d\u518d\u8fdb\u884c\u521d\u59cb\u5316\u64cd\u4f5c");
			}

			// Check param && init state
			if (activity == null) {
				throw new IllegalArgumentException("Activity\u4e0d\u80fd\u4e3a\u7a7a");
			}
			if (handler == null) {
				throw new IllegalArgumentException("Handler\u4e0d\u80fd\u4e3a\u7a7a");
			}
			if (eventListener == null) {
				throw new IllegalArgumentException("PrestartEventListenerIf\u4e0d\u80fd\u4e3a\u7a7a");
			}

			// Init members
			this.activity = activity;
			this.handler = handler;
			this.listener = eventListener;
			prestartDone = false;

			// Init Session
			session = new LivenessSession();

			// state is set only after this returns, so if session.init throws the validator stays
			// uninitialized and init can be called again.
			session.init(this.activity, this.handler, this, config, options);

			state = 1001;

			Logger.info(TAG, "[END] PrestartValidator::init");
		}
	}

	/**
	 * 解除初始化
	 * 
	 * @throws Exception
	 *             抛出未初始化异常
	 */
	public void release() throws Exception {
		synchronized (lock) {
			// Check param
			if (state == 1000) {
				throw new Exception("PrestartValidator \u672a\u521d\u59cb\u5316\u6216\u5df2\u88ab\u6790\u6784, \u65e0\u6cd5\u8fdb\u884c\u6790\u6784");
			}

			// Stop Liveness Session if necessary
			if (session != null) {
				// Runs under lock, so no pushFrame can reach doDetection on a session being torn
				// down.
				session.uninit();

				session = null;
			}

			// Release members
			activity = null;
			handler = null;
			// With listener null, any callback arriving after release is skipped by the null
			// checks below.
			listener = null;

			// Set prestart validator state to uninited state
			state = 1000;
		}
	}

	/**
	 * 讲每一帧数据传给SDK
	 * 
	 * @param rawData
	 *            一帧图像数据
	 * @return 预检已完成时返回false
	 * @throws Exception
	 *             抛出未初始化异常
	 */
	public boolean pushFrame(byte[] rawData, int format, int deviceRotationAngle)
			throws Exception {
		synchronized (lock) {
			if (state == 1000) {
				throw new Exception("PrestartValidator \u672a\u521d\u59cb\u5316\u6216\u5df2\u88ab\u6790\u6784");
			}
			// Only onLivenessResult sets this; after a failure callback frames still go to the
			// session and true is returned.
			if (prestartDone) {
				return false; // Already done, no need to push frame anymore
			} else {
				session.doDetection(rawData, format, deviceRotationAngle);
				return true;
			}
		}
	}

	// LivenessSdk回调接口

	@Override
	public void onActionChanged(int actionCommandCode, int frameStartID, int frameOffset, int frameID) {
		// do nothing
	}

	@Override
	public void onFaceLost(int actionCommandCode, int frameStartID, int frameOffset, int frameID) {
		// do nothing
	}

	@Override
	public void onDetectionProgress(int actionCommandCode, int frameStartID, int frameOffset, int frameID) {
		try {
			if (listener != null) {
				// Frame data is always passed as null; only the frame id is forwarded.
				listener.onPrestartFrame(null, frameID);
			}
		} catch (Exception ex) {
			Logger.error(TAG, "Fail to call onPrestartFrameDetected()", ex);
		}
	}

	@Override
	public void onLivenessResult(ActionResult mActionResult) {
		// Set before notifying, so a pushFrame made from inside onPrestartSuccess already returns
		// false.
		prestartDone = true;
		try {
			if (listener != null) {
				listener.onPrestartSuccess(mActionResult);
			}
		} catch (Exception ex) {
			Logger.error(TAG, "Fail to call onPrestartSuccess()", ex);
		}
	}

	@Override
	public void onActionResult(int failCode, ActionResult mActionResult) {
		try {
			if (listener != null) {
				// failCode is forwarded as is and prestartDone is left unchanged.
				listener.onPrestartFail(failCode);
			}
		} catch (Exception ex) {
			Logger.error(TAG, "Fail to call onPrestartFail()", ex);
		}
	}

	private static final String TAG = PrestartValidator.class.getSimpleName();
}
