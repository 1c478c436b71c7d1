/*
 * Builds and submits an auction item from one form. The name comes from a shop goods selection,
 * and price fields, a description, carousel and detail pictures, and a price range are also
 * collected. Picked pictures are uploaded through the presenter under a group name: "drop" for the
 * carousel grid and "detail" for the detail grid. The upload and delete callbacks use that name to
 * decide which grid to change. onSubmitClick validates fields top to bottom and stops at the first
 * failure with a toast. It then asks for confirmation before handing the item to the presenter,
 * and a successful save closes the screen.
 */
package com.mellaro.merchant.android.auction.goods

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.DecimalTextWatcher
import com.elmetec.live.common.widget.MaxLengthEditView
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.bean.AuctionGoodsReq
import com.mellaro.merchant.android.auction.bean.AuctionPicture
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.callback.SelectResultCallback
import java.io.File

class AuctionGoodsEditAct :
    BaseMvpActivity<AuctionGoodsContract.AuctionGoodsPresenter, AuctionGoodsContract.AuctionGoodsView>(),
    AuctionGoodsContract.AuctionGoodsView {

    /**
     * Filled field by field in onSubmitClick. A submit that stops midway leaves the earlier fields
     * set, and the next attempt overwrites them.
     */
    var auctionItem = AuctionGoodsReq()

    override fun initPresenter() {
        presenter = AuctionGoodsPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auction_goods_publish
    }

    override fun initView() {
        super.initView()
        findViewById<EditText>(R.id.etPrice)
            .addTextChangedListener(
                DecimalTextWatcher(
                    findViewById<EditText>(R.id.etPrice),
                    8, 2, null
                )
            )
        findViewById<EditText>(R.id.etStartingPrice)
            .addTextChangedListener(
                DecimalTextWatcher(
                    findViewById<EditText>(R.id.etStartingPrice),
                    8, 2, null
                )
            )

        // Opens goods selection; the picked name comes back through onActivityResult.
        findViewById<TextView>(R.id.tvSelectAuctionItem).setOnClickListener {
            openGoodsSelect(it)
        }
        val carouselNgv = findViewById<NineGridView>(R.id.ngvCarouselFile)
        // Add taps open the picker with the grid's maxSize. Delete taps only ask the presenter to
        // remove the file; the cell is removed later in onDeleteSuccess.
        carouselNgv.setNineAddCall { position, maxSize ->
            openCarouselPicker(position, maxSize)
        }
        carouselNgv.setNineDeleteCall<AuctionPicture> { index, position, picture ->
            onCarouselPictureDelete(index, position, picture)
        }
        findViewById<NineGridView>(R.id.ngvDetailFile).also {
            it.setNineAddCall { position, maxSize ->
                openDetailPicker(position, maxSize)
            }
            it.setNineDeleteCall<AuctionPicture> { index, position, picture ->
                onDetailPictureDelete(index, position, picture)
            }
        }
        findViewById<Button>(R.id.btAddAuctionItem)
            .setOnClickListener {
                onSubmitClick(it)
            }
    }

    private fun openGoodsSelect(v: View) {
        // Request code 100 must match the check in onActivityResult, or the chosen name is never
        // filled in.
        RouteUtils.parseRoute("/xsls/goodsSelect").navigation(this, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The chosen shop goods names the auction item.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // If the extra is missing, getStringExtra gives null, and setText(null) leaves the
            // field empty.
            findViewById<EditText>(R.id.etAuctionItemName).setText(data?.getStringExtra("commodityName"))
        }
    }

    /**
     * Tags carousel uploads and deletes. The success callbacks compare against it, and any other
     * group name is treated as the detail grid.
     */
    private val groupNameDrop: String = "drop"

    private fun openCarouselPicker(position: Int, maxSize: Int) {
        // The picker result is handled asynchronously in selectResult, not when this call returns.
        PhotoPicker.select(this, maxSize, object :
            SelectResultCallback {
            override fun selectResult(results: ArrayList<MediaData>) {
                //选择结果
                presenter?.also { p ->
                    val files = ArrayList<File>(results.size)
                    // Take the first non-empty path of the selected media
                    results.forEach {
                        // For an item with an empty primary path and a set secondary path, the
                        // secondary path is used. If both are null or empty, the default path is
                        // used as it stands.
                        files.add(
                            File(if (!it.getPrimaryPath().isNullOrEmpty()) {
                                it.getPrimaryPath()
                            } else (if (!it.getSecondaryPath().isNullOrEmpty()) {
                                it.getSecondaryPath()
                            } else it.getDefaultPath()))
                        )
                    }
                    // All picked files go up in one call; the carousel grid only gains them in
                    // onUploadSuccess.
                    p.uploadFiles(files, groupNameDrop)
                }
            }
        })

    }


    /**
     * A null picture does nothing. The position is passed through so that onDeleteSuccess removes
     * the same cell.
     */
    private fun onCarouselPictureDelete(temp: Int, postion: Int, picture: AuctionPicture?) {
        picture?.also {
            presenter?.deleteFile(it.diskAddres, groupNameDrop, postion)
        }
    }


    /**
     * Same flow as openCarouselPicker, but uploads are tagged with groupNameDetail so they land in
     * the detail grid.
     */
    private fun openDetailPicker(position: Int, maxSize: Int) {
        PhotoPicker.select(this, maxSize, object :
            SelectResultCallback {
            override fun selectResult(results: ArrayList<MediaData>) {
                //选择结果
                presenter?.also { p ->
                    val files = ArrayList<File>(results.size)
                    // Take the first non-empty path of the selected media
                    results.forEach {
                        files.add(
                            File(if (!it.getPrimaryPath().isNullOrEmpty()) {
                                it.getPrimaryPath()
                            } else (if (!it.getSecondaryPath().isNullOrEmpty()) {
                                it.getSecondaryPath()
                            } else it.getDefaultPath()))
                        )
                    }
                    p.uploadFiles(files, groupNameDetail)
                }
            }
        })

    }
    /**
     * Declared below its first use, but property initializers run at construction, so it is set
     * before any picker callback reads it.
     */
    private val groupNameDetail: String = "detail"
    private fun onDetailPictureDelete(temp: Int, postion: Int, fileInfo: AuctionPicture?) {
        fileInfo?.also {
            presenter?.deleteFile(it.diskAddres, groupNameDetail, postion)
        }
    }


    /**
     * Checks run in form order: name, description, price, starting price, carousel pictures,
     * detail pictures, then the custom price range. Each passing value is stored in auctionItem
     * before the next check.
     */
    private fun onSubmitClick(btn: View) {
        val goodsName = findViewById<EditText>(R.id.etAuctionItemName).text.toString()
        if (goodsName.isEmpty()) {
            showToast(getString(R.string.auction_goods_publish_name_tip))
            return
        } else auctionItem.auctionItemName = goodsName

        val des = findViewById<MaxLengthEditView>(R.id.mleDescription).editContent
        if (des.isNullOrEmpty()) {
            showToastRes(R.string.auction_goods_publish_des_tip)
            return
        } else auctionItem.description = des

        // Any value at or below zero is rejected, so a price that parses to 0 stops the submit
        // here.
        val goodsPrice = FormatUtil.parseDouble(findViewById<EditText>(R.id.etPrice).text)
        if (goodsPrice <= 0) {
            showToastRes(R.string.auction_goods_publish_price_tip)
            return
        } else auctionItem.price = goodsPrice

        val startPrice = FormatUtil.parseDouble(findViewById<EditText>(R.id.etStartingPrice).text)
        if (startPrice <= 0) {
            showToastRes(R.string.auction_goods_publish_startprice_tip)
            return
        } else auctionItem.startingPrice = startPrice

        // On this screen the grids only gain items from onUploadSuccess, so at least one uploaded
        // carousel picture is required.
        if (findViewById<NineGridView>(R.id.ngvCarouselFile).itemCount <= 0) {
            showToast(getString(R.string.auction_goods_publish_pic_tip))
            return
        } else auctionItem.carouselFile = findViewById<NineGridView>(R.id.ngvCarouselFile).getItems<AuctionPicture>()


        if (findViewById<NineGridView>(R.id.ngvDetailFile).itemCount <= 0) {
            showToastRes(R.string.auction_goods_publish_pic_detail_tip)
            return
        } else auctionItem.detailFile = findViewById<NineGridView>(R.id.ngvDetailFile).getItems<AuctionPicture>()

        // The radio checks run one after another, so a later checked button would win. If none is
        // checked, priceRange keeps whatever value it already had.
        if (findViewById<MaterialRadioButton>(R.id.rbPriceRange1).isChecked) {
            auctionItem.priceRange = "5,10,20"
        }
        if (findViewById<MaterialRadioButton>(R.id.rbPriceRange2).isChecked) {
            auctionItem.priceRange = "20,50,100"
        }
        if (findViewById<MaterialRadioButton>(R.id.rbPriceRange3).isChecked) {
            auctionItem.priceRange = "100,200,300"
        }
        // The custom range needs three positive, strictly increasing values. For example, 5, 10,
        // 20 passes, while 5, 5, 10 fails because pr1 >= pr2. Doubles are stored with their
        // default text, so 5, 10, 20 becomes "5.0,10.0,20.0".
        if (findViewById<MaterialRadioButton>(R.id.rbPriceRangeCustom).isChecked) {
            val pr1 = FormatUtil.parseDouble(findViewById<EditText>(R.id.etPriceRangeCustom1).text)
            if (pr1 <= 0) {
                showToast(getString(R.string.auction_goods_publish_model_1_tip))
                return
            }
            val pr2 = FormatUtil.parseDouble(findViewById<EditText>(R.id.etPriceRangeCustom2).text)
            if (pr2 <= 0) {
                showToast(getString(R.string.auction_goods_publish_model_2_tip))
                return
            }
            val pr3 = FormatUtil.parseDouble(findViewById<EditText>(R.id.etPriceRangeCustom3).text)
            if (pr3 <= 0) {
                showToast(getString(R.string.auction_goods_publish_model_3_tip))
                return
            }
            if (pr1 >= pr2 || pr1 >= pr3 || pr2 >= pr3) {
                showToast(getString(R.string.auction_goods_publish_model_rank_tip))
                return
            } else {
                auctionItem.priceRange = "$pr1,$pr2,$pr3"
            }
        }

        // Nothing is sent until the dialog's listener fires and calls submitAuctionItem.
        TipDialog(
            DialogBuilder<String>().setContent(
                getString(R.string.auction_goods_publish_confirm_tip))
                .setListener { submitAuctionItem(it) })
            .show(supportFragmentManager, "tip")

    }

    /**
     * The dialog's value is ignored. The item is saved as built by the latest onSubmitClick.
     */
    fun submitAuctionItem(value: String?) {
        presenter?.saveGoods(auctionItem)
    }

    /**
     * Routes uploaded pictures by the group name they were uploaded with.
     */
    override fun onUploadSuccess(pictures: List<AuctionPicture>, groupName: String) {
        if (groupNameDrop == groupName) {
            findViewById<NineGridView>(R.id.ngvCarouselFile).addItems(pictures)
        } else {
            findViewById<NineGridView>(R.id.ngvDetailFile).addItems(pictures)
        }
    }

    /**
     * Removes the cell at the position captured when delete was tapped. diskAddres is not used
     * here.
     */
    override fun onDeleteSuccess(diskAddres: String?, groupName: String, position: Int) {
        if (groupNameDrop == groupName) {
            findViewById<NineGridView>(R.id.ngvCarouselFile).removeItem(position)
        } else {
            findViewById<NineGridView>(R.id.ngvDetailFile).removeItem(position)
        }
    }

    /**
     * Closes the screen once the presenter reports a successful save.
     */
    override fun onSaveSuccess() {
        finish()
    }
}
