/*
 * Keeps the shop's menu permission state in a process-wide singleton. It fetches permission data
 * from the retail server through one shared HttpModel, caches the JSON in CacheManager, and
 * answers access checks against the in-memory list. Sub-account menu codes flow from
 * loadCachedPermissions or fetchReverseSubjectMenuKeys through loadSubMenu into permissions, which
 * hasPermission and bindPermissionClick read. The menu tree flows from loadPermissions, through
 * loadList or the cache, straight to the caller's callback. A separate chain, checkMenuAccess to
 * ensureApplet to fetchAppletInfo, gates share pages on the shop having an applet and writes the
 * fetched applet data back onto the saved shop account.
 */
package com.mellaro.merchant.android.retail.chart

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.common.util.ToastUtil
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.AppletInfo
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.role.UserPermission
import java.lang.reflect.Type

/**
 * Suppresses lint's static-field leak warning for this object, which keeps an HttpModel built from
 * the application context for the life of the process.
 */
@SuppressLint("StaticFieldLeak")
object AppPermsRepository {

    private const val dataKeyName = "DATA_KEY"
    private const val dataUpdateTimeKeyName = "DATA_UPDATE_TIME_KEY"
    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000, which fits in an Int.
     * loadPermissions compares it against a Long time difference.
     */
    private const val dataCacheTTl = 3 * 24 * 60 * 60 * 1000

    /**
     * Starts empty, so hasPermission denies every non-admin code until a list has been assigned,
     * for example by a successful loadSubMenu.
     */
    var permissions: List<String> = mutableListOf()
    /**
     * Created once at object initialisation and shared by every request in this object. Results
     * come back through the listener callbacks, not as return values.
     */
    private var httpModel: HttpModel = HttpModel(BaseApplication.context)
    /**
     * Cache keys for the sub-account menu codes, kept apart from the menu-tree keys above.
     */
    private const val permsDataKeyName = "APP_PERMS_DATA_KEY"
    private const val permsUpdateTimeKeyName = "APP_PERMS_UPDATE_TIME_KEY"
    /**
     * The same three-day window, used by fetchReverseSubjectMenuKeys against the time stored under
     * permsUpdateTimeKeyName.
     */
    private const val permsCacheTTl = 3 * 24 * 60 * 60 * 1000

    /**
     *  菜单权限编码
     */
    const val spmkIndexCode = "spmk:index"
    const val spkIndexCode = "spK:index"
    const val sqglIndexCode = "sqgl:index"
    const val ddszIndexCode = "ddsz:index"
    const val dtglKqdtCode = "dtgl:kqdt"
    const val dtglDtshCode = "dtgl:dtsh"
    const val dtglDthmdCode = "dtgl:dthmd"
    const val dtglDtlbCode = "dtgl:dtlb"
    const val psddIndexCode = "psdd:index"
    const val mbglXzmbCode = "mbgl:xzmb"
    const val ydddIndexCode = "yddd:index"
    const val ydddJdCode = "yddd:jd"
    const val ydddJjjdCode = "yddd:jjjd"
    const val ydddSmhxCode = "yddd:smhx"

    const val hyglIndexCode = "hygl:index"
    const val hyglKthyCode = "hygl:kthy"
    const val hyglWdhyCode = "hygl:wdhy"
    const val hyglHydjglCode = "hygl:hydjgl"
    const val hyglHyshlbCode = "hygl:hyshlb"
    const val hyglHyshCode = "hygl:hysh"
    const val hyglHyjfhqgzCode = "hygl:hyjfhqgz"
    const val hyglHyspglCode = "hygl:hyspgl"
    const val hyglHyhdspglCode = "hygl:hyhdspgl"
    const val hygjgCode = "hytjg"
    const val tsfyIndexCode = "tsfy:index"

    /**
     *  无需校验即放行的菜单编码
     */
    const val appMenuMgrCode = "app:menu:mgr"


