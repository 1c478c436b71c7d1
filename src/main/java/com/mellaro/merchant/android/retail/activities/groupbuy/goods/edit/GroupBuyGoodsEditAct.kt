/*
 * Edits an existing group-buy goods record or creates a new one on a single form. initBundle reads
 * an optional commodity id and a template goods object from the launch bundle. initData then
 * either prepares a blank record, preselecting the first category, or asks the presenter to load
 * the stored one. It also copies any template fields into the draft. initView wires each form row
 * to a picker screen or dialog whose result goes both into the row's text and into the shared
 * draft mGoods. saveGoodsInfo checks the form in a fixed order and passes the draft to the
 * presenter, closing the screen when the save callback runs.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.edit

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
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.category.GroupBuyCategoryDig
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.bean.goods.GoodsParam
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods
import com.mellaro.merchant.android.retail.bean.picture.Picture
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
import com.mellaro.merchant.android.retail.R
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import java.io.Serializable

/**
 * Serves as the view side of the edit contract; the presenter that loads and saves goods is built
 * in initPresenter over an HttpModel bound to this activity.
 */
class GroupBuyGoodsEditAct :
    BaseMvpActivity<GroupBuyGoodsEditContract.GroupBuyGoodsEditPresenter, GroupBuyGoodsEditContract.GroupBuyGoodsEditView>(),
    GroupBuyGoodsEditContract.GroupBuyGoodsEditView {

    /**
     * A null or 0 value means a new record; initData and initView both test for this to choose
     * between loading and creating.
     */
    private var commodityId: Long? = null

    /**
     * Template goods from the bundle; its name, labels, parameters, images and uuids are copied
     * into mGoods in initData.
     */
    private var modelGoods: ReopsotoryGoods? = null

    /**
     * The single draft that every picker callback writes into and that saveGoodsInfo sends;
     * showGoodsDetail replaces it wholesale, so edits made before a later showGoodsDetail call are
     * lost.
     */
    private var mGoods = GroupBuyGoods()

    override fun initPresenter() {
        this.presenter = GroupBuyGoodsEditPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_buy_goods_edit
    }

    /**
     * Fills the form from the given goods and keeps that object as the new draft. Optional fields
     * are written only when present, so a null category or label leaves the row's previous text
     * unchanged.
     */
    override fun showGoodsDetail(goods: GroupBuyGoods) {
        this.mGoods = goods
        findViewById<EditText>(R.id.edtName).setText(mGoods.commodityName)
        findViewById<NineGridView>(R.id.nineGridDrop)?.setItems(mGoods.carouselImages)
        findViewById<NineGridView>(R.id.nineGridDetail)?.setItems(mGoods.detailImages)
        mGoods.classifyName?.apply {
            findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(this)
        }

        mGoods.labels?.apply {
            findViewById<NormalLeftRightView>(R.id.nlrTags).setRightText(this)
        }

        // preferences holds a JSON array of GoodsParam; it is parsed here only to show the list's
        // toString text in the parameter row.
        if (!mGoods.preferences.isNullOrEmpty()) {
            findViewById<NormalLeftRightView>(R.id.nlrParam).setRightText(
                GsonProvider.getGson()
                    .fromJson<ArrayList<GoodsParam>>(mGoods.preferences,
                        object : TypeToken<ArrayList<GoodsParam>>() {}.type)
                    .toString()
            )
        }
        if (!mGoods.skuList.isNullOrEmpty()) {
            findViewById<NormalLeftRightView>(R.id.nrlSku).setRightText("${goods.skuList}")
        }
    }

    /**
     * Both keys are optional; a missing commodityId leaves the field null, which later counts as
     * creating new goods.
     */
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            if (containsKey("commodityId")) {
                commodityId = bundle.getLong("commodityId")
            }
            if (containsKey("modelGoods")) {
                // A safe cast, so a value of another type leaves modelGoods null instead of
                // throwing.
                modelGoods = bundle.getSerializable("modelGoods") as? ReopsotoryGoods?
            }
        }
    }

    override fun initData() {
        super.initData()
        // New goods: category list type 4 is loaded, and its first entry becomes the default
        // category for display and for commodityClassifyId. An empty page leaves the id unset, so
        // saving is later refused until a category is picked.
        if (commodityId == null || commodityId == 0L) {
            GoodsCategoryCache.loadCategories(
                4,
                object : GoodsCategoryListener() {
                    override fun onLoadDataSuccess(data: PageBean<GoodsCategory>) {
                        if (!data.isEmpty()) {
                            val category = data[0]
                            findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(
                                category.classifyName
                            )
                            mGoods.commodityClassifyId = category.id
                        }
                    }
                })
            // Refreshes the tag cache in advance, presumably for the tag dialog opened from the
            // tags row.
            GoodsTagCache.fetchFromNetwork(null)
        } else {
            // Existing goods are loaded through the presenter; the form is filled by whatever that
            // load delivers.
            presenter?.loadGoods(commodityId)
        }
        // Template fields are copied into the draft. Filling the form is posted on the name field
        // with a 500 ms delay, so it runs on the UI thread after initData has returned.
        modelGoods?.apply {
            mGoods.commodityName = this.commodityName
            mGoods.labels = this.labels
            mGoods.preferences = this.preferences
            mGoods.carouselImages = this.carouselImages
            mGoods.detailImages = this.detailImages
            mGoods.descripUuid = this.descripUuid
            mGoods.imageUuid = this.imageUuid
            findViewById<EditText>(R.id.edtName)?.apply {
                postDelayed({ this@GroupBuyGoodsEditAct.showGoodsDetail(mGoods) }, 500)
            }
        }
    }

    /**
     * Reads commodityId and modelGoods, so it depends on initBundle having run first.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        setTitle(getString(if (commodityId == null || commodityId == 0L) R.string.title_model_goods_new else R.string.title_model_goods_edit))

        // The warehouse switch is shown only when building goods from scratch, meaning there is no
        // template and no id. With a template or an existing id it stays hidden.
        findViewById<SuperTextView>(R.id.stvWarehouse).setVisibility(
            if (modelGoods == null && (commodityId == null || commodityId == 0L)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        rightText.apply {
            setText(getString(R.string.retail_mdse_desc))
            visibility = View.VISIBLE
            setOnClickListener { _ ->
                RouteUtils.parseRoute("/common/web")
                    .withString(
                        "url",
                        "https://files.example/static/protocol/prohibited_goods.html"
                    )
                    .navigation()
            }
        }
        findViewById<NineGridView>(R.id.nineGridDrop).apply {
            // Opens the picture repository in select mode, limited to the count the grid passes
            // in. A returned picture list is appended to the carousel grid, while a cancel or a
            // result without the extra changes nothing.
            setNineAddCall { nineGridView, count ->
                IntentRequest(this@GroupBuyGoodsEditAct)
                    .setTargetClass(PictureRepositoryListAct::class.java)
                    .putExtra("select", true)
                    .putExtra("maxCount", count)
                    .startActivityForResult { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK
                            && data?.hasExtra("warehousePics") == true
                        ) {
                            val warehousePics = data.getSerializableExtra("warehousePics") as?
                                    List<Picture>
                            findViewById<NineGridView>(R.id.nineGridDrop).addItems(warehousePics)
                        }
                    }
            }
            // Deletion asks for confirmation first; the actual removal and minimum-count check
            // happen in notifyDropGridDelete.
            setNineDeleteCall<Picture> { nineGridView, index, picture ->
                TipDialog(
                    DialogBuilder<String>()
                        .setContent(getString(R.string.retail_goods_image_delete_confirm_tip))
                        .setPositiveText(getString(R.string.ok))
                        .setListener { notifyDropGridDelete(index, this@GroupBuyGoodsEditAct, it) }
                ).show(
                    this@GroupBuyGoodsEditAct.supportFragmentManager,
                    "delete"
                )
            }
        }
        // Same add and delete flow as the carousel grid, applied to the detail-image grid.
        findViewById<NineGridView>(R.id.nineGridDetail).apply {
            setNineAddCall { nineGridView, count ->
                IntentRequest(this@GroupBuyGoodsEditAct)
                    .setTargetClass(PictureRepositoryListAct::class.java)
                    .putExtra("select", true)
                    .putExtra("maxCount", count)
                    .startActivityForResult { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK
                            && data?.hasExtra("warehousePics") == true
                        ) {
                            val warehousePics = data.getSerializableExtra("warehousePics") as?
                                    List<Picture>
                            findViewById<NineGridView>(R.id.nineGridDetail).addItems(warehousePics)
                        }
                    }
            }
            setNineDeleteCall<Picture> { nineGridView, index, picture ->
                TipDialog(
                    DialogBuilder<String>()
                        .setContent(getString(R.string.retail_goods_image_delete_confirm_tip))
                        .setPositiveText(getString(R.string.ok))
                        .setListener { notifyDetailGridDelete(index, this@GroupBuyGoodsEditAct, it) }
                ).show(
                    this@GroupBuyGoodsEditAct.supportFragmentManager,
                    "delete"
                )
            }
        }
        // Caps the goods name at 15 characters.
        EditTextFilters.setMaxLength(findViewById<EditText>(R.id.edtName), 15)
        // Sends the current parameters, if any, to the parameter screen as a deserialized list.
        // The edited list comes back and is stored again as JSON, with an empty or null result
        // saved as the literal "[]" rather than null.
        findViewById<NormalLeftRightView>(R.id.nlrParam).setOnClickListener { _ ->
            val targetClass = IntentRequest(this@GroupBuyGoodsEditAct)
                .setTargetClass(GoodsParameterAct::class.java)
            if (!mGoods.preferences.isNullOrEmpty()) {
                val preferencesList = GsonProvider.getGson()
                    .fromJson<List<GoodsParam>>(
                        mGoods.preferences,
                        object : TypeToken<List<GoodsParam>>() {}.type
                    )
                targetClass.putExtra("preferences", preferencesList as Serializable)
            }
            targetClass.startActivityForResult { resultCode, data ->
                if (resultCode == Activity.RESULT_OK
                    && data?.hasExtra("preferences") == true
                ) {
                    val preferences = data.getSerializableExtra("preferences") as?
                            List<GoodsParam>
                    findViewById<NormalLeftRightView>(R.id.nlrParam)?.apply {
                        setRightText(preferences.toString())
                    }
                    mGoods.preferences =
                        if (preferences.isNullOrEmpty()) {
                            "[]"
                        } else {
                            GsonProvider.getGson().toJson(preferences)
                        }
                }
            }
        }

        // The dialog is opened with the current labels, and the chosen label string replaces both
        // the row text and mGoods.labels.
        findViewById<NormalLeftRightView>(R.id.nlrTags).setOnClickListener {
            GoodsTagListDig(mGoods.labels, { tag ->
                findViewById<NormalLeftRightView>(R.id.nlrTags)?.apply {
                    setRightText(tag)
                }
                mGoods.labels = tag
            }).show(supportFragmentManager, "tags")
        }

        // The category dialog is opened in select mode with the current category id so it can mark
        // the selection. The picked category's id is what saveGoodsInfo later requires to be
        // positive.
        findViewById<NormalLeftRightView>(R.id.nlrCategory).setOnClickListener { _ ->
            GroupBuyCategoryDig( { gc ->
                findViewById<NormalLeftRightView>(R.id.nlrCategory).apply {
                    setRightText(gc.classifyName)
                }
                mGoods.commodityClassifyId = gc.id
            }).apply {
                arguments = Bundle().apply {
                    putBoolean("select", true)
                    putLong("commodityClassifyId", mGoods.commodityClassifyId)
                }
            }.show(supportFragmentManager, "cate")
        }

        // The current SKU list, if any, is passed to the SKU screen, and a returned list replaces
        // mGoods.skuList. This cast is unchecked, unlike the safe casts used for the other
        // results.
        findViewById<NormalLeftRightView>(R.id.nrlSku).setOnClickListener {
            IntentRequest(this)
                .apply {
                    if (!mGoods.skuList.isNullOrEmpty()) {
                        putExtra("skuList", mGoods.skuList as Serializable)
                    }
                }
                .setTargetClass(ActivityGoodsSkuAct::class.java)
                .startActivityForResult { resultCode, data ->
                    if (resultCode == RESULT_OK && data?.hasExtra("skuList") == true) {
                        val skuList = data.getSerializableExtra("skuList") as
                                List<ActiveGoodsSku>
                        findViewById<NormalLeftRightView>(R.id.nrlSku)?.apply {
                            setRightText(skuList.toString())
                        }
                        mGoods.skuList = skuList
                    }
                }
        }

        // When the switch reports open, the warehouse spinner is shown and its current item's id
        // is stored. If the spinner has no items, a toast is shown and no id is set. Closing hides
        // the spinner and clears commodityWarehouseClassifyId to null.
        findViewById<SuperTextView>(R.id.stvWarehouse)
            .D0 { it ->
                it.k1(!it.getSwitchIsChecked(), false)
            }.i1 { _, isOpen ->
                findViewById<MaterialSpinner>(R.id.spWarehouseCategory).apply {
                    if (isOpen) {
                        visibility = View.VISIBLE
                        if (this.items.isEmpty()) {
                            showToast(getString(R.string.act_activity_goods_edit_no_warehouse_category))
                        } else {
                            mGoods.commodityWarehouseClassifyId =
                                (this.selectedItem as GoodsCategory).id
                        }
                    } else {
                        visibility = View.GONE
                        mGoods.commodityWarehouseClassifyId = null
                    }
                }
            }
        // Each spinner selection overwrites the warehouse category id on the draft, assuming the
        // items are GoodsCategory instances.
        findViewById<MaterialSpinner>(R.id.spWarehouseCategory)
            .z { _, _, _, item ->
                val warehouseCategory = item as GoodsCategory
                mGoods.commodityWarehouseClassifyId = warehouseCategory.id
            }
        // The spinner gets the same type-4 category list used for the default category, and an
        // empty page leaves it unfilled.
        GoodsCategoryCache.loadCategories(
            4,
            object : GoodsCategoryListener() {
                override fun onLoadDataSuccess(data: PageBean<GoodsCategory>) {
                    if (!data.isEmpty()) {
                        findViewById<MaterialSpinner>(R.id.spWarehouseCategory).x(
                            data
                        )
                    }
                }
            })
        // Saving goes through clickWithTrigger instead of a plain click listener.
        findViewById<Button>(R.id.btSave).clickWithTrigger {
            saveGoodsInfo()
        }
    }


    /**
     * Checks run in this order and stop at the first failure with a toast: name, at least one
     * carousel image, at least one detail image, non-empty labels, category id above 0, and
     * non-empty SKU list. The name and carousel ids are already written into mGoods before a later
     * check can fail. Only the picture ids from the grids are sent, not the Picture objects.
     */
    private fun saveGoodsInfo() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtName).text.toString())) {
            showToast(getString(R.string.retail_up_merchance_name_tip))
            return
        }
        mGoods.commodityName = findViewById<EditText>(R.id.edtName).text.toString()
        if (findViewById<NineGridView>(R.id.nineGridDrop).getItemCount() <= 0) {
            showToastRes(R.string.retail_up_mer_drop_tip)
            return
        }
        mGoods.carouselFileIds =
            findViewById<NineGridView>(R.id.nineGridDrop).getItems<Picture>()
                .map { picture ->
                    picture.id
                }
        if (findViewById<NineGridView>(R.id.nineGridDetail).getItemCount() <= 0) {
            showToastRes(R.string.retail_up_mer_detail_tip)
            return
        }
        mGoods.detailFileIds =
            findViewById<NineGridView>(R.id.nineGridDetail).getItems<Picture>()
                .map { picture ->
                    picture.id
                }

        if (mGoods.labels.isNullOrEmpty()) {
            showToast(getString(R.string.retail_up_mer_select_labels))
            return
        }

        if (mGoods.commodityClassifyId <= 0) {
            showToast(getString(R.string.retail_up_mer_cate_select))
            return
        }

        if (mGoods.skuList.isNullOrEmpty()) {
            showToast(getString(R.string.retail_activity_goods_sku_empty_tip))
            return
        }
        // The screen closes only when the presenter invokes the callback, so a failed save leaves
        // the form open.
        this.presenter?.saveGoods(mGoods) {
            finish()
        }
    }


    companion object {

        /**
         * Removes the carousel image at index i after confirmation. Index 0 is refused with a
         * toast only when it is the only item. For example, with one image at index 0 nothing is
         * removed, while with three images index 2 is removed.
         */
        fun notifyDropGridDelete(
            i: Int,
            act: GroupBuyGoodsEditAct,
            title: String?
        ) {
            if (i == 0) {
                if (act.findViewById<NineGridView>(R.id.nineGridDrop)!!.getItemCount() == 1) {
                    act.showToast(act.getString(R.string.retail_goods_image_delete_min_tip))
                    return
                }
            }
            act.findViewById<NineGridView>(R.id.nineGridDrop)
                ?.removeItem(i)
        }

        /**
         * Same rule as notifyDropGridDelete, applied to the detail-image grid.
         */
        fun notifyDetailGridDelete(
            i: Int,
            act: GroupBuyGoodsEditAct,
            name: String?
        ) {
            if (i == 0) {
                if (act.findViewById<NineGridView>(R.id.nineGridDetail)!!.getItemCount() == 1) {
                    act.showToast(act.getString(R.string.retail_goods_image_delete_min_tip))
                    return
                }
            }
            act.findViewById<NineGridView>(R.id.nineGridDetail)
                ?.removeItem(i)
        }
    }
}
