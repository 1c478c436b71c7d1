/*
 * Turns a permission code or a route URI into an Activity launch. Every public entry point ends in
 * navigate. navigate checks menu access and the permission, adds default query strings to some
 * bare routes and maps the URI to a PageRoute. It then lets an optional permissionCheck inspect or
 * veto the Intent, copies the query parameters into extras and starts the Activity. The bind
 * helpers only attach click listeners that run this chain on each click.
 */
package com.mellaro.merchant.android.retail.chart

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.util.ToastUtil
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.CaptureActivity

// 页面跳转路由工具类
object PageRouter {

    /**
     * Defaults are added only to a bare route that has no query, and the first matching branch
     * wins. For example, the ZJD base path becomes
     * base?templateId=2&classifyTag=YXCJ&templateTag=ZJD, while any URI that already contains ?
     * passes through unchanged.
     */
    private fun resolveUri(uri: String): String = when {
        uri.contains(PageRoute.SPMK_INDEX_PAGE.uriBasePath) && !uri.contains("?") -> "$uri?index=3"
        uri.contains(PageRoute.SJZX_INDEX_PAGE.uriBasePath) && !uri.contains("?") -> {
            var sjzxUrl =
                "https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_SIGN&uid="
            // The shop contact mobile is appended as uid, and the whole address is encoded so it
            // travels as a single url parameter.
            sjzxUrl += AccountManager.getInstance().shopAccount.contactsMobile
            "$uri?url=" + Uri.encode(sjzxUrl)
        }
        uri.contains(PageRoute.JGGCJ_INDEX_PAGE.uriBasePath) && !uri.contains("?") -> "$uri?templateId=18&classifyTag=YXCJ&templateTag=JGGCJ"
        uri.contains(PageRoute.ZJD_INDEX_PAGE.uriBasePath) && !uri.contains("?") -> "$uri?templateId=2&classifyTag=YXCJ&templateTag=ZJD"
        uri.contains(PageRoute.XYDZP_INDEX_PAGE.uriBasePath) && !uri.contains("?") -> "$uri?templateId=1&classifyTag=YXCJ&templateTag=XYDZP"
        uri.contains(PageRoute.ZSXD_INDEX_PAGE.uriBasePath) && !uri.contains("?") -> {
            "$uri?shareType=fx"
        }
        else -> uri
    }

    private fun startIntent(context: Context, intent: Intent) {
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        when (context as Any) {
            is Activity, is Fragment -> {}
            else -> intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun applyQueryParams(uri: String, intent: Intent) {
        if (!uri.contains("?")) return
        val parsed = Uri.parse(uri)
        parsed.queryParameterNames.forEach { key ->
            val value = parsed.getQueryParameter(key)
            // templateId on the three lottery routes and index on the SPMK route are stored as
            // Int, so a non-numeric value makes toInt throw. The key URL is stored as url, and
            // every other key becomes a String extra.
            when {
                (uri.contains(PageRoute.XYDZP_INDEX_PAGE.uriBasePath) ||
                        uri.contains(PageRoute.ZJD_INDEX_PAGE.uriBasePath) ||
                        uri.contains(PageRoute.JGGCJ_INDEX_PAGE.uriBasePath))
                        && key == "templateId" ->
                    intent.putExtra(key, value?.toInt())

                uri.contains(PageRoute.SPMK_INDEX_PAGE.uriBasePath) && key == "index" ->
                    intent.putExtra(key, value?.toInt())

                key == "URL" ->
                    intent.putExtra(key.lowercase(), value)

                else ->
                    intent.putExtra(key, value)
            }
        }
    }

    private fun navigate(
        uriBasePath: String,
        perm: String,
        context: Context,
        route: PageRoute?,
        permissionCheck: ((Intent) -> Boolean)?
    ) {
        // Either failed check ends the navigation here without a toast.
        if (!AppPermsRepository.checkMenuAccess(uriBasePath, context)) return
        if (!AppPermsRepository.hasPermission(perm, context)) return

        val uri = resolveUri(uriBasePath)
        // navigateToUri passes the route it already looked up; the other callers pass null, so the
        // route comes from the resolved URI.
        val page = route ?: PageRoute.fromUri(uri)
        if (page == PageRoute.DEFAULT) {
            ToastUtil.show("功能正在建设中，敬请期待...")
            return
        }
        val intent = Intent(context, page.clazz)
        // The home menu's 扫码核销 verifies the scanned code.
        if (page == PageRoute.YDDD_SMHX_PAGE) intent.putExtra("scanType", CaptureActivity.SCAN_TYPE_VERIFY)
        // The check runs before the query extras are applied, so a query parameter with the same
        // key overwrites anything the check put on the intent.
        if (permissionCheck != null && !permissionCheck(intent)) {
            ToastUtil.show("您暂无此权限")
            return
        }
        applyQueryParams(uri, intent)
        startIntent(context, intent)
    }

    /**
     * A null view (e.g. one looked up in a view that is not there) binds nothing.
     */
    fun bindPermClick(
        view: View?,
        perm: String,
        context: Context,
        permissionCheck: ((Intent) -> Boolean)? = null
    ) {
        view?.setOnClickListener { navigateWithPerm(perm, context, permissionCheck) }
    }

    fun <T : View> T.bindUriClick(
        uriString: String,
        context: Context,
        permissionCheck: ((Intent) -> Boolean)? = null
    ) {
        setOnClickListener { navigateToUri(uriString, context, permissionCheck) }
    }

    fun <T : View> T.bindUriPermClick(
        uriString: String,
        perm: String,
        context: Context,
        permissionCheck: ((Intent) -> Boolean)? = null
    ) {
        setOnClickListener {
            navigate(uriString, perm, context, null, permissionCheck)
        }
    }

    // 通过权限标识跳转到功能页面
    fun navigateWithPerm(perm: String, context: Context, permissionCheck: ((Intent) -> Boolean)? = null) {
        val route = PageRoute.fromPerm(perm)
        // The permission code picks the route, and that route's base path then goes through the
        // same checks as a URI click.
        navigate(route.uriBasePath, perm, context, null, permissionCheck)
    }

    // 通过 URI 跳转到功能页面
    fun navigateToUri(uriString: String, context: Context, permissionCheck: ((Intent) -> Boolean)? = null) {
        val route = PageRoute.fromUri(uriString)
        // The permission checked is the one attached to the route matched from this URI.
        navigate(uriString, route.perm, context, route, permissionCheck)
    }

}
