/*
 * Drives a screen that creates a new goods item or edits an existing one, keeping every field in
 * one GoodsInfo held in mGoods. The commodityId read by initBundle decides the path. A non-zero id
 * asks the presenter for the detail, which comes back through showGoodsDetail and replaces mGoods
 * and the form. A missing or zero id instead preloads the first freight template and first
 * category from their caches as defaults. Each row handler opens a picker, dialog or child
 * activity and writes its result into both mGoods and that row's label. saveGoodsInfo checks the
 * required fields in a fixed order, then passes mGoods to the presenter's addGoods and closes the
 * screen when that call reports back.
 */
package com.mellaro.merchant.android.retail.goods.basic

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.common.widget.NormalLeftRightView
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.android.video.media.frame.VideoFrameExtractor
import com.mellaro.android.video.export.activity.TrimVideoActivity
import com.mellaro.android.video.record.util.RecordFileUtil
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.bean.goods.GoodsInfo
import com.mellaro.merchant.android.retail.bean.goods.GoodsParam
import com.mellaro.merchant.android.retail.bean.goods.GoodsSku
import com.mellaro.merchant.android.retail.bean.order.ExpressFreight
import com.mellaro.merchant.android.retail.bean.picture.Picture
import com.mellaro.merchant.android.retail.cache.ExpressFreightCache
import com.mellaro.merchant.android.retail.cache.ExpressFreightListener
import com.mellaro.merchant.android.retail.cache.GoodsCategoryCache
import com.mellaro.merchant.android.retail.cache.GoodsCategoryListener
import com.mellaro.merchant.android.retail.cache.GoodsTagCache
import com.mellaro.merchant.android.retail.goods.category.CategoryListDig
import com.mellaro.merchant.android.retail.goods.param.GoodsParameterAct
import com.mellaro.merchant.android.retail.goods.param.GoodsSkuAct
import com.mellaro.merchant.android.retail.goods.param.GoodsTagListDig
import com.mellaro.merchant.android.retail.order.orderset.ExpressFreightListAct
import com.mellaro.merchant.android.retail.order.orderset.OrderSettingAct
import com.mellaro.merchant.android.utils.IntentRequest
import com.mellaro.merchant.android.widget.EditTextFilters
import com.lxj.xpopup.XPopup
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.callback.PhotoSelectCallback
import kotlinx.android.synthetic.main.activity_goods_edit.*
import java.io.File
import java.io.Serializable
import java.util.ArrayList

/**
 * Acts as its own view for the goods-detail presenter, so presenter results arrive through
 * showGoodsDetail and through the callbacks passed to each presenter call.
 */
class GoodsEditAct : BaseMvpActivity<GoodsDetailContract.GoodsDetailPresenter, GoodsDetailContract.GoodsDetailView>(), GoodsDetailContract.GoodsDetailView {

    /**
     * Working copy sent on save; showGoodsDetail swaps in the loaded object, so anything written
     * to the earlier instance before the detail arrives is dropped.
     */
    private var mGoods: GoodsInfo = GoodsInfo()

    /**
     * Stays null unless the bundle has a commodityId key; null and 0 both mean a new item in
     * initData, initView and saveGoodsInfo.
     */
    private var commodityId: Long? = null

    /**
     * Codes kept in the comma-separated mGoods.orderTemplate and checked against the shop
     * account's businessModel in setUpOrderTemplate.
     */
    private val cityTemplate = "2"
    private val bookTemplate = "3"
    private val expressTemplate = "1"
    /**
     * Both are set by onDropImageAdd and onDetailImageAdd to the grid id and picker limit of the
     * latest add.
     */
    private var curNineGridId = 0
    private var maxCount = 0

    override fun initPresenter() {
        presenter = GoodsDetailPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_edit
    }

