/*
 * Exception with an integer code that is 0 when built from a message alone or from a wrapped
 * cause.
 */
package errors;

public class ServiceException extends Exception {

    private int code;
    public ServiceException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public ServiceException(Throwable throwable) {
        super(throwable);
        this.code = 0;
    }

    public ServiceException(String msg) {
        this(0, msg);
    }
}
