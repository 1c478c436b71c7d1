/*
 * Server-side kind of ResponseCodeException; RepoTask.onError tests for it before testing for its
 * parent.
 */
package com.elmetec.live.framework.repo.error;

public class ServerErrorException extends ResponseCodeException {
    public ServerErrorException(int code, String msg) {
        super(code, msg);
    }
}
