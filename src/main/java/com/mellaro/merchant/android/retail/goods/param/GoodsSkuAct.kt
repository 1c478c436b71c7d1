/*
 * Lets the user edit a goods item's list of SKUs and hand the result back to the calling screen.
 * The list comes from the "skuList" extra, or starts as one blank GoodsSku, and initData passes it
 * to the adapter. The save button checks every row in order and returns the adapter's items under
 * the same key; the add button checks only the last row before appending. Tapping a row's image
 * picks one photo and uploads it through the presenter, and onFileUploaded writes the returned URL
 * onto that row.
 */
package com.mellaro.merchant.android.retail.goods.param

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.ScreenMetrics
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.ResultListener
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsSku
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.callback.SelectResultCallback
import java.io.File
import java.io.Serializable

class GoodsSkuAct(): BaseMvpListActivity<GoodsSkuContract.GoodsSkuPresenter, GoodsSkuContract.GoodsSkuView, PageBean<GoodsSku>, GoodsSku>(), GoodsSkuContract.GoodsSkuView{



    /**
     * Holds the incoming list until initData passes it to the adapter; on save it is replaced by
     * the adapter's current items.
     */
    private var skuList:List<GoodsSku>? = null

    override fun initPresenter() {
        presenter = GoodsSkuRequestPresenter(HttpModel(this))
    }

    override fun getListAdapter(): GoodsSkuAdp {
        return GoodsSkuAdp(0,0)
    }

    override fun initOptions() {
        super.initOptions()
        loadMoreEnabled = false
        refreshEnabled = false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mdse_sku
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null && bundle.containsKey("skuList")){
            // Reads the same key the save button writes, so the list returned by this screen can
            // be passed back in to edit again.
            skuList = bundle.getSerializable("skuList") as List<GoodsSku>
        }
        // A missing or empty list becomes one blank SKU, so the screen always opens with a row to
        // fill in.
        if (skuList.isNullOrEmpty())
            skuList = mutableListOf(GoodsSku())
    }

    override fun initData() {
        super.initData()
        adapter.setItems2(skuList)
    }

    override fun initView() {
        super.initView()
        (findViewById<LinearLayout>(R.id.rootLay).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            - ScreenMetrics.getInstance().getStatusBarHeight()
        findViewById<Button>(R.id.btSave).setOnClickListener {
            var list = adapter.getItems()
            skuList = list
            if (skuList.isNullOrEmpty()){
                showToast(getString(R.string.retail_sku_list_empty_tip))
                return@setOnClickListener
            }
            // Checking stops at the first invalid SKU and no result is set; for example, a
            // nameless second row shows "2号规格" plus the name tip and scrolls to index 1.
            skuList?.forEachIndexed { index, goodsSku -> if (!checkSkuByPosition(index,goodsSku)) return@setOnClickListener }
            setResult(Activity.RESULT_OK,intent.putExtra("skuList",skuList as Serializable))
            finish()
        }
        findViewById<Button>(R.id.btAdd).setOnClickListener {
            // An incomplete last row blocks adding another; a null last item skips the check and
            // appends directly.
            val last = adapter.getItem(adapter.size() - 1)
            if (last != null && !checkSkuByPosition(adapter.size() - 1,last))
                return@setOnClickListener
            adapter.addItem(GoodsSku())
            recyclerView.scrollToPosition(adapter.size() - 1)
        }
    }

    /**
     * Checks run in order: name, original price, stock, weight. Price and stock fail only when
     * exactly zero, while weight must be positive. The message uses a 1-based row number.
     */
    private fun checkSkuByPosition(index:Int, sku: GoodsSku):Boolean{
        if (sku.itemText.isNullOrEmpty()){
            showToast("${index + 1}号规格" + getString(R.string.retail_sku_name_empty_tip))
            recyclerView.scrollToPosition(index)
            return false
        }
        if (sku.originalPrice == 0.0){
            showToast("${index + 1}号规格" + getString(R.string.retail_sku_ori_price_empty_tip))
            recyclerView.scrollToPosition(index)
            return false
        }
        if (sku.stock == 0){
            showToast("${index + 1}号规格" + getString(R.string.retail_sku_stock_empty_tip))
            recyclerView.scrollToPosition(index)
            return false
        }
        if (sku.weight <= 0.0){
            showToast("${index + 1}号规格" + getString(R.string.retail_sku_weight_empty_tip))
            recyclerView.scrollToPosition(index)
            return false
        }
        return true
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the screen directly; only the dialog's failure
        // callback finishes it, without setting a result.
        TipDialog(
            DialogBuilder<Any?>()
                .setPositiveText("继续编辑")
                .setNegativeText("退出不保存")
                .setContent(getString(R.string.retail_sku_list_empty_tip))
                .setTitle(getString(R.string.retail_tip_title))
                .setListener(object : ResultListener<Any?>{
                    override fun onSuccess(result: Any?) {

                    }

                    override fun onFailure(errorData: Any?) {
                        finish()
                    }
                })
        ).show(supportFragmentManager,"TIP")
    }

    override fun onItemChildClick(sku: GoodsSku?, view: View, position: Int, viewType: Int) {
        if (view.id == R.id.ivSku){
            // The tapped row is kept here and passed to uploadFile, which hands it back with the
            // upload result.
            itemPosition = position
            PhotoPicker.select(this,1,object : SelectResultCallback{
                override fun selectResult(selectList: ArrayList<MediaData>) {
                    // The picker is limited to one item, so only the first path is uploaded.
                    presenter?.uploadFile(File(selectList[0].path),itemPosition)
                }
            })
        }
    }

    var itemPosition = 0
    /**
     * Writes the returned URL onto the row at the given position and redraws only that row; a null
     * item leaves the list unchanged.
     */
    override fun onFileUploaded(result: String?, position: Int) {
       var item = adapter.getItem(position)
        item?.imageUrl = result
        adapter.notifyItemChanged(position)
    }


}
