/*
 * Shows a confirmation dialog for a phone number and can dial it through DeviceUtils.
 * showServiceDialog reads the number from a string resource and hands it to showCallDialog.
 * showCallDialog puts the number in the dialog body, sets the title and attaches a
 * DialogResultCallback built from the same context and number.
 */
package com.mellaro.merchant.android.common;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.elmetec.live.common.R;
import com.elmetec.live.common.util.DeviceUtils;

public class ServiceCallDialogs {

    // 拨打电话，失败时仅打印异常
    static void callMobile(Context context, String mobile, Object data){
        try {
            DeviceUtils.dial(context, mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showServiceDialog(Context context, FragmentManager fragmentManager){
        showCallDialog(context, fragmentManager, context.getString(R.string.service_mobile));
    }
    public static void showCallDialog(Context context, FragmentManager fragmentManager, String mobile){
        // Either argument being null makes the call a silent no-op, so no dialog appears.
        if (context == null || fragmentManager == null){
            return;
        }
        new TipDialog<>(
                new DialogBuilder<>()
                        .setContent(mobile)
                        .setTitle(context.getString(R.string.dialog_call_service_title))
                        .setListener(new DialogResultCallback(context, mobile))
        ).show(fragmentManager, "dig");
    }
}
