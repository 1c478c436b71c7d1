/*
 * Runs a screen that creates or edits one goods record, holding every change in the single mutable
 * model mGoods until save. initBundle reads commodityId, and both initData and initView use it to
 * choose between edit mode and new mode. In edit mode the presenter loads the record and
 * onGoodsLoaded fills the form from it; in new mode a default category is chosen from
 * GoodsCategoryCache. initView wires the two image grids, parameters, tags and category pickers,
 * and each picker writes its result both to its row text and to mGoods. saveGoodsInfo validates
 * the form and hands mGoods to the presenter, then closes the screen from the success callback.
 */
package com.mellaro.merchant.android.retail.goods.repository.edit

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
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.bean.goods.GoodsParam
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods
import com.mellaro.merchant.android.retail.bean.picture.Picture
import com.mellaro.merchant.android.retail.cache.GoodsCategoryCache
import com.mellaro.merchant.android.retail.cache.GoodsCategoryListener
import com.mellaro.merchant.android.retail.cache.GoodsTagCache
import com.mellaro.merchant.android.retail.goods.param.GoodsParameterAct
import com.mellaro.merchant.android.retail.goods.param.GoodsTagListDig
import com.mellaro.merchant.android.retail.goods.picture.list.PictureRepositoryListAct
import com.mellaro.merchant.android.retail.goods.repository.category.GoodsRepositoryCategoryDig
import com.mellaro.merchant.android.utils.IntentRequest
import com.mellaro.merchant.android.utils.clickWithTrigger
import com.mellaro.merchant.android.widget.EditTextFilters
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import java.io.Serializable
import java.util.ArrayList