    /**
     * hasPermission matches these codes by exact string equality, so case and separators must
     * match the strings the server returns.
     */
    const val cxIndexCode = "cx:index"
    const val cxTjcxCode = "cx:tjcx"
    const val rxspIndexCode = "rxsp:index"
    const val spglTjrxspCode = "spgl:tjrxsp"

    const val jflyIndexCode = "jfly:index"
    const val jflyKgCode = "jfly:kg"
    const val jflyJfszCode = "jfly:jfsz"
    const val jflyFblpCode = "jfly:fblp"
    const val jflyJfjlCode = "jfly:jfjl"
    const val jflyDhjlCode = "jfly:dhjl"
    const val jflyJfrwCode = "jfly:jfrw"

    const val sjzxIndexCode = "sjzx:index"

    const val wdfsIndexCode = "wdfs:index"

    const val dpfxIndexCode = "dpfx:index"

    const val spfxIndexCode = "spfx:index"

    const val dpggManagerCode = "dpgg:manager"

    const val zsxdIndexCode = "zsxd:index"

    const val appletAdviserManagerCode = "applet:adviser:manager"
    const val appletArticleManagerCode = "applet:article:manager"

    const val fxglIndexCode = "fxgl:index"
    const val fxglFxspCode = "fxgl:fxsp"
    const val fxglWdfxryCode = "fxgl:wdfxry"
    const val fxglFxmxCode = "fxgl:fxmx"
    const val fxglFxrysqlbCode = "fxgl:fxrysqlb"

    const val jrfkIndexCode = "jrfk:index"

    const val xydzpIndexCode = "xydzp:index"
    const val xydzpNextCode = "xydzp:next"

    const val hjglHjsplbCode = "hjgl:hjsplb"
    const val hjglHjddlbCode = "hjgl:hjddlb"
    const val hjglHjcwglCode = "hjgl:hjcwgl"
    const val hjglHjfmglCode = "hjgl:hjfmgl"
    const val hjglHjhdlbCode = "hjgl:hjhdlb"

    const val shzxIndexCode = "shzx:index"

    const val yhqIndexCode = "yhq:index"
    const val yhqTjyhqCode = "yhq:tjyhq"

    const val wlddIndexCode = "wldd:index"
    const val wlddDdfhCode = "wldd:ddfh"
    const val wlddJjtkCode = "wldd:jjtk"
    const val wlddTytkCode = "wldd:tytk"

    const val plglIndexCode = "plgl:index"
    const val pjglQpjCode = "pjgl:qpj"

    const val systemUserSubuserCode = "system:user:subuser"
    const val systemUserSubuserListCode = "system:user:subuser:list"
    const val systemUserSubuserAddCode = "system:user:subuser:add"
    const val systemUserSubuserDelCode = "system:user:subuser:del"
    const val systemUserSubuserRoleListCode = "system:user:subuser:role:list"
    const val systemUserSubuserRoleAddCode = "system:user:subuser:role:add"
    const val systemUserSubuserRoleDelCode = "system:user:subuser:role:del"

    const val zjdIndexCode = "zjd:index"
    const val zjdNextCode = "zjd:next"

    const val sptpIndexCode = "sptp:index"

    const val jggcjIndexCode = "jggcj:index"
    const val jggcjNextCode = "jggcj:next"

    const val ptIndexCode = "pt:index"

    const val wxqIndexCode = "wxq:index"

    const val wdhdIndexCode = "wdhd:index"

    const val hxjlIndexCode = "hxjl:index"

    const val cwglIndexCode = "cwgl:index"
    const val cwglTxCode = "cwgl:tx"

    const val hjIndexCode = "hj:index"
    const val skmIndexCode = "skm:index"

