/*
 * Renders each DistCash record as one row of item_dist_cash_list. The holder looks up its views
 * once in initView and fills them in setData each time a row is bound. A row shows the avatar,
 * name, phone, time, signed amount, type, commodity name and spec text. The agree button and the
 * commodity and spec lines are shown or hidden according to the record's state and type.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistCash

class SalerCashRecordAdp :
    BaseRecyclerAdapter<DistCash>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_dist_cash_list
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View?) : BaseViewHolder<DistCash>(itemView){
        var ivAvatar : SimpleDraweeView? = null
        var tvName : TextView? = null
        var tvMobile : TextView? = null
        var tvTime : TextView? = null
        var tvMoney : TextView? = null
        var btnAgreeCash : Button? = null
        var tvType: TextView? = null
        var tvMerchanceName: TextView? = null
        var tvSku: TextView? = null
        override fun initView(view: View) {
            ivAvatar = view.findViewById(R.id.iv_avatar)
            tvName = view.findViewById(R.id.tv_name)
            tvMobile = view.findViewById(R.id.tv_mobile)
            tvTime = view.findViewById(R.id.tv_time)
            tvMoney = view.findViewById(R.id.tv_money)
            btnAgreeCash = view.findViewById(R.id.btn_agree_cash)
            tvType = view.findViewById(R.id.tv_type)
            tvMerchanceName = view.findViewById(R.id.tv_merchance_name)
            tvSku = view.findViewById(R.id.tv_sku)
            // Clicks are handed to the base holder's innerClickListener, so this holder holds no
            // click logic of its own.
            btnAgreeCash?.setOnClickListener(innerClickListener)
        }

        override fun setData(data: DistCash?, position: Int) {
            tvTime?.text = data?.addTimeIos
            // The amount always gets a leading plus sign, and a null record renders as "+null"
            // because a string template prints null as text.
            tvMoney?.text = "+${data?.money}"
            ivAvatar?.setImageURI(data?.headimgurl)
            tvName?.text = data?.nickName
            tvMerchanceName?.text = data?.commodityName
            tvMobile?.text = data?.mobile
            tvType?.text = data?.typeStr
            // The button is visible only when the record's state equals DIST_CASH_STATE_APPLY; a
            // null record or any other state gives GONE.
            btnAgreeCash?.visibility = if(data == null || data.state != DistCash.DIST_CASH_STATE_APPLY) View.GONE else View.VISIBLE
            // The spec and commodity name are hidden only for type 1: for example, type 1 gives
            // GONE, while type 2 or a null record gives VISIBLE.
            tvSku?.visibility = if(data == null || data.type != 1) View.VISIBLE else View.GONE
            tvMerchanceName?.visibility = if(data == null || data.type != 1) View.VISIBLE else View.GONE
            // tempSkuName passes through FormatUtil.safeText before filling the spec string
            // template.
            tvSku?.text = tvSku?.resources?.getString(R.string.retail_mdse_spec_txt, FormatUtil.safeText(data?.tempSkuName))
        }

    }
}
