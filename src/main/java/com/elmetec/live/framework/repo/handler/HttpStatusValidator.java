/*
 * Gson fills this from a response body, and validateCheck turns a non-success code into an
 * exception.
 */
package com.elmetec.live.framework.repo.handler;

import com.elmetec.live.framework.repo.error.ResponseCodeException;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The status fields of the backend's envelope {"code":200,"message":"..","data":..}. A code other
 * than 200 is a business error; a body without a code passes.
 */
class HttpStatusValidator {
    static final int CODE_SUCCESS = 200;
    static final Gson gson = new Gson();

    /**
     * Boxed, so a body without a code leaves it null and passes the check.
     */
    Integer code;
    /**
     * The message may also come under "info" or "msg"; e.g. {"code":401,"msg":"x"} throws
     * ResponseCodeException(401, "x").
     */
    @SerializedName(value = "message", alternate = {"info", "msg"})
    String message;

    void validateCheck() throws ResponseCodeException {
        if (code != null && code != CODE_SUCCESS) {
            throw new ResponseCodeException(code, message);
        }
    }
}
