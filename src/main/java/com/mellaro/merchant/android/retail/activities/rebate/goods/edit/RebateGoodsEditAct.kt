/*
 * Creates or edits one rebate goods record, kept in mGoods, through a form screen. A nonzero
 * commodityId asks the presenter for the record, which comes back through onGoodsLoaded. Otherwise
 * the first cached category is preselected. An optional modelGoods template is copied into mGoods
 * and shown after a delay. initView wires two picture grids and the parameter, tag, category, SKU
 * and warehouse pickers, and each writes its result both into mGoods and into its row text.
 * saveGoodsInfo checks the form in a fixed order, copies the grid picture ids into mGoods and
 * passes it to the presenter with a callback that finishes the activity.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.edit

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
import com.mellaro.merchant.android.retail.activities.rebate.goods.category.RebateCategoryDig
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.bean.goods.GoodsParam
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods
import com.mellaro.merchant.android.retail.bean.picture.Picture
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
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

/**
 * View side of RebateGoodsContract. Every picker callback and saveGoodsInfo read and write the one
 * mGoods instance, so whatever mGoods holds when save is tapped is what gets submitted.
 */
class RebateGoodsEditAct :
    BaseMvpActivity<RebateGoodsContract.RebateGoodsPresenter, RebateGoodsContract.RebateGoodsView>(),
    RebateGoodsContract.RebateGoodsView {
    /**
     * A null or 0 value means create mode. initData, initView and the warehouse visibility check
     * all test both values.
     */
    private var commodityId: Long? = null

    /**
     * Template whose name, labels, preferences, images and image uuids are copied into mGoods in
     * initData.
     */
    private var modelGoods: ReopsotoryGoods? = null
    /**
     * onGoodsLoaded replaces this instance, so anything written to the old object before that call
     * no longer reaches saveGoodsInfo.
     */
    private var mGoods: RebateGoods = RebateGoods()
    override fun initPresenter() {
        presenter = RebateGoodsPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rebate_goods_edit
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            if (bundle.containsKey("commodityId")) {
                // The containsKey guard is needed because getLong returns 0 for a missing key.
                // Without it, absence would read as 0 instead of staying null.
                commodityId = bundle.getLong("commodityId")
            }
            if (bundle.containsKey("modelGoods")) {
                val serializable = bundle.getSerializable("modelGoods")
                // The safe cast leaves modelGoods null when the extra is not a ReopsotoryGoods,
                // which turns template copying off.
                modelGoods = serializable as? ReopsotoryGoods
            }
        }
    }

    override fun initData() {
        super.initData()
        // Create mode: the first category in the cached page becomes the default, so the category
        // row is filled before the user picks one. An empty page leaves commodityClassifyId as it
        // was.
        if (commodityId == null || commodityId == 0L) {
            GoodsCategoryCache.loadCategories(2, object : GoodsCategoryListener() {

                override fun onLoadDataSuccess(data: PageBean<GoodsCategory>) {
                    if (!data.isEmpty()) {
                        val category = data[0]
                        findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(category.classifyName)
                        mGoods.commodityClassifyId = category.id
                    }
                }
            })
            GoodsTagCache.load(null)
        } else {
            // Edit mode: the presenter loads the record and replies through onGoodsLoaded.
            presenter?.loadGoodsDetails(commodityId)
        }

        // This runs in both modes. The copied fields are only shown through onGoodsLoaded, posted
        // 500 ms later on the name field. If edtName is missing, the safe call posts nothing.
        modelGoods?.let { m ->
            mGoods.commodityName = m.commodityName
            mGoods.labels = m.labels
            mGoods.preferences = m.preferences
            mGoods.carouselImages = m.carouselImages
            mGoods.detailImages = m.detailImages
            mGoods.descripUuid = m.descripUuid
            mGoods.imageUuid = m.imageUuid

            findViewById<EditText>(R.id.edtName)?.postDelayed({ onGoodsLoaded(mGoods) }, 500L)
        }
    }

    /**
     * Replaces the form model with the given record and fills the form from it. Null category and
     * label names leave those rows untouched.
     */
    override fun onGoodsLoaded(goods: RebateGoods) {
        mGoods = goods
        findViewById<EditText>(R.id.edtName).setText(mGoods.commodityName)
        findViewById<NineGridView>(R.id.nineGridDrop)?.setItems(goods.carouselImages)
        findViewById<NineGridView>(R.id.nineGridDetail)?.setItems(goods.detailImages)
        goods.classifyName?.let {
            findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(it)
        }
        goods.labels?.let {
            findViewById<NormalLeftRightView>(R.id.nlrTags).setRightText(it)
        }

        if (!goods.preferences.isNullOrEmpty()) {
            // preferences holds a JSON array of GoodsParam. Gson throws on malformed text, and the
            // row shows the parsed list's toString.
            val list = GsonProvider.getGson().fromJson<ArrayList<GoodsParam>>(
                goods.preferences,
                object : TypeToken<ArrayList<GoodsParam>>() {}.type
            )
            findViewById<NormalLeftRightView>(R.id.nlrParam).setRightText(list.toString())
        }
        val skuList = goods.skuList
        if (!skuList.isNullOrEmpty()) {
            // The SKU row also shows the list's toString, and only when the list is non-empty.
            findViewById<NormalLeftRightView>(R.id.nrlSku).setRightText(goods.skuList.toString())
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        // Same create-mode test as initData: null or 0 selects the "new" title.
        setTitle(getString(if (commodityId == null || commodityId == 0L) R.string.title_model_goods_new else R.string.title_model_goods_edit))

        // warehouse option only when creating new goods from scratch
        findViewById<SuperTextView>(R.id.stvWarehouse).visibility =
            if (modelGoods == null && (commodityId == null || commodityId == 0L)) View.VISIBLE else View.GONE

        // The right title text opens the common web route with a fixed page address.
        rightText.apply {
            text = getString(R.string.retail_mdse_desc)
            visibility = View.VISIBLE
            setOnClickListener {
                val webUrl = "https://cdn.example/static/protocol/prohibited_goods.html"
                RouteUtils.parseRoute("/common/web")
                    .withString("url", webUrl)
                    .navigation()
            }
        }
        findViewById<NineGridView>(R.id.nineGridDrop).apply {
            // Opens the picture repository in select mode, capped at the grid's remaining
            // maxCount. Pictures returned under warehousePics are appended to the carousel grid.
            setNineAddCall { _, maxCount ->
                IntentRequest(this@RebateGoodsEditAct).setTargetClass(
                    PictureRepositoryListAct::class.java
                )
                    .putExtra("select", true)
                    .putExtra("maxCount", maxCount)
                    .startActivityForResult { code, data ->
                        if (code == Activity.RESULT_OK && data != null && data.hasExtra("warehousePics")) {
                            val list = data.getSerializableExtra("warehousePics") as? List<Picture?>
                            findViewById<NineGridView>(R.id.nineGridDrop).addItems(list)
                        }
                    }
            }
            // Deleting asks for confirmation first. Only the positive action calls removeDropPic
            // with the tapped position.
            setNineDeleteCall<Picture> { _, position, _ ->
                TipDialog(
                    DialogBuilder<String>()
                        .setContent(getString(R.string.retail_goods_image_delete_confirm_tip))
                        .setPositiveText(getString(R.string.ok))
                        .setListener { text -> removeDropPic(position, this@RebateGoodsEditAct, text) }
                )
                    .show(supportFragmentManager, "delete")
            }
        }
        // Same add and delete flow as the carousel grid, but it targets the detail grid and
        // removeDetailPic.
        findViewById<NineGridView>(R.id.nineGridDetail).apply {
            setNineAddCall { _, maxCount ->
                IntentRequest(this@RebateGoodsEditAct).setTargetClass(
                    PictureRepositoryListAct::class.java
                )
                    .putExtra("select", true)
                    .putExtra("maxCount", maxCount)
                    .startActivityForResult { code, data ->
                        if (code == Activity.RESULT_OK && data != null && data.hasExtra("warehousePics")) {
                            val list = data.getSerializableExtra("warehousePics") as? List<Picture?>
                            findViewById<NineGridView>(R.id.nineGridDetail).addItems(list)
                        }
                    }
            }
            setNineDeleteCall<Picture> { _, position, _ ->
                TipDialog(
                    DialogBuilder<String>()
                        .setContent(getString(R.string.retail_goods_image_delete_confirm_tip))
                        .setPositiveText(getString(R.string.ok))
                        .setListener { text -> removeDetailPic(position, this@RebateGoodsEditAct, text) }
                )
                    .show(supportFragmentManager, "delete")
            }
        }
        // Caps the goods name at 15 characters.
        EditTextFilters.setMaxLength(findViewById<EditText>(R.id.edtName), 15)

        findViewById<NormalLeftRightView>(R.id.nlrParam).setOnClickListener {
            // The current preferences JSON is decoded to seed the parameter screen. A null decode,
            // for example when preferences is null, falls back to an empty list.
            IntentRequest(this).putExtra(
                "preferences",
                (GsonProvider.getGson().fromJson<List<GoodsParam>>(
                    mGoods.preferences,
                    object : TypeToken<List<GoodsParam>?>() {}.type
                ) ?: emptyList<GoodsParam>()) as Serializable
            )
                .setTargetClass(GoodsParameterAct::class.java)
                .startActivityForResult { requestCode, data ->
                    if (data == null) return@startActivityForResult
                    // Only a null intent is rejected here; the result code is not checked. An
                    // empty or missing list is stored as "[]", and anything else is re-encoded to
                    // JSON.
                    val preferences = data.getSerializableExtra("preferences") as? List<*>
                    findViewById<NormalLeftRightView>(R.id.nlrParam)?.setRightText("$preferences")
                    mGoods.preferences = if (preferences.isNullOrEmpty()) "[]" else GsonProvider.getGson().toJson(preferences)
                }
        }
        findViewById<NormalLeftRightView>(R.id.nlrTags).setOnClickListener {
            // The tag dialog is seeded with the current labels string, and the string it returns
            // is stored unchanged.
            GoodsTagListDig(mGoods.labels) { lbStr: String ->
                findViewById<NormalLeftRightView>(R.id.nlrTags)?.setRightText(lbStr)
                mGoods.labels = lbStr
            }.show(supportFragmentManager, "tags")
        }
        findViewById<NormalLeftRightView>(R.id.nlrCategory).setOnClickListener {

            val dig = RebateCategoryDig { category ->
                findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(category.classifyName)
                mGoods.commodityClassifyId = category.id
            }
            val args = Bundle()
            args.putBoolean("select", true)
            // Passes the current category id so the dialog can show the existing choice.
            args.putLong("commodityClassifyId", mGoods.commodityClassifyId)
            dig.arguments = args
            dig.show(supportFragmentManager, "cate")
        }
        findViewById<NormalLeftRightView>(R.id.nrlSku).setOnClickListener {
            IntentRequest(this).apply {
                val skuList = mGoods.skuList
                if (!skuList.isNullOrEmpty()) {
                    // The SKU list is only sent when non-empty, so a first visit opens the SKU
                    // screen with no extra.
                    putExtra("skuList", skuList as Serializable)
                }
            }.setTargetClass(ActivityGoodsSkuAct::class.java)
                .startActivityForResult { requestCode, data ->
                    if (requestCode != Activity.RESULT_OK || data == null || !data.hasExtra("skuList")) return@startActivityForResult
                    // The cast only checks for List, so the elements are taken to be
                    // ActiveGoodsSku as returned.
                    val list = data.getSerializableExtra("skuList") as List<ActiveGoodsSku>
                    findViewById<NormalLeftRightView>(R.id.nrlSku)?.setRightText("${list.toString()}")
                    mGoods.skuList = list
                }
        }
        // Checking shows the warehouse spinner and stores the selected category id. If the spinner
        // has no items, a toast appears and the id is left as it was. Unchecking hides the spinner
        // and clears the id to null.
        findViewById<SuperTextView>(R.id.stvWarehouse).D0 { view ->
            view.k1(!view.switchIsChecked, false)
        }.i1 { _, isChecked ->
            if (isChecked) {
                findViewById<MaterialSpinner>(R.id.spWarehouseCategory).visibility = View.VISIBLE
                if (findViewById<MaterialSpinner>(R.id.spWarehouseCategory).items.isEmpty()) {
                    showToast(getString(R.string.act_activity_goods_edit_no_warehouse_category))
                } else {
                    mGoods.commodityWarehouseClassifyId =
                        (findViewById<MaterialSpinner>(R.id.spWarehouseCategory).selectedItem as GoodsCategory).id
                }
            } else {
                findViewById<MaterialSpinner>(R.id.spWarehouseCategory).visibility = View.GONE
                mGoods.commodityWarehouseClassifyId = null
            }
        }
        // Each spinner selection overwrites commodityWarehouseClassifyId with the chosen
        // category's id.
        findViewById<MaterialSpinner>(R.id.spWarehouseCategory).z { view, position, id, item ->
            mGoods.commodityWarehouseClassifyId = (item as GoodsCategory).id
        }
        // Fills the warehouse spinner from the same category cache call as initData. An empty page
        // leaves it empty, which triggers the no-category toast above.
        GoodsCategoryCache.loadCategories(2, object : GoodsCategoryListener() {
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

    /**
     * Checks run in order and stop at the first failure with a toast: name, carousel pictures,
     * detail pictures, labels, category above 0, then SKUs. carouselFileIds is written before the
     * detail check, so a later failure leaves that write in mGoods.
     */
    private fun saveGoodsInfo() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtName).text.toString())) {
            showToast(getString(R.string.retail_up_merchance_name_tip))
            return
        }
        // The name is stored untrimmed, and TextUtils.isEmpty only rejects zero length.
        mGoods.commodityName = findViewById<EditText>(R.id.edtName).text.toString()

        if (findViewById<NineGridView>(R.id.nineGridDrop).itemCount <= 0) {
            showToastRes(R.string.retail_up_mer_drop_tip)
            return
        }
        with(mGoods) {
            // Only picture ids are sent; the Picture objects stay in the grid.
            carouselFileIds = findViewById<NineGridView>(R.id.nineGridDrop).getItems<Picture>().map { it.id }
            if (findViewById<NineGridView>(R.id.nineGridDetail).itemCount <= 0) {
                showToastRes(R.string.retail_up_mer_detail_tip)
                return
            }
            detailFileIds = findViewById<NineGridView>(R.id.nineGridDetail).getItems<Picture>().map { it.id }
            if (labels.isNullOrEmpty()) {
                showToast(getString(R.string.retail_up_mer_select_labels))
                return
            }
            if (commodityClassifyId <= 0L) {
                showToast(getString(R.string.retail_up_mer_cate_select))
                return
            }
            // Copying the mutable property to a local lets isNullOrEmpty act on one stable value.
            val skuList = skuList
            if (skuList.isNullOrEmpty()) {
                showToast(getString(R.string.retail_activity_goods_sku_empty_tip))
                return
            }
        }

        // Nothing is sent if presenter is null. The lambda finishes the screen when the presenter
        // invokes it.
        presenter?.saveGoods(mGoods) { finish() }

    }

    companion object {

        /**
         * The minimum-picture guard only fires for position 0. With one picture, deleting position
         * 0 shows a toast and keeps it; with three pictures, position 0 is removed. Nonzero
         * positions are always removed.
         */
        @JvmStatic
        private fun removeDropPic(
            i: Int,
            act: RebateGoodsEditAct,
            view: String?,
        ) {
            // keep at least one picture in the grid
            if (i == 0) {
                if (act.findViewById<NineGridView>(R.id.nineGridDrop).itemCount == 1) {
                    act.showToast(act.getString(R.string.retail_goods_image_delete_min_tip))
                    return
                }
            }
            act.findViewById<NineGridView>(R.id.nineGridDrop)?.removeItem(i)
        }

        /**
         * Same rule as removeDropPic, applied to the detail grid: position 0 cannot be deleted
         * while it is the only item.
         */
        @JvmStatic
        private fun removeDetailPic(
            i: Int,
            act: RebateGoodsEditAct,
            view: String?,
        ) {
            // keep at least one picture in the grid
            if (i == 0) {
                if (act.findViewById<NineGridView>(R.id.nineGridDetail).itemCount == 1) {
                    act.showToast(act.getString(R.string.retail_goods_image_delete_min_tip))
                    return
                }
            }
            act.findViewById<NineGridView>(R.id.nineGridDetail)?.removeItem(i)
        }
    }
}
