/*
 * Writes log lines to android.util.Log at info, debug, warning or error level. The static info and
 * warn methods use the default tag. tag returns a Tagged logger whose methods take several values
 * and join them into one message. Only Tagged.debug checks DebugConfig, and it writes nothing
 * outside debug builds.
 */
package com.elmetec.live.framework.util.log;

import android.util.Log;

import com.elmetec.live.framework.util.debug.DebugConfig;

import java.util.Arrays;

/**
 * The framework's log. Static calls log under the default tag; tag gives a logger for one tag. Everything goes to android.util.Log.
 */
public final class Logger {
    private static final String DEFAULT_TAG = "Logger";

    private Logger() {
    }

    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static void info(Object msg) {
        Log.i(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void warn(Object msg) {
        Log.w(DEFAULT_TAG, String.valueOf(msg));
    }

    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            // A null tag falls back to the default tag.
            this.tag = tag == null ? DEFAULT_TAG : tag;
        }

        public void log(Object... msgs) {
            Log.i(tag, join(msgs));
        }

        public void d(Object... msgs) {
            Log.d(tag, join(msgs));
        }

        public void debug(Object... msgs) {
            if (DebugConfig.isDebug()) Log.d(tag, join(msgs));
        }

        public void warn(Object... msgs) {
            Log.w(tag, join(msgs));
        }

        public void error(Object... msgs) {
            Log.e(tag, join(msgs));
        }

        public void json(Object json) {
            Log.d(tag, String.valueOf(json));
        }

        /**
         * Logs alternating keys and values as "k1=v1, k2=v2".
         */
        public void printPairs(Object... pairs) {
            StringBuilder sb = new StringBuilder();
            // Steps two values at a time; an odd count leaves the last key with an empty value,
            // e.g. ("a", 1, "b") logs "a=1, b=".
            for (int i = 0; i < pairs.length; i += 2) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(pairs[i]).append('=').append(i + 1 < pairs.length ? pairs[i + 1] : "");
            }
            Log.i(tag, sb.toString());
        }

        private static String join(Object[] msgs) {
            // A single value is logged as it is; several values become a bracketed list, e.g.
            // ("x", 2) gives "[x, 2]", and no values give "[]".
            return msgs.length == 1 ? String.valueOf(msgs[0]) : Arrays.toString(msgs);
        }
    }
}
