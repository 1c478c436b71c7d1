/*
 * Saves a role (post) and loads its permission menus. saveRole builds one request whose endpoint
 * depends on whether the bean already has a postId, and sends it through the loader. The result is
 * reported back as loading dismissal plus either a completion callback or a toast.
 * onUpdateCheckDone fetches permissions for the view's post ID and shows them. It then logs
 * generated Kotlin source lines for each permission and its direct children, built by the private
 * dump helpers.
 */
package com.mellaro.merchant.android.retail.shop.subuser.role

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.BaseServer
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.elmetec.live.framework.util.log.Logger
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.role.RoleBean
import com.mellaro.merchant.android.retail.bean.role.UserPermission
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import java.lang.reflect.Type
import java.util.Locale

class RoleEditPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<RoleEditContract.View2>(model), RoleEditContract.Presenter {

    override fun saveRole(bean: RoleBean?) {
        view?.showLoading()
        val factory = RequestFactory.getInstance(context)
        val server: BaseServer = RetailServer()
        // A null or empty postId selects "store/post/add", and any other value selects
        // "store/post/edit". postId is still sent as a parameter in both cases.
        val postId = bean?.postId
        val b = factory.build(
            server
                .path(
                    if (postId.isNullOrEmpty()) {
                        "store/post/add"
                    } else {
                        "store/post/edit"
                    }
                )
                .param("postId", bean?.postId)
                .param("menuIds", bean?.menuIds)
                .param("postName", bean?.postName)
        )
        // The response body is parsed as HttpResponse<String?>. Loading is dismissed on both
        // success and failure, so the spinner never stays up after a reply.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                view?.onSaveComplete()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, b)

    }

    override fun onUpdateCheckDone() {
        // The view is captured once for the loader call, but the callback re-reads view so it uses
        // whatever is attached when the data arrives.
        val v = view
        AppPermsRepository.loadPermissions(v, v?.postId) {
            view?.showPermissions(it)
            /**
             * 遍历拉取的权限列表，输出权限类的page常量
             */
            dumpPageTree(it)
        }
    }

    /**
     * Builds a doc-comment header, prefixed by the parent menu name when one is given, then an
     * entry of the form
     * NAME_PAGE("menuCode",AppPermsRepository.camelName,0,SubUserEditAct::class.java). For perms
     * "system:user:add", NAME is SYSTEM_USER_ADD and camelName is systemUserAdd. With null perms,
     * the loop adds nothing and NAME prints as "null".
     */
    private fun dumpPageConstant(permission: UserPermission?, superMenu: String = "") {
        var buffer = StringBuffer("")
        if (superMenu.isEmpty()) {
            buffer.append("/**${permission?.menuName}*/")
            buffer.append("\n")
        } else {
            buffer.append("/**$superMenu-${permission?.menuName}*/")
            buffer.append("\n")
        }
        val bufferW = StringBuffer("")
        for ((index, t) in permission?.perms?.split(":").orEmpty().withIndex()) {
            if (index == 0)
                bufferW.append(t)
            else bufferW.append(capitalizeFirst(t))
        }
        // Uppercasing uses the device default locale, so the result can differ between locales.
        val name = permission?.perms?.replace(":", "_")?.uppercase(Locale.getDefault())
        //constant
        buffer = buffer.append(" ${name}_PAGE(\"")
            .append(permission?.menuCode)
            .append("\",AppPermsRepository.")
            .append(bufferW)
            .append(",0,SubUserEditAct::class.java),")
            .append("\n")
        Logger.tag("data").log(buffer)
    }

    /**
     * Same header as dumpPageConstant, but emits a constant line instead. For perms
     * "system:user:add" it logs const val systemUserAdd : String = "system:user:add".
     */
    private fun dumpConstVal(permission: UserPermission, superMenu: String = "") {
        var buffer = StringBuffer("")
        if (superMenu.isEmpty()) {
            buffer.append("/**${permission.menuName}*/")
            buffer.append("\n")
        } else {
            buffer.append("/**$superMenu-${permission.menuName}*/")
            buffer.append("\n")
        }
        val bufferW = StringBuffer("")
        for ((index, t) in permission.perms?.split(":").orEmpty().withIndex()) {
            if (index == 0)
                bufferW.append(t)
            else bufferW.append(capitalizeFirst(t))
        }

        //constant
        buffer = buffer.append(" const val $bufferW : String = \"${permission.perms}\"")
            .append("\n")
        Logger.tag("data").log(buffer)
    }

    /**
     * Returns an empty string for null or empty input; otherwise it uppercases only the first
     * character, so "user" becomes "User".
     */
    private fun capitalizeFirst(c: String?): String {
        if (c.isNullOrEmpty())
            return ""
        return c.replaceFirstChar { it.uppercaseChar() }
    }

    /**
     * Walks only two levels: each top-level entry, then its direct children labelled with the
     * parent's menuName. A null top-level entry is still dumped, with "null" fields, but has no
     * children to visit.
     */
    private fun dumpPageTree(it: List<UserPermission?>?) {
        it?.forEachIndexed { _, permission ->
            dumpPageConstant(permission)
            if (permission != null) {
                permission.childrenList?.forEachIndexed { _, child ->
                    dumpPageConstant(child, permission.menuName.toString())
                }
            }
        }
    }

    /**
     * Non-null variant of dumpPageTree that logs const val lines instead of page entries.
     */
    private fun dumpConstTree(it: List<UserPermission>?) {
        it?.forEachIndexed { _, permission ->
            dumpConstVal(permission)
            permission.childrenList?.forEachIndexed { _, child ->
                dumpConstVal(child, permission.menuName.toString())
            }
        }
    }

}
