// Stand-in for the Umeng push channel org.android.agoo (not served by the registry): registers with the OPPO phone maker's push service, which is a device service: does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
