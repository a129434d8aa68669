/*
 * Carries a response's numeric code and message. isSuccessful compares the code with
 * H5UrlContract.SUCCESS_CODE, and isTokenInvalid checks for 500. getMessage appends the code in
 * brackets, so message "fail" with code 7 reads "fail[7]", and getHqException wraps that text in a
 * ServerException.
 */
package com.velrono.data.courseschedule;

import errors.ServerException;

public class BaseResponse {
    protected int code;
    protected String message;

    public ServerException getHqException() {
        return new ServerException(code, getMessage());
    }

    public String getMessage() {
        return message + "[" + code + "]";
    }

    public boolean isSuccessful() {
        return code == H5UrlContract.SUCCESS_CODE;
    }

    public boolean isTokenInvalid() {
        return code == 500;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
