/*
 * Shows the paged list of freight templates and lets the user edit one, make it the default,
 * delete it or, in selection mode, pick one. FreightTemplatePresenter, built on an HttpModel, does
 * the loading and the server calls. Child taps route either to the edit screen or to presenter
 * calls whose callbacks reload the list or drop the row. The toolbar's right text opens the edit
 * screen with no id to create a template.
 */
package com.mellaro.merchant.android.retail.supplier.freight

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Freight
import com.lxj.xpopup.XPopup

class FreightListAct : BaseMvpListActivity<FreightListC.Presenter, FreightListC.View, PageBean<Freight>, Freight>(),
    FreightListC.View {
    /**
     * When true, tapping a row returns that template to the caller instead of doing nothing.
     */
    var select: Boolean = false

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // A missing bundle or key leaves select false.
        bundle?.let { select = it.getBoolean("select", false) }
    }

    override fun initOptions() {
        super.initOptions()
    }

    override fun initPresenter() {
        presenter = FreightTemplatePresenter(HttpModel(this))
    }

    override fun getListAdapter(): FreightListAdp = FreightListAdp()

    override fun onItemChildClick(data: Freight, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.ivEdit -> {
                // Only the template id is handed to the edit screen.
                openActivityWithBundle(FreightEditAct::class.java, Bundle().apply {
                    putString("id", data.id)
                })
            }
            R.id.tvIsDefault -> {
                // Reloads the whole list rather than one row, so every row's default label is
                // refreshed.
                presenter?.setDefault(data.id) {
                    this.reload()
                }
            }
            R.id.ivDelete -> {
                // Deletes only after the user confirms a dialog naming the template; on success
                // only that row is removed locally, with no reload.
                XPopup.Builder(this).asConfirm(getString(R.string.tip), "确定删除模版[${data.name}]吗?") {
                    presenter?.deleteFreight(data.id) {
                        adapter?.removeItemAt(position)
                    }
                }.show()
            }
        }
    }

    override fun onItemClick(data: Freight, view: View?, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        // In selection mode the tapped template is returned to the caller
        if (select) {
            // The chosen Freight is added to the launching intent under freight and sent back with
            // RESULT_OK.
            setResult(RESULT_OK, intent.putExtra("freight", data))
            finish()
        }
    }

    override fun initView() {
        super.initView()
        rightText?.run {
            text = "新增运费模版"
            visibility = View.VISIBLE
            // Opening the edit screen with no id bundle starts a new template.
            setOnClickListener { openActivity(FreightEditAct::class.java) }
        }
    }
}
