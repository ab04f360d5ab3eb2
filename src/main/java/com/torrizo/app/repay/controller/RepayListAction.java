/*
 * Loads the config for task.cardType from BankDao and, only when one exists, loads every statement
 * from RepayWayDao. Both go to task.buildRepayList, and a RepayDetail is emitted with the config
 * as its plan and the built items. Exactly one detail is emitted, then completion; without a
 * config, both plan and items are null.
 */
package com.torrizo.app.repay.controller;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.dao.RepayWayDao;
import com.torrizo.app.data.db.dao2.BankDao;
import com.torrizo.app.data.model.fuyou.FuyouConfig;
import com.torrizo.app.data.model.statement.BillStatement;
import com.torrizo.app.repay.model.RepayDetail;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class RepayListAction implements Observable.OnSubscribe {

    final RepayListTask task;

    RepayListAction(RepayListTask task) {
        this.task = task;
    }

    @Override
    public void call(Object o) {
        execute(Subscriber.class.cast(o));
    }

    public void execute(Subscriber<? super RepayDetail> subscriber) {
        RepayDetail detail = new RepayDetail();
        FuyouConfig config = null;
        config = BankDao.getBankById(ZhangdanApplication.getInstance(), task.cardType);
        detail.setPlan(config);
        List<BillStatement> statements = null;
        // Skips the statement query when there is no config, since buildRepayList would return
        // null anyway.
        if (config != null) {
            statements = RepayWayDao.queryAll(ZhangdanApplication.getInstance());
        }
        detail.setItems(task.buildRepayList(config, statements));
        subscriber.onNext(detail);
        subscriber.onCompleted();
    }
}
