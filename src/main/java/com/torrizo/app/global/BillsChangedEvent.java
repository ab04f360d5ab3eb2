package com.torrizo.app.global;

/**
 * Posted on the EventBus when the global bill list was rebuilt.
 */
public class BillsChangedEvent {
}
