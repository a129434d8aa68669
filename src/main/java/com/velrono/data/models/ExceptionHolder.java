/*
 * Carries one ServerException for a caller to read back; it stays null until setException is
 * called.
 */
package com.velrono.data.models;

import errors.ServerException;

public class ExceptionHolder {
    protected ServerException exception;

    public ServerException getException() {
        return exception;
    }

    public void setException(ServerException exception) {
        this.exception = exception;
    }
}
