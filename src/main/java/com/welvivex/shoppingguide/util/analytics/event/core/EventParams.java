/*
 * A plain holder for the action, name, position, type and extra data of one event, in the same
 * order as the arguments of EventTracker.trackEvent. Every field starts null, and nothing here
 * checks or fills in a value.
 */
package com.welvivex.shoppingguide.util.analytics.event.core;

/**
 * The parts of one tracked event.
 */
public class EventParams {
    /**
     * Each field is read back exactly as it was set; an empty value stays empty and is not
     * replaced.
     */
    private String action;
    private String eventName;
    private String eventPosition;
    private String eventType;
    private String extraData;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventPosition() {
        return eventPosition;
    }

    public void setEventPosition(String eventPosition) {
        this.eventPosition = eventPosition;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getExtraData() {
        return extraData;
    }
}
