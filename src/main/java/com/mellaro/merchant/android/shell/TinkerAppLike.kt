package com.mellaro.merchant.android.shell

import android.annotation.TargetApi
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import androidx.multidex.MultiDex
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.framework.util.log.Logger
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.tinker.TinkerApplicationLike

/**
 * Tinker application-like — the bridge between Tinker's class-loader management
 * and the application's business lifecycle.  All actual app logic (route init,
 * Fresco, Bugly, Umeng, …) is delegated to [AppBootstrap].
 */
class TinkerAppLike(
        application: Application?,
        tinkerFlags: Int,
        tinkerLoadVerifyFlag: Boolean,
        applicationStartElapsedTime: Long,
        applicationStartMillisTime: Long,
        tinkerResultIntent: Intent?
) : TinkerApplicationLike(
        application,
        tinkerFlags,
        tinkerLoadVerifyFlag,
        applicationStartElapsedTime,
        applicationStartMillisTime,
        tinkerResultIntent
) {

    /**
     * This needs API 14, where registerActivityLifecycleCallbacks was added. Callbacks are
     * forwarded to the wrapped Application.
     */
    @TargetApi(14)
    fun registerLifecycle(callbacks: android.app.Application.ActivityLifecycleCallbacks?) {
        getApplication().registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Order matters here. The global context is set first, MultiDex is installed before any class
     * from a secondary dex loads, and Tinker installs after that.
     */
    override fun onBaseContextAttached(base: Context?) {
        super.onBaseContextAttached(base)

        // Set global context
        BaseApplication.context = base

        // MultiDex
        MultiDex.install(base)

        // Tinker hotfix (Bugly)
        Beta.installTinker(this)

        Logger.tag("SplashActivity").log("attachBaseContext")
        // Records the wall-clock attach time, in milliseconds since the epoch, under
        // application_attach_time.
        CacheManager.getInstance().putLong(
                "application_attach_time",
                System.currentTimeMillis())
    }

    override fun onCreate() {
        super.onCreate()
        // All app setup lives in AppBootstrap, whose initialized flag turns repeated calls into
        // no-ops. With the privacy consent stored (a later launch) Umeng starts here too.
        AppBootstrap.init(getApplication(), CacheManager.getInstance().getBoolean("hasAgreeSecret"))
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // getInstance can throw if Fresco is not initialized yet, for example when memory runs low
        // before AppBootstrap.init finishes. The failure is swallowed.
        try {
            ImagePipelineFactory.getInstance().imagePipeline.clearMemoryCaches()
        } catch (e: Exception) {
            // Failures while clearing the cache are ignored
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // TRIM_MEMORY_MODERATE is 60, so caches are cleared only at 60 or COMPLETE (80). UI_HIDDEN
        // (20) and the RUNNING_* levels (5–15) keep them.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            try {
                ImagePipelineFactory.getInstance().imagePipeline.clearMemoryCaches()
            } catch (e: Exception) {
                // Failures while clearing the cache are ignored
            }
        }
    }
}
