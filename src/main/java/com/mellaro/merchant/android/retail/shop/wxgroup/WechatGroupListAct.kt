/*
 * Screen that lists the merchant's WeChat groups and lets the user add, edit or delete them.
 * Adding opens WechatGroupEditDialog with a null bean, while editing passes the tapped row's bean.
 * Both pass callBack, which reloads the whole list. Deleting goes through the presenter, and on
 * success only the affected row is removed.
 */
package com.mellaro.merchant.android.retail.shop.wxgroup

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.wechat.WechatGroupBean
import com.mellaro.merchant.android.retail.infoflow.guide.WechatGroupEditDialog

class WechatGroupListAct : BaseMvpListActivity<WGListC.Presenter, WGListC.View, PageBean<WechatGroupBean>, WechatGroupBean>(),
    WGListC.View {

    /**
     * Holds the most recently opened dialog so onDestroy can dismiss it.
     */
    var dialog: WechatGroupEditDialog? = null

    /**
     * Ignores the bean it receives and reloads the list from the server.
     */
    var callBack: (wgBean: WechatGroupBean?) -> Unit = {
        reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a still-open dialog and drops the reference, so it is not kept after the
        // activity is destroyed.
        dialog?.dismiss()
        dialog = null
    }

    override fun initPresenter() {
        presenter = WGListPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_wechat_group
    }

    override fun initView() {
        super.initView()
        setRightText2(getString(R.string.retail_wg_add))
        rightText?.setOnClickListener {
            showEditDialog(it)
        }
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        setLeftText(getString(R.string.retail_wg_add_explain))
        leftText?.setOnClickListener {
            showExplainDialog(it)
        }
    }

    override fun getListAdapter(): WGListAdp {
        return WGListAdp()
    }

    /**
     * The base handling runs first. The view id then decides between opening the edit dialog and
     * deleting.
     */
    override fun onItemChildClick(data: WechatGroupBean, view: View?, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        if (view?.id == R.id.tv_wg_edit) {
            dialog = WechatGroupEditDialog(this, data, callBack)
            dialog?.show(supportFragmentManager, "reject")
        }else if(view?.id == R.id.tv_wg_del){
            // The adapter position is sent along so deleteSuc can remove that same index.
            presenter?.deleteWechatGroup(data.wechatGroupId , position)
        }
    }

    private fun showEditDialog(view: View?) {
        dialog = WechatGroupEditDialog(this, null, callBack)
        dialog?.show(supportFragmentManager, "reject")
    }

    private fun showExplainDialog(view: View?) {
        IntroduceDig(
            DialogBuilder<String>()
                .setTitle(getString(R.string.retail_wg_add_explain))
                .setContent(getString(R.string.retail_wg_add_explain_content))
                .setNegativeText(getString(R.string.retail_dialog_close))
                .setTouchOutside(true)
                .setShowCancel(false)
        ).show(supportFragmentManager, "desc")
    }

    override fun deleteSuc(any: Any? , delPosition:Int?) {
        // A null position does nothing. Otherwise one item is removed locally, with no reload.
        delPosition?.let { adapter?.removeItemAt(it) }
    }
}
