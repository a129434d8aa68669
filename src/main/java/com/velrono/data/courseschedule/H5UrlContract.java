package com.velrono.data.courseschedule;

public class H5UrlContract {

    public static class SUCCESS_CODE {
    }
}
