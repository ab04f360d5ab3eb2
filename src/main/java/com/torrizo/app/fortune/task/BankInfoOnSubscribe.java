package com.torrizo.app.fortune.task;

import com.torrizo.app.fortune.api.FortuneApi2;
import com.torrizo.app.fortune.response.DetailResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * 订阅时查询并发送结果
 */
class BankInfoOnSubscribe implements Observable.OnSubscribe {
	/**
	 * 外部类引用
	 */
	final BankInfoObservable	owner;

	BankInfoOnSubscribe(BankInfoObservable owner) {
		this.owner = owner;
	}

	@Override
	public void call(Object obj) {
		Subscriber<? super DetailResponse> subscriber = (Subscriber<? super DetailResponse>) obj;
		emitBankInfo(subscriber);
	}

	/**
	 * 发送加载结果
	 */
	public void emitBankInfo(Subscriber<? super DetailResponse> subscriber) {
		DetailResponse response = FortuneApi2.queryAutoPlan(owner.keyword, owner.limit);
		subscriber.onNext(response);

		subscriber.onCompleted();
	}

}
