/*
 * Main-thread end of PopupManager.load: it receives the chosen popup and posts it inside a
 * PopupEvent on the default EventBus.
 */
package com.torrizo.app.fortune.homepage.presenter;

import com.torrizo.app.fortune.homepage.model.HomeDataResponse.HomeResult.HomeItem;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;

/**
 * PopupLoadedAction.java
 * 
 * @ClassName PopupLoadedAction
 * @Description Posts the loaded popup on the event bus.
 */
class PopupLoadedAction implements Action1<HomeItem> {

    final PopupManager manager ;
    
    PopupLoadedAction(PopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(HomeItem popup) {
        // Clearing the subscription lets the next PopupManager.load start a fresh query. The event
        // is posted even when popup is null.
        manager.subscription = null;
        PopupManager.PopupEvent event = new PopupManager.PopupEvent();
        event.popup = popup;
        EventBus.getDefault().post(event);        
    }

}
