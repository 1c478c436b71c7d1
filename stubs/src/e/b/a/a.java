// Stand-in for an unidentified library that AppBootstrap initialises (not served by the registry): keeps only whether it was initialised.
package e.b.a;

import android.content.Context;

public class a {
    private static boolean initialized;

    /** Init. */
    public static void a(Context context) {
        initialized = true;
    }

    /** Whether init has run. */
    public static boolean b(Context context) {
        return initialized;
    }
}
