/*
 * Lets the user pick goods from a paged, searchable list and hands the choice back to the caller.
 * The base list activity drives loading through the GoodsListPresenterImpl built here, and the
 * view contract exposes the current search key and shelf filter through getSearchKey and
 * getShelves. The search box sets or clears searchKey and calls reload. A row tap returns the
 * goods name as a result and closes the screen.
 */
package com.mellaro.merchant.android.retail.goods.basic

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

/**
 * Registered under this route path so ARouter navigation can open it.
 */
@Route(path = "/xsls/goodsSelect")
class GoodsSelectAct : BaseMvpListActivity<
        GoodsListContract.GoodsListPresenter,
        GoodsListContract.GoodsListView,
        PageBean<GoodsListItem>,
        GoodsListItem>(), GoodsListContract.GoodsListView {

    override fun initPresenter() {
        presenter = GoodsListPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<GoodsListItem>? {
        return GoodsSelectAdp()
    }

    private var searchKey: String? = null

    /**
     * Public, so a caller can set a shelf filter; it stays null unless set from outside.
     */
    var isShelves: String? = null

    override fun getShelves(): String? {
        return isShelves
    }

    override fun getSearchKey(): String? {
        return searchKey
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_list
    }

    override fun initOptions() {
        super.initOptions()
        showDivider = true
    }

    override fun onItemClick(item: GoodsListItem?, view: View?, position: Int, viewType: Int) {
        super.onItemClick(item, view, position, viewType)
        // Return the chosen goods name to the caller
        intent.apply {
            putExtra("commodityName", item?.commodityName)
            setResult(Activity.RESULT_OK, this)
            finish()
        }
    }

    override fun initView() {
        super.initView()
        findViewById<SearchView>(R.id.searchView).setSearchViewCall(object : SearchView.SearchCallback {
            override fun onSearch(content: String) {
                // The key is set before reload so that the fetch it starts uses the new term.
                searchKey = content
                reload()
            }

            override fun onCancel(content: String) {
                findViewById<SearchView>(R.id.searchView).clearText()
                // Cancel clears both the box text and the key, then reloads the list with no
                // search term.
                searchKey = null
                reload()
            }
        })
    }

}
