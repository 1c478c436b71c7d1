/*
 * A centered dialog that lists the SKUs of one rebate goods item and returns the chosen one to the
 * host activity. GoodsDetailPresenter loads the SKUs by commodity id into RebateGoodsSkuAdp.
 * Confirm requires a selection, replaces the goods' skuList with it, and sets RESULT_OK with the
 * goods under the "goods" extra. It then dismisses the dialog and finishes the activity. Cancel
 * only dismisses.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.select

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.elmetec.live.common.dialog.BaseMvpListDialogFragment
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class RebateGoodsSkuDig(val rebateGoods: RebateGoods) : BaseMvpListDialogFragment<RebateGoodsSkuContract.RebateGoodsSkuPresenter, RebateGoodsSkuContract.RebateGoodsSkuView, PageBeanObj<ActiveGoodsSku>, ActiveGoodsSku>(),
    RebateGoodsSkuContract.RebateGoodsSkuView {

    override fun getLayoutId(): Int {
        return R.layout.fragment_rebate_goods_sku
    }

    override fun initOptions() {
        super.initOptions()
        gravity = Gravity.CENTER
    }

    override fun initPresenter() {
        // commodityId is asserted non-null, so a goods item without one throws when the presenter
        // is created.
        presenter = GoodsDetailPresenter(HttpModel(context), rebateGoods.commodityId!!)
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        this.view?.findViewById<SuperButton>(R.id.btnConfirm)!!.setOnClickListener {
            onConfirmClick(this, it)
        }
        this.view?.findViewById<SuperButton>(R.id.btnCancel)!!.setOnClickListener {
            onCancelClick(this, it)
        }
    }

    private fun onConfirmClick(dig: RebateGoodsSkuDig, view: View) {
        // The cast holds because getListAdapter returns a RebateGoodsSkuAdp.
        if ((dig.adapter as RebateGoodsSkuAdp).selectedItem == null) {
            dig.showToast(dig.getString(R.string.retail_rebate_select_sku_empty_tip))
            return
        }
        dig.activity?.let {
            // The result carries exactly one SKU, which replaces any SKUs the goods already held.
            dig.rebateGoods.skuList = listOf((dig.adapter as RebateGoodsSkuAdp).selectedItem)
            it.setResult(Activity.RESULT_OK, it.intent.putExtra("goods", dig.rebateGoods))
            dig.dismiss()
            it.finish()
        }
    }

    private fun onCancelClick(dig: RebateGoodsSkuDig, view: View) {
        dig.dismiss()
    }

    override fun getListAdapter(): RebateGoodsSkuAdp {
        return RebateGoodsSkuAdp()
    }

}
