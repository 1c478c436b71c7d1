/*
 * Shows a paged list of express orders by flattening each order into a header row, one row per
 * commodity and a footer row, all pointing back to the order's unique id. The state argument set
 * by newInstance is read back in initBundle, then handed to the presenter and used to reveal the
 * export button when it equals 1. Tapping a row or any unhandled child view opens the order detail
 * screen, while two info buttons open explanation dialogs. Export writes the footer rows to an
 * .xls sheet in public storage and offers to open it, and a refresh event reloads the list.
 */
package com.mellaro.merchant.android.retail.order.expressorder

import android.os.Bundle
import android.os.Environment
import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.MutItem
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.initScope
import com.mellaro.merchant.android.launch
import com.mellaro.merchant.android.launchIO
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.ExpressOrder
import com.mellaro.merchant.android.utils.ExcelExporter
import com.mellaro.merchant.android.utils.FileOpener
import com.lxj.xpopup.b.b_2
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import org.simple.eventbus.Subscriber
import java.io.File

class ExpressOrderListFrag : BaseMvpListFragment<ExpressOrderListContract2.ExpressOrderListPresenter, ExpressOrderListContract2.ExpressOrderListView, PageBean<ExpressOrder>, MutItem>(),
        ExpressOrderListContract2.ExpressOrderListView {
    /**
     * Stays 0 until initBundle reads the argument, so initView and initPresenter see the passed
     * value only if they run after initBundle.
     */
    private var state: Int = 0

    companion object {
        /**
         * Stores state under the same "state" key that initBundle reads, so both keys must change
         * together.
         */
        fun newInstance(state: Int): ExpressOrderListFrag {
            val frag = ExpressOrderListFrag()
            val bundle = Bundle()
            bundle.putInt("state", state)
            frag.arguments = bundle
            return frag
        }
    }

    override fun getLayoutId(): Int = R.layout.retail_order_list

    override fun getListAdapter(): BaseRecyclerAdapter<MutItem> = ExpressOrderListAdp()

    private fun onExportClick(view: View) {
        // Stops before any file work when the list holds no rows.
        if (adapter.items.isNullOrEmpty()) {
            showToast("您暂无待发货订单需要导出")
            return
        }
        val filename = "零售待发货订单"
        launch {
            showLoadingMessage("订单导出中...")
            // The file goes directly into the public storage root, named after the sheet title
            // plus .xls, which is the location the success dialog reports.
            val path = Environment.getExternalStoragePublicDirectory("").absolutePath + "/" + filename + ".xls"
            launchIO {
                // Writes eight column titles whose order matches the eight values built for each
                // order below.
                ExcelExporter.writeSheet(
                    path,
                    filename,
                    arrayOf(
                        "订单号",
                        "购买人",
                        "实付款",
                        "收件地址",
                        "收件人",
                        "收件人电话",
                        "下单时间",
                        "商品信息"
                    )
                )
                ExcelExporter.exportListToExcel(
                    adapter.items
                        .filter {
                            // Only footer rows (type 12) are the full order objects, so this
                            // filter yields exactly one row per order and makes the cast below
                            // hold; header rows are partial copies and type 11 rows are
                            // commodities.
                            it.mutiType == 12
                        }
                        .map {
                            (it as ExpressOrder).let { order ->
                                listOf(
                                    order.orderNumber.toString(),
                                    order.userInfo?.nickname ?: "",
                                    order.actualMoney.toString(),
                                    order.contactAddress.toString(),
                                    order.contacts.toString(),
                                    order.contactWay.toString(),
                                    DateUtils.formatDateTime(order.orderTime),
                                    order.commodityList?.joinToString(separator = "\n") { goods ->
                                        goods.commodityName + " 规格：" + goods.tempSpecName + " 数量：x" +
                                                goods.amount + " "
                                    }
                                )
                            }
                        },
                    path,
                    context
                )
            }
            dismissLoading()
            // Confirming the dialog opens the exported file by its extension.
            b_2(context).n(
                getString(R.string.tip),
                "导出订单成功，文件位置->SD卡根目录/" + filename + ".xls，是否打开"
            ) {
                //打开文件
                FileOpener.openByExtension(context, File(path))
            }.I()
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Only state 1 makes the button visible; other states keep the layout's visibility,
        // although the click listener below is attached in every state.
        if (state == 1) {
            requireView().findViewById<SuperButton>(R.id.btnExport).visibility = View.VISIBLE
        }
        requireView().findViewById<SuperButton>(R.id.btnExport).setOnClickListener {
            onExportClick(it)
        }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            state = it.getInt("state")
        }
    }

    override fun initPresenter() {
        // Hands the list state to the presenter together with an HttpModel built from this
        // fragment's context.
        presenter = ExpressOrderListPresenterImpl(HttpModel(context), state)
    }

    override fun onItemChildClick(mutItem: MutItem, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(mutItem, view, position, viewType)
        when (view.id) {
            R.id.btnOrderIntroduce -> {
                // 订单说明
                IntroduceDig(
                    DialogBuilder<Any>()
                        .setTitle(getString(R.string.retail_order_list_item_explain))
                        .setContent(getString(R.string.retail_express_order_introduce))
                        .setNegativeText(getString(R.string.retail_dialog_close))
                        .setTouchOutside(true)
                        .setShowCancel(false)
                ).show(childFragmentManager, "explainDialog")
            }
            R.id.btnSendExpressIntroduce -> {
                // 物流配送说明
                IntroduceDig(
                    DialogBuilder<Any>()
                        .setTitle(getString(R.string.retail_send_express_introduce_title))
                        .setContent(getString(R.string.retail_send_express_introduce))
                ).show(childFragmentManager, "introduce")
            }
            else -> {
                // Any other child view acts like a row tap: parentId holds the order's unique id
                // on every row type, so header, goods and footer rows all open the same order.
                val bundle = Bundle()
                bundle.putString("uniqueId", mutItem.parentId)
                openActivity(ExpressOrderDetailAct::class.java, bundle)
            }
        }
    }

    override fun onItemClick(mutItem: MutItem, view: View, position: Int, viewType: Int) {
        super.onItemClick(mutItem, view, position, viewType)
        val bundle = Bundle()
        bundle.putString("uniqueId", mutItem.parentId)
        openActivity(ExpressOrderDetailAct::class.java, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate is called inside the block passed to initScope along with
        // savedInstanceState.
        initScope(savedInstanceState) {
            super.onCreate(savedInstanceState)
        }
    }

    override fun initOptions() {
        super.initOptions()
        // Reloads the list each time the fragment resumes.
        reloadOnResume = true
        errorText = "暂无物流订单记录"
    }

    @Subscriber(tag = "TAG_ORDER_REFRESH")
    fun refreshList(o: Any?) {
        // Skips the reload when the fragment is not attached, since the event can arrive while it
        // is detached.
        if (isAdded) reload()
    }

    override fun updateView(data: PageBean<ExpressOrder>?, more: Boolean) {
        val items = mutableListOf<MutItem>()
        // Example: order A with 2 goods and order B with 1 give A header, 2 goods, A footer, B
        // header, 1 good, B footer, 7 rows in all.
        data?.forEachIndexed { index, item ->
            //添加订单头
            items.add(ExpressOrder().also {
                it.parentPosition = index
                it.parentId = item.uniqueId
                it.orderState = item.orderState
                it.orderNumber = item.orderNumber
                it.mutiType = 10
            })

            //添加商品子项
            item.commodityList?.forEach {
                it.parentPosition = index
                it.mutiType = 11
                it.parentId = item.uniqueId
                it.orderState = item.orderState
                items.add(it)
            }

            //底部说明
            item.also {
                it.parentId = item.uniqueId
                it.mutiType = 12
                items.add(it)
            }
        }
        // When more is true the page is appended to the existing rows; otherwise these rows
        // replace the whole list.
        if (more) {
            adapter.addItems(items)
        } else {
            adapter.setItems2(items)
        }
    }

}
