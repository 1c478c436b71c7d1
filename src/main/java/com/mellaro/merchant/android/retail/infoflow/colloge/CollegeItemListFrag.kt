/*
 * Shows a searchable, paged list of college items with no toolbar or status bar, and each row
 * opens its link in the common web page. The content type comes from the fragment's arguments and
 * is passed to a new CollegeListPresenter when initPresenter runs. For the argument to take
 * effect, initBundle must run before initPresenter. A search clears the field and reloads the
 * presenter with the query.
 */
package com.mellaro.merchant.android.retail.infoflow.colloge

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.widget.SearchView
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.CollegeItem

/**
 * 查询列表
 */
internal class CollegeItemListFrag() :
    BaseMvpListFragment<CollegeItemListC.Presenter, CollegeItemListC.View, PageBean<CollegeItem>, CollegeItem>(),
    CollegeItemListC.View {
    /**
     * Stays 5 only when there are no arguments; a bundle without the "contentType" key yields 0
     * from getInt, not 5.
     */
    var contentType = 5

    override fun initOptions() {
        super.initOptions()
        showToolbar = false
        showStatusBar = false
    }

    override fun getListAdapter(): CollegeItemListAdp {
        return CollegeItemListAdp()
    }

    override fun initView(view: View?) {
        super.initView(view)
        titleText?.text = getString(R.string.retail_college_title)
        // The !! on view throws if the fragment's root view has not been created yet.
        this.view!!.findViewById<SearchView>(R.id.searchView).btnSearch.setGravity(Gravity.CENTER)
        this.view!!.findViewById<SearchView>(R.id.searchView)
            .setSearchViewCall(object : SearchView.SearchCallback {
                // The search field is cleared, then the query is passed on. The presenter must be
                // a CollegeListPresenter, or the cast throws.
                override fun onSearch(content: String) {
                    this@CollegeItemListFrag.view!!.findViewById<SearchView>(R.id.searchView).setText("")
                    (presenter as CollegeListPresenter).setSearchValueAndReload(content)
                }

                // Cancelling only clears the field; the list and the presenter's query are left
                // unchanged.
                override fun onCancel(content: String) {
                    this@CollegeItemListFrag.view!!.findViewById<SearchView>(R.id.searchView).setText("")
                }
            })
    }

    override fun onItemClick(data: CollegeItem?, view: View?, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        // A null item or a null linkUrl puts a null url extra on the route.
        RouteUtils.parseRoute("/common/web").withString("url", data?.linkUrl)
            .navigation()
    }

    override fun initBundle(bundle: Bundle?) {
        bundle?.let {
            contentType = it.getInt("contentType")
        }
    }

    override fun initPresenter() {
        presenter = CollegeListPresenter(HttpModel(context), contentType)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_college_search_list
    }

}
