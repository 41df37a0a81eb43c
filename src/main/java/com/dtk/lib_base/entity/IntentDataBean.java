/*
 * A Serializable destination record, so it can travel whole between pages in an Intent extra or a
 * Bundle.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * Where an intent leads: a jump type (6 a category, 13 a home channel), its URL or id, and the
 * route it came by.
 */
public class IntentDataBean implements Serializable {
    /**
     * Zero until set, since int fields default to 0.
     */
    private int type;
    private String url;
    /**
     * Null until set, like url.
     */
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
