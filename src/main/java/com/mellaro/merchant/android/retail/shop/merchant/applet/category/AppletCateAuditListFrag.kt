/*
 * Lists the category change audit records for the account given by authorizerAppid and opens the
 * qualification screen for them. The screen opens either for a new category pair picked in a
 * dialog, or for an existing record in view or modify mode. The appid is read in initBundle, and
 * both the presenter and every jump to the qualification screen depend on it. When that screen
 * finishes with RESULT_OK, the list reloads so new or changed records appear.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.AppletCategoryAudit
import com.mellaro.merchant.android.utils.IntentRequest
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class AppletCateAuditListFrag :
    BaseMvpListFragment<AppletCategoryAuditContract.AuditListPresenter, AppletCategoryAuditContract.AuditListView, PageBeanObj<AppletCategoryAudit>, AppletCategoryAudit>(),
    AppletCategoryAuditContract.AuditListView {

    /**
     * Assigned only when initBundle receives arguments; a missing key gives "". initPresenter and
     * jumpQulaAct both read it, so those arguments must be present before either runs.
     */
    private lateinit var authorizerAppid: String

    /**
     * A null id stands for a new category pair with no record yet. canEdit tells the target screen
     * whether the fields may be changed.
     */
    private fun jumpQulaAct(
        id: String? = null,
        first: String? = null,
        firstClass: String? = null,
        second: String? = null,
        secondClass: String? = null,
        canEdit: Boolean = false
    ) {
        IntentRequest(requireActivity())
            .setTargetClass(AppletCategoryQulaAct::class.java)
            .putExtras(Bundle().also {
                it.putString("id", id)
                it.putString("first", first)
                it.putString("firstClass", firstClass)
                it.putString("second", second)
                it.putString("secondClass", secondClass)
                it.putString("authorizerAppid", authorizerAppid)
                it.putBoolean("canEdit", canEdit)
            })
            .startActivityForResult { resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) {
                    reload()
                }
            }
    }

    override fun initOptions() {
        super.initOptions()
        // Text shown when the list comes back empty.
        errorText = "暂无审核类目"
    }

    override fun getListAdapter(): AppletCateAuditListAdp {
        return AppletCateAuditListAdp()
    }

    override fun initView(view: View) {
        super.initView(view)
        // Pick the first- and second-level category, then open the qualification page for them
        (this.view?.findViewById<View>(R.id.btnAdd) as SuperButton).setOnClickListener {
            // New pairs from the dialog have no id and always open editable, using each category's
            // categoryId and name.
            AppletCateSelectDig { first, second ->
                jumpQulaAct(null, first.categoryId, first.name, second.categoryId, second.name, true)
            }.show(childFragmentManager, "cate")
        }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            authorizerAppid = bundle.getString("authorizerAppid", "")
        }
    }

    override fun initPresenter() {
        presenter = AppletCategoryAuditPresenter(HttpModel(context), authorizerAppid)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_applet_cate_audit
    }

    override fun onItemChildClick(data: AppletCategoryAudit, view: View?, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        // The row holder wires only btnOperate as a child view, so every call here comes from that
        // button.
        openQulaActFor(data)
    }

    private fun openQulaActFor(data: AppletCategoryAudit) {
        // canEdit is true only for failed records (status 2), the same case in which the row
        // button shows the modify label.
        jumpQulaAct(data.id, data.first, data.firstClass, data.second, data.secondClass, data.status == 2)
    }
}
