package com.torrizo.app.fortune.task;

import com.torrizo.app.common.async.CommonPresenter;

import rx.Observable;

public class RecordDetailObservable extends CommonPresenter { 
    
	int limit;
	String keyword;

	
	
	public RecordDetailObservable(String keyword, int limit) {
		super();
		this.keyword = keyword;
		this.limit = limit;
	} 
	
    @Override
	protected Observable createObservable() {
    	return Observable.create( new RecordDetailOnSubscribe(this));
	}	
}
