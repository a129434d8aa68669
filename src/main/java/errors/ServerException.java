/*
 * Exception holding a numeric code and detail text; with both given, the message is code, colon,
 * detail, so 500 and "fail" give "500:fail".
 */
package errors;

public class ServerException extends Exception {

    private String detail;
    private int code;

    /**
     * Leaves code at 0 and detail null.
     */
    public ServerException(String detailMessage) {
        super(detailMessage);
    }

    public String getDetail() {
        return detail;
    }

    public int getCode() {
        return code;
    }

    public ServerException(int code, String detailMessage) {
        super(code + ":" + detailMessage);
        this.code = code;
        this.detail = detailMessage;
    }

}
