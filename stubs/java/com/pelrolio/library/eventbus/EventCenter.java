/*
 * The maker's library (com.pelrolio.library, never published), written from its callers: an event
 * posted on EventBus with a code and optional data; the library's bases hand it to handleEvent.
 */
package com.pelrolio.library.eventbus;

public class EventCenter<T> {

    private final int eventCode;
    private final T data;

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