    /**
     * 系統權限
     */
    fun hasPermission(perm:String, context: Context):Boolean{
        // Admin accounts get true without any check, even for an empty perm or an empty
        // permissions list. The toasts below appear only for non-admins.
        if (AccountManager.getInstance().shopAccount.admin) {
            //超管不做跳轉判斷
        } else {
            if (perm.isEmpty()) {
                ToastUtil.show("请求权限信息不能为空")
                return false
            }
            // This runs before the appMenuMgrCode exemption, so an empty list denies that code
            // too.
            if (this.permissions.isEmpty()) {
                ToastUtil.show("您暂无权限，请联系管理员")
                return false
            }
            var bStatus = false
            if (perm == appMenuMgrCode) {
                bStatus = true
            } else {
                // Exact match only. With permissions = ["hygl:index"], a perm of "hygl:kthy" finds
                // nothing and falls through to the denial toast, while "hygl:index" returns true.
                for (code in this.permissions) {
                    if (perm == code) {
                        bStatus = true
                        break
                    }
                }
            }

            if (!bStatus) {
                ToastUtil.show("您暂无相关权限，请联系管理员")
                return false
            }
        }
        return true
    }

    /**
     * 系統權限
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> bindPermissionClick(view: T?, perm: String, block: (T) -> Unit) {
        // This replaces any click listener already on the view. The block runs only when access is
        // granted, and the cast holds because the listener is set on the view T. A null view binds
        // nothing.
        view?.setOnClickListener {
            if (hasPermission(perm, it.context)) {
                block(it as T)
            }
        }
    }
    /**
     * 分享權限
     */
    fun checkMenuAccess(menuCode: String, context: Context, jump: Boolean? = true): Boolean {
        val account = AccountManager.getInstance().shopAccount
        val originalId = account?.wxApplet?.originalId

        // With an applet id on the account, every menu code passes.
        if (originalId.isNullOrEmpty()) {
            // Codes outside bypassPaths return true even without an applet. Codes inside it start
            // the asynchronous applet check and return false at once. Any navigation happens
            // later, inside the callback.
            if(bypassPaths.contains(menuCode)){

                ensureApplet(context = context) { isInstalled ->
                    if (isInstalled) {
                        AccountManager.getInstance().saveShopAccount(AccountManager.getInstance().shopAccount)
                        // jump defaults to true. Passing false or null runs the applet check
                        // without navigating.
                        if(jump == true){
                            // menuCode matched one of the uriBasePath values in bypassPaths, so it
                            // is used directly as the route URI.
                            PageRouter.navigateToUri(menuCode, context)
                        }

                    } else {
                        ToastUtil.show("您的小程序还不能使用，暂时不能分享")
                    }
                }
            }else{
                return true
            }

            return false
        }

        return true
    }

    /**
     * 需要已开通小程序才能进入的页面
     */
    private val bypassPaths: List<String> by lazy {
        // Built lazily, so PageRoute is first read when checkMenuAccess meets a missing applet id.
        listOf(
            PageRoute.SPFX_INDEX_PAGE.uriBasePath,
            PageRoute.JFLY_SHARE_PAGE.uriBasePath,
            PageRoute.DPFX_INDEX_PAGE.uriBasePath,
            PageRoute.ZSXD_INDEX_PAGE.uriBasePath
        )
    }

    /**
     * 分享小程序權限
     */
    fun ensureApplet(context: Context, block: ((Boolean) -> Unit)? = null) {
        val originalId = AccountManager.getInstance().shopAccount?.wxApplet?.originalId
        // A stored applet id answers at once, without a request.
        if (!originalId.isNullOrEmpty()) {
            block?.invoke(true)
        } else {
            // Otherwise block runs only with true, when the fetched currentVersion is non-empty.
            // It is not called when the version is empty or the request fails, because
            // fetchAppletInfo then passes null.
            fetchAppletInfo(context) { appletInfo ->
                if (!appletInfo?.currentVersion.isNullOrEmpty()) {
                    block?.invoke(true)
                }
            }
        }
    }

