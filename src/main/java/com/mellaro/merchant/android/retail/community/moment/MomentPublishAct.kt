/*
 * Collects a moment's text, pictures and one optional goods item, then hands them to the
 * presenter. Pictures come from PhotoPicker into the nine-grid as local paths. Tapping the goods
 * thumbnail opens GoodsSelectDig, whose pick fills the card and sets commodityId. Publishing
 * checks only that text is present, turns each path into a File and calls publishComment.
 * onCommentPublished then posts the refresh event before closing.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.MaxLengthEditView
import com.elmetec.live.common.widget.TextViewPrice
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.mellaro.merchant.android.constant.TagConstants
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem
import com.mellaro.merchant.android.retail.goods.basic.GoodsSelectDig
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.listener.SelectCallback
import org.simple.eventbus.EventBus
import java.io.File

/**
 * 发布动态: text, pictures and an optional linked goods item. On success the moment list reloads
 * through TAG_REFRESH_MOMENT and the screen closes.
 */
class MomentPublishAct : BaseMvpActivity<PostContract.PostPresenter, PostContract.PostView>(),
    PostContract.PostView {

    /**
     * Null until a goods item is picked, so a moment without goods is published with null; a later
     * pick replaces it.
     */
    private var commodityId: Long? = null

    /**
     * Created on the first tap on the goods card and reused; picking an item fills the card.
     */
    private val goodsDig by lazy {
        GoodsSelectDig().also {
            // The card views are looked up on each pick; a null item clears the name, price and
            // image and sets commodityId back to null.
            it.setOnItemClickListener { item: GoodsListItem?, view: View?, i: Int, i1: Int ->
                findViewById<TextView>(R.id.tvGoodsName)?.text = item?.commodityName
                // Shows the original price of the item's tempSku; a null at any step leaves the
                // price text empty.
                findViewById<TextViewPrice>(R.id.tvPrice)?.text =
                    item?.tempSku?.originalPrice?.toString()
                findViewById<SimpleDraweeView>(R.id.goodsThumb)?.setImageURI(item?.thumbnail)
                commodityId = item?.id
            }
        }
    }

    override fun initPresenter() {
        presenter = PostCommentPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_moment_publish
    }

    override fun onCommentPublished() {
        // Posted before finish so the moment list reloads while this screen closes; the payload is
        // empty and only the tag routes it.
        EventBus.getDefault().post("", TagConstants.REFRESH_MOMENT_TAG)
        finish()
    }

    override fun initView() {
        super.initView()
        titleText?.text = getString(R.string.retail_moment_pub_title)
        findViewById<NineGridView>(R.id.nineGrid).apply {
            // The grid hands over max, which is passed straight to the picker as its selection
            // limit.
            setNineAddCall { _, max ->
                PhotoPicker.pick(this@MomentPublishAct, max, object : SelectCallback {
                    override fun selectResult(photos: java.util.ArrayList<MediaData>) {
                        // The grid is looked up again through the activity because this code runs
                        // inside the SelectCallback object, not the grid's apply block.
                        this@MomentPublishAct.findViewById<NineGridView>(R.id.nineGrid)
                            .addItems(photos.map { it.path })
                    }
                })
            }
            // Removes the tapped picture by position, so it is no longer among the files sent on
            // publish.
            setNineDeleteCall<String> { _, position, _ -> removeItem(position) }
        }
        findViewById<SimpleDraweeView>(R.id.goodsThumb).setOnClickListener {
            // The one lazy dialog is reused, so an earlier pick stays in commodityId until another
            // pick replaces it.
            goodsDig.show(supportFragmentManager, "sel")
        }
        findViewById<Button>(R.id.btnPub).setOnClickListener {
            val content = findViewById<MaxLengthEditView>(R.id.maxLengthView).editContent
            // Only the text is required; a moment with zero pictures and no goods still publishes.
            if (TextUtils.isEmpty(content)) {
                showToast("请输入动态内容")
                return@setOnClickListener
            }
            // Each grid item is a local path from the picker, wrapped as a File for the upload.
            val files = findViewById<NineGridView>(R.id.nineGrid).getItems<String>().map { File(it) }
            // If the presenter is null the tap does nothing.
            presenter?.publishComment(content, files, commodityId)
        }
    }
}
