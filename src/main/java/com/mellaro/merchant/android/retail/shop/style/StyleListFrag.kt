/*
 * Paged list of merchant style entries, each with a picture grid and per-picture delete.
 * NinePlaceDeleteListener refuses to remove an entry's last picture, asks for confirmation, then
 * calls removeImage with that picture's url and row position. onImageDeleted trims matching
 * pictures from that row and redraws it. The list reloads on resume and on TAG_REFRESH_STYLE.
 */
package com.mellaro.merchant.android.retail.shop.style

import android.content.Context
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantStyle
import com.elmetec.live.common.widget.ninegird.NineGridItem
import com.elmetec.live.common.widget.ninegird.NineGridView
import org.simple.eventbus.Subscriber

class StyleListFrag : BaseMvpListFragment<MerchantStyleContract.MerchantStylePresenterApi, MerchantStyleContract.MerchantStyleView, PageBean<MerchantStyle>, MerchantStyle>(), MerchantStyleContract.MerchantStyleView {

    private var clickListener: NinePlaceClickListener? = NinePlaceDeleteListener(this)

    override fun initPresenter() {
        presenter = MerchantStylePresenter(HttpModel(context))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<MerchantStyle> {
        return StyleListAdp(clickListener)
    }

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
        errorText = getString(R.string.retail_stylelist_empty_msg)
    }

    override fun onImageDeleted(fileId: String?, position: Int) {
        val delPosition = adapter.getItem(position);
        // Every picture whose url equals fileId is removed, so duplicate urls all go; a null
        // pictureList is left untouched.
        delPosition.pictureList?.removeAll { it.url == fileId }
        // Only this row rebinds, and setData resets its grid from the trimmed pictureList.
        adapter.notifyItemChanged(position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clickListener = null
    }

    @Subscriber(tag = "TAG_REFRESH_STYLE")
    fun refreshList(msg: String?) {
        reload()
    }

    class NinePlaceDeleteListener(private val frag: StyleListFrag) : NinePlaceClickListener {
        override fun onDeleteClick(
            context: Context?,
            view: NineGridView?,
            index: Int,
            list: List<NineGridItem>?,
            position: Int
        ) {
            // Example: an entry with one picture has size 1, so only the toast shows; each entry
            // thus keeps at least one picture.
            if (list.isNullOrEmpty() || list.size == 1) {
                frag.showToast("请至少保留一张风采照片")
                return
            }
            val builder = DialogBuilder<String>()
                .setContent("确认要删除这张风采照片吗")
                .setListener { fileId -> deletePicture(frag, list, index, position, fileId) }

            TipDialog(builder).show(frag.childFragmentManager, "del")
        }

        fun deletePicture(frag: StyleListFrag, list: List<NineGridItem>, index: Int, position: Int, fileId: String?) {
            // The thumbnail URL at index names the picture to remove; position lets
            // onImageDeleted update the right row.
            frag.presenter?.removeImage(list[index].url, position)
        }

    }
}