class GoodsRepositoryEditAct :
    BaseMvpActivity<GoodsEditContract.GoodsEditPresenter, GoodsEditContract.GoodsEditView>(),
    GoodsEditContract.GoodsEditView {

    /**
     * Null or 0 means a new record. Only initBundle sets it, so it must run before initData and
     * initView read it.
     */
    private var commodityId: Long? = null
    /**
     * Starts as an empty record for new goods. onGoodsLoaded replaces it as a whole with the
     * loaded record, and the pickers then change its fields in place.
     */
    private var mGoods: ReopsotoryGoods = ReopsotoryGoods()

    override fun initPresenter() {
        // The presenter gets an HttpModel bound to this activity. loadGoodsDetail and saveGoods go
        // through it.
        presenter = GoodsEditPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_warehouse_goods_edit
    }


    /**
     * Called with the loaded record. The category and tag rows are updated only when those fields
     * are non-null, so otherwise they keep whatever text they already show.
     */
    override fun onGoodsLoaded(goods: ReopsotoryGoods) {
        this.mGoods = goods
        findViewById<EditText>(R.id.edtName).setText(mGoods.commodityName)
        findViewById<NineGridView>(R.id.nineGridDrop).setItems(mGoods.carouselImages)
        findViewById<NineGridView>(R.id.nineGridDetail).setItems(mGoods.detailImages)
        val categoryName = mGoods.classifyName
        categoryName?.let {
            findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(it)
        }
        val tags = mGoods.labels
        tags?.let {
            findViewById<NormalLeftRightView>(R.id.nlrTags).setRightText(it)
        }
        // preferences holds a JSON array of GoodsParam. It is parsed here only to show the list's
        // toString in the row, while mGoods.preferences stays the string that is saved.
        if (!mGoods.preferences.isNullOrEmpty()) {
            val list: ArrayList<GoodsParam> = GsonProvider.getGson().fromJson(
                mGoods.preferences, object :
                    TypeToken<ArrayList<GoodsParam>>() {}.type
            )
            findViewById<NormalLeftRightView>(R.id.nlrParam).setRightText(list.toString())
        }
    }


    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // The containsKey test keeps commodityId null when the extra is absent, because getLong
        // would return 0 for a missing key.
        if (bundle != null && bundle.containsKey("commodityId")) {
            commodityId =  bundle.getLong("commodityId")
        }
    }

    override fun initData() {
        super.initData()
        // Null and 0 both fall to the new-record branch, which matches the title choice in
        // initView.
        if (commodityId != null && commodityId != 0L) {
            presenter?.loadGoodsDetail(commodityId)
        } else {
            // For a new record, the first entry of the returned PageBean becomes the default
            // category. This lets the classify check in saveGoodsInfo pass without a manual pick.
            // An empty result leaves commodityClassifyId unchanged.
            GoodsCategoryCache.loadCategories(1, object : GoodsCategoryListener() {
                override fun onLoadDataSuccess(data: PageBean<GoodsCategory>) {
                    if (!data.isEmpty()) {
                        val c =  data[0]
                        findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(c.classifyName)
                        mGoods.commodityClassifyId = c.id
                    }
                }
            })
            GoodsTagCache.load(null)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        // The title uses the same commodityId test as initData, so the title and the load path
        // always agree.
        title = getString(
            if (commodityId != null && commodityId != 0L)
                R.string.title_model_goods_edit
            else
                R.string.title_model_goods_new
        )

        rightText.text = getString(R.string.retail_mdse_desc)
        rightText.visibility = View.VISIBLE
        rightText.setOnClickListener {
            RouteUtils.parseRoute("/common/web")
                .withString("url", "https://static.shop.example/static/protocol/prohibited_goods.html")
                .navigation()
        }
        // The SKU row and the warehouse row are hidden on this screen.
        findViewById<NormalLeftRightView>(R.id.nrlSku).visibility = View.GONE
        findViewById<SuperTextView>(R.id.stvWarehouse).visibility = View.GONE

        findViewById<NineGridView>(R.id.nineGridDrop).apply {
            // The add callback opens the picture list in selection mode, limited to the maxCount
            // that the grid supplies. A returned "warehousePics" extra that is not a List becomes
            // null before it reaches addItems.
            setNineAddCall { _, maxCount ->
                IntentRequest(this@GoodsRepositoryEditAct)
                    .setTargetClass(PictureRepositoryListAct::class.java)
                    .putExtra("select", true)
                    .putExtra("maxCount", maxCount)
                    .startActivityForResult { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("warehousePics")) {
                            val select = data.getSerializableExtra("warehousePics") as? List<*>
                            this@GoodsRepositoryEditAct.findViewById<NineGridView>(R.id.nineGridDrop).addItems(select)
                        }
                    }
            } // 添加
            // The minimum check runs inside the confirm listener, so it is applied only after the
            // user confirms. It blocks removal only when position is 0 and the grid holds exactly
            // one image, which means the last one left.
            setNineDeleteCall<Any?> { _, position, _ ->
                TipDialog(
                    DialogBuilder<Any?>()
                        .setContent(getString(R.string.retail_goods_image_delete_confirm_tip))
                        .setPositiveText(getString(R.string.ok))
                        .setListener {
                            // 至少保留一张图片
                            if (position == 0 && this@GoodsRepositoryEditAct.findViewById<NineGridView>(R.id.nineGridDrop)!!.itemCount == 1) {
                                showToast(getString(R.string.retail_goods_image_delete_min_tip))
                            } else {
                                this@GoodsRepositoryEditAct.findViewById<NineGridView>(R.id.nineGridDrop)?.removeItem(position)
                            }
                        }
                )
                    .show(supportFragmentManager, "delete")
            }
        }

        // Detail images use the same add and delete flow as the carousel grid above, and the same
        // last-image rule.
        findViewById<NineGridView>(R.id.nineGridDetail).apply {
            setNineAddCall { _, maxCount ->
                IntentRequest(this@GoodsRepositoryEditAct)
                    .setTargetClass(PictureRepositoryListAct::class.java)
                    .putExtra("select", true)
                    .putExtra("maxCount", maxCount)
                    .startActivityForResult { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("warehousePics")) {
                            val select = data.getSerializableExtra("warehousePics") as? List<*>
                            this@GoodsRepositoryEditAct.findViewById<NineGridView>(R.id.nineGridDetail).addItems(select)
                        }
                    }
            } // 添加
            setNineDeleteCall<Any?> { _, position, _ ->
                TipDialog(
                    DialogBuilder<Any?>()
                        .setContent(getString(R.string.retail_goods_image_delete_confirm_tip))
                        .setPositiveText(getString(R.string.ok))
                        .setListener {
                            // 至少保留一张图片
                            if (position == 0 && this@GoodsRepositoryEditAct.findViewById<NineGridView>(R.id.nineGridDetail)!!.itemCount == 1) {
                                showToast(getString(R.string.retail_goods_image_delete_min_tip))
                            } else {
                                this@GoodsRepositoryEditAct.findViewById<NineGridView>(R.id.nineGridDetail)?.removeItem(position)
                            }
                        }
                ).show(supportFragmentManager, "delete")
            }
        }


        // Limits the goods name to 15 characters.
        EditTextFilters.setMaxLength(findViewById<EditText>(R.id.edtName), 15)
        findViewById<NormalLeftRightView>(R.id.nlrParam).setOnClickListener {
            // When preferences is non-empty, the current parameters are parsed and passed to the
            // parameter screen as a Serializable list. Otherwise the screen opens with no extra.
            val intent = IntentRequest(this)
                .setTargetClass(GoodsParameterAct::class.java)
            if (!mGoods.preferences.isNullOrEmpty()) {
                val list = GsonProvider.getGson().fromJson<List<GoodsParam>>(
                    mGoods.preferences, object :
                        TypeToken<List<GoodsParam>>() {}.type
                )
                intent.putExtra("preferences", list as Serializable)
            }
            intent.startActivityForResult { resultCode, data ->
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("preferences")) {
                    // A result extra that is not a List becomes null. The row then shows the text
                    // null, and preferences is stored as "[]".
                    val select = data.getSerializableExtra("preferences") as? List<*>
                    findViewById<NormalLeftRightView>(R.id.nlrParam)?.setRightText(select.toString())
                    // A null or empty result is stored as the literal "[]"; anything else is
                    // serialized back to JSON. The string that onGoodsLoaded and the click handler
                    // parse is therefore always kept as a JSON array after editing.
                    mGoods.preferences = if (select.isNullOrEmpty()) "[]" else (GsonProvider.getGson().toJson(select))
                }
            }
        }

        findViewById<NormalLeftRightView>(R.id.nlrTags).setOnClickListener {
            // The dialog starts from the current labels. Its callback writes the chosen value both
            // to the row and to mGoods.labels, which saveGoodsInfo requires to be non-empty.
            GoodsTagListDig(mGoods.labels) {
                findViewById<NormalLeftRightView>(R.id.nlrTags)?.setRightText(it)
                mGoods.labels = it
            }
                .also {
                    it.show(supportFragmentManager, "tags")
                }
        }

        findViewById<NormalLeftRightView>(R.id.nlrCategory).setOnClickListener {
            GoodsRepositoryCategoryDig {
                findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(it.classifyName)
                mGoods.commodityClassifyId = it.id
            }
                .also {
                    // The category dialog receives select=true and the current commodityClassifyId
                    // in its arguments. Its callback updates both the row and mGoods.
                    val bundle = Bundle()
                    bundle.putBoolean("select", true)
                    bundle.putLong("commodityClassifyId" , mGoods.commodityClassifyId)
                    it.arguments = bundle
                    it.show(supportFragmentManager, "cate")
                }
        }

        findViewById<Button>(R.id.btSave).clickWithTrigger {
            saveGoodsInfo()
        }
    }

    /**
     * Checks run in a fixed order: name, carousel images, detail images, labels, category. The
     * first check that fails shows a toast and returns. Name and file ids are copied into mGoods
     * as each check passes, so a later failure leaves those earlier fields already updated.
     */
    private fun saveGoodsInfo() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtName).text.toString())) {
            showToast(getString(R.string.retail_up_merchance_name_tip))
            return
        }
        mGoods.commodityName = findViewById<EditText>(R.id.edtName).text.toString()
        if (findViewById<NineGridView>(R.id.nineGridDrop).itemCount <= 0) {
            showToastRes(R.string.retail_up_mer_drop_tip)
            return
        }
        // Only the ids of the grid's Picture items are sent. The images themselves stay in the
        // grid.
        mGoods.carouselFileIds = findViewById<NineGridView>(R.id.nineGridDrop).getItems<Picture>().map { it.id }
        if (findViewById<NineGridView>(R.id.nineGridDetail).itemCount <= 0) {
            showToastRes(R.string.retail_up_mer_detail_tip)
            return
        }
        mGoods.detailFileIds = findViewById<NineGridView>(R.id.nineGridDetail).getItems<Picture>().map { it.id }
        if (mGoods.labels.isNullOrEmpty()) {
            showToast(getString(R.string.retail_up_mer_select_labels))
            return
        }
        // A value of zero or less means no category is chosen. For new records it is set by the
        // default pick in initData or by the category dialog.
        if (mGoods.commodityClassifyId <= 0) {
            showToast(getString(R.string.retail_up_mer_cate_select))
            return
        }

        // finish runs only from the callback passed to saveGoods, so the screen stays open unless
        // the presenter invokes it.
        presenter?.saveGoods(mGoods) {
            finish()
        }
    }

}
