/*
 * Starts the app in Robolectric through Tinker's application class, with a temporary
 * native-library folder in place before start, and after each start points ARouter's static
 * context at the application of the current test.
 */
package com.mellaro.merchant.android.shell;

import android.content.Context;

import com.tencent.tinker.loader.app.TinkerApplication;

import java.io.File;

/**
 * The manifest's application (TinkerAppEntry, a final class: same Tinker flags, delegate and
 * loader) for Robolectric, which takes Test&lt;Application&gt; from the test class path: a device
 * gives every app a native-library folder, Robolectric gives none, and Fresco's SoLoader needs one
 * at start. Robolectric also makes a new application for every test in one JVM, while ARouter
 * and AppBootstrap start once and keep the first: routes navigated without a context start from
 * this one.
 */
public class TestTinkerAppEntry extends TinkerApplication {
    public TestTinkerAppEntry() {
        // Tinker creates the delegate named by this string through reflection and forwards the
        // application lifecycle to it.
        super(15, "com.mellaro.merchant.android.shell.TinkerAppLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The folder sits in the JVM's temp directory and is shared by every test; mkdirs() does
        // nothing if it already exists. It has to be set before super runs, which starts the
        // delegate.
        File libs = new File(System.getProperty("java.io.tmpdir"), "merchant-native-libs");
        libs.mkdirs();
        base.getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // mContext is a static field, so it is overwritten on every start; a renamed field
            // turns into an IllegalStateException during application start.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
