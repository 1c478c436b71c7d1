/*
 * Failure handed to a RepoHandler, carrying an ErrorType and a numeric code beside the message.
 * RepoTask.onError sets the code to -1 when there is no response code.
 */
package com.elmetec.live.framework.repo.error;

public class RepoException extends Exception {

    int m_code;
    ErrorType m_type;

    public RepoException(ErrorType type, int c,  String s) {
        super(s);
        m_code = c;
        m_type = type;
    }

    public int getCode() {
        return m_code;
    }

    public ErrorType getType() {
        return m_type;
    }

    public enum ErrorType {
        REQUEST_ERROR_MISMATCH_PARAMETERS, REQUEST_ERROR_TIMEOUT, RESPONSE_ERROR_WEB_ISSUES, RESPONSE_ERROR_INNER_ISSUES, RESPONSE_ERROR_RESULT
    }
}