    /**
     * 保存商品信息
     * 商品图片
     * 商品详情
     * 商品名称
     * 商品描述
     * 商品分类
     * 商品标签
     * sku
     * 运费模板
     * 推荐
     * 首页热销
     */
    private fun saveGoodsInfo() {
        // Checks run in this order and the first failure shows a toast and returns; name and
        // description are copied into mGoods before the later checks, so they stay updated even
        // when saving stops further down.
        if (TextUtils.isEmpty(edtName.text.toString())) {
            showToast(getString(R.string.retail_up_merchance_name_tip))
            return
        }
        mGoods.commodityName = edtName.text.toString()
        if (edtDescription.text.isNullOrEmpty()) {
            showToast(getString(R.string.retail_up_merchance_desc_tip))
            return
        }
        mGoods.description = edtDescription.text.toString()
        // Each image grid needs both an upload batch id in mGoods and at least one item in the
        // grid.
        if (mGoods.imageUuid.isNullOrEmpty() || nineGridDrop.itemCount <= 0) {
            showToastRes(R.string.retail_up_mer_drop_tip)
            return
        }
        if (mGoods.descripUuid.isNullOrEmpty() || nineGridDetail.itemCount <= 0) {
            showToastRes(R.string.retail_up_mer_detail_tip)
            return
        }
        if (mGoods.labels.isNullOrEmpty()) {
            showToast(getString(R.string.retail_up_mer_select_labels))
            return
        }
        //设置橱窗图
        mGoods.thumbnail = (nineGridDrop.getItemAt<Picture>(0) as Picture).toString()

        if (mGoods.commodityTempSkus.isNullOrEmpty()) {
            showToast(getString(R.string.retail_up_merchance_sku_tip))
            return
        }
        // An id of 0 or below means nothing was chosen; for new items initData fills both from the
        // first cached entry when the cache page is not empty.
        if (mGoods.commodityClassifyId <= 0L) {
            showToast(getString(R.string.retail_up_mer_cate_select))
            return
        }
        if (mGoods.freightId <= 0L) {
            showToast(getString(R.string.retail_goods_freight_empty_tip))
            return
        }
        // Re-read from the switches even though toggleRecommend and toggleHot already mirror them
        // into mGoods.
        mGoods.recommend = if (switchRecommend.isSelected) 1 else 0
        mGoods.isHot = if (switchHot.isSelected) 1 else 0
        //保存参数，
        presenter?.addGoods(mGoods.also {
            // Items without an id (null or 0) are marked as shelved on creation, while edited
            // items keep their loaded isShelves; finish runs only from the callback handed to
            // addGoods.
            if (it.commodityId == null || it.commodityId == 0L) {
                it.isShelves = 1
            }
        }) { finish() }
    }

