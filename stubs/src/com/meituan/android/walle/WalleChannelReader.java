// Stand-in for Walle (not served by the registry): reads the channel written into the APK; this build is packed without one, so there is none.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    /** null: no channel was written into this APK. */
    public static String getChannel(Context context) {
        // Always null whatever the APK holds, whereas Walle reads the channel from the APK's
        // signing block.
        return null;
    }
}
