/*
 * Runs the application's one-time setup and reacts to push notifications. TinkerAppLike.onCreate
 * calls init with the stored consent flag. init registers the route tables first, then sets up the
 * image loader, crash reporting, the TTS speaker and other libraries, and starts Umeng only when
 * that flag is true. Otherwise SplashActivity calls initUmeng once the user agrees. After
 * initUmeng, the push manager's click listener leads to routeAction and its message listener to
 * handlePush, which speaks through the speaker that init created.
 */
package com.mellaro.merchant.android.shell

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.elmetec.live.common.ActivityStack
import com.elmetec.live.framework.module.ModuleRegistry
import com.elmetec.live.framework.util.debug.DebugConfig
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bugly.BuglyHelper
import com.mellaro.merchant.android.routes.RoutePaths
import com.mellaro.merchant.android.utils.TtsSpeaker
import com.mellaro.merchant.bdmap.BaiduMapInitializer
import com.mellaro.umeng.ShareHelper
import com.mellaro.umeng.UmPushManager
import com.mellaro.umeng.UmengAnalytics
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import org.simple.eventbus.EventBus

/**
 * 应用级一次性初始化。
 * 供 [TinkerAppLike] 调用。
 */
object AppBootstrap {

    /**
     * Stays null until init reaches the TTS step, so handlePush's safe calls stay silent for any
     * message that arrives earlier.
     */
    private var notifier: TtsSpeaker? = null
    /**
     * Set only as the last step of init. If any earlier step throws, the next call runs every step
     * again from the start.
     */
    private var initialized = false

    /**
     * Handed to the push manager's click listener by initUmeng. Only message clicks act; custom
     * actions are ignored.
     */
    private val shareListener = object : UmPushManager.ClickListener {
        override fun onMessageClick(context: Context, targetType: String, action: String) {
            routeAction(context, targetType, action)
        }

        override fun onCustomAction(context: Context, targetType: String, action: String) {}
    }

    private val pushListener = UmPushManager.MessageListener { context, targetType, action, message ->
        handlePush(context, targetType, action, message)
    }

    /**
     * The default preloadWeb = false leaves Umeng to SplashActivity, which starts it after
     * consent. Passing true (consent stored on an earlier launch) starts Umeng here.
     */
    fun init(app: Application, preloadWeb: Boolean = false) {
        // Repeated calls return at once. initUmeng has no such guard, so calling it directly runs
        // its setup again.
        if (initialized) return

        // The route tables: src/build/arouter.sh generates the app's ("app"), arouter-api ships its
        // own; they are registered by name before init, which finds none where it has no dex to scan.
        for (module in arrayOf("app", "arouterapi")) {
            // Each module's generated Root class fills this map with group name to group class. If
            // a class is missing, Class.forName throws and init stops before ARouter.init.
            val groups = HashMap<String, Class<out IRouteGroup>>()
            (Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module").newInstance() as IRouteRoot).loadInto(groups)
            // Each group class is instantiated and added to the route center before ARouter.init
            // runs below.
            groups.forEach { (name, group) -> LogisticsCenter.addRouteGroupDynamic(name, group.newInstance()) }
        }
        ARouter.init(app)
        DebugConfig.init(false, app)

        // Baidu map SDK
        BaiduMapInitializer.init(app)

        // Fresco (image loader)
        val diskConfig = DiskCacheConfig.newBuilder(app)
                .setBaseDirectoryName("xsFrescoPicCache")
                .setMaxCacheSize(200L * 1024 * 1024)
                .setMaxCacheSizeOnLowDiskSpace(100L * 1024 * 1024)
                .setMaxCacheSizeOnVeryLowDiskSpace(50L * 1024 * 1024)
                .setMaxCacheSize(80L * 1024 * 1024)
                .build()
        // Downsampling is disabled, so decoded images are not reduced to their view size by this
        // option.
        val config = ImagePipelineConfig.newBuilder(app)
                .setMainDiskCacheConfig(diskConfig)
                .setDownsampleEnabled(false)
                .build()
        Fresco.initialize(app, config)

        // Bugly (crash report)
        BuglyHelper.initBugly(app)

        // TTS
        notifier = TtsSpeaker(app)

        // SmartRefreshLayout defaults
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context).r(20f)
        }

