/*
 * Drives the supplier screen for creating or editing one goods listing: it loads an existing item
 * or sensible defaults, lets the user attach images, a video, categories, SKUs and a freight
 * template, and submits the result through the presenter. Every choice accumulates in the single
 * mGoods object, which is replaced wholesale when an existing item finishes loading. The video
 * cover and file stay in videoFileList until save merges them into fileList. Child screens return
 * their picks through IntentRequest result callbacks, each writing both the visible label and the
 * matching mGoods field, and saveGoodsInfo stops at the first failed check before calling
 * saveGoods.
 */
package com.mellaro.merchant.android.retail.supplier.goods.basic

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.common.widget.MaxLengthEditView
import com.elmetec.live.common.widget.NormalLeftRightView
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.android.video.export.activity.TrimVideoActivity
import com.mellaro.android.video.media.frame.VideoFrameExtractor
import com.mellaro.android.video.record.util.RecordFileUtil
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.account2.CategoryLoadCallback
import com.mellaro.merchant.android.retail.supplier.account2.CategoryStore
import com.mellaro.merchant.android.retail.supplier.bean.Category
import com.mellaro.merchant.android.retail.supplier.bean.Freight
import com.mellaro.merchant.android.retail.supplier.bean.GoodsInfo
import com.mellaro.merchant.android.retail.supplier.bean.GoodsSku
import com.mellaro.merchant.android.retail.supplier.bean.Picture
import com.mellaro.merchant.android.retail.supplier.freight.FreightListAct
import com.mellaro.merchant.android.retail.supplier.goods.category.CategoryListDig
import com.mellaro.merchant.android.retail.supplier.goods.category.three.CategoryThreeAct
import com.mellaro.merchant.android.retail.supplier.goods.param.GoodsSkuAct
import com.mellaro.merchant.android.retail.supplier.refund.RefundAddrEditAct
import com.mellaro.merchant.android.utils.IntentRequest
import com.lxj.xpopup.XPopup
import com.rain.photopicker.PhotoPicker
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import java.io.File
import java.io.Serializable

/**
 * Screen controller that implements the view side of GoodsEditContract and owns all form state
 * locally; the presenter only loads, uploads and saves.
 */
