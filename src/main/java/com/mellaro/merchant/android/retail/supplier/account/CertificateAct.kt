/*
 * Shows a paged list of certificate entries, opens a detail screen for the tapped entry and marks
 * which entries already have saved images. When a page arrives, updateView removes one entry and
 * passes the rest to the base list. It then asks the presenter for saved conditions and copies
 * their urls onto the list items whose dictValue equals a condition's dictKey.
 */
package com.mellaro.merchant.android.retail.supplier.account

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.bean.CertificateConfig

class CertificateAct : BaseMvpListActivity<CertificateC.Presenter, CertificateC.View,
        PageBean<CertificateConfig>, CertificateConfig>(), CertificateC.View {
    override fun initPresenter() {
        presenter = CertificateQualificationPresenter(HttpModel(this))
    }

    override fun getListAdapter() = CertificateAdp()
    override fun onItemClick(data: CertificateConfig, view: View, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        val b = Bundle()
        // These bundle keys must match the ones CertificateDetailAct reads in initBundle.
        b.putString("dictKey",data.dictValue)
        b.putString("titleText",data.dictLabel)
        openActivityWithBundle(CertificateDetailAct::class.java, b)
    }

    override fun updateView(data: PageBean<CertificateConfig>, more: Boolean) {
        // The business license entry is not shown in this list
        data.find { item -> item.dictValue == "business_license" }?.let { item ->
            data.remove(item)
        }
        super.updateView(data, more)
        // This runs after super.updateView so that the adapter already holds this page's items
        // when urls are copied onto them.
        presenter?.loadConditions {
            // Copy the saved image URLs onto the matching list entries
            var keys = it.joinToString(",") { item -> item.dictKey.toString() }
            adapter.getItems().forEach { item ->
                if (keys.contains(item.dictValue.toString())) {
                    var config = it.find { cond ->
                        cond.dictKey.toString() == item.dictValue.toString()
                    }
                    if (config != null) {
                        item.urls = config.urls
                    }
                }
            }
            // The adapter redraws so that each row's status text reflects the urls copied above.
            adapter?.notifyDataSetChanged()
        }
    }
}
