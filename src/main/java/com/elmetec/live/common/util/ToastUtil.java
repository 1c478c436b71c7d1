/*
 * Shows app-wide toasts in a custom centered layout and throttles repeats. One static Toast is
 * built from the application context when the class loads. show puts new text on it, but skips
 * text identical to what was shown within the last two seconds. Different text inside that window
 * gets a freshly built toast.
 */
package com.elmetec.live.common.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.R;

public class ToastUtil {
    private static long lastToastTime;
    private static String lastToastText;
    /**
     * Built during class initialization, so BaseApplication.context must be set before ToastUtil
     * is first used.
     */
    private static Toast toast = createToast();

    private static Toast createToast() {
        Toast toast = new Toast(BaseApplication.context);
        View view = LayoutInflater.from(BaseApplication.context).inflate(R.layout.view_toast, null);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);

        return toast;
    }

    public static void show(int resId) {
        String content = BaseApplication.context.getString(resId);
        show(content);
    }

    public static void show(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        long currTime = System.currentTimeMillis();

        try {
            // For example, "A" at 0 ms shows and "A" again at 1500 ms is dropped, while "B" at
            // 1500 ms shows on a new toast; each shown toast restarts the two-second window.
            if (currTime - lastToastTime > 2000) {
                lastToastTime = currTime;
                lastToastText = content;
                toast.setText(content);
                toast.show();
            } else if (!content.equals(lastToastText)) {
                lastToastTime = currTime;
                lastToastText = content;
                toast = createToast();
                toast.setText(content);
                toast.show();
            }

        } catch (Exception e) {
        }
    }


}
