/*
 * Shows a paged list of Recommender items, narrowed by state kept on the DealerListPresenter. The
 * search box sets searchValue, and the filter dialog sets dealId. Each change is followed by
 * reload() so the list is fetched again with the new state. The dealer options for the filter are
 * fetched on a filter click while none are cached, then kept in dealerList for later clicks.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.DealerInfo
import com.mellaro.merchant.android.retail.supplier.bean.Recommender
import com.lxj.xpopup.XPopup
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class RecommenderListAct :
    BaseMvpListActivity<RecommenderListContract.RecommenderListPresenter, RecommenderListContract.RecommenderListView,
            PageBeanObj<Recommender>, Recommender>(),
    RecommenderListContract.RecommenderListView {

    /**
     * These are the cached filter options. While this is null or empty, each filter click asks the
     * presenter for them again.
     */
    var dealerList: List<DealerInfo>? = null
    override fun initPresenter() {
        // The search and filter callbacks cast presenter to DealerListPresenter, so it must stay
        // that type.
        presenter = DealerListPresenter(HttpModel(this))
    }

    override fun getListAdapter(): RecommenderListAdp = RecommenderListAdp()

    override fun getLayoutId(): Int = R.layout.supplier_activity_recommender

    override fun initView() {
        super.initView()
        val searchView: SearchView = findViewById(R.id.searchView)
        searchView.setSearchViewCall(object :SearchView.SearchCallback{
            override fun onSearch(key: String?) {
                (presenter as DealerListPresenter).searchValue = key
                reload()
            }

            override fun onCancel(key: String?) {
                // Clears the input text as well as the presenter's key, so the box and the
                // reloaded list agree.
                findViewById<SearchView>(R.id.searchView).editSearch.setText(null)
                (presenter as DealerListPresenter).searchValue = null
                reload()
            }

        })
        val btnFilter = findViewById<SuperButton>(R.id.btnFilter)
        btnFilter.setOnClickListener {
            onFilterClick(it)
        }
    }

    private fun onFilterClick(v:View){
        // Fetches only when nothing is cached, so later clicks reuse the list.
        if(dealerList.isNullOrEmpty()){
            //获取数据
            presenter?.getDealerList(this) { result ->
                val list = result?.toMutableList()
                // If the fetch returns two dealers, the list becomes three, with an entry whose
                // nickname is 全部 at index 0. An empty but non-null result still gets this entry,
                // so the dialog opens with it alone. A null result leaves dealerList null.
                if(list != null){
                    val dealerInfo = DealerInfo().apply {
                        dealer.nickName = "全部"
                    }
                    list.add(0, dealerInfo)
                }
                dealerList = list
                showFilterDig()
            }
        }else{
            showFilterDig()
        }
    }

    private fun showFilterDig(){
        if(dealerList.isNullOrEmpty()){
            // Reached when the fetch gave null.
            showToast("暂无特约推荐官")
            return
        }
        XPopup.Builder(
            this@RecommenderListAct
        ).asCustom(DialogDealer(
            this,
            dealerList!!,
            object :(String?)->Unit{
                // The dialog's chosen string becomes dealId, and the list reloads with that
                // filter.
                override fun invoke(p1: String?) {
                    (presenter as DealerListPresenter).dealId = p1
                    reload()
                }

            }
        )).show()
    }

}
