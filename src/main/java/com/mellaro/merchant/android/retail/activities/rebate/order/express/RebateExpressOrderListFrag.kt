/*
 * Shows a paged list of rebate orders through the base MVP list fragment and lets the user act on
 * each row. newInstance packs orderState and activityId into arguments, and initBundle reads them
 * back. initPresenter then hands whatever values are stored at that point to the presenter. Row
 * child clicks can open a shipping dialog that calls presenter.sendExpress and then reloads the
 * list, copy the express number, open express details, or show an introduction dialog. When
 * orderState is 1, an export button writes the loaded orders to an .xls file in external storage
 * and offers to open it.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.express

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
import com.mellaro.merchant.android.launchIO
import com.mellaro.merchant.android.launchInLifecycle
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder
import com.mellaro.merchant.android.retail.order.express.ExpressDetailAct
import com.mellaro.merchant.android.utils.ExcelExporter
import com.mellaro.merchant.android.utils.FileOpener
import com.lxj.xpopup.XPopup
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.io.File

class RebateExpressOrderListFrag :
    BaseMvpListFragment<RebateExpressOrderListC.Presenter, RebateExpressOrderListC.View, PageBean<RebateOrder>, RebateOrder>(),
    RebateExpressOrderListC.View {

    /**
     * Stays 0 unless the arguments carry a value; it controls the export button's visibility and
     * is passed to the presenter.
     */
    private var orderState: Int = 0

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }

    /**
     * Is null only when there is no arguments bundle. Bundle.getLong returns 0 for a missing key,
     * so a fragment built with a null or 0 id ends up holding 0L here.
     */
    private var activityId: Long? = null

    override fun getListAdapter(): RebateExpressOrderListAdp {
        return RebateExpressOrderListAdp()
    }

    override fun initView(view: View?) {
        super.initView(view)
        // The button is only switched to VISIBLE for state 1; otherwise its layout visibility
        // stands. The click listener is attached in every state.
        if(orderState==1){
            requireView().findViewById<SuperButton>(R.id.btnExport).visibility=View.VISIBLE
        }
        requireView().findViewById<SuperButton>(R.id.btnExport).setOnClickListener {
            onExportClick(it)
        }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // A null bundle leaves activityId null and orderState 0.
        bundle?.let {
            activityId = it.getLong("activityId")
            orderState = it.getInt("orderState")
        }
    }

    override fun initPresenter() {
        // Receives the values initBundle has already stored in the two fields.
        presenter = RebateExpressPresenter(HttpModel(context), activityId, orderState)
    }

    override fun getLayoutId(): Int {
        return R.layout.retail_order_list
    }

    override fun onCreate(savedInstanceState: Bundle?) = initScope(savedInstanceState) {
        super.onCreate(it)
    }

    override fun onItemChildClick(data: RebateOrder, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btnSendExpress -> {
                // If the fragment has no activity, no dialog is shown.
                activity?.let{
                    DialogOrderLogikt(
                        it,
                        DialogBuilder<ExpressCompany>()
                            .setPositiveText("确认发货")
                            .setTitle("去发货")
                            .setListener { result ->
                                result?.let {
                                    // The callback reloads the list so the row shows the order
                                    // after shipping.
                                    presenter?.sendExpress(result.com, result.no, data.orderNumber) {
                                        reload()
                                    }
                                }
                            }
                    ).show(childFragmentManager, "send")
                }
            }
            R.id.tvExpress -> {
                DeviceUtils.copyToClipboard(data.expressNo, context)
            }
            R.id.btnExpressDetail -> {
                // Passes this row's express number, company and contact phone to the detail
                // screen.
                ExpressDetailAct.start(activity, data.expressNo, data.expressCompany, data.contactWay)
            }
            R.id.btnSendExpressIntroduce -> {
                IntroduceDig(
                    DialogBuilder<Any>()
                        .setTitle(getString(R.string.retail_send_express_introduce_title))
                        .setContent(getString(R.string.retail_send_express_introduce))
                ).show(childFragmentManager, "introduce")
            }
        }
    }

    companion object {

        fun newInstance(orderState: Int, activityId: Long?): Fragment {
            val fragment = RebateExpressOrderListFrag()
            val args = Bundle()
            args.putInt("orderState", orderState)
            // Both null and 0 leave the key out. For example, newInstance(1, 0L) stores only
            // orderState = 1, and initBundle then reads activityId as 0L.
            if (activityId != null && activityId != 0L) {
                args.putLong("activityId", activityId)
            }
            fragment.arguments = args
            return fragment
        }

    }

    private fun onExportClick(view: View?) {
        // Only the items already loaded into the adapter are exported, not pages that have not
        // been fetched.
        val items = adapter.items
        if (items == null || items.isEmpty()) {
            showToast("您暂无待发货订单需要导出")
            return
        }
        val sheetName = "邀三退一待发货订单"
        launchInLifecycle {
            showProgressDialog("订单导出中...")
            // The file name is fixed by the sheet name, so every export writes to the same path in
            // the storage root.
            val filePath = Environment.getExternalStoragePublicDirectory("").absolutePath + "/" + sheetName + ".xls"
            // Writes the header row and one row per loaded order into the sheet, off the main
            // thread; the success prompt below waits until the file is written
            launchIO {
                val head = arrayOf("订单号", "购买人", "实付款", "收件地址", "收件人", "收件人电话", "下单时间", "商品名称", "商品规格", "商品数量")
                ExcelExporter.writeSheet(filePath, sheetName, head)
                val datas = adapter.items
                // The ten values in each row follow the header order. When commodityInfo is null,
                // the amount cell holds the text "null", because toString is called on a null
                // value.
                val rowsList = datas.map { order ->
                    arrayOf(
                        order.orderNumber,
                        order.contacts,
                        order.actualMoney,
                        order.contactAddress,
                        order.contacts,
                        order.contactWay,
                        order.orderTime,
                        order.commodityInfo?.commodityName,
                        order.commodityInfo?.skuName,
                        (order.commodityInfo?.amount).toString(),
                    ).toList()
                }
                ExcelExporter.exportListToExcel(rowsList, filePath, context)
            }
            dismissLoading()
            // Confirming the dialog opens the file that was just written at filePath.
            XPopup.Builder(context)
                .asConfirm(
                    getString(R.string.tip),
                    "导出订单成功，文件位置->SD卡根目录/$sheetName.xls，是否打开"
                ) { openExportedFile(filePath) }
                .show()
        }
    }

    private fun openExportedFile(path: String) {
        val file = File(path)
        FileOpener.openByExtension(context, file)
    }
}
