package callback;

/**
 * Why a DataLoader request gave no data; a server failure carries its code and message.
 */
public enum DataError {
    DATA_FAIL, DATA_EMPTY, DATA_NO_NET;

    private int errorCode;
    private String msg;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
