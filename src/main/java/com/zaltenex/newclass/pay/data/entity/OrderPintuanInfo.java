package com.zaltenex.newclass.pay.data.entity;

/** The group buy an order joined. */
public class OrderPintuanInfo {
    private long id;
    private String msg;
    private ActivityInfo activityInfo;

    public long getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    /** The group-buy activity; an order of it can be paid while it runs. */
    public static class ActivityInfo {
        private boolean valid;

        public boolean isValid() {
            return valid;
        }
    }
}
