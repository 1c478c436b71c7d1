/*
 * Holds a single reply-code string constant.
 */
package com.elmetec.live.framework.router;

public class ResultCodes {
    public static final String REPLY_CODE = "110046";
}
