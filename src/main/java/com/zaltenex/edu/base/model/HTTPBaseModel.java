package com.zaltenex.edu.base.model;

/**
 * The live service's answer: its status and its data.
 */
public class HTTPBaseModel<T> {
    public Status status;
    public T data;

    public boolean isSuccess() {
        return status != null && status.code == 0;
    }

    public static class Status {
        public int code;
        public String msg;
    }
}
