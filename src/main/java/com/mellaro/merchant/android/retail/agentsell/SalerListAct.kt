/*
 * Lists salers page by page, with a search term kept in searchStr and exposed through the ListView
 * contract. The term is changed from several places: each keystroke in the search box sets it and
 * reloads, a submitted search sets it, and cancel or the L1 override clear it to null. Tapping a
 * row opens SalerDetailAct with that saler. The add button opens DistributionUserSearchAct, and an
 * event tagged TAG_DISTUSER_REFRESH reloads the list.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistSaler
import com.scwang.smartrefresh.layout.b.j_2
import org.simple.eventbus.Subscriber

class SalerListAct : BaseMvpListActivity<PersonnelListContract.Presenter, PersonnelListContract.ListView, PageBean<DistSaler>, DistSaler>(),
    PersonnelListContract.ListView {

    /**
     * The contract supplies the public getter, and only this class and its inner watcher write to
     * it.
     */
    override var searchStr: String? = null
        private set

    private val watcher: SearchTextWatcher = SearchTextWatcher()

    private inner class SearchTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // This runs on every character change, so each keystroke starts a new load. If s is
            // null, s.toString() gives the string "null".
            searchStr = s.toString()
            presenter?.reload()
        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    override fun initPresenter() {
        presenter = PersonnelListPresenter(HttpModel(this))
    }

    override fun L1(refreshLayout: j_2) {
        // The term is cleared before delegating, so this refresh loads the list without a filter
        // even if the box still shows text.
        searchStr = null
        super.L1(refreshLayout)
    }

    override fun getListAdapter(): SalerListAdp {
        return SalerListAdp()
    }

    override fun onItemClick(distUser: DistSaler?, view: android.view.View, position: Int, viewType: Int) {
        super.onItemClick(distUser, view, position, viewType)
        distUser?.let {
            val args = Bundle()
            args.putSerializable("user", it)
            args.putString("saleUniqueId", it.uniqueId)
            openActivityWithBundle(SalerDetailAct::class.java, args)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_saler_list
    }

    @Subscriber(tag = "TAG_DISTUSER_REFRESH")
    fun onDistUserAddSuccess(event: String?) {
        reload()
    }

    override fun initView() {
        super.initView()
        rightText?.run {
            visibility = android.view.View.VISIBLE
            text = getString(R.string.retail_add_dist_user)
            setOnClickListener {
                openActivity(DistributionUserSearchAct::class.java)
            }
        }

        findViewById<SearchView>(R.id.searchView).setSearchViewCall(object : SearchView.SearchCallback {
            override fun onSearch(content: String) {
                // The term is stored before reload so the request uses the submitted text; the box
                // keeps it, since clearing it would make the watcher reset the term.
                searchStr = content
                reload()
            }

            override fun onCancel(content: String) {
                searchStr = null
                reload()
            }

        })
        findViewById<SearchView>(R.id.searchView)?.editSearch?.addTextChangedListener(watcher)
    }

}
