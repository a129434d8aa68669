package com.velrono.data.server.entity;

/** One step of a delivery's track, as the express company reports it: when, what, and its state. */
public class BuyOrderDeliveryNo100 {
    private String time;
    private String context;
    private int state;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }

    public int getState() {
        return state;
    }
}
