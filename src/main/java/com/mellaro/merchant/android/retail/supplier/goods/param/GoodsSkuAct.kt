/*
 * Lets the user edit a list of goods SKUs and hands the edited list back to the screen that opened
 * it. The list arrives as the "skuList" extra. initBundle adds one blank SKU if the extra is
 * missing or empty, and initView gives the list to the adapter. Both adding and saving validate
 * rows through checkSkuByPosition. Saving reads the rows back from the adapter and returns them as
 * the result, while back press asks before finishing without setting a result.
 */
package com.mellaro.merchant.android.retail.supplier.goods.param

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.ScreenMetrics
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.GoodsSku
import com.lxj.xpopup.XPopup
import java.io.Serializable

class GoodsSkuAct : BaseMvpListActivity<GoodsSkuC.Presenter, GoodsSkuC.View, PageBeanObj<GoodsSku>, GoodsSku>(), GoodsSkuC.View {

    /**
     * Null until initBundle runs; after that it holds at least one item, and saveSkuList replaces
     * it with the adapter's items.
     */
    private var skuList: List<GoodsSku>? = null


    override fun initPresenter() {
        // GoodsSkuPresenter returns null for its request and data type; the rows shown here are
        // filled from skuList in initView.
        presenter = GoodsSkuPresenter(HttpModel(this))
    }

    override fun getListAdapter(): GoodsSkuAdp {
        return GoodsSkuAdp(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_activity_goods_sku
    }

    override fun initData() {

    }


    /**
     * 后退将丢失数据，所以要提醒
     */
    override fun onBackPressed() {
        // Only the "退出" confirm button exits; "继续编辑" has no listener, so the dialog just closes
        // and editing goes on. super.onBackPressed is never called.
        XPopup.Builder(this).asConfirm(getString(R.string.tip), "退出将不保存，是否退出", "继续编辑", "退出", {
            exitWithoutSave(this)
        }, null, false).show()
    }


    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)

        if (bundle != null && bundle.containsKey("skuList")) {
            // Only the List type is checked at runtime; element types are erased, so a wrong
            // element type would surface only when an item is read.
            @Suppress("UNCHECKED_CAST")
            skuList = bundle.getSerializable("skuList") as List<GoodsSku>
        }
        // For example, a goods opened with no "skuList" extra starts with a single empty row 1 to
        // fill in.
        if (skuList == null || skuList!!.isEmpty()) {
            skuList = mutableListOf(GoodsSku())
        }
    }

    /**
     * 不需要空布局
     */
    override fun initOptions() {
        super.initOptions()

        emptyLayoutEnabled = false
        // Refresh is also off, so the list changes only through add, delete and row edits.
        refreshEnabled = false
    }


    override fun initView() {
        super.initView()

        val rootLay: LinearLayout = findViewById(R.id.rootLay)
        val lParam: ViewGroup.MarginLayoutParams = rootLay.layoutParams as ViewGroup.MarginLayoutParams
        // A negative margin equal to the status bar height pulls the root layout up under the
        // status bar.
        lParam.topMargin = -ScreenMetrics.getInstance().statusBarHeight
        findViewById<Button>(R.id.btSave).setOnClickListener(::saveSkuList)
        findViewById<Button>(R.id.btAdd).setOnClickListener(::addSku)

        adapter.setItems2(skuList)
    }


    private fun saveSkuList(v: View) {
        // Reads the edits back from the adapter, so the rows the user changed, added or removed
        // are what gets validated and returned.
        skuList = adapter.getItems()


        if (skuList.isNullOrEmpty()) {
            showToast(getString(R.string.supplier_sku_list_empty_tip))
            return
        }
        // forEachIndexed is inline, so this return leaves saveSkuList at the first invalid row;
        // the toast and scroll for that row have already happened, and later rows are not checked.
        skuList?.forEachIndexed { index, sku ->
            if (!checkSkuByPosition(index, sku)) {
                return
            }
        }
        // Returned under the same "skuList" key it arrived with, so the caller reads the result
        // the way it passed the list in.
        setResult(Activity.RESULT_OK, intent.putExtra("skuList", skuList as Serializable))
        finish()
    }

    private fun addSku(v: View) {
        // Only the last row is checked before appending, so a new row can be added only once the
        // current last row has a name, price > 0 and 0 < commission <= price.
        val item = adapter.getItem(adapter.size() - 1)
        if (item != null) {
            val index = adapter.size() - 1
            if (!checkSkuByPosition(index,item)) {
                return
            }
        }

        adapter.addItem(GoodsSku())
        recyclerView.scrollToPosition(adapter.size() - 1)

    }

    private fun checkSkuByPosition(index: Int,sku: GoodsSku): Boolean {
        // Rules run in order and only the first failure is reported; row numbers count from 1, so
        // index 2 shows as "3号".
        when {
            sku.skuName.isEmpty() -> {
                showToast("${index + 1}号" + "规格" + getString(R.string.supplier_sku_name_empty_tip))
                recyclerView.scrollToPosition(index)
                return false
            }
            sku.price <= 0 -> {
                showToast("${index + 1}号" + "规格" + getString(R.string.supplier_sku_ori_price_empty_tip))
                recyclerView.scrollToPosition(index)
                return false
            }
            sku.commission <= 0 -> {
                showToast("${index + 1}号" + "规格" + getString(R.string.supplier_sku_commission_empty_tip))
                recyclerView.scrollToPosition(index)
                return false
            }
            // An equal value passes: price 10 with commission 10 is accepted, while commission 12
            // is rejected.
            sku.commission > sku.price -> {
                showToast("${index + 1}号" + "规格佣金不能大于原价，请重新设置")
                recyclerView.scrollToPosition(index)
                return false
            }
        }
        return true
    }

    private fun exitWithoutSave(act: GoodsSkuAct) {
        act.finish()
    }

}
