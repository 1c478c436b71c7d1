/*
 * Lets the user edit a list of activity SKUs received in the launch bundle and hand the list back
 * to the caller. initBundle reads the list, initData gives it to the adapter, and from then on the
 * adapter's items are the working copy. saveList reads the items back, checks each one with
 * checkSkuByPosition and, only when all of them pass, puts them in the result intent and finishes.
 * Picking an image goes through the presenter's uploadPic, and its callback onUploadPicSuccess
 * writes the returned URL into the row at the stored position.
 */
package com.mellaro.merchant.android.retail.goods.repository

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
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
import com.rain.photopicker.PhotoPicker
import java.io.File
import java.io.Serializable

/**
 * 商品活动中的规格列表
 */
class ActivityGoodsSkuAct : BaseMvpListActivity<ActivityGoodsSkuC.Presenter, ActivityGoodsSkuC.View, PageBean<ActiveGoodsSku>, ActiveGoodsSku>(),
	ActivityGoodsSkuC.View {

	override fun getLayoutId(): Int {
		return R.layout.activity_mdse_sku
	}

	private var skuList: List<ActiveGoodsSku> = mutableListOf()

	override fun initBundle(bundle: Bundle?) {
		super.initBundle(bundle)
		if (bundle != null && bundle.containsKey("skuList")) {
			skuList = bundle.getSerializable("skuList") as List<ActiveGoodsSku>
		}
		// When no list arrives, one blank SKU is added, so the screen opens with a row to fill in.
		if (skuList == null || skuList.isEmpty()) {
			skuList = mutableListOf(ActiveGoodsSku())
		}
	}

	var itemPosition = 0
	override fun onItemChildClick(item: ActiveGoodsSku, view: View, position: Int, viewType: Int) {
		when (view.id) {
			R.id.ivSku -> {
				// The position is kept in a field because the picker reports back later. It
				// travels with the upload, so the URL lands on this row.
				itemPosition = position
				PhotoPicker.select(this, 1) { medias ->
					presenter?.uploadPic(File(medias[0].path), itemPosition)
				}
			}
		}
	}

	override fun getListAdapter(): ActivityGoodsSkuAdp {
		return ActivityGoodsSkuAdp(0, 0)
	}

	override fun initPresenter() {
		presenter = ActivityGoodsSkuPresenter(HttpModel(this))
	}

	override fun onUploadPicSuccess(result: String?, position: Int) {
		adapter.getItem(position)?.imageUrl = result
		adapter.notifyItemChanged(position)
	}

	override fun onBackPressed() {
		// The positive button only closes the dialog, so editing continues. The negative button
		// finishes without setting a result, so the edits are discarded.
		val dialog = TipDialog<Any?>(
			DialogBuilder<Any?>().setPositiveText("继续编辑").setNegativeText("退出不保存").setContent(getString(R.string.retail_sku_list_empty_tip))
				.setTitle(getString(R.string.retail_tip_title)).setListener(
					object : ResultListener<Any?> {
						override fun onSuccess(bean: Any?) {
						}

						override fun onFailure(bean: Any?) {
							finish()
						}
					}
				)
		)
		dialog.show(supportFragmentManager, "TIP")
	}

	override fun initOptions() {
		super.initOptions()
		// Paging is turned off because the rows come only from the bundle and from local edits.
		loadMoreEnabled = false
		refreshEnabled = false
	}

	override fun initData() {
		super.initData()
		adapter.setItems2(skuList)
	}

	override fun initView() {
		super.initView()
		findViewById<LinearLayout>(R.id.rootLay).let {
			val lay: ViewGroup.MarginLayoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
			// A negative top margin equal to the status bar height pulls the root layout up under
			// the status bar.
			lay.topMargin = -ScreenMetrics.getInstance().statusBarHeight
		}
		findViewById<Button>(R.id.btSave).setOnClickListener {
			saveList()
		}
		findViewById<Button>(R.id.btAdd).setOnClickListener {
			// A new row is appended only after the current last row passes the name and price
			// checks.
			val last = adapter.getItem(adapter.size() - 1)
			if (last != null && !checkSkuByPosition(adapter.size() - 1, last)) {
				return@setOnClickListener
			}
			adapter.addItem(ActiveGoodsSku())
			recyclerView.scrollToPosition(adapter.size() - 1)
		}
	}

	private fun saveList() {
		skuList = adapter.items

		if (skuList == null || skuList.isEmpty()) {
			showToast(getString(R.string.retail_sku_list_empty_tip))
			return
		}
		// Rows are checked in order, and the loop stops at the first invalid one. The result is
		// set only when the final index is reached, which means every row passed. For example,
		// with three rows where the second has no name, the toast shows 2号规格 and nothing is
		// returned.
		for (i in skuList.indices) {
			val bean = skuList[i]
			if (!checkSkuByPosition(i, bean)) {
				break
			}
			if (i == skuList.size - 1) {
				setResult(Activity.RESULT_OK, intent.putExtra("skuList", skuList as Serializable))
				finish()
				break
			}
		}
	}

	private fun checkSkuByPosition(index: Int, bean: ActiveGoodsSku): Boolean {
		// The name is checked before the price, so a row missing both reports only the name. The
		// toast number is 1-based, so index 0 reads 1号规格.
		if (bean.skuName.isNullOrEmpty()) {
			showToast("${index + 1}号规格" + getString(R.string.retail_sku_name_empty_tip))
			recyclerView.scrollToPosition(index)
			return false
		} else if (bean.price == 0.0) {
			showToast("${index + 1}号规格" + getString(R.string.retail_sku_ori_price_empty_tip))
			recyclerView.scrollToPosition(index)
			return false
		}
		return true
	}


}
