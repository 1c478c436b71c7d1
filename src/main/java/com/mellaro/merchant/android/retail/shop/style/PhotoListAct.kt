/*
 * Shows the shop's storefront pictures in a two-column grid and lets the user reorder them by
 * dragging, delete one after a confirmation dialog, or add new ones through a photo picker. Each
 * action goes to the presenter. A finished drag renumbers and saves the whole list. A confirmed
 * delete sends the picture id with its row position. Picked files are uploaded under the account's
 * homeImgUuid. Presenter callbacks then fill the adapter or remove the deleted row.
 */
package com.mellaro.merchant.android.retail.shop.style

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.picture.Picture
import com.mellaro.merchant.android.widget.DragCallback
import com.mellaro.merchant.android.widget.DragDelegate
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.callback.SelectCallback
import java.io.File

/**
 * @Description: 零售店铺的门头照片界面
 */
class PhotoListAct : BaseMvpListActivity<PictureContract.PictureContractPresenter, PictureContract.PictureContractView,
        PageBean<Picture>, Picture>(), PictureContract.PictureContractView {

    override fun getLayoutId(): Int {
        return R.layout.activity_merchant_pic_list
    }

    override fun initPresenter() {
        presenter = HomePicturePresenter(
            HttpModel(this)
        )
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 2)
    }

    override fun getListAdapter(): PhotoListAdp {
        // The first lambda is the adapter's drag callback, which the adapter runs after each item
        // move. The second is the click listener for the trailing add cell.
        return PhotoListAdp({
            onDragFinished()
        }, {
            onAddClick(it)
        })
    }

    private fun onDragFinished() {
        updatePics()
    }

    private fun onAddClick(view: View) {
        PhotoPicker.pick(this, 1, PhotoSelectCallback(this))
    }

    override fun onItemChildClick(picture: Picture?, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(picture, view, position, viewType)
        if (view.id == R.id.delete) {
            // Blocks deleting the only remaining picture and shows a toast instead; with two or
            // more pictures any row can be deleted.
            if (position == 0 && adapter.size() == 1) {
                showToast("请至少保留一张门店照片")
                return
            }
            if (picture == null) {
                return
            }
            showDeleteDialog(picture, position)
        }
    }

    fun deletePic(
        bean: Picture,
        position: Int) {
        // The position travels with the request so onDeleteSuccess can remove the same row once
        // the server confirms.
        presenter!!.deletePicture(
            AccountManager.getInstance().shopAccount.homeImgUuid,
            bean.id, position
        )
    }

    private fun showDeleteDialog(
        data: Picture,
        position: Int
    ) {
        val builder = DialogBuilder<String>()
            .setContent(getString(R.string.retail_pic_delete_confirm_tip))
            .setListener { deletePic(data, position) }
        TipDialog(builder).show(supportFragmentManager, "delete")
    }

    override fun onUpdateSuccess() {
    }

    /**
     * The row is removed only after the presenter reports success, using the position captured
     * when the delete icon was tapped.
     */
    override fun onDeleteSuccess(position: Int) {
        adapter.removeItemAt(position)
    }

    // Stores the current order of the pictures as their locator
    private fun updatePics() {
        // Renumbers the pictures in their current adapter order. After dragging A,B,C into B,C,A
        // the locators become B=0, C=1, A=2, and then the whole list is sent to savePictures.
        val items: MutableList<Picture> = adapter.items
        for (index in 0..items.lastIndex) {
            val bean = items[index]
            bean.locator = index
        }
        presenter!!.savePictures(items)
    }

    override fun showEmptyState() {
        super.showEmptyState()
        // Hides the empty layout so the grid stays visible even with no pictures, since the
        // adapter still reports the add cell.
        emptyLayout?.hide()
    }

    override fun initView() {
        super.initView()
        // The cast relies on PhotoListAdp implementing DragDelegate, which supplies isNeedMove and
        // itemMove to the touch helper's callback.
        val callback = DragCallback(adapter as DragDelegate)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(recyclerView)
    }

    override fun showPictures(addPics: List<Picture>) {
        adapter.setItems2(addPics)
    }

    class PhotoSelectCallback(private val activity: PhotoListAct) : SelectCallback {

        override fun selectResult(mediaList: ArrayList<MediaData>) {
            // Each picked media item becomes a File built from its path, and the whole batch goes
            // to the presenter in one upload call.
            val list =  ArrayList<File>(mediaList.size)
            for (media in mediaList) {
                list.add(File(media.path))
            }
            activity.presenter!!.uploadPictures(list, AccountManager.getInstance().shopAccount.homeImgUuid)
        }
    }
}
