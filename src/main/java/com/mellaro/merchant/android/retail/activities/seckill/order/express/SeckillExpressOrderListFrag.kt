/*
 * Shows one tab of seckill orders for a given order state, optionally limited to one activity, and
 * lets the merchant ship, track, copy, refund and export them. newInstance stores the state and
 * activity id in arguments, initBundle copies them into fields, and initPresenter hands those
 * fields to SeckillExpressOrderPresenter. So initPresenter depends on initBundle having run first.
 * Child clicks on list rows lead to dialogs, the clipboard or other screens. Shipping goes through
 * the presenter and then reloads the list.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.express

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
import com.mellaro.merchant.android.retail.activities.seckill.refund.SeckillRefundAct
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder
import com.mellaro.merchant.android.retail.order.express.ExpressDetailAct
import com.mellaro.merchant.android.utils.ExcelExporter
import com.mellaro.merchant.android.utils.FileOpener
import com.lxj.xpopup.XPopup
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.io.File

class SeckillExpressOrderListFrag :
    BaseMvpListFragment<SeckillExpressOrderListC.Presenter, SeckillExpressOrderListC.View, PageBean<SeckillOrder>, SeckillOrder>(),
    SeckillExpressOrderListC.View {

    /**
     * Stays null only when no arguments bundle arrives. Otherwise initBundle sets it, and it
     * becomes 0 when newInstance left the key out, because getLong defaults to 0.
     */
    private var activityId: Long? = null;
    /**
     * Selects which orders the presenter loads. A value of 1 also reveals the export button in
     * initView.
     */
    private var orderState: Int = 0

    companion object {
        fun newInstance(orderState: Int, activityId: Long?): Fragment {
            val fragment = SeckillExpressOrderListFrag()
            val arguments = Bundle()
            arguments.putInt("orderState", orderState)
            // Both null and 0 leave the key out, so the fragment cannot tell them apart: either
            // way initBundle reads 0.
            if (activityId != null && activityId != 0L) {
                arguments.putLong("activityId", activityId)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * 发货
     */
    fun sendExpressForOrder(data: SeckillOrder, company: ExpressCompany?) {
        // A null company from the dialog sends no request and does not reload.
        if (company != null) {
            presenter?.sendExpress(
                company.com,
                company.no,
                data.orderNumber
            ) {
                // Reloads so the list reflects the order's new state once the presenter calls
                // back.
                reload()
            }
        }
    }

    private fun onExportClick(view: View) {
        // Exports only the rows the adapter currently holds, not anything the server has that is
        // not loaded.
        if (adapter.items.isNullOrEmpty()) {
            showToast("您暂无待发货订单需要导出")
        } else {
            val fileName = "秒杀待发货订单"
            launch {
                showProgressDialog("订单导出中...")
                // An empty type gives the root of public external storage, which matches the path
                // shown in the success message.
                val path =
                    Environment.getExternalStoragePublicDirectory("").absolutePath + "/$fileName.xls"
                launchIO {
                    // The ten header titles set the column order, and each row list below must
                    // follow it.
                    ExcelExporter.writeSheet(
                        path, fileName,
                        arrayOf("订单号", "购买人", "实付款", "收件地址", "收件人", "收件人电话", "下单时间", "商品名称", "商品规格", "商品数量")
                    )
                    ExcelExporter.exportListToExcel(
                        adapter.items.map {
                            // The buyer and recipient columns both take contacts. If commodityInfo
                            // is null, the quantity cell becomes the text "null", because toString
                            // on a nullable value returns that.
                            listOf(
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
                            )
                        },
                        path,
                        context
                    )
                }
                // Once the export is done, the confirm dialog offers to open the file with
                // FileOpener.
                dismissLoading()
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.tip), "导出订单成功，文件位置->SD卡根目录/$fileName.xls，是否打开") {
                        FileOpener.openByExtension(context, File(path))
                    }.show()
            }
        }
    }

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions so the base setup cannot override it; the list reloads
        // whenever the fragment resumes.
        reloadOnResume = true
    }

    override fun getListAdapter(): SeckillExpressOrderListAdp {
        return SeckillExpressOrderListAdp()
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Only order state 1 shows the button. The click listener is attached for every state, so
        // the layout's default visibility decides the other cases.
        if (orderState == 1) {
            requireView().findViewById<SuperButton>(R.id.btnExport).visibility = View.VISIBLE
        }
        requireView().findViewById<SuperButton>(R.id.btnExport).setOnClickListener { onExportClick(it) }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // getLong returns 0 when newInstance omitted the key, so a missing activity id arrives
            // here as 0.
            activityId = bundle.getLong("activityId")
            orderState = bundle.getInt("orderState")
        }
    }

    override fun initPresenter() {
        // Receives the activityId and orderState that initBundle read.
        presenter = SeckillExpressOrderPresenter(HttpModel(context), activityId, orderState)
    }

    override fun getLayoutId(): Int {
        return R.layout.retail_order_list
    }

    override fun onItemChildClick(data: SeckillOrder, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            // Opens a company and tracking-number dialog. Its result goes to sendExpressForOrder,
            // which ignores a null result.
            R.id.btnSendExpress -> {
                activity?.let { activity ->
                    DialogBuilder<ExpressCompany>()
                        .setPositiveText("确认发货")
                        .setTitle("去发货")
                        .setListener { result -> sendExpressForOrder(data, result) }
                        .run {
                            DialogOrderLogikt(activity, this).show(
                                childFragmentManager,
                                "send"
                            )
                        }
                }
            }
            R.id.tvExpress -> {
                // Copies the tracking number of the tapped order.
                DeviceUtils.copyToClipboard(data.expressNo, context)
            }
            R.id.btnExpressDetail -> {
                // The detail screen gets the tracking number, carrier and contact phone of this
                // order.
                ExpressDetailAct.start(
                    activity,
                    data.expressNo,
                    data.expressCompany,
                    data.contactWay
                );
            }
            R.id.btnToRefund -> {
                // Opens the refund screen without passing the tapped order.
                openPage(SeckillRefundAct::class.java)
            }
            R.id.btnSendExpressIntroduce -> {
                DialogBuilder<Any>()
                    .setTitle(getString(R.string.retail_send_express_introduce_title))
                    .setContent(getString(R.string.retail_send_express_introduce))
                    .run {
                        // Shows a static explanation dialog with the introduce title and content
                        // strings.
                        IntroduceDig(this).show(childFragmentManager, "introduce")
                    }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs inside the block passed to initScope together with the saved state.
        initScope(savedInstanceState) {
            super.onCreate(savedInstanceState)
        }
    }
}
