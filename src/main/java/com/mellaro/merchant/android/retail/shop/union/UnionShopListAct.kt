/*
 * Lists linked shops page by page, reloading on every resume, and lets the user unlink one. A
 * row's unbind button opens a TipDialog. Confirming it passes the shop's id and source to the
 * presenter's cancelCorrelation, and onCancelSuccess then reloads the whole list rather than
 * removing the single row. The title-bar text opens UnionShopSearchAct to add a link.
 */
package com.mellaro.merchant.android.retail.shop.union

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.UnionShop

class UnionShopListAct :
    BaseMvpListActivity<CancelCorrelationContract.Presenter, CancelCorrelationContract.View, PageBean<UnionShop>, UnionShop>(),
    CancelCorrelationContract.View {

    override fun onCancelSuccess(index: Int) {
        // index is unused; reload fetches the list again instead of dropping one row.
        reload()
    }

    override fun initPresenter() {
        presenter = CorrelationListPresenter(HttpModel(this))
    }

    override fun getListAdapter(): UnionShopListAdp {
        return UnionShopListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions so this value wins over anything the base sets there.
        loadOnResume = true
    }

    override fun initView() {
        super.initView()
        // The add button shows whether or not the list is empty.
        rightText?.apply {
            text = "添加关联商家"
            visibility = View.VISIBLE
            setOnClickListener { onAddClicked(it) }
        }
    }

    private fun onAddClicked(view: View) {
        openActivity(UnionShopSearchAct::class.java)
    }

    override fun onItemChildClick(item: UnionShop?, v: View, position: Int, id: Int) {
        super.onItemChildClick(item, v, position, id)
        // The row's unbind button (a child click) opens the confirmation. Null items get just the
        // base handling.
        if (v.id == R.id.btUnBind && item != null) {
            TipDialog(DialogBuilder<String>()
                .setContent("您确定要取消关联[${item.nickName}]吗")
                .setListener { data -> confirmUnbind(item, position, data) }
            ).show(supportFragmentManager, "tip")
        }
    }

    fun confirmUnbind(item: UnionShop, position: Int, data: String?) {
        // The dialog's data is not used; only id, source and position reach the presenter.
        presenter.cancelCorrelation(item.id, item.source, position)
    }

}
