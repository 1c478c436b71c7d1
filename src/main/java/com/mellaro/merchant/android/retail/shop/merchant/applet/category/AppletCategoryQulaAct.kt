/*
 * Shows the qualification items required for one category pair and, in edit mode, lets each item's
 * image be picked, uploaded and submitted. The launch bundle supplies the ids, the category codes
 * and names, and canEdit. The presenter, built with id and second, loads an
 * AppletCategoryAuditDetail whose items fill the list. A tap on an item's image uploads one picked
 * picture and stores the returned media id and image URL on that item. Submit sends the items as
 * JSON and, in its completion callback, returns RESULT_OK and closes.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.json.gson.GsonProvider
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.AppletCategoryAuditDetail
import com.mellaro.merchant.android.retail.bean.shop.AppletCategoryQula
import com.mellaro.merchant.android.retail.bean.shop.AppletMediaResp
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.listener.SelectResultListener
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.io.File

/**
 * 资质管理页
 */
class AppletCategoryQulaAct : BaseMvpListActivity<AppletCategoryDetailContract.DetailPresenter, AppletCategoryDetailContract.DetailView,
        AppletCategoryAuditDetail, AppletCategoryQula>(), AppletCategoryDetailContract.DetailView {

    /**
     * Read from the bundle and false when the key is absent; while false, submit is hidden and
     * image taps do nothing.
     */
    private var canEdit: Boolean = false
    private var id: String? = null
    private var authorizerAppid: String? = null
    private var first: String? = null
    private var firstClass: String? = null
    private var second: String? = null
    private var secondClass: String? = null

    /**
     * Blocks submission at the first item with an empty value and names that item by its key in a
     * toast. With no items, json stays null and the request is still sent.
     */
    private fun onSubmitClick(view: View) {
        var json: String? = null
        if (!adapter.items.isNullOrEmpty()) {
            for (item in adapter.items) {
                if (item.value.isNullOrEmpty()) {
                    showToast(item.key + "未上传资质图片")
                    return
                }
            }
            json = GsonProvider.getGson().toJson(adapter.items)
        }
        presenter?.editAppletCateQulation(id, authorizerAppid.toString(),
                first.toString(), second.toString(), json) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initPresenter() {
        // id and second are passed as their current values, so they must already be set from the
        // bundle when this runs.
        presenter = AppletCategoryDetailPresenter(HttpModel(this), id, second)
    }

    override fun getListAdapter(): AppletCategoryQulaAdp {
        return AppletCategoryQulaAdp()
    }

    override fun onItemChildClick(data: AppletCategoryQula, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        if (canEdit) {
            PhotoPicker.pick(this, 1, object : SelectResultListener {
                override fun selectResult(mediaList: ArrayList<MediaData>) {
                    if (!mediaList.isNullOrEmpty()) {
                        // Only the first picked file is uploaded, and the picker is limited to one
                        // image.
                        presenter.uploadMedia(File(mediaList.get(0).path),
                                authorizerAppid.toString()
                        ) { resp: AppletMediaResp ->
                            data.value = resp.mediaId
                            data.url = resp.imgUrl
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            })
        }
    }

    override fun updateView(data: AppletCategoryAuditDetail, more: Boolean) {
        super.updateView(data, more)
        // Replaces the header set from the bundle names when the loaded detail has both names, so
        // "A" and "B" give "A->B"; otherwise the header from initView stays.
        if (!data.secondClass.isNullOrEmpty() && !data.firstClass.isNullOrEmpty())
            findViewById<TextView>(R.id.tvName).text = "" + data.firstClass + "->" + data.secondClass

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_applet_cate_qulation
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            id = bundle.getString("id")
            canEdit = bundle.getBoolean("canEdit")
            authorizerAppid = bundle.getString("authorizerAppid")
            first = bundle.getString("first")
            firstClass = bundle.getString("firstClass")
            second = bundle.getString("second")
            secondClass = bundle.getString("secondClass")
        }
    }

    override fun initOptions() {
        super.initOptions()
        // The detail is shown as a single list without paging or refresh, and the empty text
        // appears when it has no items.
        loadMoreEnabled = false
        refreshEnabled = false
        emptyErrorText = "此类目不需要资质"
    }

    override fun initView() {
        super.initView()
        findViewById<SuperButton>(R.id.btnSubmit)
                .visibility = if (canEdit) View.VISIBLE else View.GONE
        if (!secondClass.isNullOrEmpty() && !firstClass.isNullOrEmpty())
            findViewById<TextView>(R.id.tvName).text = "" + firstClass + "->" + secondClass
        findViewById<SuperButton>(R.id.btnSubmit).setOnClickListener { onSubmitClick(it) }
    }
}
