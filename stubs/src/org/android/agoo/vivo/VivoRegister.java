// Stand-in for the Umeng push channel org.android.agoo (not served by the registry): registers with the Vivo phone maker's push service, which is a device service: does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
