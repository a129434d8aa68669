/*
 * The generic envelope of a live service answer: a status and typed data.
 */
package com.zaltenex.edu.base.model;

/**
 * The live service's answer: its status and its data.
 */
public class HTTPBaseModel<T> {
    private Status status;
    private T data;

    public boolean isSuccess() {
        // A missing status counts as failure, and only code 0 means success; a code of 1 gives
        // false.
        return status != null && status.code == 0;
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public static class Status {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
