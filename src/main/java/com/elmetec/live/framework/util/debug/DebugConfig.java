/*
 * Holds one process-wide debug flag, which Logger's debug output checks.
 */
package com.elmetec.live.framework.util.debug;

import android.content.Context;

/**
 * Whether the app runs as a debug build; set once at start by AppBootstrap.
 */
public final class DebugConfig {
    private static boolean debug = false;

    private DebugConfig() {
    }

    public static void init(Boolean isDebug, Context context) {
        // A null flag counts as false; isDebug also returns false until init runs.
        debug = isDebug != null && isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
