/*
 * Shows one express order's detail screen. The presenter loads the order keyed by uniqueId from
 * the launching bundle and hands it back through showOrderDetail. That method stores the order,
 * fills the list adapter with commodity rows followed by one order row, and sets labels and button
 * visibility from orderState and the commodities' refundState. Click handlers wired in initView
 * read the stored order to copy numbers, show the invoice or open the tracking, evaluation or
 * refund screens. They also open a courier dialog whose result updates the labels and goes out
 * through presenter.sendExpress.
 */
package com.mellaro.merchant.android.retail.order.expressorder

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.adapter.MutItem
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.bean.ExpressCompany
import com.mellaro.merchant.android.bean.Invoice
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogOrderLogikt
import com.mellaro.merchant.android.common.OrderInvoiceDig
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BaseOrder
import com.mellaro.merchant.android.retail.bean.order.ExpressOrder
import com.mellaro.merchant.android.retail.order.evaluate.EvaluateListAct
import com.mellaro.merchant.android.retail.order.express.ExpressDetailAct
import com.mellaro.merchant.android.retail.order.expressorder.refund.ExpressRefundDetailAct
import java.util.Date

/**
 * 订单详情
 */
class ExpressOrderDetailAct : BaseMvpActivity<ExpressOrderListContract.Presenter,
        ExpressOrderListContract.View2>(),
    ExpressOrderListContract.View2 {

    /**
     * Stays null until showOrderDetail runs, so every handler that reads it does nothing before the
     * first load.
     */
    var order: ExpressOrder? = null
    /**
     * Read from the launching bundle under key "uniqueId" and stays null when there is no bundle
     * or key; it is passed both to the presenter and to the refund screen.
     */
    var uniqueId: String? = null

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            uniqueId = it.getString("uniqueId")
        }
    }

    override fun initPresenter() {
        // The presenter receives the value uniqueId holds at this moment, so initBundle must have
        // stored it first.
        presenter = ExpressOrderDetailPresenter(HttpModel(this), uniqueId)
    }

    /**
     * Created on first access; initView attaches it to the RecyclerView and showOrderDetail
     * replaces its items on each load.
     */
    val adapter by lazy { ExpressOrderDetailAdp() }

    override fun showOrderDetail(order: ExpressOrder) {
        this.order = order
        // Each commodity becomes a row of type 20 and the order itself one trailing row of type
        // 22, all with parentPosition 0; three commodities give the adapter four items, the order
        // last. A null commodityList yields just the order row.
        val items = mutableListOf<MutItem>()
        order.commodityList?.let {
            for (item in it) {
                item.parentPosition = 0
                item.mutiType = 20
                items.add(item)
            }
        }
        order.parentPosition = 0
        order.mutiType = 22
        items.add(order)
        adapter.setItems2(items)

        findViewById<TextView>(R.id.tvOrderState).text = BaseOrder.getOrderStateStr(order.orderState)
        // Only an order in state 1 with refundState 0 shows a shipping deadline: 48 * 3600 * 1000
        // = 172,800,000 ms, or 48 hours after orderTime, so an order placed at 10:00 gets a
        // deadline of 10:00 two days later. A null orderTime counts from now. Every other case
        // shows the formatted order time.
        findViewById<TextView>(R.id.tvOrderTimeState).text = if (order.orderState == 1 && order.refundState == 0) {
            "请在" + DateUtils.formatDateTime(Date(((order.orderTime?.time ?: Date().time) + 48 * 3600 * 1000))) +
                    "前发货，否则平台将自动退款给用户"
        } else {
            DateUtils.formatDateTime(order.orderTime)
        }
        findViewById<TextView>(R.id.tvOrderNumber).text = order.orderNumber
        findViewById<TextView>(R.id.tvOrderTime).text = DateUtils.formatDateTime(order.orderTime)
        // The invoice text and the invoice button both follow whether order.invoice is null.
        findViewById<TextView>(R.id.tvInvoice).text = if (order.invoice == null) "不开发票" else "开发票"
        findViewById<Button>(R.id.btInvoice).visibility = if (order.invoice == null) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvMessage).text = if (order.message.isNullOrEmpty()) "用户未留言" else order.message
        findViewById<TextView>(R.id.tvExpressCompany).text = order.expressCompany
        findViewById<TextView>(R.id.tvExpressNo).text = order.expressNo
        // 商品按售后状态分组：refundState 为 0 或 3 的视为正常商品
        val normalList = order.commodityList?.filter { it.refundState == 0 || it.refundState == 3 }
        // Holds every commodity normalList leaves out: with refundStates 0, 2 and 3, normalList
        // holds two items and this list holds the state-2 one. Both lists are null when
        // commodityList is null, which the isNullOrEmpty checks below treat as empty.
        val deppList = order.commodityList?.filter { it.refundState != 0 && it.refundState != 3 }

        // The ship button shows only for state 1 with at least one commodity whose refundState is
        // 0 or 3, so an order with every commodity in another refundState cannot be shipped from
        // here.
        findViewById<Button>(R.id.btSend).visibility = if (order.orderState == 1 && !normalList.isNullOrEmpty())
            View.VISIBLE else View.GONE
        findViewById<Button>(R.id.btSend).text = if (order.orderState == 1) "订单发货" else "修改单号"
        findViewById<Button>(R.id.btEvaluate).visibility = if (order.orderState == 4)
            View.VISIBLE else View.GONE
        // Tracking shows from state 2 upward, evaluation only at state 4, and after-sale whenever
        // deppList has any item.
        findViewById<Button>(R.id.btExpressInfo).visibility = if (order.orderState >= 2)
            View.VISIBLE else View.GONE
        findViewById<Button>(R.id.btAfterSale).visibility = if (deppList.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_express_order_detail
    }

    override fun showEmptyView() {
        // An empty result calls reload rather than showing an empty view.
        reload()
    }

    override fun initView() {

        super.initView()

        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@ExpressOrderDetailAct)
            setHasFixedSize(true)
            adapter = this@ExpressOrderDetailAct.adapter
            overlay
        }

        setRightText2(getString(R.string.retail_merchant_step1_change_order_express))
        // Each handler below checks the stored order before acting, so taps before the first load
        // do nothing, except after-sale, which needs only uniqueId.
        rightText?.setOnClickListener(this::showExpressCompanyDialog)
        findViewById<TextView>(R.id.tvOrderNumber).setOnClickListener(this::copyOrderNumber)
        findViewById<TextView>(R.id.tvExpressNo).setOnClickListener(this::copyExpressNo)
        findViewById<Button>(R.id.btInvoice).setOnClickListener(this::showInvoiceDialog)
        findViewById<Button>(R.id.btSend).setOnClickListener(this::showSendExpressDialog)
        findViewById<Button>(R.id.btExpressInfo).setOnClickListener(this::openExpressDetail)
        findViewById<Button>(R.id.btEvaluate).setOnClickListener(this::openEvaluateList)
        findViewById<Button>(R.id.btAfterSale).setOnClickListener(this::openRefundDetail)
    }

    private fun showExpressCompanyDialog(view: View) {
        // Prefills the dialog with the current courier and number; an empty expressCompany picks
        // the ship wording, otherwise the edit wording. The title-bar text and the ship button
        // open dialogs built the same way under the same fragment tag.
        this.order?.let { order ->
            val data = ExpressCompany().apply {
                com = order.expressCompany
                no = order.expressNo
            }
            val builder = DialogBuilder<ExpressCompany>()
                    .setData(data)
                    .setPositiveText(if (order.expressCompany.isNullOrEmpty()) "确认发货" else "确认修改")
                    .setTitle(if (order.expressCompany.isNullOrEmpty()) "发货" else "修改快递")
                    .setListener { result -> onExpressCompanyChosen(order, result) }
            DialogOrderLogikt(this, builder).show(supportFragmentManager, "send")
        }

    }

    fun onExpressCompanyChosen(order: ExpressOrder, company: ExpressCompany?) {
        // company!! throws if the dialog reports null. The labels are set before the request is
        // sent, whatever its outcome, and no request is made while presenter is null.
        findViewById<TextView>(R.id.tvExpressCompany).text = company!!.com
        findViewById<TextView>(R.id.tvExpressNo).text = company.no
        presenter?.sendExpress(company.com, company.no, order.uniqueId)
    }

    private fun showSendExpressDialog(view: View) {
        order?.let { order ->
            // 从订单详情 发货 修改
            val data = ExpressCompany().apply {
                com = order.expressCompany
                no = order.expressNo
            }
            val builder = DialogBuilder<ExpressCompany>()
                    .setData(data)
                    .setPositiveText(if (order.expressCompany.isNullOrEmpty()) "确认发货" else "确认修改")
                    .setTitle(if (order.expressCompany.isNullOrEmpty()) "发货" else "修改快递")
                    .setListener { result -> onExpressCompanyConfirmed(order, result) }
            DialogOrderLogikt(this, builder).show(supportFragmentManager, "send")
        }

    }

    /**
     * Same steps as onExpressCompanyChosen: labels first, then sendExpress with the order's
     * uniqueId.
     */
    fun onExpressCompanyConfirmed(order: ExpressOrder, company: ExpressCompany?) {
        findViewById<TextView>(R.id.tvExpressCompany).text = company!!.com
        findViewById<TextView>(R.id.tvExpressNo).text = company.no
        presenter?.sendExpress(company.com, company.no, order.uniqueId)
    }

    private fun openExpressDetail(view: View) {
        order?.let {
            ExpressDetailAct.start(this, it.expressNo, it.expressCompany, it.contactWay)
        }
    }

    private fun openEvaluateList(view: View) {
        order?.let {
            val bundle = Bundle()
            // Without citywideOrderId the bundle carries no orderId, yet the evaluation screen
            // still opens.
            it.citywideOrderId?.let { id ->
                bundle.putLong("orderId", id.toLong())
            }
            openActivityWithBundle(EvaluateListAct::class.java, bundle)
        }
    }

    private fun openRefundDetail(view: View) {
        // Uses uniqueId rather than order, so it opens even before the detail has loaded.
        val bundle = Bundle()
        bundle.putString("uniqueId", uniqueId)
        openActivityWithBundle(ExpressRefundDetailAct::class.java, bundle)
    }

    private fun showInvoiceDialog(view: View) {
        order?.let {
            // This return exits the whole handler, so nothing opens when the order has no invoice.
            val data = it.invoice ?: return
            val builder = DialogBuilder<Invoice>()
                    .setData(data)
                    .setPositiveText(getString(R.string.retail_dialog_copy_invoice))
                    .setTitle(getString(R.string.retail_dialog_invoice_title))
                    .setTextColor(resources.getColor(R.color._ea4158))
            OrderInvoiceDig(builder).show(supportFragmentManager, "invoice")
        }
    }

    private fun copyOrderNumber(view: View) {
        order?.let {
            // Copies the order number held in order, not the label text.
            DeviceUtils.copyToClipboard(it.orderNumber, this)
        }
    }

    private fun copyExpressNo(view: View) {
        order?.let {
            // Reads order.expressNo; the courier dialogs change only the label, not this field.
            DeviceUtils.copyToClipboard(it.expressNo, this)
        }
    }

}
