package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class EBookListRes extends BaseRes {

    public static class EBookList {
    }

    public static class EBookResource {
    }
}
