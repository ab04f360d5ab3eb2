/*
 * Builds one RedDotStatus per subscription from three sources: the bonus comparison in
 * RedDotUtils, the cached invite content and the stored state of tab 3.
 */
package com.torrizo.app.reddot.status;

import com.torrizo.app.data.db.dao.TabStateDao;
import com.torrizo.app.friendinvit.InviteContent;
import com.torrizo.app.friendinvit.data.InviteCache;
import com.torrizo.app.i.date.RedDotStatus;
import com.torrizo.app.i.date.RedDotUtils;

import rx.Observable;
import rx.Subscriber;

class TabStatusOnSubscribe implements Observable.OnSubscribe {

    final TabStatusRequest request;

    TabStatusOnSubscribe(TabStatusRequest request) {
        this.request = request;
    }

    @Override
    public void call(Object subscriber) {
        emitStatus((Subscriber) subscriber);
    }

    public void emitStatus(Subscriber<? super RedDotStatus> subscriber) {
        RedDotStatus status = new RedDotStatus();
        boolean showDot;
        // True when the bonus amount exceeds the saved red-bag amount.
        if (RedDotUtils.hasNewBonus(this.request.context)) {
            showDot = true;
        } else {
            showDot = false;
        }

        status.setBonusDot(showDot);
        InviteContent inviteContent = InviteCache.loadInviteContent();
        // Missing invite content counts as nothing new; only a hasNew value of exactly 1 sets the
        // dot.
        if ((inviteContent != null) && (inviteContent.getHasNew() == 1)) {
            showDot = true;
        } else {
            showDot = false;
        }
        status.setInviteDot(showDot);
        // tab 3 is the loan tab
        if (TabStateDao.getTabState(this.request.context, 3) == 0) {
            showDot = false;
        } else {
            showDot = true;
        }
        status.setLoanDot(showDot);
        subscriber.onNext(status);
    }

}
