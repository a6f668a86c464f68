/*
 * Carries an integer code and an optional payload between screens; the one-argument constructor
 * leaves the payload null.
 */
package com.pelrolio.tanzi.eventbus;

/**
 * @describe 事件总线，用于页面间传递信息
 */

public class Event<T>
{
    private int eventCode = -1;
    private T eventData;

    public Event(int eventCode)
    {
        this.eventCode = eventCode;
    }

    public Event(int eventCode, T eventData)
    {
        this.eventCode = eventCode;
        this.eventData = eventData;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getEventData() {
        return eventData;
    }
}
