/*
 * Answers a module service call by checking whether the applet is enabled. onHandle passes the
 * call to AppPermsRepository.ensureApplet inside a callback. The callback reports true as
 * onSuccess("success") and false as onError("error"). When the call is null, neither report does
 * anything.
 */
package com.mellaro.merchant.android.retail.applet

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.framework.module.ModuleCall
import com.elmetec.live.framework.module.ModuleServiceCall
import com.mellaro.merchant.android.retail.chart.AppPermsRepository

/**
 * 检测小程序是否开启
 */
class AppletEnableTask :
    ModuleServiceCall("com.mellaro.merchant.android.retail.common.compnent.AppletEnableService") {

    override fun onHandle(call: ModuleCall?) {
        AppPermsRepository.ensureApplet(BaseApplication.context, AppletEnableCallback(call))
    }

    override fun onExecute(call: ModuleCall?) {

    }


    private class AppletEnableCallback(private val param: ModuleCall?) : Function1<Boolean, Unit> {
        override fun invoke(enabled: Boolean) {
            if (enabled) {
                param?.onSuccess("success")
            } else {
                param?.onError("error")
            }
        }
    }
}