    /**
     * 小程序信息
     */
    fun fetchAppletInfo(context: Context, block: (AppletInfo?) -> Unit) {
        // The request is built with the caller's context, but it is loaded through the object's
        // shared httpModel.
        val request : RepoRequest = RequestFactory.getInstance(context)
            .build(RetailServer().path("weChat/getAppletInfo"))
        httpModel.toLoadData(object : HttpDataListener<AppletInfo>() {
            override fun onLoadDataSuccess(data: AppletInfo) {
                // The shop account is updated and saved before block runs. A callback that reads
                // AccountManager therefore already sees the new originalId and wxApplet, even when
                // originalId came back empty.
                AccountManager.getInstance().shopAccount.apply {
                    this.originalId = data.originalId
                    this.wxApplet = data
                    AccountManager.getInstance().saveShopAccount(this)
                }
                block(data)
                // block has already run by this point. The toast only informs the user and does
                // not change the result.
                if(data.originalId.isNullOrEmpty()) {
                    ToastUtil.show("暂无小程序，请先开通小程序")
                }
            }

            // Failure still answers the caller, with null, so a waiting callback is not left
            // without a reply.
            override fun onLoadDataFail(msg: String, code: Int) {
                ToastUtil.show("暂无小程序，请先开通小程序")
                block(null)
            }

            override fun getClassType(): Type {
                // Gson needs the full generic type at runtime to build HttpResponse<AppletInfo>.
                // It is captured through an anonymous TypeToken subclass.
                return object : TypeToken<HttpResponse<AppletInfo>>() {}.type
            }
        }, request)
    }

    interface UserPermissionCallback {
        fun onPermissionsLoaded(allPermissions: List<UserPermission>)
    }

    /**
     * Fetches the menu tree, optionally for one postId. The loading indicator is shown before the
     * request and dismissed in both the success and failure paths.
     */
    private fun loadList(mvpViw: MvpContracts.MvpView? = null, userPermissionCallback: ((MutableList<UserPermission>?) -> Unit)? = null, postId: String? = null) {
        mvpViw?.showLoading()
        val request: RepoRequest = RequestFactory.getInstance(BaseApplication.context).build(
            RetailServer().path("app/menu/list/tree")
                .param("postId", postId)
        )
        httpModel.toLoadData(object : HttpDataListener<PageBean<UserPermission>?>() {
            override fun onLoadDataSuccess(pageObj: PageBean<UserPermission>?) {
                mvpViw?.dismissLoading()
                // The callback gets null when the page or its list is absent, or when the list is
                // not a MutableList.
                userPermissionCallback?.invoke(pageObj?.listData as? MutableList<UserPermission>)
                // Only non-empty lists are cached, together with the current time that
                // loadPermissions uses for freshness. Results fetched with a postId are stored
                // under the same key.
                if(!pageObj?.listData.isNullOrEmpty()){
                    CacheManager.getInstance().putString(dataKeyName, GsonProvider.getGson().toJson(pageObj?.listData))
                    CacheManager.getInstance().putLong(dataUpdateTimeKeyName, System.currentTimeMillis())
                }
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                mvpViw?.dismissLoading()
                mvpViw?.showToast(msg)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<PageBean<UserPermission?>?>>() {}.type
            }
        }, request)
    }



    /**
     * Rebuilds the tree list from cached JSON with no request and no loading indicator. Gson
     * produces an ArrayList for the List type, which the MutableList callback accepts.
     */
    private fun listTreeString(cacheJson: String, userPermissionCallback: ((MutableList<UserPermission>?) -> Unit)? = null) {
        userPermissionCallback?.invoke(
            GsonProvider.getGson().fromJson(
                cacheJson,
                object : TypeToken<List<UserPermission?>?>() {}.type
            )
        )
    }

