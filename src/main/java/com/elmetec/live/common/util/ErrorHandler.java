/*
 * Defines numeric status codes as constants and a context-bound handler whose logError writes only
 * the numeric code at error level under the tag "ErrorAction".
 */
package com.elmetec.live.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

public class ErrorHandler {

    public static final int CODE_100 = 100;
    public static final int CODE_300 = 300;
    public static final int CODE_301 = 301;
    public static final int CODE_302 = 302;
    public static final int CODE_303 = 303;
    public static final int CODE_304 = 304;
    public static final int CODE_305 = 305;
    public static final int CODE_306 = 306;
    public static final int CODE_307 = 307;
    public static final int CODE_400 = 400;
    public static final int CODE_500 = 500;

    private Context context;
    private Activity activity;
    private Toast toast;
    TextView textView;


    public ErrorHandler(Context context) {
        this.context = context;
    }


    /**
     * The code is turned into its decimal string; msg is not included in the log line.
     */
    public void logError(int code, String msg) {
        Log.e("ErrorAction", code + "");
    }


}
