/*
 * Checked exception for bad request parameters; RepoTask.onError turns it into a
 * REQUEST_ERROR_MISMATCH_PARAMETERS failure.
 */
package com.elmetec.live.framework.repo.error;

public class ParameterException extends Exception {
    public ParameterException(String msg) {
        super(msg);
    }
}
