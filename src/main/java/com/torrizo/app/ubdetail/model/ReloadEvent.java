/*
 * Field-free event; post sends this instance on the default EventBus.
 */
package com.torrizo.app.ubdetail.model;

import de.greenrobot.event.EventBus;

public class ReloadEvent {
    public void post() {
        EventBus.getDefault().post(this);
    }
}
