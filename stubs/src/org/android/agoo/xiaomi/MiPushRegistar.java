// Stand-in for the Umeng push channel org.android.agoo (not served by the registry): registers with the Xiaomi phone maker's push service, which is a device service: does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