    /**
     * A null result is ignored and leaves the form as it was.
     */
    override fun showGoodsDetail(goods: GoodsInfo?) {
        goods?.apply {
            this@GoodsEditAct.mGoods = this
            edtName.setText(mGoods.commodityName)
            edtDescription.setText(mGoods.description)
            //商品图片
            nineGridDrop.setItems(mGoods.backdropList)
            //商品详情
            nineGridDetail.setItems(mGoods.detailsList)

            // Only the value 1 turns the distribution switch on; any other value leaves it off.
            val distribution: Int = this.isDistribution
            //是否分销
            switchDistribution.isSelected = distribution == 1
            //是否开启预约、同城、快递模板
            switchBook.isSelected = mGoods.orderTemplate.contains(bookTemplate)

            switchCity.isSelected = mGoods.orderTemplate.contains(cityTemplate)

            switchExpress.isSelected = mGoods.orderTemplate.contains(expressTemplate)

            // Copying the classify id into commodityClassifyId lets the category check in
            // saveGoodsInfo pass without choosing the category again.
            classify?.apply {
                this@GoodsEditAct.findViewById<NormalLeftRightView>(R.id.nlrCategory)
                    .setRightText(mGoods.classify!!.classifyName)
                mGoods.commodityClassifyId = this.id
            }
            //商品标签，
            if (!mGoods.labels.isNullOrEmpty()) {
                findViewById<NormalLeftRightView>(R.id.nlrTags).setRightText(mGoods.labels.toString())
            }
            //商品参数
            if (!mGoods.preferences.isNullOrEmpty()) {
                // preferences holds the parameter list as a JSON string; it is parsed here only to
                // build the row summary.
                val params: ArrayList<GoodsParam?> = GsonProvider.getGson().fromJson<ArrayList<GoodsParam?>>(
                    mGoods.preferences,
                    GoodsParamListToken().type
                )
                findViewById<NormalLeftRightView>(R.id.nlrParam).setRightText(params.toString())
            }
            videoThumb.setImageURI(mGoods.videoCover)
            if (!mGoods.commodityTempSkus.isNullOrEmpty()) {
                findViewById<NormalLeftRightView>(R.id.nrlSku).setRightText(mGoods.commodityTempSkus.toString())
            }
            if (mGoods.freightTemplateName != null) {
                // The freight row is filled only when the loaded item carries a template name.
                findViewById<NormalLeftRightView>(R.id.nrlFreight).setRightText("运费模板：${mGoods.freightTemplateName}")
            }
            //推荐
            switchRecommend.isSelected = mGoods.recommend == 1
            //首页热销
            switchHot.isSelected = mGoods.isHot == 1
        }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            if (containsKey("commodityId")) commodityId = getLong("commodityId")
        }
    }

    override fun initData() {
        super.initData()
        //编辑商品
        if (commodityId != null && commodityId != 0L) {
            presenter?.loadGoodsDetail(commodityId)
        } else {
            // Each cache callback fills in a default only when its page is non-empty; otherwise
            // the id stays 0 and saving asks the user to choose.
            ExpressFreightCache.load(object : ExpressFreightListener() {
                override fun onLoadDataSuccess(data: PageBean<ExpressFreight>) {
                    if (!data.isEmpty()) {
                        //加载默认运费
                        mGoods.freightId = data[0].id
                    }
                }
            })
            //加载分类
            GoodsCategoryCache.loadCategories(listener = object : GoodsCategoryListener() {
                override fun onLoadDataSuccess(data: PageBean<com.mellaro.merchant.android.retail.bean.goods.GoodsCategory>) {
                    if (!data.isEmpty()) {
                        //加载默认分类
                        val tag = data[0]
                        this@GoodsEditAct.findViewById<NormalLeftRightView>(R.id.nlrCategory)
                            .setRightText(tag.classifyName)
                        mGoods.commodityClassifyId = tag.id
                    }
                }
            })
            // Passed no listener, so nothing here reacts to the tag result.
            GoodsTagCache.load(null)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        val act = this
        if (commodityId != null && commodityId != 0L) {
            title = getString(R.string.title_model_goods_edit)
        } else {
            title = getString(R.string.title_model_goods_new)
        }
        // The title-bar text opens the prohibited-goods notice.
        rightText.apply {
            text = getString(R.string.retail_mdse_desc)
            visibility = View.VISIBLE
        }.setOnClickListener { view -> openProhibitedGoods(view) }

        // Each grid's add and delete callbacks go to handlers for that grid, which differ in the
        // upload id field and the delete call they use.
        nineGridDrop.setNineAddCall { id, maxCount -> onDropImageAdd(act, nineGridDrop, id, maxCount) }
        nineGridDrop.setNineDeleteCall<Picture> { id, pos, bean ->
            confirmDropImageDelete(nineGridDrop, act, id, pos, bean)
        }
        nineGridDetail.setNineAddCall { id, maxCount -> onDetailImageAdd(act, nineGridDetail, id, maxCount) }
        nineGridDetail.setNineDeleteCall<Picture> { id, pos, bean ->
            confirmDetailImageDelete(nineGridDetail, act, id, pos, bean)
        }
        //重新选择视频
        videoThumb.setOnClickListener {
            PhotoPicker.selectVideo(act, object : PhotoSelectCallback {
                override fun selectResult(it: ArrayList<MediaData>) {
                    val data = it[0]
                    //大于30s 或者大于30m
                    if (data.duration > 30000L || data.size > 30720000L) {
                        IntentRequest(act)
                            .putExtra("videoPath", data.videoPath)
                            .putExtra("needCompress",true)
                            .setTargetClass(TrimVideoActivity::class.java)
                            .startActivityForResult { resultCode, intent ->
                                if (resultCode == RESULT_OK && intent != null) {
                                    // Only a RESULT_OK with an intent uploads the trimmed paths
                                    // returned under coverPath and videoPath.
                                    val coverPath = intent.getStringExtra("coverPath")
                                    val videoPath = intent.getStringExtra("videoPath")
                                    uploadVideo(coverPath, videoPath)
                                }
                            }
                    } else {
                        // The extracted frame is saved as an image named from "cover", and the
                        // value returned is uploaded as the cover alongside the original video
                        // path.
                        val output = VideoFrameExtractor(data.videoPath).extractFrame()
                        val cover = RecordFileUtil.saveImage("cover", output)
                        uploadVideo(cover, data.videoPath)
                    }
                }
            })
        }
        ivRemoveVideo.setOnClickListener { view -> confirmRemoveVideo(act, view) }

        //输入限制
        EditTextFilters.setMaxLength(edtName, 15)
        EditTextFilters.setMaxLength(edtDescription, 60)
        //推荐
        switchRecommend.setOnClickListener { view -> toggleRecommend(act, view) }
        //首页热销
        switchHot.setOnClickListener { view -> toggleHot(act, view) }
        //运费模板
        nrlFreight.setOnClickListener { v -> chooseFreight(act, v) }
        //商品参数
        nlrParam.setOnClickListener { view -> chooseParams(act, view) }
        //商品标签
        nlrTags.setOnClickListener { view -> chooseTags(act, view) }
        //商品数据、库存
        nrlSku.setOnClickListener { view -> chooseSku(act, view) }

        nlrCategory.setOnClickListener { view -> chooseCategory(act, view) }
        //保存上架
        btSave.setOnClickListener { v -> onSaveClick(act, v) }
        switchDistribution.setOnClickListener { v -> toggleDistribution(act, v) }

        //==============订单设置=========================================
        //快递模板
        switchExpress.setOnClickListener { v -> toggleExpress(act, v) }
        //同城模板
        switchCity.setOnClickListener { v -> toggleCity(act, v) }
        //预约模板
        switchBook.setOnClickListener { v -> toggleBook(act, v) }
    }

    //打开禁售商品须知
    private fun openProhibitedGoods(view: View) {
        val s = "https://static.shop.example/static/protocol/prohibited_goods.html"
        // Opens the notice page through the common web route.
        RouteUtils.parseRoute("/common/web").withString("url", s).navigation()
    }

    /**
     * Flips the switch and mirrors it into mGoods as 1 or 0; saveGoodsInfo reads the switch again
     * in any case.
     */
    private fun toggleRecommend(act: GoodsEditAct, view: View) {
        view.isSelected = !view.isSelected
        act.mGoods.recommend = if (view.isSelected) 1 else 0
    }

    private fun toggleHot(act: GoodsEditAct, view: View) {
        view.isSelected = !view.isSelected
        act.mGoods.isHot = if (view.isSelected) 1 else 0
    }

    /**
     * Passes the current SKU list only when it is non-empty; a returned list replaces
     * mGoods.commodityTempSkus whole, and the row shows its toString.
     */
    private fun chooseSku(act: GoodsEditAct, view: View) {
        val requester = IntentRequest(act)
        if (!act.mGoods.commodityTempSkus.isNullOrEmpty()) {
            val list = act.mGoods.commodityTempSkus
            requester.putExtra("skuList", list as Serializable)
        }
        requester.setTargetClass(GoodsSkuAct::class.java)
            .startActivityForResult { resultCode, intent ->
                if (resultCode == RESULT_OK && intent != null && intent.hasExtra("skuList")) {
                    val list = intent.getSerializableExtra("skuList") as List<GoodsSku>
                    nrlSku?.setRightText(list.toString())
                    act.mGoods.commodityTempSkus = list
                }
            }
    }

    /**
     * The dialog gets the current labels, and its callback writes the chosen value to both the
     * tags row and mGoods.labels.
     */
    private fun chooseTags(act: GoodsEditAct, view: View) {
        val tagDialog = GoodsTagListDig(act.mGoods.labels) {
            nlrTags?.setRightText(it)
            act.mGoods.labels = it
        }
        tagDialog.show(act.supportFragmentManager, "tags")
    }

    /**
     * Parameters round-trip between the JSON string in mGoods.preferences and a Serializable list
     * handed to GoodsParameterAct.
     */
    private fun chooseParams(act: GoodsEditAct, view: View) {
        val request = IntentRequest(act).setTargetClass(GoodsParameterAct::class.java)
        val paramList = act.mGoods.preferences
        if (!paramList.isNullOrEmpty()) {
            val paramList1 = GsonProvider.getGson().fromJson<List<GoodsParam>>(
                act.mGoods.preferences, object : TypeToken<List<GoodsParam?>?>() {}.type
            )
            request.putExtra("preferences", paramList1 as Serializable)
        }
        request.startActivityForResult { resultCode, intent ->
            if (resultCode == RESULT_OK && intent != null && intent.hasExtra("preferences")) {
                val list2 = intent.getSerializableExtra("preferences") as? List<GoodsParam?>
                nlrParam?.setRightText(list2.toString())
                // An empty or missing returned list is stored as "[]", so later isNullOrEmpty
                // checks on preferences see a non-empty string; two returned params become a
                // two-element JSON array.
                act.mGoods.preferences = if (list2.isNullOrEmpty()) "[]" else GsonProvider.getGson().toJson(list2)
            }

        }
    }


    private fun chooseFreight(act: GoodsEditAct, view: View) {
        // The select flag asks the freight list to return the chosen template under
        // expressFreight.
        IntentRequest(act).putExtra("select", true).setTargetClass(ExpressFreightListAct::class.java)
            .startActivityForResult { resultCode, intent ->
                if (resultCode == RESULT_OK && intent != null) {
                    val freight =
                        intent.getSerializableExtra("expressFreight") as? ExpressFreight
                    // The label is set even when no freight comes back, but freightId changes only
                    // for a non-null freight.
                    nrlFreight?.setRightText(freight?.deliveryTimeNameStr)
                    if (freight != null) {
                        act.mGoods.freightId = freight.id
                    }
                }
            }
    }

    private fun chooseCategory(act: GoodsEditAct, view: View) {
        val callback: (GoodsCategory) -> Unit = { category ->
            findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(category.classifyName)
            act.mGoods.commodityClassifyId = category.id
        }
        // The current classify id goes into the dialog arguments along with select=true; the
        // callback above updates the category row and commodityClassifyId.
        val args = Bundle().also {
            it.putBoolean("select", true)
            it.putLong("commodityClassifyId", act.mGoods.commodityClassifyId)
        }
        val digFragment = CategoryListDig(callback).also { it.arguments = args }
        digFragment.show(act.supportFragmentManager, "cate")
    }

    private fun uploadVideo(coverPath: String?, videoPath: String?) {
        // The local cover shows at once, but the remote videoUrl and videoCover are stored, and
        // the remove button shown, only in the upload callback.
        videoThumb.setImageURI("file://$coverPath")
        presenter?.apply {
            uploadVideo(this@GoodsEditAct, File(videoPath), File(coverPath)) {
                mGoods.videoUrl = it?.videoUrl
                mGoods.videoCover = it?.videoCover
                ivRemoveVideo.visibility = View.VISIBLE
            }
        }
    }

    private fun confirmRemoveVideo(act: GoodsEditAct, view: View) {
        // Nothing happens unless both video fields in mGoods are non-empty, as after an upload or
        // a loaded video.
        if (act.mGoods.videoUrl.isNullOrEmpty() || act.mGoods.videoCover.isNullOrEmpty()) return
        XPopup.Builder(act)
            .asConfirm(act.getString(R.string.tip), "确认要删除商品视频吗") { clearVideo(act) }
            .show()
    }

    private fun clearVideo(act: GoodsEditAct) {
        // Only the model fields are emptied here.
        act.mGoods.videoUrl = ""
        act.mGoods.videoCover = ""
    }

    private fun confirmDetailImageDelete(view: NineGridView, act: GoodsEditAct, id: Int, pos: Int, bean: Picture) {
        XPopup.Builder(view.context)
            .asConfirm(
                act.getString(R.string.tip),
                act.getString(R.string.retail_goods_image_delete_confirm_tip)
            ) { deleteDetailImage(pos, view, act, bean) }
            .show()

    }

    private fun deleteDetailImage(pos: Int, view: NineGridView, act: GoodsEditAct, bean: Picture) {
        // The only remaining picture cannot be removed; pictures with a non-zero id are deleted
        // through the presenter and leave the grid only in its callback, while unsaved ones (id 0)
        // are removed at once.
        if (pos == 0 && view.itemCount == 1) {
            act.showToast(act.getString(R.string.retail_goods_image_delete_min_tip))
        } else if (bean.id != 0L) {
            presenter?.delPicById(act, bean.id, pos) {
                view.removeItem(pos)
            }
        } else {
            view.removeItem(pos)
        }
    }

    private fun onDetailImageAdd(act: GoodsEditAct, view: NineGridView, id: Int, maxCount: Int) {
        act.maxCount = maxCount
        act.curNineGridId = id
        PhotoPicker.selectImages(act, maxCount, object : PhotoSelectCallback {
            override fun selectResult(it: ArrayList<MediaData>) {
                if (it.isNotEmpty()) {
                    presenter?.apply {
                        val files = ArrayList<File>()
                        for (media in it) {
                            files.add(File(media.imagePath))
                        }
                        // descripUuid is passed as the upload's batch id; the returned list
                        // replaces the grid, and the last picture's module becomes the new
                        // descripUuid.
                        uploadPics(act, files, act.mGoods.descripUuid) { list ->
                            if (!list.isNullOrEmpty()) {
                                view.setItems(list)
                                act.mGoods.descripUuid = list[list.size - 1].module
                            }
                        }
                    }
                }
            }
        })
    }

    private fun confirmDropImageDelete(view: NineGridView, act: GoodsEditAct, id: Int, pos: Int, bean: Picture) {
        XPopup.Builder(view.context)
            .asConfirm(
                act.getString(R.string.tip),
                act.getString(R.string.retail_goods_image_delete_confirm_tip)
            ) { deleteDropImage(pos, view, act, bean) }
            .show()
    }

    private fun deleteDropImage(pos: Int, view: NineGridView, act: GoodsEditAct, bean: Picture) {
        if (pos == 0 && view.itemCount == 1) {
            act.showToast(act.getString(R.string.retail_goods_image_delete_min_tip))
        } else if (bean.id != 0L) {
            presenter?.apply {
                // Showcase pictures use deleteFileById with the goods id, whereas detail pictures
                // use delPicById.
                deleteFileById(pos, bean.id, act.commodityId) {
                    view.removeItem(pos)
                }
            }
        } else {
            view.removeItem(pos)
        }
    }

    /**
     * Same flow as onDetailImageAdd but for imageUuid; poz is the picker's maximum count from the
     * grid.
     */
    private fun onDropImageAdd(act: GoodsEditAct, view: NineGridView, id: Int, poz: Int) {
        act.maxCount = poz
        act.curNineGridId = id
        PhotoPicker.selectImages(act, poz, object : PhotoSelectCallback {
            override fun selectResult(it: ArrayList<MediaData>) {
                if (it.isNotEmpty()) {
                    presenter?.apply {
                        val files = ArrayList<File>()
                        for (media in it) {
                            files.add(File(media.imagePath))
                        }
                        uploadPics(act, files, act.mGoods.imageUuid) { list ->
                            if (!list.isNullOrEmpty()) {
                                view.setItems(list)
                                act.mGoods.imageUuid = list[list.size - 1].module
                            }
                        }
                    }
                }
            }
        })
    }

    private fun onSaveClick(act: GoodsEditAct, view: View) {
        act.saveGoodsInfo()
    }

    private fun toggleDistribution(act: GoodsEditAct, v: View) {
        // Flips based on the model value, then sets the switch from the model.
        act.mGoods.isDistribution = if (act.mGoods.isDistribution == 1) 0 else 1
        v.isSelected = act.mGoods.isDistribution == 1
    }

    /**
     * Each order-template switch goes through setUpOrderTemplate with its code and a tip shown
     * when the shop has not enabled that mode.
     */
    private fun toggleExpress(act: GoodsEditAct, v: View) {
        act.setUpOrderTemplate(v, act.expressTemplate, act.getString(R.string.retail_goods_edit_express_not_open_tip))
    }

    private fun toggleCity(act: GoodsEditAct, v: View) {
        act.setUpOrderTemplate(v, act.cityTemplate, act.getString(R.string.retail_goods_edit_city_not_open_tip))
    }

    private fun toggleBook(act: GoodsEditAct, v: View) {
        act.setUpOrderTemplate(v, act.bookTemplate, act.getString(R.string.retail_goods_edit_book_not_open_tip))
    }

    /**
     * Turning a switch on when the shop's businessModel lacks the code shows a dialog offering
     * order settings and leaves the switch off; turning a switch off is always applied.
     */
    private fun setUpOrderTemplate(it: View, template: String, notOpenTemplateTip: String) {
        //开启还未设置模板的，提示去设置模板
        if (!it.isSelected && !AccountManager.getInstance().shopAccount.businessModel.contains(template)) {
            XPopup.Builder(this)
                .asConfirm(getString(R.string.tip), notOpenTemplateTip) { openOrderSetting() }
                .show()
        } else {
            it.isSelected = !it.isSelected
            val orderTemplate = mGoods.orderTemplate
            // Empty entries from the split are dropped, and the joined result passes through
            // trimTrailingComma before it is stored.
            val orderTempList = orderTemplate.split(",").filter { code -> code.isNotEmpty() }.toMutableList()
            // Toggles membership: with orderTemplate "1,3" and code "2" the list becomes [1, 3, 2]
            // and is stored as "1,3,2", while removing "1" from "1" leaves an empty list and an
            // empty string.
            if (orderTempList.contains(template)) {
                orderTempList.remove(template)
            } else {
                orderTempList.add(template)
            }
            mGoods.orderTemplate = FormatUtil.trimTrailingComma(orderTempList.joinToString(","))
        }
    }

    private fun openOrderSetting() {
        openActivity(OrderSettingAct::class.java)
    }
}
