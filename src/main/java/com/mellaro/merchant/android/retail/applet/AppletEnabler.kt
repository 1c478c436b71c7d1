/*
 * Registers a new AppletEnableTask with the ModuleRegistry singleton on each enable call.
 */
package com.mellaro.merchant.android.retail.applet

import com.elmetec.live.framework.module.ModuleRegistry

object AppletEnabler {

    fun enable() {
        ModuleRegistry.getInstance().registerService(AppletEnableTask())
    }
}
