/*
 * Keeps one EngineStatesResponse as the app's current card in a single, lazily created instance.
 * After every setCard or clear it posts a CardChangedEvent on the default EventBus, so subscribers
 * can read the new value through getCard. Both writes are synchronized on the instance, and after
 * clear getCard returns null.
 */
package com.torrizo.app.cardmanager.model.current;

import com.torrizo.app.cardmanager.model.EngineStatesResponse;

import de.greenrobot.event.EventBus;

public class CurrentCardManager {

    private EngineStatesResponse card;
    
    private static CurrentCardManager instance;
    
    private CurrentCardManager() {
        
    }
    
    public static CurrentCardManager getInstance() {
        if (instance == null) {
            synchronized(CurrentCardManager.class) {
                if (instance == null) {
                    instance = new CurrentCardManager();
                }
            }
        }
        return instance;
    }
    
    public synchronized void clear() {
        this.card = null;
        EventBus.getDefault().post(new CardChangedEvent());
    }

    public synchronized void setCard(EngineStatesResponse card) {
        this.card = card;
        EventBus.getDefault().post(new CardChangedEvent());
    }

    public EngineStatesResponse getCard() {
        return card;
    }
    public static class CardChangedEvent{}
}
