/*
 * Shows a paged list of group-buy orders where the merchant can ship orders, copy or track express
 * numbers, open refunds and export the loaded orders to a spreadsheet. Arguments built by
 * newInstance are read back in initBundle into three fields, and initPresenter then hands them to
 * the presenter that loads pages into the adapter. Item button clicks are routed by view id.
 * Shipping opens a dialog whose chosen result goes to confirmDelivery, and the list reloads
 * afterwards.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.express

import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.bean.ExpressCompany
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogOrderLogikt
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.initScope
import com.mellaro.merchant.android.launch
import com.mellaro.merchant.android.launchIO
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.groupbuy.refund.GroupBuyRefundAct
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder
import com.mellaro.merchant.android.retail.order.express.ExpressDetailAct
import com.mellaro.merchant.android.utils.ExcelExporter
import com.mellaro.merchant.android.utils.FileOpener
import com.lxj.xpopup.b.b_2
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.io.File

class GroupBuyExpressOrderListFrag :
    BaseMvpListFragment<GroupBuyExpressOrderListContract.Presenter, GroupBuyExpressOrderListContract.View2, PageBean<GroupBuyOrder>, GroupBuyOrder>(),
    GroupBuyExpressOrderListContract.View2 {
    /**
     * Read from the arguments and passed to the presenter; only the value 1 makes the export
     * button visible.
     */
    private var orderState = 0
    private var activityId: Long? = null
    private var sendOrderNo: String? = null
    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }

    override fun getListAdapter(): GroupBuyExpressOrderListAdp {
        return GroupBuyExpressOrderListAdp()
    }

    override fun initView(view: View?) {
        super.initView(view)
        // The export button is shown only for orderState 1. Its click handler is attached in every
        // state, so visibility alone gates exporting.
        if (orderState == 1) {
            (getView()?.findViewById<SuperButton>(R.id.btnExport) as SuperButton).visibility = View.VISIBLE
        }
        (getView()?.findViewById<SuperButton>(R.id.btnExport) as SuperButton).setOnClickListener { onExportClick(it) }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            // Bundle.getLong returns 0 for a missing key, so an activity id of null or 0 given to
            // newInstance arrives here as 0, not null.
            activityId = getLong("activityId")
            orderState = getInt("orderState")
            // newInstance always writes this key, even with a null value, so on that path the
            // check passes and sendOrderNo may still be null.
            if (containsKey("sendOrderNo")) {
                sendOrderNo = getString("sendOrderNo")
            }
        }
    }

    override fun initPresenter() {
        // Builds the presenter from the fields filled in initBundle, so those fields must already
        // hold the argument values when this runs.
        presenter = GroupBuyExpressOrderPresenter(HttpModel(context), activityId, orderState, sendOrderNo)
    }

    override fun getLayoutId() = R.layout.retail_order_list

    override fun onCreate(savedInstanceState: Bundle?) {
        initScope(savedInstanceState) { super.onCreate(savedInstanceState) }
    }

    override fun onItemChildClick(order: GroupBuyOrder, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(order, view, position, viewType)
        when (view.id) {
            R.id.btnSendExpress -> {
                // 发货
                activity?.run {
                    // The dialog yields an ExpressCompany result; a null result sends no request.
                    val config = DialogBuilder<ExpressCompany>()
                        .setPositiveText("确认发货")
                        .setTitle("去发货")
                        .setListener { result ->
                            result?.let {
                                // Once the delivery is confirmed, the callback reloads the list so
                                // it is fetched again.
                                presenter?.confirmDelivery(result.com, result.no, order.orderNumber) {
                                    reload()
                                }
                            }
                        }
                    DialogOrderLogikt(this, config).show(childFragmentManager, "send")
                }
            }
            R.id.tvExpress -> DeviceUtils.copyToClipboard(order.expressNo, context)
            R.id.btnExpressDetail -> ExpressDetailAct.start(activity, order.expressNo, order.expressCompany, order.contactWay)
            R.id.btnToRefund -> {
                openPage(GroupBuyRefundAct::class.java)
            }
            R.id.btnSendExpressIntroduce -> {
                val config = DialogBuilder<String>()
                    .setTitle(getString(R.string.retail_send_express_introduce_title))
                    .setContent(getString(R.string.retail_send_express_introduce))
                IntroduceDig(config).show(
                    childFragmentManager,
                    "introduce"
                )
            }
        }
    }

    /**
     * Exports only the orders currently held in the adapter, so orders not yet loaded into the
     * list are left out.
     */
    private fun onExportClick(view: View) {
        // A null or empty item list stops here with a toast and writes no file.
        if (adapter.items.isNullOrEmpty()) {
            showToast("您暂无待发货订单需要导出")
            return
        }

        val name = "拼团待发货订单"
        launch {
            showProgressDialog("订单导出中...")
            // The file name is fixed, so every export targets the same path under the public
            // storage root, for example <root>/拼团待发货订单.xls.
            val path = "${
                Environment.getExternalStoragePublicDirectory("")
                    .absolutePath
            }/$name.xls"
            // The header row is written first, then one ten-value row per order in the same column
            // order, so the two arrays must change together.
            launchIO {
                ExcelExporter.writeSheet(
                    path,
                    name,
                    arrayOf(
                        "订单号",
                        "购买人",
                        "实付款",
                        "收件地址",
                        "收件人",
                        "收件人电话",
                        "下单时间",
                        "商品名称",
                        "商品规格",
                        "商品数量"
                    )
                )
                // Each order maps to a row that follows the header order; a null commodityInfo
                // leaves that row's goods name and spec columns null.
                val list = adapter.items.map {
                    arrayOf(
                        it.orderNumber,
                        it.contacts,
                        it.actualMoney,
                        it.contactAddress,
                        it.contacts,
                        it.contactWay,
                        it.orderTime,
                        it.commodityInfo?.commodityName,
                        it.commodityInfo?.skuName,
                        it.commodityInfo?.amount.toString()
                    ).toList()
                }
                ExcelExporter.exportListToExcel(
                    list,
                    path,
                    context
                )
            }
            dismissLoading()
            // The prompt's action opens the exported file by its extension through FileOpener.
            val dialog = b_2(context)
            dialog.n(
                getString(R.string.tip),
                "导出订单成功，文件位置->SD卡根目录/$name.xls，是否打开"
            ) { FileOpener.openByExtension(context, File(path)) }.I()
        }
    }

    companion object {
        /**
         * activityId is stored only when it is non-null and non-zero, while sendOrderNo is stored
         * even when it is null.
         */
        fun newInstance(orderState: Int, activityId: Long?, sendOrderNo: String? = null): Fragment =
            GroupBuyExpressOrderListFrag().apply {
                arguments =
                    Bundle().apply {
                        putInt("orderState", orderState)
                        putString("sendOrderNo", sendOrderNo)
                        activityId?.takeIf { it != 0L }?.also {
                            putLong("activityId", it)
                        }
                    }
            }
    }
}
