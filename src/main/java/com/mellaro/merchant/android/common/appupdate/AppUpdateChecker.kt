/*
 * Checks the server for a newer app version and, when one exists, shows an update dialog.
 * checkAppVersion sends the request through a fresh HttpModel and passes the parsed AppVersion to
 * onVersionLoaded. onVersionLoaded filters out bad download links, compares the version strings
 * and fills the dialog's arguments. The showLoading flag runs through both steps: when true, a
 * spinner is shown and the user is told the app is up to date on failure or when no newer version
 * exists. When false, the check stays silent unless an update is found.
 */
package com.mellaro.merchant.android.common.appupdate

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.R
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.BaseServer
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.update.UpdateDialog
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.AppVersion
import com.mellaro.merchant.android.http.HttpModel
import java.lang.reflect.Type

interface AppUpdateChecker {

    /**
     * A new HttpModel is built on each read, since an interface property cannot hold state.
     */
    val httpModel4: HttpModel
        get() = HttpModel(BaseApplication.context)

    fun onUpdateCheckDone() {
    }

    fun checkAppVersion(view: MvpContracts.MvpView, showLoading: Boolean, server: BaseServer) {
        if (showLoading) {
            view.showLoading()
        }
        val requestFactory = RequestFactory.getInstance(BaseApplication.context)
        httpModel4.toLoadData(object : HttpDataListener<AppVersion>() {
            override fun onLoadDataSuccess(version: AppVersion) {
                if (showLoading) {
                    view.dismissLoading()
                }
                onVersionLoaded(version, showLoading, view)
            }

            // The anonymous TypeToken subclass keeps the full generic type
            // HttpResponse<AppVersion?>, so the wrapped response can be parsed despite type
            // erasure.
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<AppVersion?>?>() {}.type
            }

            // A failed request is reported as "already latest" rather than as an error, and only
            // when the check is visible.
            override fun onLoadDataFail(msg: String, code: Int) {
                if (showLoading) {
                    view.dismissLoading()
                    view.showToast(BaseApplication.context.getString(R.string.app_version_is_lastest))
                }
            }
        // servers flagged with the "buildJson" header send a JSON body
        }, if (server.hasHeader("buildJson")) requestFactory.buildJson(server) else requestFactory.build(server))
    }

    /**
     * Returns without action if the version is null, its apkUrl is empty, or the URL does not
     * start with "http", so a malformed response never opens a dialog.
     */
    fun onVersionLoaded(version: AppVersion?, showLoading: Boolean, view: MvpContracts.MvpView) {
        if (version != null) {
            val url = version.apkUrl
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http")) {
                    val localVer = DeviceUtils.getAppVersion(BaseApplication.context)
                    val severVer = version.newVersion
                    val minVer = version.minVersion
                    // compared part by part as numbers, so 1.1.36 is newer than 1.1.4
                    if (AppVersionPresenter.compareVersion(localVer, severVer) < 0) {
                        val dialog = UpdateDialog()
                        val bundle = Bundle()
                        bundle.putString("url", version.apkUrl)
                        bundle.putString("version", version.newVersion)
                        // The update is forced when the local version is below minVersion or the
                        // server sets forceUpdate. For example, local 1.1.4 with new 1.2.0 and min
                        // 1.1.5 gives a forced dialog, while min 1.1.0 leaves it optional unless
                        // forceUpdate is true.
                        bundle.putBoolean("isForce", AppVersionPresenter.compareVersion(localVer, minVer) < 0 || version.forceUpdate)
                        bundle.putString("content", version.updateDescription)
                        dialog.arguments = bundle
                        // If the view is neither an activity nor a fragment, the dialog is built
                        // but never shown.
                        if (view is FragmentActivity) {
                            dialog.show(view.supportFragmentManager, "update")
                        } else if (view is Fragment) {
                            dialog.show(view.childFragmentManager, "update")
                        }
                    } else if (showLoading) {
                        view.showToast(BaseApplication.context.getString(R.string.app_version_is_lastest))
                    }
                }
            }
        }
    }
}
