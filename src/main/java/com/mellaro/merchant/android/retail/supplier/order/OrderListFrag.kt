/*
 * Shows a supplier's order list, filtered by the state, activity and optional order number read
 * from its arguments, and reacts to buttons on each row. newInstance packs those values into a
 * Bundle, initBundle reads them back, and initPresenter hands them to OrderListPresenter, so
 * arguments must be read before the presenter is built. Row actions send a chosen courier to
 * presenter.sendExpress with reload as the callback, copy text to the clipboard, or open tracking
 * and refund pages. When the state is 1 the export button is made visible; it writes the loaded
 * orders to an .xls file at the external storage root.
 */
package com.mellaro.merchant.android.retail.supplier.order

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.bean.ExpressCompany
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogOrderLogikt
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.initScope
import com.mellaro.merchant.android.launchIO
import com.mellaro.merchant.android.launchInLifecycle
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Order
import com.mellaro.merchant.android.retail.supplier.refund.RefundAct
import com.mellaro.merchant.android.utils.ExcelExporter
import com.mellaro.merchant.android.utils.FileOpener
import com.lxj.xpopup.b.b_2
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.io.File

class OrderListFrag : BaseMvpListFragment<OrderListC.Presenter, OrderListC.View, PageBeanObj<Order>, Order>(),
    OrderListC.View {
    /**
     * Stays null only when no arguments arrive; Bundle.getLong yields 0 when the key is absent.
     */
    private var activityId: Long? = null
    /**
     * 1 is the only value this class treats specially, by showing the export button.
     */
    private var orderState = 0
    private var sendOrderNo: String? = null

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions(), so this value is the one that remains.
        reloadOnResume = true
    }

    override fun getListAdapter(): OrderListAdp {
        return OrderListAdp()
    }

    override fun initView(view: View?) {
        super.initView(view)
        if (orderState == 1) {
            this.view?.findViewById<SuperButton>(R.id.btnExport)!!.visibility = View.VISIBLE
        }
        this.view?.findViewById<SuperButton>(R.id.btnExport)!!.setOnClickListener {
            // Only rows already loaded into the adapter are exported, not orders that have not
            // been paged in.
            val list: Collection<Order>? = adapter.getItems()
            if (list.isNullOrEmpty()) {
                showToast("您暂无待发货订单需要导出")
                return@setOnClickListener
            }
            val start = "分销"
            val end = "待发货"
            // Yields 分销待发货订单, used as the sheet name and, with .xls added, as the file name.
            val fileName = "$start${end}订单"
            launchInLifecycle {
                showProgressDialog("订单导出中...")
                // Example: with a storage root of /sdcard this gives /sdcard/分销待发货订单.xls; the name
                // is fixed, so every export uses the same path.
                val origin = Environment.getExternalStoragePublicDirectory("").absolutePath +
                        "/" + fileName + ".xls"
                launchIO {
                    // 导出待发货订单
                    val columnNames = arrayOf("订单号",  "购买人",
                        "实付款", "收件地址", "收件人",
                        "收件人电话",  "下单时间",
                        "商品名称",  "商品规格", "数量")
                    ExcelExporter.writeSheet(origin, fileName, columnNames)
                    val adpList = adapter.getItems()
                    // Sized to the adapter's item count, so adding the rows needs no regrowth.
                    val list = ArrayList<List<String>>(adpList.size)
                    adpList.forEach {
                        // Values follow header order; the order time goes through
                        // DateUtils.formatDateTime and the quantity through toString(), so every
                        // cell is a String.
                        list.add(
                            listOf(
                                it.orderNumber,
                                it.payUserName,
                                it.actualMoney,
                                it.userAddress.detailAddressNoUser(),
                                it.userAddress.contacts,
                                it.userAddress.contactNumber,
                                DateUtils.formatDateTime(it.orderTime),
                                it.orderItem.commodityName,
                                it.orderItem.skuName,
                                it.orderItem.amount.toString()
                            )
                        )
                    }
                    // Uses the same origin path passed to writeSheet, so both calls target one
                    // file.
                    ExcelExporter.exportListToExcel(list, origin, context)
                }
                dismissLoading()
                // The lambda given here opens the exported file at origin.
                b_2(context)
                    .n(
                        getString(R.string.tip),
                        "导出订单成功，文件位置->SD卡根目录/$fileName.xls，是否打开"
                    ) {
                        openExportedFile(origin)
                    }.I()
            }
        }
    }

    private fun openExportedFile(path: String) {
        val file = File(path)
        // The file's extension decides how it is opened; for exports it is .xls.
        FileOpener.openByExtension(context, file)
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            activityId = bundle.getLong("activityId")
            orderState = bundle.getInt("orderState")
            // containsKey is true even when newInstance stored null, in which case sendOrderNo
            // stays null.
            if (bundle.containsKey("sendOrderNo")) {
                sendOrderNo = bundle.getString("sendOrderNo")
            }
        }
    }

    override fun initPresenter() {
        // Relies on initBundle having filled the three fields; without arguments the presenter
        // gets null, 0 and null.
        presenter = OrderListPresenter(HttpModel(context), activityId, orderState, sendOrderNo)
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_order_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initScope(savedInstanceState) {
            super.onCreate(savedInstanceState)
        }
    }

    override fun onItemChildClick(data: Order, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btnSendExpress -> {
                activity?.let {
                    // Sending happens only when the listener gets a non-null company; reload then
                    // refreshes the list through the callback.
                    val dig = DialogBuilder<ExpressCompany>().setPositiveText("确认发货").setTitle("去发货").setListener { company ->
                        if (company != null) {
                            presenter?.sendExpress(company.com, company.no, data.orderNumber) {
                                reload()
                            }
                        }
                    }
                    // Needs a host activity, and is shown through childFragmentManager under the
                    // tag send.
                    DialogOrderLogikt(it, dig).show(childFragmentManager, "send")
                }
            }
            R.id.tvExpress -> DeviceUtils.copyToClipboard(data.expressNo, context)
            R.id.btnExpressDetail -> {
                val bundle = Bundle()
                bundle.putString("expressNo", data.expressNo)
                bundle.putString("expressCompany", data.expressCompany)
                val address = data.userAddress
                // address may be null, which puts a null phone number in the bundle.
                bundle.putString("phoneNo", address?.contactNumber)
                bundle.putString("orderNumber", data.orderNumber)
                openActivity(ExpressDetailAct::class.java, bundle)
            }
            R.id.btnToRefund -> openPage(RefundAct::class.java)
            // The tapped view is cast to TextView so the displayed address text can be copied.
            R.id.tvOrderAddress -> DeviceUtils.copyToClipboard((view as TextView).text.toString(), context)
            R.id.btnSendExpressIntroduce -> {
                val dig = DialogBuilder<Any>().setTitle(getString(R.string.supplier_express_introduce_title)).setContent(getString(R.string.supplier_express_introduce))
                IntroduceDig(dig).show(childFragmentManager, "introduce")
            }
        }
    }

    companion object {
        fun newInstance(
            orderState: Int,
            activityId: Long?,
            sendOrderNo: String? = null
        ): Fragment {
            val frag: Fragment = OrderListFrag()
            val bundle = Bundle()
            bundle.putInt("orderState", orderState)
            // Stored even when null, so initBundle finds the key.
            bundle.putString("sendOrderNo", sendOrderNo)
            // A null or zero id is left out; initBundle then reads 0 back, not null.
            if (activityId != null && activityId != 0L) {
                bundle.putLong("activityId", activityId)
            }
            frag.arguments = bundle
            return frag
        }
    }
}
