package com.torrizo.app.fortune.task;

import com.torrizo.app.fortune.api.FortuneApi2;
import com.torrizo.app.fortune.model.BaseResponse;

import rx.Observable;
import rx.Subscriber;

/**
 * 订阅时查询并发送结果
 */
class RecordDetailOnSubscribe implements Observable.OnSubscribe {
	/**
	 * 外部类引用
	 */
	final RecordDetailObservable	owner;

	RecordDetailOnSubscribe(RecordDetailObservable owner) {
		this.owner = owner;
	}

	@Override
	public void call(Object obj) {
		Subscriber<? super BaseResponse> subscriber = (Subscriber<? super BaseResponse>) obj;
		emitRecords(subscriber);
	}

	/**
	 * 发送加载结果
	 */
	public void emitRecords(Subscriber<? super BaseResponse> subscriber) {
		BaseResponse response = FortuneApi2.withdraw(owner.keyword, owner.limit);
		subscriber.onNext(response);

		subscriber.onCompleted();
	}

}
