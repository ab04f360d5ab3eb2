package com.torrizo.app.fortune.task;


import com.google.gson.Gson;
import android.text.TextUtils;

import com.torrizo.app.fortune.api.FortuneConfig;
import com.torrizo.app.fortune.api.FortuneStatus;
import com.torrizo.app.fortune.api.ServiceInfoLoader;

import rx.Observable;
import rx.Subscriber;

/**
 * 加载服务信息
 */
class CachedDataOnSubscribe implements Observable.OnSubscribe {
	/**
	 * 外部类引用
	 */
	final ServiceInfoObservable	owner;

	CachedDataOnSubscribe(ServiceInfoObservable owner) {
		this.owner = owner;
	}

	@Override
	public void call(Object obj) {
		Subscriber<? super FortuneStatus> subscriber = (Subscriber<? super FortuneStatus>) obj;
		emitCachedInfo(subscriber);
	}

	/**
	 * 加载信息，配置有变化时保存
	 */
	public void emitCachedInfo(Subscriber<? super FortuneStatus> observer) {
		FortuneStatus info = ServiceInfoLoader.loadServiceInfo();

		if (info != null) {
			String newString = null;
			Gson gson = new Gson();
			try {
				newString = gson.toJson(info);
			} catch (Exception e) {
				
			}
			String orignalString = FortuneConfig.loadConfig();
			// 将字符串对比，如果不相等，则保存新的配置信息
			boolean needUpdate = false;

			if (!TextUtils.isEmpty(orignalString) && !orignalString.equals(newString)) {
				needUpdate = true;
			}
			if (TextUtils.isEmpty(orignalString) && !TextUtils.isEmpty(newString)) {
				needUpdate = true;
			}

			if (needUpdate) {
				FortuneConfig.saveConfig(newString);
			}

		}

		observer.onNext(info);
		observer.onCompleted();
	}

}
