/*
 * Carries a failed share's session id, error code, sub code and message through getters and
 * setters, with no checks on any value.
 */
package model;

/** Why a note share failed, as the share SDK reports it. */
public class ShareErrorInfo {
    private String sessionId;
    /**
     * Both codes stay 0 and both strings stay null until set. A 0 code can therefore mean either
     * unset or a reported 0.
     */
    private int errorCode;
    private int subErrorCode;
    private String errorMessage;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public void setSubErrorCode(int subErrorCode) {
        this.subErrorCode = subErrorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
