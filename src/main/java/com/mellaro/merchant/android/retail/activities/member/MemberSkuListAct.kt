/*
 * Shows the SKUs of one commodity with their member levels and saves their member prices.
 * commodityId and isSetMember come from the launching bundle. The presenter is built with
 * commodityId, so initBundle has to run before initPresenter. Saving checks each level's
 * commission against its SKU's servantsPrice and then passes all items to the presenter. On
 * success it posts TAG_REFRESH_MEMBER_GOODS_NOID, which reloads the member goods list for its
 * current category, and then closes.
 */
package com.mellaro.merchant.android.retail.activities.member

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberSku
import org.simple.eventbus.EventBus

class MemberSkuListAct :
        BaseMvpListActivity<MemberSkuContract.MemberSkuPresenter, MemberSkuContract.MemberSkuView, PageBean<MemberSku>, MemberSku>(),
        MemberSkuContract.MemberSkuView {

    var commodityId: Long = 0 //商品id
    /**
     * The member goods list sets this to 1 when it opens this screen. The value is passed
     * unchanged to saveSkus.
     */
    var isSetMember: Int = 0

    override fun getListAdapter(): MemberSkuListAdp {
       return  MemberSkuListAdp()
    }


    override fun initPresenter() {
        presenter= MemberSkuPresenter(HttpModel(this),commodityId)
    }

    override fun initView() {
        super.initView()
        findViewById<Button>(R.id.btSave).setOnClickListener { v ->
            saveMemberSkus(v)
        }
    }

    override fun onActionSuccess() {
        EventBus.getDefault().post(0,"TAG_REFRESH_MEMBER_GOODS_NOID")
        finish()
    }


    override fun getLayoutId(): Int {
       return R.layout.activity_member_sku_list
    }


    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            commodityId = it.getLong("commodityId")
            isSetMember = it.getInt("isSetMember")
        }
    }

    override fun initOptions() {
        super.initOptions()
        // Paging is off, so adapter.items holds every row that saveMemberSkus validates and sends.
        loadMoreEnabled = false
    }


    private fun saveMemberSkus(view: View?) {
        if (adapter.items.isNullOrEmpty()) {
            showToast("暂无会员价格")
            return
        }

        // Stops at the first level whose commission exceeds its SKU's servantsPrice. For example,
        // the SKU at index 0 with servantsPrice 5 and a level commission of 6 shows a toast
        // numbered 1, and nothing is saved. The commission must be non-null here, because of the
        // !! operator.
        adapter.items.forEachIndexed { index, it ->
            it?.commoditySkuLevelList?.forEachIndexed { _, it1 ->
                if (it1.xsMemberPriceInfo.commission!! > it.servantsPrice) {
                    showToast("${index + 1}号规格[${it1.levelName}]会员佣金比正常佣金高，请重新设置")
                    return
                }
            }
        }
        presenter?.saveSkus(adapter.items,isSetMember)
    }
}