    /**
     * 获取用户权限列表
     */
    fun loadPermissions(mvpViw: MvpContracts.MvpView? = null, postId: String? = null, userPermissionCallback: ((MutableList<UserPermission>?) -> Unit)? = null) {
        // The cache is used only when there is no postId and no more than three days have passed.
        // Example: saved at t and read at t + 100,000,000 ms, 100,000,000 > 259,200,000 is false,
        // so the cached JSON is used; at t + 300,000,000 ms the list is fetched again.
        val cache = CacheManager.getInstance().getLong(dataUpdateTimeKeyName)
        val isTimeout = (System.currentTimeMillis() - cache) > dataCacheTTl
        if (postId.isNullOrEmpty() && !isTimeout) {
            val cacheData = CacheManager.getInstance().getString(dataKeyName)
            // A fresh timestamp with empty JSON still goes to the network.
            if (cacheData.isEmpty()) {
                loadList(mvpViw, userPermissionCallback)
            } else {
                listTreeString(cacheData, userPermissionCallback)
            }
        } else {
            // Any non-empty postId skips the cache.
            loadList(mvpViw, userPermissionCallback, postId)
        }
    }

    interface UserPermissionListener {
        fun onPermissionsReceived(userPermissions: List<UserPermission>)
    }

    /**
     * POSTs a JSON body with an empty json parameter and expects a page of menu code strings.
     */
    private fun loadSubMenu(mvpViw: MvpContracts.MvpView? = null, permListener: ((MutableList<String>?) -> Unit)? = null) {
        mvpViw?.showLoading()
        val request: RepoRequest = RequestFactory.getInstance(BaseApplication.context).createRequest(
            RetailServer().path("subAccount/menu/list")
                .param("json","")
            , HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
        httpModel.toLoadData(object : HttpDataListener<PageBean<String>>() {
            override fun onLoadDataSuccess(pageObj: PageBean<String>) {
                mvpViw?.dismissLoading()
                // This is the only place that assigns permissions. Reading from the cache in
                // loadCachedPermissions hands the list to the listener without updating hasPermission's
                // source.
                permissions = pageObj.listData
                // The listener gets null when listData is not a MutableList, although permissions
                // has already been assigned above.
                permListener?.invoke(pageObj.listData as? MutableList<String>)

                // Empty results are not cached, so the next loadCachedPermissions call fetches again
                // instead of reusing an empty list.
                if(!pageObj.listData.isNullOrEmpty()){
                    CacheManager.getInstance().putString(permsDataKeyName, GsonProvider.getGson().toJson(pageObj.listData))
                }

            }

            override fun onLoadDataFail(msg: String, code: Int) {
                mvpViw?.dismissLoading()
                mvpViw?.showToast(msg)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<PageBean<String?>?>>() {}.type
            }
        }, request)
    }

    /**
     * Turns the cached JSON back into an ArrayList<String> for the listener, with no request and
     * no loading indicator.
     */
    private fun listString(cacheJson: String, permListener: ((MutableList<String>?) -> Unit)? = null) {
        permListener?.invoke(GsonProvider.getGson().fromJson(cacheJson, object : TypeToken<ArrayList<String>>() {}.type))
    }

    /**
     * 获取用户权限列表
     */
    fun loadCachedPermissions(mvpViw: MvpContracts.MvpView? = null, permListener: ((MutableList<String>?) -> Unit)? = null, forceRefresh: Boolean? = false) {
        val cacheJson = CacheManager.getInstance().getString(permsDataKeyName)
        // A null forceRefresh counts as false. A missing or empty cache forces a fetch.
        if (forceRefresh == true || cacheJson.isEmpty()) {
            loadSubMenu(mvpViw,permListener)
        } else {
            listString(cacheJson,permListener)
        }
    }

    /**
     * 缓存过期时重新拉取子账号菜单权限
     */
    fun fetchReverseSubjectMenuKeys() {
        // Refreshes the in-memory permissions in the background, with no view or listener, when
        // the time stored under permsUpdateTimeKeyName is more than three days old. It never reads
        // the cached JSON.
        val lastFetchTime = CacheManager.getInstance().getLong(permsUpdateTimeKeyName)
        val cacheHasExpired = (System.currentTimeMillis() - lastFetchTime) > permsCacheTTl
        if (cacheHasExpired) {
            loadSubMenu()
        }
    }


}
