/*
 * Shows one tab of paged CollegeInfo items with a search box, and opens a tapped item through the
 * common web route. The type read from the arguments is copied into InformationListPresenter when
 * the presenter is built. Each search stores its text on that presenter and reloads the list.
 */
package com.mellaro.merchant.android.retail.infoflow.information

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.widget.SearchView
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.CollegeInfo
import kotlinx.android.synthetic.main.activity_search_list.searchView

class InformationListFrag  : BaseMvpListFragment<InformationListC.Presenter, InformationListC.View2, PageBean<CollegeInfo>, CollegeInfo>(),
        InformationListC.View2 {

    /**
     * Stays 1 when there are no arguments, but becomes 0 if a bundle lacks the "type" key, since
     * getInt returns 0 for a missing key.
     */
    private var type = 1

    override fun getListAdapter(): InformationListAdp {
        return InformationListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        enableDivider = true
    }

    override fun onItemClick(
        data: CollegeInfo?,
        view: View?,
        position: Int,
        viewType: Int
    ) {
        super.onItemClick(data, view, position, viewType)
        RouteUtils.parseRoute("/common/web").withString("url", data?.linkUrl).navigation()
    }

    /**
     * 页面初始化
     *
     * @param view contentView
     */
    override fun initView(view: View) {
        super.initView(view)
        searchView.apply {
            setHint("请输入视频标题")
        }
        searchView.setSearchViewCall(object : SearchView.SearchCallback {
            override fun onSearch(content: String) {
                // The box is cleared right after content is read, so the search text lives only on
                // the presenter, and reload fetches with it.
                searchView.setText("")
                (presenter as InformationListPresenter).searchValue = content
                reload()
            }

            override fun onCancel(content: String) {

            }
        })
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            type = getInt("type")
        }
    }

    override fun initPresenter() {

        // type is copied only at creation, so it must already be read from the arguments; a later
        // change to type does not reach this presenter.
        presenter = InformationListPresenter(HttpModel(context)).also { it.contentType = type }


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_list
    }
}
