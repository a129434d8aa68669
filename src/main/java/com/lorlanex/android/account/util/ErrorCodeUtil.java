package com.lorlanex.android.account.util;

import java.io.IOException;

import retrofit2.HttpException;

/** The code shown after a failure's message: the HTTP status, -2 for a network failure, else -1. */
public final class ErrorCodeUtil {

    private ErrorCodeUtil() {
    }

    public static int getErrorCode(Throwable e) {
        if (e instanceof HttpException) {
            return ((HttpException) e).code();
        }
        return e instanceof IOException ? -2 : -1;
    }
}
