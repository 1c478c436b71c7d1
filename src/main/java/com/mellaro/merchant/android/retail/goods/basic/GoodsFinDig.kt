/*
 * Shows a bottom-anchored list dialog of goods loaded through GoodsListPresenterImpl, with a
 * search box that stores a keyword and reloads the list. The presenter side can read the keyword
 * and the shelf filter back through getSearchKey and getShelves from the GoodsListView contract.
 * Each first page gets an extra leading row before the base class shows it, and tapping any row
 * hands the item to the registered listener and closes the dialog.
 */
package com.mellaro.merchant.android.retail.goods.basic

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.dialog.BaseMvpListDialogFragment
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

open class GoodsFinDig : BaseMvpListDialogFragment<GoodsListContract.GoodsListPresenter, GoodsListContract.GoodsListView, PageBean<GoodsListItem>, GoodsListItem>(), GoodsListContract.GoodsListView {
    /**
     * Shelf filter supplied by the caller and returned unchanged by getShelves; it stays null
     * until the caller sets it.
     */
    var isShelves: String? = null
    private var searchKey: String? = null
    private var onItemClickListener: BaseRecyclerAdapter.OnItemClickListener<GoodsListItem>? = null

    override fun getSearchKey(): String? {
        return searchKey
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_finance_merchance
    }

    override fun initOptions() {
        super.initOptions()
        gravity = Gravity.BOTTOM
    }

    override fun initPresenter() {
        presenter = GoodsListPresenterImpl(HttpModel(context))
    }

    override fun onItemClick(info: GoodsListItem?, v: View, pos: Int, viewType: Int) {
        // The listener always gets position 0 and view type 0, not pos and viewType, so callers
        // must identify the choice from info alone; the extra leading row arrives here like any
        // other item.
        onItemClickListener?.onItemClick(info, v, 0, 0)
        dismiss()
    }

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.retail_dialog_merchance_title)
        // Only one button stays: the negative button is hidden, and the positive one below is
        // relabelled and closes the dialog.
        view.findViewById<Button>(R.id.btn_negative).visibility = View.GONE

        view.findViewById<SearchView>(R.id.searchView).setSearchViewCall(object :
            SearchView.SearchCallback {
            override fun onSearch(content: String) {
                searchKey = content
                reload()
            }

            override fun onCancel(content: String) {
                // Clearing the text and nulling the keyword before reload makes the next load
                // unfiltered.
                view.findViewById<SearchView>(R.id.searchView).clearText()
                searchKey = null
                reload()
            }
        })
        view.findViewById<Button>(R.id.btn_positive).setText("关闭")
        view.findViewById<Button>(R.id.btn_positive).setOnClickListener {
            dismiss()
        }
    }

    override fun getShelves(): String? {
        return isShelves
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                resources.getDrawable(
                    R.drawable.divider,
                    null
                )
            )
        }
    }

    override fun getListAdapter(): BaseRecyclerAdapter<GoodsListItem>? {
        return GoodsFinDigAdp()
    }

    override fun updateView(
        allListPageBean: PageBean<GoodsListItem>?,
        isLoadMore: Boolean
    ) {
        // On the first page, prepend an "all" entry
        if (!isLoadMore && allListPageBean != null) {
            // Inserting at index 0 shifts every loaded item down one row, and load-more pages are
            // left alone so the extra row appears once; it is a fresh GoodsListItem with only
            // commodityName set.
            allListPageBean.add(0, GoodsListItem().apply {
                commodityName = "全部"
            })
        }
        super.updateView(allListPageBean, isLoadMore)
    }

    fun setOnItemClickListener(onItemClickListener: BaseRecyclerAdapter.OnItemClickListener<GoodsListItem>?) {
        this.onItemClickListener = onItemClickListener
    }
}
