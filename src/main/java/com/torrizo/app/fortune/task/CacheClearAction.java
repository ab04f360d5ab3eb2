package com.torrizo.app.fortune.task;

import com.torrizo.app.fortune.api.FortuneStatus;

import rx.functions.Action1;

/**
 * 清除缓存的动作
 */
class CacheClearAction implements Action1 {
	/**
	 * 外部类引用
	 */
	final ServiceInfoObservable	owner;

	CacheClearAction(ServiceInfoObservable owner) {
		this.owner = owner;
	}

	@Override
	public void call(Object obj) {
		FortuneStatus info = (FortuneStatus) obj;

		clearCache(info);
	}

	/**
	 * 从服务器加载时，清除掉缓存
	 */
	public void clearCache(FortuneStatus present) {
		owner.cachedInfo = null;
	}
}
