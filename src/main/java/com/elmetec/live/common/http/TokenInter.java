/*
 * Supplies the current token, which may be null.
 */
package com.elmetec.live.common.http;

import androidx.annotation.Nullable;

public interface TokenInter {
    @Nullable
    String getToken();
}
