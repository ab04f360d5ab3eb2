/*
 * Carries the result of a bank-card list request to subscribers of the default EventBus. A caller
 * creates it with a timestamp and then calls bindResponse or bindResponseWithExtras once. The bind
 * copies status and message, the multi-card flag, the caller's extras and the converted card
 * items, and then posts the event itself. A null response sets status to -1 and a fixed
 * network-error message, and leaves forced, tag and source at their defaults.
 */
package com.torrizo.app.fortune.event;

import com.torrizo.app.fortune.model2.CardItem;
import com.torrizo.app.fortune.model.BankCard;
import com.torrizo.app.fortune.model.UserIdentity;
import com.torrizo.app.fortune.response.BankListResponse;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeEvent {
    /**
     * Starts at 1 and changes only inside bind: -1 marks a null response, and otherwise it holds
     * the server code.
     */
    private int status = 1;
    private String message;
    private boolean enabled = false;
    private boolean forced = false;
    private String source;
    private String tag;
    private long timestamp;

    private UserIdentity identity;
    private List<CardItem> items;

    public HomeEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isForced() {
        return forced;
    }

    public String getTag() {
        return tag;
    }

    public String getSource() {
        return source;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<CardItem> getItems() {
        return items;
    }

    public UserIdentity getIdentity() {
        return identity;
    }

    /**
     * The bind methods never fill identity. Because bind posts the event, identity must be set
     * before binding if subscribers are to see it.
     */
    public void setIdentity(UserIdentity identity) {
        this.identity = identity;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void bindResponseWithExtras(BankListResponse response, boolean forced, String tag, String source) {
        if (response == null) {
            status = -1;
            message = "网络不稳定";
        } else {
            status = response.getCode();
            message = response.getMessage();
            if (response.getResult() != null) {
                // Any supportMultiCard value other than 1 leaves enabled false.
                this.enabled = response.getResult().getSupportMultiCard() == 1;
            }

            this.forced = forced;
            this.tag = tag;
            this.source = source;
        }

        // A null response also ends up here; the exception is swallowed
        try {
            List<BankCard> cards = response.getResult().getBanks();
            if (cards != null && !cards.isEmpty()) {
                // items stays null when the card list is null or empty, so subscribers must test
                // for null rather than for an empty list.
                items = CardItem.fromList(cards);
            }
        } catch (Exception e) {
        }

        EventBus.getDefault().post(this);
    }

    /**
     * Binds with forced false and a null tag and source.
     */
    public void bindResponse(BankListResponse response) {
        bindResponseWithExtras(response, false, null, null);
    }
}
