package com.mellaro.merchant.android.shell

import android.app.IntentService
import android.content.Context
import android.content.Intent

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
class InitializeService: IntentService("InitializeService") {

    /**
     * This runs on the IntentService worker thread, so bootstrap stays off the main thread. A null
     * intent or other action does nothing.
     */
    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            ACTION_INIT -> {
                // perform background init
                AppBootstrap.init(application)
            }
        }
    }

    companion object {
        /**
         * start() sets this same constant, which is the only action handled.
         */
        const val ACTION_INIT = "com.mellaro.android.service.action.INIT"

        /**
         * 启动服务
         */
        fun start(context: Context) {
            val intent = Intent(context, InitializeService::class.java)
            intent.action = ACTION_INIT

            context.startService(intent)
        }
    }

}