class GoodsEditAct : BaseMvpActivity<GoodsEditContract.GoodsEditPresenter, GoodsEditContract.GoodsEditView>(),
    GoodsEditContract.GoodsEditView {

    /**
     * Null means create mode, otherwise edit mode; initData and initView both branch on it, so
     * they rely on initBundle having filled it first.
     */
    private var commodityId: String? = null
    /**
     * Starts empty for a new item and is swapped for the loaded GoodsInfo in edit mode; every
     * later callback writes into whichever instance is current at that moment.
     */
    private var mGoods = GoodsInfo()
    /**
     * Holds the uploaded cover (location 0) and video (location 1) entries, kept apart from the
     * image grid and appended to fileList only at save time.
     */
    private var videoFileList = mutableListOf<Picture>()
    /**
     * Cache key for the agreement checkbox; onAgreeChecked only ever writes true, so once agreed
     * the box comes back checked on later visits.
     */
    private val agreeKey = "supplier_goods_edit_agree"

    /**
     * Matches the lowercase extension against the comma-joined list by substring containment, e.g.
     * "png" gives true and "mp4" gives false.
     */
    private fun checkImg(format: String) = "jpg,png,jpeg,bmp,gif".contains(format)

    override fun initPresenter() {
        presenter = GoodsEditPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_activity_goods_edit
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // Without a commodityId extra the screen stays in create mode.
        if (bundle != null && bundle.containsKey("commodityId")) {
            commodityId = bundle.getString("commodityId")
        }
    }

    override fun initData() {
        super.initData()
        // Create mode: preselect the first shop category and the freight template supplied by the
        // presenter.
        if (commodityId == null) {
            loadShopCategory()
            presenter?.loadFreight {
                // A template without an id is ignored, leaving freightTemplateId unset so the
                // label is not filled.
                if (!it.id.isNullOrEmpty()) {
                    mGoods.freightTemplateId = it.id
                    findViewById<SuperTextView>(R.id.tvFreight).o0(it.name)
                }
            }
        } else {
            // Edit mode: populate every field from the loaded item; the !! holds because this
            // branch only runs when commodityId is non-null.
            presenter?.loadGoodsInfo(commodityId!!) {
                mGoods = it
                findViewById<MaxLengthEditView>(R.id.edtName).setText(mGoods.commodityName)
                findViewById<MaxLengthEditView>(R.id.edtDesc).setText(mGoods.describes)
                val goodView = findViewById<NineGridView>(R.id.nineGridDrop)
                // Entries with location 3 are product images; locations 0 and 1 belong to the
                // video, matching the values saveGoodsInfo and uploadVideo assign.
                goodView.setItems(mGoods.fileList?.filter { it.location == 3 })
                setVideoUi(mGoods.fileList?.filter { it.location == 0 || it.location == 1 })
                findViewById<NormalLeftRightView>(R.id.nrlShopCategory).setRightText(mGoods.categoryName)
                if (!mGoods.commoditySku.isNullOrEmpty()) {
                    findViewById<NormalLeftRightView>(R.id.nrlSku).setRightText(mGoods.commoditySku!!.toString())
                }
                findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(mGoods.categoryThreeName)
                // An item saved without a shop category falls back to the first available one,
                // just as in create mode.
                if (mGoods.categoryId == null || mGoods.categoryId!! <= 0) {
                    loadShopCategory()
                }
                findViewById<SuperTextView>(R.id.tvFreight).o0(it.freightTemplate?.name)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        val agree = findViewById<CheckBox>(R.id.cb_agree)
        // Restores the previously persisted agreement before the listener is attached, so this
        // assignment does not trigger onAgreeChecked.
        agree.isChecked = CacheManager.getInstance().getBoolean(agreeKey)
        agree.setOnCheckedChangeListener { _, isChecked -> onAgreeChecked(isChecked) }

        setTitle(getString(if (commodityId == null) R.string.supplier_title_model_goods_new else R.string.supplier_title_model_goods_edit))
        with(rightText) {
            text = getString(R.string.supplier_goods_forbid_tip)
            visibility = View.VISIBLE
            setOnClickListener { view -> onForbidTipClick(view) }
        }
        findViewById<TextView>(R.id.tvGoodsProhibit).setOnClickListener { view ->
            onGoodsProhibitClick(view)
        }
        findViewById<SuperTextView>(R.id.tvFreight).S0 { view ->
            onFreightClick(view)
        }
        val imgView = findViewById<NineGridView>(R.id.nineGridDrop)
        // nums is forwarded as the maximum number of images the picker may return.
        imgView.setNineAddCall { start, nums -> onImageAddClick(imgView, start, nums) }
        imgView.setNineDeleteCall<Picture> { start, pos, data -> onImageDeleteClick(imgView, start, pos, data) }

        findViewById<NormalLeftRightView>(R.id.nlrCategory).setOnClickListener { view -> onCategoryThreeClick(view) }
        findViewById<NormalLeftRightView>(R.id.nrlSku).setOnClickListener { view -> onSkuClick(view) }
        findViewById<NormalLeftRightView>(R.id.nrlShopCategory).setOnClickListener { view -> onShopCategoryClick(view) }

        findViewById<SimpleDraweeView>(R.id.videoThumb).setOnClickListener { view -> onVideoThumbClick(view) }
        findViewById<ImageView>(R.id.ivRemoveVideo).setOnClickListener { view -> onRemoveVideoClick(view) }

        findViewById<Button>(R.id.btSave).setOnClickListener { view -> onSaveClick(view) }
    }

    private fun onAgreeChecked(isChecked: Boolean) {
        // Unchecking does not clear the cached flag; only the live checkbox state is checked at
        // save time.
        if (isChecked) {
            CacheManager.getInstance().putBoolean(agreeKey, true)
        }
    }

    private fun onCategoryThreeClick(v: View) {
        IntentRequest(this)
            .setTargetClass(CategoryThreeAct::class.java)
            .startActivityForResult { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    // A result without the id extra leaves both the label and categoryThreeId
                    // untouched.
                    if (data != null && data.hasExtra("categoryThreeId")) {
                        val name = data.getStringExtra("categoryThreeName")
                        findViewById<NormalLeftRightView>(R.id.nlrCategory).setRightText(name)
                        // A missing value defaults to 0, which the later categoryThreeId > 0 check
                        // in saveGoodsInfo rejects.
                        mGoods.categoryThreeId = data.getLongExtra("categoryThreeId", 0)
                    }
                }
            }
    }

    private fun onSkuClick(v: View) {
        IntentRequest(this)
            .run {
                // Existing SKUs are handed over so the SKU screen can start from the current list
                // instead of an empty one.
                if (!mGoods.commoditySku.isNullOrEmpty()) {
                    putExtra("skuList", mGoods.commoditySku as Serializable?)
                }
                this
            }
            .setTargetClass(GoodsSkuAct::class.java)
            .startActivityForResult { resultCode, data ->
                if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("skuList")) {
                    @Suppress("UNCHECKED_CAST")
                    val cache = data.getSerializableExtra("skuList") as List<GoodsSku>
                    // The label shows the list's toString, and the returned list replaces the
                    // previous SKUs entirely.
                    findViewById<NormalLeftRightView>(R.id.nrlSku)?.setRightText(cache.toString())
                    mGoods.commoditySku = cache
                }
            }
    }

    private fun onShopCategoryClick(v: View) {
        val dig = CategoryListDig { category ->
            findViewById<NormalLeftRightView>(R.id.nrlShopCategory).setRightText(category.categoryName)
            // The !! throws if the dialog returns a category without an id.
            mGoods.categoryId = category.categoryId!!
        }
        val bundle = Bundle()
        // The select flag asks the dialog to act as a picker that reports the chosen category.
        bundle.putBoolean("select", true)
        dig.arguments = bundle
        dig.show(supportFragmentManager, "cate")
    }

    private fun onVideoThumbClick(v: View) {
        PhotoPicker.pickVideo(this) { list ->
            val item = list[0]
            // A video over the 30000 duration limit or the 30720000 size limit is sent to
            // TrimVideoActivity with compression; that screen supplies its own cover and video
            // paths.
            if (item.duration > 30000 || item.size > 30720000) {
                IntentRequest(this)
                    .putExtra("videoPath", item.videoPath)
                    .putExtra("needCompress", true)
                    .setTargetClass(TrimVideoActivity::class.java)
                    .startActivityForResult { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            uploadVideo(
                                data?.getStringExtra("coverPath"),
                                data?.getStringExtra("videoPath")
                            )
                        }
                    }
            } else {
                // 生成封面
                val cover = RecordFileUtil.saveImage("cover", VideoFrameExtractor(item.videoPath).extractFrame())
                // A short, small video gets a cover saved from one extracted frame and is uploaded
                // unchanged.
                uploadVideo(cover, item.videoPath)
            }
        }
    }

    /**
     * A null list leaves the thumbnail and videoFileList as they were; otherwise the thumbnail
     * comes from the location 0 entry and the list is replaced, not merged.
     */
    private fun setVideoUi(resp: List<Picture>?) {
        if (resp != null) {
            val videoView = findViewById<SimpleDraweeView>(R.id.videoThumb)
            videoView.setImageURI(resp.firstOrNull { it.location == 0 }?.fileUrl)
            findViewById<ImageView>(R.id.ivRemoveVideo).visibility = View.VISIBLE
            videoFileList.clear()
            videoFileList.addAll(resp)
        }
    }

    private fun onRemoveVideoClick(v: View) {
        // Clearing the list is what drops the video from the next save, since saveGoodsInfo
        // appends whatever videoFileList holds.
        videoFileList.clear()

        findViewById<SimpleDraweeView>(R.id.videoThumb).setImageURI("")
    }

    private fun onSaveClick(v: View) {
        saveGoodsInfo()
    }

    /**
     * Opens the same prohibited-goods web page as onGoodsProhibitClick, here from the title bar's
     * right text.
     */
    private fun onForbidTipClick(v: View) {
        RouteUtils.parseRoute("/common/web")
            .withString(
                "url",
                "https://goods-static.example/static/protocol/prohibited_goods.html"
            )
            .navigation()
    }

    private fun onGoodsProhibitClick(v: View) {
        RouteUtils.parseRoute("/common/web")
            .withString(
                "url",
                "https://goods-static.example/static/protocol/prohibited_goods.html"
            )
            .navigation()
    }

    /**
     * The select flag asks the freight list to return one chosen template rather than just display
     * templates.
     */
    private fun onFreightClick(v: View) {
        IntentRequest(this)
            .putExtra("select", true)
            .setTargetClass(FreightListAct::class.java)
            .startActivityForResult { resultCode, data ->
                if (resultCode == Activity.RESULT_OK && data?.hasExtra("freight") == true) {
                    // The extra is cast directly to Freight; its name fills the label and its id
                    // becomes freightTemplateId.
                    val freight = data.getSerializableExtra("freight") as Freight

                    findViewById<SuperTextView>(R.id.tvFreight).o0(freight.name)
                    mGoods.freightTemplateId = freight.id
                }
            }
    }

    private fun onImageAddClick(view: NineGridView, start: Int, nums: Int) {
        // An empty pick, or a missing presenter, uploads nothing.
        PhotoPicker.pickImages(this, nums) { list ->
            if (list.isNotEmpty()) {
                val p = presenter
                if (p != null) {
                    val arr: MutableList<File> = ArrayList(list.size)
                    for (data in list) {
                        arr.add(File(data.imagePath))
                    }

                    // Passing the current groupId lets successive uploads share one group; after
                    // the first upload fills it, later batches reuse the stored value.
                    p.uploadFiles(
                        this,
                        arr,
                        mGoods.groupId,
                        callback = {
                            if (it.isNotEmpty()) {
                                view.addItems(it)
                                // The group id is taken from the last returned picture, so mGoods
                                // follows the most recent upload response.
                                mGoods.groupId = it[it.size - 1].groupId
                            }
                        })
                }
            }
        }
    }

    private fun onImageDeleteClick(view: NineGridView, start: Int, pos: Int, pic: Picture) {
        XPopup.Builder(this)
            .asConfirm(
                getString(R.string.tip),
                getString(R.string.supplier_goods_image_delete_tip)
            ) {
                // Deleting the only remaining image is refused with a toast, because saving
                // requires at least one image.
                if (pos == 0 && view.getItemCount() == 1) {
                    showToast(getString(R.string.supplier_goods_image_delete_min_tip))
                } else {
                    view.removeItem(pos)
                }
            }
            .show()
    }

    /**
     * Picks the first category of the loaded page as the default; an empty page changes nothing.
     */
    private fun loadShopCategory() {
        CategoryStore.loadCategories(
            object : CategoryLoadCallback() {
                override fun onLoadDataSuccess(data: PageBeanObj<Category>) {
                    if (!data.isEmpty()) {
                        val category = data.listData[0]
                        findViewById<NormalLeftRightView>(R.id.nrlShopCategory).setRightText(category.categoryName)
                        mGoods.categoryId = category.categoryId!!
                    }
                }
            })
    }

    /**
     * The checks run in this fixed order: agreement, refund address, name, images, SKUs,
     * category-three id, shop category; each failure shows a message and returns before anything
     * is sent.
     */
    private fun saveGoodsInfo() {
        if (!findViewById<CheckBox>(R.id.cb_agree).isChecked) {
            showToast("请您先阅读并同意示例商城禁售商品条例")
            return
        }
        // Only an address whose scope is "refund" satisfies this check; without one, the user is
        // offered the address editor and the save is abandoned.
        val addr =
            AccountManager.getInstance().supplierAccount.supplierAddressList.firstOrNull { it.scope == "refund" }
        if (addr == null) {
            XPopup.Builder(this)
                .asConfirm(getString(R.string.tip), "您的退货地址还未设置，请先设置地址") {
                    openRefundAddress()
                }
                .show()
            return
        }

        if (TextUtils.isEmpty(findViewById<MaxLengthEditView>(R.id.edtName).editContent.toString())) {
            showToast(getString(R.string.supplier_up_merchance_name_tip))
            return
        } else {
            mGoods.commodityName =
                findViewById<MaxLengthEditView>(R.id.edtName).editContent.toString()
        }

        // The description is optional and is copied even when empty.
        mGoods.describes = findViewById<MaxLengthEditView>(R.id.edtDesc).editContent.toString()

        if (findViewById<NineGridView>(R.id.nineGridDrop).getItemCount() <= 0) {
            showToastRes(R.string.supplier_up_mer_drop_tip)
            return
        } else {
            with(mGoods) {
                // The thumbnail is the toString of the first grid item, so grid order decides the
                // cover image.
                thumbnail =
                    findViewById<NineGridView>(R.id.nineGridDrop).getItemAt<Picture>(0).toString()
            }
        }

        if (mGoods.fileList == null) {
            mGoods.fileList = ArrayList()
        }
        // fileList is rebuilt from the grid on every attempt, so repeated save taps or earlier
        // failed checks never duplicate entries.
        mGoods.fileList?.clear()
        mGoods.fileList?.addAll(findViewById<NineGridView>(R.id.nineGridDrop).getItems<Picture>())
        // Location 3 is applied before the video entries are appended, so the cover and video keep
        // their own locations 0 and 1.
        mGoods.fileList?.forEach {
            it.location = 3
        }
        mGoods.fileList?.addAll(videoFileList)

        // An empty SKU list is treated the same as none.
        if (mGoods.commoditySku == null || mGoods.commoditySku!!.isEmpty()) {
            showToast(getString(R.string.supplier_up_merchance_sku_tip))
            return
        }
        if (mGoods.categoryThreeId == null || mGoods.categoryThreeId!! <= 0) {
            showToast(getString(R.string.supplier_goods_category_select))
            return
        }
        if (mGoods.categoryId == null || mGoods.categoryId!! <= 0) {
            showToast(getString(R.string.supplier_up_mer_cate_select))
            return
        }

        // The screen closes only from the success callback; on failure it stays open with the form
        // intact.
        presenter?.saveGoods(mGoods) {
            showToast("保存成功")
            finish()
        }
    }

    private fun openRefundAddress() {
        openActivity(RefundAddrEditAct::class.java)
    }

    /**
     * The local cover is shown immediately as a file URI, before the upload finishes.
     */
    private fun uploadVideo(coverPath: String?, videoPath: String?) {
        findViewById<SimpleDraweeView>(R.id.videoThumb).setImageURI("file://" + coverPath)

        val p = presenter
        if (p != null) {
            // The video file and its cover are uploaded together in one call under the current
            // groupId.
            val arr = mutableListOf(File(videoPath), File(coverPath))

            p.uploadFiles(
                this,
                arr,
                mGoods.groupId,
                callback = { resp ->
                    resp.forEach {
                        // 0 marks the image cover, 1 the video file
                        val end = it.fileUrl.toString().substringAfterLast(".", "").lowercase()
                        // Only the extension of the returned URL decides the location, e.g.
                        // ".../a.JPG" becomes "jpg" and gets 0, while ".../clip.mp4" gets 1.
                        it.location = if (checkImg(end)) 0 else 1
                    }
                    setVideoUi(resp)
                })
        }
    }
}
