/*
 * Shows one after-sale refund for an express order and lets the merchant agree to it, refuse it or
 * confirm receipt for each item. initBundle stores the uniqueId extra, and initPresenter hands it
 * to ExpressRefundPresenter. The presenter's showRefundDetail callback then fills the header views
 * and the RecyclerView adapter. An item button opens a dialog whose action calls updateRefundState
 * with the clicked goods id and the loaded order's type. onRefundStateUpdated then reloads the
 * screen.
 */
package com.mellaro.merchant.android.retail.order.expressorder.refund

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.adapter.MutItem
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.ExpressAfter
import com.mellaro.merchant.android.retail.bean.order.ExpressAfterGoods
import com.mellaro.merchant.android.retail.order.express.ExpressDetailAct
import com.lxj.xpopup.XPopup

class ExpressRefundDetailAct :
    BaseMvpActivity<ExpressRefundContract.Presenter, ExpressRefundContract.View2>(),
    ExpressRefundContract.View2 {

    /**
     * Only initBundle sets this. initPresenter reads it, so the presenter receives the id only if
     * the bundle was applied first, and null otherwise.
     */
    var uniqueId: String? = null

    /**
     * Holds the last loaded refund so the click handlers can pass its orderType. It is null until
     * showRefundDetail runs, and in that case a null order type is passed on.
     */
    var after: ExpressAfter? = null

    /**
     * Created on first access, from either initView or showRefundDetail, whichever runs first.
     */
    val adapter: ExpressRefundDetailAdp by lazy {
        ExpressRefundDetailAdp().also {
            // A row that is not an ExpressAfterGoods, such as the trailing order row, reaches
            // onChildClick with a null item, so any action from it sends a null id.
            it.setOnItemChildClickListener { item, view, position, groupPosition ->
                onChildClick(item as? ExpressAfterGoods, view)
            }
        }
    }

    override fun initPresenter() {
        presenter = ExpressRefundPresenter(HttpModel(this), uniqueId)
    }

    override fun showRefundDetail(order: ExpressAfter) {
        this.after = order

        // Builds one row per commodity, tagged mutiType 20 with the order's orderState copied on,
        // then one final order row tagged 22, all with parentPosition 0. For example, two
        // commodities give three rows, and a null list gives only the order row.
        val multiType = mutableListOf<MutItem>()
        order.commodityList?.forEach {
            multiType.add(it.also { it.parentPosition = 0; it.mutiType = 20; it.orderState = order.orderState })
        }
        multiType.add(order.also { it.parentPosition = 0; it.mutiType = 22 })
        adapter.setItems2(multiType)

        findViewById<TextView>(R.id.tvOrderState).text = order.orderStateStr
        findViewById<TextView>(R.id.tvOrderNumber).text = order.orderNumber
        findViewById<TextView>(R.id.tvOrderTime).text = order.orderTime
        // The label depends only on whether invoice is null, so any invoice object, whatever its
        // content, selects the second label.
        findViewById<TextView>(R.id.tvInvoice).text = if (order.invoice == null) "否" else "是"
        // A null or empty message falls back to a fixed placeholder text.
        findViewById<TextView>(R.id.tvMessage).text =
            (if (order.message.isNullOrEmpty()) "用户无留言" else order.message)

        // The notice replaces the time only when orderState, orderType and refundState are all 1.
        // Any other combination, for example refundState 2, shows orderTime again, as tvOrderTime
        // does.
        findViewById<TextView>(R.id.tvOrderTimeState).text =
            if (order.orderState == 1 && order.orderType == 1 && order.refundState == 1) "未发货订单买家发起退款申请，如果您未处理平台将在24小时后退款给用户" else order.orderTime




    }


    /**
     * A view id that matches no branch falls through the when and does nothing.
     */
    private fun onChildClick(item: ExpressAfterGoods?, view: View) {
        when (view.id) {
            R.id.btLogiStatus -> {
                openActivityWithBundle(
                    ExpressDetailAct::class.java,
                    Bundle().also
                    {
                        // Both extras are null when the clicked row is not a goods item, and
                        // ExpressDetailAct receives them as they are.
                        it.putString("expressNo", item?.tExpressNo)
                        it.putString("expressCompany", item?.tExpressCompany)
                    }
                )
            }
            R.id.btAgreeRefund -> {
                // Nothing is sent until the user confirms the dialog, and the action is skipped
                // while presenter is null.
                XPopup.Builder(this)
                    .asConfirm(
                        getString(R.string.tip),
                        "确认要同意退款吗"
                    ) {
                        if (presenter != null) {
                            // Action codes 2, 3 and 5 go to updateRefundState as they are; only the
                            // refusal passes the typed reason.
                            presenter.updateRefundState(2, "", item?.id, after?.orderType)
                        }
                    }
                    .show()
            }
            R.id.btRefuseRefund -> {
                XPopup.Builder(this)
                    .asInputConfirm(
                        getString(R.string.tip),
                        "确认要拒绝退款吗",
                        "请输入退款理由"
                    ) { reason ->
                        if (presenter != null) {
                            // The text typed into the input dialog is cast to String and sent as
                            // it is, with no length or empty check here.
                            presenter.updateRefundState(3, reason as String, item?.id, after?.orderType)
                        }
                    }
                    .show()
            }
            R.id.brReceiveRefund -> {
                XPopup.Builder(this)
                    .asConfirm(getString(R.string.tip), "确认要确认收货吗") {
                        if (presenter != null) {
                            presenter.updateRefundState(5, "", item?.id, after?.orderType)
                        }
                    }
                    .show()
            }
        }
    }

    override fun onRefundStateUpdated() {
        // Reloads the whole screen when the presenter reports the update, so the rows and labels
        // are fetched again.
        reload()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_express_after_detail
    }

    /**
     * Only a non-null bundle sets uniqueId; without one it stays null.
     */
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            uniqueId = it.getString("uniqueId")
        }
    }

    override fun initView() {
        super.initView()
        // Each findViewById call looks up the same RecyclerView again. The divider drawable is
        // drawn between the vertical rows.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).also {
                it.setDrawable(resources.getDrawable(R.drawable.divider, null))
            }
        )
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter


    }

}
