/*
 * Exception carrying a response code, which RepoTask.onError copies into a
 * RESPONSE_ERROR_WEB_ISSUES RepoException.
 */
package com.elmetec.live.framework.repo.error;

public class ResponseCodeException extends Exception {
    int error_code;

    public ResponseCodeException(int code, String msg) {
        super(msg);
        error_code = code;
    }

    public int getCode() {
        return error_code;
    }
}
