/*
 * Carries the outcome of one share operation: a success flag, the raw result JSON, the operation
 * kind from ShareManager.OPERATING and, on failure, a ShareManager.HTTP_ERROR.
 */
package com.manager.account.share;

public class ShareInfo {
    /**
     * Share status codes: 0 not yet accepted, 1 accepted, 2 rejected.
     */
    public static final int SHARE_NOT_YET_ACCEPT = 0;
    public static final int SHARE_ACCEPT = 1;
    public static final int SHARE_REJECT = 2;
    private boolean isSuccess;
    private ShareManager.HTTP_ERROR httpError;
    private ShareManager.OPERATING operating;
    private String resultJson;

    /**
     * httpError stays null here, so getHttpError returns null for such instances unless
     * setHttpError is called.
     */
    public ShareInfo(boolean isSuccess, String resultJson, ShareManager.OPERATING operating) {
        this.isSuccess = isSuccess;
        this.operating = operating;
        this.resultJson = resultJson;
    }

    /**
     * Failure constructor: isSuccess is forced to false, so the instance reports failure until
     * setSuccess changes it.
     */
    public ShareInfo(ShareManager.HTTP_ERROR httpError,
                     String resultJson,
                     ShareManager.OPERATING operating) {
        this.isSuccess = false;
        this.httpError = httpError;
        this.operating = operating;
        this.resultJson = resultJson;
    }

    public ShareManager.HTTP_ERROR getHttpError() {
        return httpError;
    }

    public ShareManager.OPERATING getOperating() {
        return operating;
    }

    public String getResultJson() {
        return resultJson;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setHttpError(ShareManager.HTTP_ERROR httpError) {
        this.httpError = httpError;
    }

    public void setOperating(ShareManager.OPERATING operating) {
        this.operating = operating;
    }

    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
