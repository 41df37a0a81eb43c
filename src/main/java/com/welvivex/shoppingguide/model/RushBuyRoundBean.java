/*
 * A Serializable round record, so it can be handed whole to a page in its extras or arguments.
 */
package com.welvivex.shoppingguide.model;

import java.io.Serializable;

/**
 * A rush-buy round of today: its start, its time as shown, and its status (0 ended, 1 running,
 * 2 to come).
 */
public class RushBuyRoundBean implements Serializable {
    /**
     * Compare getStatus against this to tell which round is running.
     */
    public static final int STATUS_RUNNING = 1;
    /**
     * The round value goes, URL-encoded, into the `ddq/goods` request for that round's list.
     */
    private String round;
    private String round_show;
    private int status;

    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