        // ActivityStack
        ActivityStack.getInstance().registerLifecycleCallbacks(app)

        // Photo picker
        com.rain.photopicker.j.f_2.a(app)

        // Initialize only if not done already
        if (!e.b.a.a.b(app)) {
            e.b.a.a.a(app)
        }

        // Register deferred modules (applet)
        ModuleRegistry.getInstance().registerServiceByName(
                "com.mellaro.merchant.android.retail.applet.AppletEnableTask")

        // With false, Umeng stays off until SplashActivity's consent callback calls initUmeng.
        if (preloadWeb) {
            initUmeng(app)
        }
        initialized = true
    }

    /**
     * Initialize Umeng analytics, push, and share — should be called after user
     * agrees to the privacy policy.
     */
    fun initUmeng(app: Application) {
        UmengAnalytics.getInstance().init(app)
        UmPushManager.getInstance().init(app)
        // The listeners are attached after the push manager's init, and a second call replaces the
        // same two objects.
        UmPushManager.getInstance().setClickListener(shareListener)
        UmPushManager.getInstance().setMessageListener(pushListener)
        ShareHelper.initPlatformConfig(app)
    }

    /**
     * business == 2 is checked first, so it selects the /xsfw routes even when marchantId is set.
     * For example, business 2 with marchantId 5 opens /xsfw/orderOutTab for "order". If business
     * is not 2 and marchantId is 0, or targetType is unknown, nothing opens.
     */
    private fun routeAction(context: Context, targetType: String, action: String) {
        val shop = AccountManager.getInstance().shopAccount
        when (targetType) {
            "modify" -> when {
                shop.business == 2 -> navigateTo("/xsfw/managerInfo")
                shop.marchantId != 0L -> navigateTo("/xsls/managerInfo")
            }
            "saleCommonPool" -> when {
                shop.business == 2 -> navigateTo("/xsfw/agentSell")
                shop.marchantId != 0L -> navigateTo("/xsls/agentSell")
            }
            "dynamic" -> when {
                shop.business == 2 -> navigateTo("/xsfw/momentList")
                shop.marchantId != 0L -> navigateTo("/xsls/momentList")
            }
            "withdraw" -> when {
                shop.business == 2 -> navigateTo("/xsfw/cashRecord")
                shop.marchantId != 0L -> navigateTo("/xsls/cashRecord")
            }
            "shop" -> when {
                shop.business == 2 -> navigateTo("/xsfw/mertHome")
                shop.marchantId != 0L -> navigateTo("/xsls/managerInfo")
            }
            "order" -> when {
                shop.business == 2 -> navigateTo("/xsfw/orderOutTab")
                shop.marchantId != 0L -> navigateTo("/xsls/orderOutTab")
            }
            "register" -> when {
                shop.business == 2 || shop.marchantId != 0L ->
                    navigateTo(RoutePaths.currentSwitchLoginPath)
            }
        }
    }

    /**
     * No context is passed to navigation, unlike SplashActivity.router, which passes the activity.
     */
    private fun navigateTo(path: String) {
        com.elmetec.live.framework.router.RouteUtils.parseRoute(path).navigation()
    }

    /**
     * A null or unlisted targetType matches no branch and does nothing. For "order", "buy" and
     * "buyReserve" speak a fixed announcement, while "settle" speaks the message text itself.
     */
    private fun handlePush(context: Context, targetType: String?, action: String?, msg: String?) {
        when (targetType) {
            "order" -> {
                when (action) {
                    "buy", "buyReserve" -> notifier?.speak("您有一笔新订单")
                }
                if (action == "settle") {
                    notifier?.speak(msg)
                }
            }
            "sale" -> if (action == "settle") {
                notifier?.speak(msg)
            }
            "modify" -> if (action == "pass") {
                // Posts an empty payload under the tag TAG_MODIFY_PASS, so only subscribers
                // registered for that tag receive it.
                EventBus.getDefault().post("", "TAG_MODIFY_PASS")
            }
        }
    }
}
