// Stand-in for the Umeng push channel org.android.agoo (not served by the registry): registers with the Huawei phone maker's push service, which is a device service: does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
