/*
 * Creates or edits a seckill goods record. All form state lives in one SeckillGoods instance that
 * each picker writes into and that saveGoodsInfo sends. The launch bundle may carry a commodity id
 * and a template goods object. A missing or zero id counts as a new item: it takes the first
 * loaded category as the default and calls the tag cache. A real id loads the record through the
 * presenter, which calls back onGoodsLoaded. Image deletions confirmed in a dialog are removed
 * from the grids through the companion functions, which keep at least one image in each grid.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.common.widget.NormalLeftRightView
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.seckill.goods.category.SeckillCategoryDig
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.bean.goods.GoodsParam
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods
import com.mellaro.merchant.android.retail.bean.picture.Picture
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
import com.mellaro.merchant.android.retail.bean.seckill.SeckillGoods
import com.mellaro.merchant.android.retail.cache.GoodsCategoryCache
import com.mellaro.merchant.android.retail.cache.GoodsCategoryListener
import com.mellaro.merchant.android.retail.cache.GoodsTagCache
import com.mellaro.merchant.android.retail.goods.param.GoodsParameterAct
import com.mellaro.merchant.android.retail.goods.param.GoodsTagListDig
import com.mellaro.merchant.android.retail.goods.picture.list.PictureRepositoryListAct
import com.mellaro.merchant.android.retail.goods.repository.ActivityGoodsSkuAct
import com.mellaro.merchant.android.utils.IntentRequest
import com.mellaro.merchant.android.utils.clickWithTrigger
import com.mellaro.merchant.android.widget.EditTextFilters
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import java.io.Serializable
import java.util.ArrayList

class SeckillGoodsEditAct : BaseMvpActivity<SeckillGoodsEditContract.SeckillGoodsEditPresenter, SeckillGoodsEditContract.SeckillGoodsEditView>(),
	SeckillGoodsEditContract.SeckillGoodsEditView {

	/**
	 * Null and 0 both mean a new item. The same test picks the title, decides whether the
	 * warehouse switch shows, and chooses the load path in initData.
	 */
	private var commodityId: Long? = null

	/**
	 * Template goods passed under "modelGoods". When present, initData copies its fields into
	 * mGoods and initView hides the warehouse switch.
	 */
	private var modelGoods: ReopsotoryGoods? = null

	/**
	 * The only holder of form state: every picker callback writes here and saveGoodsInfo submits
	 * it. onGoodsLoaded replaces the whole instance, so any value stored in the previous instance
	 * before that call is dropped.
	 */
	private var mGoods = SeckillGoods()

	override fun getLayoutId(): Int {
		return R.layout.activity_seckill_goods_edit
	}

	/**
	 * Both extras are optional, and a missing key leaves the field null. The soft cast turns a
	 * "modelGoods" extra of another type into null instead of throwing.
	 */
	override fun initBundle(bundle: Bundle?) {
		super.initBundle(bundle)
		bundle?.let {
			if (it.containsKey("commodityId")) {
				commodityId = it.getLong("commodityId")
			}
			if (it.containsKey("modelGoods")) {
				modelGoods = it.getSerializable("modelGoods") as? ReopsotoryGoods
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	override fun initView() {
		super.initView()

		// For example, commodityId 0 shows the new-goods title and 42 shows the edit title.
		title = getString(if (commodityId == null || commodityId == 0L) R.string.title_model_goods_new else R.string.title_model_goods_edit)

		// The switch shows only when starting from scratch, with no template and no real id. A
		// template with a null id still hides it.
		findViewById<SuperTextView>(R.id.stvWarehouse).setVisibility(if (modelGoods != null || !(commodityId == null || commodityId == 0L)) View.GONE else View.VISIBLE)
		// The right title button opens the prohibited goods description through the common web
		// route.
		rightText.apply {
			text = getString(R.string.retail_mdse_desc)
			visibility = View.VISIBLE
			setOnClickListener {
				RouteUtils.parseRoute("/common/web")
					.withString("url", "https://files.example/static/protocol/prohibited_goods.html")
					.navigation()
			}
		}

		findViewById<NineGridView>(R.id.nineGridDrop).run {
			// Opens the picture repository in select mode, passing the grid's maxCount. On
			// RESULT_OK the returned list is appended to the carousel grid.
			setNineAddCall { view, maxCount ->
				IntentRequest(this@SeckillGoodsEditAct)
					.setTargetClass(PictureRepositoryListAct::class.java)
					.putExtra("select", true)
					.putExtra("maxCount", maxCount)
					.startActivityForResult { resultCode, data ->
						if (resultCode == Activity.RESULT_OK && data?.hasExtra("warehousePics") == true) {
							// The cast is soft, so a result extra of another type yields null
							// rather than an exception.
							val warehousePics = data.getSerializableExtra("warehousePics") as? List<*>
							findViewById<NineGridView>(R.id.nineGridDrop).addItems(warehousePics)
						}
					}
			}
			// Nothing is removed here. The confirm dialog's listener receives the tapped position
			// together with the activity.
			setNineDeleteCall<Any> { view, position, item ->
				val dialog = TipDialog(
					DialogBuilder<String>()
						.setContent(getString(R.string.retail_goods_image_delete_confirm_tip))
						.setPositiveText(getString(R.string.ok))
						.setListener(SeckillGoodsEditValueCallback(position, this@SeckillGoodsEditAct))
				)
				dialog.show(supportFragmentManager, "delete")
			}
		}

		// Same picker and confirm flow as the carousel grid, but for detail images and with a
		// different dialog listener.
		findViewById<NineGridView>(R.id.nineGridDetail).run {
			setNineAddCall { view, maxCount ->
				IntentRequest(this@SeckillGoodsEditAct)
					.setTargetClass(PictureRepositoryListAct::class.java)
					.putExtra("select", true)
					.putExtra("maxCount", maxCount)
					.startActivityForResult { resultCode, data ->
						if (resultCode == Activity.RESULT_OK && data?.hasExtra("warehousePics") == true) {
							val warehousePics = data.getSerializableExtra("warehousePics") as? List<*>
							findViewById<NineGridView>(R.id.nineGridDetail).addItems(warehousePics)
						}
					}
			}
			setNineDeleteCall<Any> { view, position, item ->
				val dialog = TipDialog(
					DialogBuilder<String>()
						.setContent(getString(R.string.retail_goods_image_delete_confirm_tip))
						.setPositiveText(getString(R.string.ok))
						.setListener(SeckillGoodsEditInputCallback(position, this@SeckillGoodsEditAct))
				)
				dialog.show(supportFragmentManager, "delete")

			}
		}

		// The goods name is capped at 15 characters.
		EditTextFilters.setMaxLength(findViewById<EditText>(R.id.edtName), 15)

		findViewById<NormalLeftRightView>(R.id.nlrParam).setOnClickListener {
			IntentRequest(this@SeckillGoodsEditAct)
				.setTargetClass(GoodsParameterAct::class.java).apply {
					// Stored preferences are JSON text. They are decoded into a GoodsParam list so
					// they can travel as a Serializable extra; when null or empty, no extra is
					// sent.
					val preferences = mGoods.preferences
					if (!preferences.isNullOrEmpty()) {
						val g = GsonProvider.getGson().fromJson<List<GoodsParam>>(
							mGoods.preferences,
							object : TypeToken<List<GoodsParam>>() {}.type
						)
						putExtra("preferences", g as Serializable)
					}
				}
				.startActivityForResult { resultCode, data ->
					if (resultCode == Activity.RESULT_OK) {
						if (data?.hasExtra("preferences") == true) {
							val preferences =
								data.getSerializableExtra("preferences") as? List<GoodsParam>
							findViewById<NormalLeftRightView>(R.id.nlrParam)?.setRightText(
								preferences.toString()
							)
							// A null or empty result is stored as "[]" rather than null, so later
							// decoding in onGoodsLoaded yields an empty list.
							mGoods.preferences =
								if (preferences.isNullOrEmpty()) "[]" else GsonProvider.getGson().toJson(preferences)
						}
					}
				}
		}
		findViewById<NormalLeftRightView>(R.id.nlrTags).setOnClickListener {
			// The dialog starts from the current labels. Its callback writes the chosen string to
			// both the row and mGoods.
			GoodsTagListDig(mGoods.labels) { selector ->
				findViewById<NormalLeftRightView>(R.id.nlrTags)?.setRightText(selector)
				mGoods.labels = selector
			}.show(supportFragmentManager, "tags")
		}
		findViewById<NormalLeftRightView>(R.id.nlrCategory).setOnClickListener {
			// Opened in select mode with the current category id in its arguments. The picked
			// item's name fills the row and its id goes into mGoods.
			SeckillCategoryDig { data ->
				findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(data.classifyName)
				mGoods.commodityClassifyId = data.id
			}.apply {
				arguments = Bundle().apply {
					putBoolean("select", true)
					putLong("commodityClassifyId", mGoods.commodityClassifyId)
				}
			}.show(supportFragmentManager, "cate")

		}
		findViewById<NormalLeftRightView>(R.id.nrlSku).setOnClickListener {
			IntentRequest(this@SeckillGoodsEditAct)
				.apply {
					setTargetClass(ActivityGoodsSkuAct::class.java)
					// Existing SKUs are passed only when the list is non-empty. A returned list
					// replaces mGoods.skuList as a whole.
					val oldSkus = mGoods.skuList
					if (!oldSkus.isNullOrEmpty()) {
						putExtra("skuList", mGoods.skuList as Serializable)
					}
				}
				.startActivityForResult { resultCode, data ->
					if (resultCode == Activity.RESULT_OK && data?.hasExtra("skuList") == true) {
						val skuList = data.getSerializableExtra("skuList") as List<ActiveGoodsSku>
						findViewById<NormalLeftRightView>(R.id.nrlSku)?.setRightText(skuList.toString())
						mGoods.skuList = skuList
					}
				}
		}

		findViewById<SuperTextView>(R.id.stvWarehouse).D0 { superTextView ->
			superTextView.k1(!superTextView.switchIsChecked, false)
		}.i1 { _, isChecked ->
			if (isChecked) {
				// When switched on, the spinner is shown. If its item list is empty, only a toast
				// appears and the warehouse id stays as it was.
				findViewById<MaterialSpinner>(R.id.spWarehouseCategory).visibility = View.VISIBLE
				if (findViewById<MaterialSpinner>(R.id.spWarehouseCategory).items.isEmpty()) {
					showToast(getString(R.string.act_activity_goods_edit_no_warehouse_category))
				} else {
					//主动获取一次
					mGoods.commodityWarehouseClassifyId = (findViewById<MaterialSpinner>(R.id.spWarehouseCategory).selectedItem as GoodsCategory).id
				}
			} else {
				// Switching off hides the spinner and clears the warehouse classify id to null, so
				// none is submitted.
				findViewById<MaterialSpinner>(R.id.spWarehouseCategory).visibility = View.GONE
				mGoods.commodityWarehouseClassifyId = null
			}
		}
		findViewById<MaterialSpinner>(R.id.spWarehouseCategory).z { view, position, id, item ->
			val category = item as GoodsCategory
			// Each spinner pick overwrites the warehouse classify id with the chosen category's
			// id.
			mGoods.commodityWarehouseClassifyId = category.id
		}
		// A non-empty page fills the spinner. An empty one leaves the spinner without items, which
		// the switch handler above then reports with a toast.
		GoodsCategoryCache.loadCategories(3, object : GoodsCategoryListener() {
			override fun onLoadDataSuccess(data: PageBean<GoodsCategory>) {
				if (!data.isEmpty()) {
					findViewById<MaterialSpinner>(R.id.spWarehouseCategory).x(data)
				}
			}
		})

		findViewById<Button>(R.id.btSave).clickWithTrigger {
			saveGoodsInfo()
		}
	}

	override fun initData() {
		super.initData()

		// Only name, labels, parameters, images and their uuids are copied. The id, category and
		// SKUs stay at their defaults.
		modelGoods?.let {
			mGoods.commodityName = it.commodityName
			mGoods.labels = it.labels
			mGoods.preferences = it.preferences
			mGoods.carouselImages = it.carouselImages
			mGoods.detailImages = it.detailImages
			mGoods.descripUuid = it.descripUuid
			mGoods.imageUuid = it.imageUuid
			// The form is filled from the copied fields 500 ms later by reusing onGoodsLoaded.
			// Category and SKUs are not copied from the model, so they keep their defaults until
			// the user picks them.
			findViewById<EditText>(R.id.edtName)?.postDelayed({
				onGoodsLoaded(mGoods)
			}, 500L)
		}

		// New item: take a default category. Existing id: ask the presenter, whose result arrives
		// in onGoodsLoaded.
		if (commodityId == null || commodityId == 0L) {

			//获取默认的分类
			GoodsCategoryCache.loadCategories(3, object : GoodsCategoryListener() {
				override fun onLoadDataSuccess(data: PageBean<GoodsCategory>) {
					if (!data.isEmpty()) {
						// For a page [A, B], A's name is shown and A's id stored, so the category
						// check in saveGoodsInfo passes without a pick.
						val category = data[0]
						findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(category.classifyName)
						mGoods.commodityClassifyId = category.id
					}
				}
			})

			GoodsTagCache.load(null)

		} else {
			presenter?.loadGoodsDetail(commodityId)
		}

	}

	override fun initPresenter() {
		presenter = SeckillGoodsEditPresenterImpl(HttpModel(this))
	}

	/**
	 * Also reused for template data via the delayed post in initData. Category, tag, parameter and
	 * SKU rows are updated only when their values are present, so absent values leave the rows'
	 * current text.
	 */
	override fun onGoodsLoaded(goods: SeckillGoods) {
		this.mGoods = goods
		findViewById<EditText>(R.id.edtName).setText(goods.commodityName)

		findViewById<NineGridView>(R.id.nineGridDrop).setItems(goods.carouselImages)
		findViewById<NineGridView>(R.id.nineGridDetail).setItems(goods.detailImages)

		goods.classifyName?.let {
			findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(it)
		}
		goods.labels?.let {
			findViewById<NormalLeftRightView>(R.id.nlrTags).setRightText(it)
		}
		// Parameters are decoded from JSON and shown with the list's toString, so "[]" shows as an
		// empty list.
		if (!goods.preferences.isNullOrEmpty()) {
			val g = GsonProvider.getGson().fromJson<ArrayList<GoodsParam>>(
				goods.preferences,
				object : TypeToken<ArrayList<GoodsParam>>() {}.type
			)
			findViewById<NormalLeftRightView>(R.id.nlrParam).setRightText(g.toString())
		}

		if (!goods.skuList.isNullOrEmpty()) {
			findViewById<NormalLeftRightView>(R.id.nrlSku).setRightText(goods.skuList.toString())
		}
	}

	/**
	 * 保存商品
	 */
	private fun saveGoodsInfo() {

		// Checks run in this order: name, carousel images, detail images, labels, category, SKUs.
		// The first failure shows a toast and returns without saving.
		if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtName).text.toString())) {
			showToast(getString(R.string.retail_up_merchance_name_tip))
			return
		} else {
			mGoods.commodityName = findViewById<EditText>(R.id.edtName).text.toString()
		}

		if (findViewById<NineGridView>(R.id.nineGridDrop).getItemCount() <= 0) {
			showToastRes(R.string.retail_up_mer_drop_tip)
			return
		} else {
			// Grid items are read as Picture, and only their ids are sent.
			mGoods.carouselFileIds = findViewById<NineGridView>(R.id.nineGridDrop).getItems<Picture>().map { it.id }
		}

		if (findViewById<NineGridView>(R.id.nineGridDetail).getItemCount() <= 0) {
			showToastRes(R.string.retail_up_mer_detail_tip)
			return
		} else {
			mGoods.detailFileIds = findViewById<NineGridView>(R.id.nineGridDetail).getItems<Picture>().map { it.id }
		}

		if (mGoods.labels.isNullOrEmpty()) {
			showToast(getString(R.string.retail_up_mer_select_labels))
			return
		}

		// Zero or a negative id counts as no category chosen.
		if (mGoods.commodityClassifyId <= 0L) {
			showToast(getString(R.string.retail_up_mer_cate_select))
			return
		}

		if (mGoods.skuList.isNullOrEmpty()) {
			showToast(getString(R.string.retail_activity_goods_sku_empty_tip))
			return
		}

		// The activity closes only when the presenter invokes the completion callback.
		presenter?.saveGoods(mGoods) {
			finish()
		}
	}


	companion object {

		/**
		 * Public entry points that route a confirmed deletion to the matching grid.
		 */
		fun onDropDeleteResult(position: Int, act: SeckillGoodsEditAct, errorMsg: String?) {
			deleteDropItem(position, act, errorMsg)
		}

		fun onDetailDeleteResult(position: Int, act: SeckillGoodsEditAct, errorMsg: String?) {
			deleteDetailItem(position, act, errorMsg)
		}

		/**
		 * The guard applies only at position 0. With one image, that is the only index, so the
		 * last image stays. With three images, position 0 is removed normally.
		 */
		private fun deleteDropItem(position: Int, act: SeckillGoodsEditAct, errorMsg: String?) {

			// the last remaining image may not be deleted
			if (position == 0) {

				if (act.findViewById<NineGridView>(R.id.nineGridDrop).getItemCount() == 1) {
					act.showToast(act.getString(R.string.retail_goods_image_delete_min_tip))
					return
				}
			}

			act.findViewById<NineGridView>(R.id.nineGridDrop)?.removeItem(position)
		}


		/**
		 * Same single-image rule as deleteDropItem, applied to the detail grid.
		 */
		private fun deleteDetailItem(position: Int, act: SeckillGoodsEditAct, errorMsg: String?) {
			// the last remaining image may not be deleted
			if (position == 0) {

				if (act.findViewById<NineGridView>(R.id.nineGridDetail).getItemCount() == 1) {
					act.showToast(act.getString(R.string.retail_goods_image_delete_min_tip))
					return
				}
			}

			act.findViewById<NineGridView>(R.id.nineGridDetail)?.removeItem(position)
		}

	}
}
