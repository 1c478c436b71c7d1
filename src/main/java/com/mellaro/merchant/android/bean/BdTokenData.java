/*
 * The token expires at its fetch time plus expires_in seconds; for example, 3600 gives one hour.
 */
package com.mellaro.merchant.android.bean;

/**
 * The access token the Baidu AIP answers oauth/2.0/token with; expires_in is its lifetime in
 * seconds.
 */
public class BdTokenData {
    private String access_token;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
