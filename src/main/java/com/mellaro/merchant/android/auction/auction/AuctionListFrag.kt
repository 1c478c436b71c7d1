/*
 * Shows a searchable list of auctions for one status, using AuctionListAdp for the rows and an
 * AuctionListPresenter for loading. create() stores the status in the arguments, initBundle reads
 * it back, and initPresenter hands it to the presenter, so the status must be read before the
 * presenter is built. The search box sets searchName, which searchKey() exposes to list loading.
 * Child clicks on an item open the share or publish screens, or ask the presenter to send a
 * payment reminder, whose success comes back through onRemindSent.
 */
package com.mellaro.merchant.android.auction.auction

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.widget.SearchView
import com.elmetec.live.framework.module.ModuleCall
import com.elmetec.live.framework.module.ModuleRegistry
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.bean.Auction
import com.mellaro.merchant.android.auction.share.AuctionShareAct
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import kotlinx.android.synthetic.main.activity_auction_search_list.*

class AuctionListFrag: BaseMvpListFragment<AuctionListContract.Presenter, AuctionListContract.View, PageBeanObj<Auction>, Auction>(),
    AuctionListContract.View {

    override fun getListAdapter(): AuctionListAdp {
        return AuctionListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        // This works together with the onResume override below, which clears searchName first so
        // that resuming does not keep a stale search filter.
        reloadOnResume = true
    }


    // Defaults to 1 until initBundle replaces it from the arguments.
    var status = 1
    var searchName: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_auction_search_list
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // Bundle.getInt returns 0 when the key is absent, so a non-null bundle without "status"
        // yields 0 rather than the default 1.
        bundle?.let {
            status = bundle.getInt("status")
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        searchView.setHint("请输入搜索词")
        searchView.setSearchViewCall(object : SearchView.SearchCallback{
            // The term is kept in searchName and the box is cleared before reload(), so the next
            // load filters by the term through searchKey().
            override fun onSearch(content: String) {
                searchName = content
                searchView.setText("")
                reload()
            }

            override fun onCancel(content: String) {
                // Cancelling drops the filter and reloads the full list for this status.
                searchName = null
                reload()
            }

        })
    }


    override fun onItemChildClick(data: Auction, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.tvShare -> {
                // Sharing is gated by a module service looked up by name. The share screen opens
                // only when the callback reports exactly "success", and errors are ignored.
                ModuleRegistry.getInstance()
                    .getService("com.mellaro.merchant.android.retail.common.compnent.AppletEnableService")
                    .execute(object : ModuleCall() {
                        override fun onSuccess(s: String?) {

                            if (s == "success")
                                openActivity(
                                    AuctionShareAct::class.java,
                                    Bundle().apply {
                                        putSerializable("auctionId", data.auctionId)
                                    }
                                )
                        }

                        override fun onError(s: String?) {
                        }
                    })

            }
            R.id.btAddAuction -> {
                // Passing the auctionId opens the publish screen for this existing auction, unlike
                // the tab activity's add button, which passes no id.
                openActivity(
                    AuctionPublishAct::class.java,
                    Bundle().apply {
                        putSerializable("auctionId", data.auctionId)
                    }
                )
            }
            R.id.btPayRemind -> {
                // The row position travels with the request so that onRemindSent can update the
                // same row.
                presenter.remindPay(data.auctionId, position)
            }
        }
    }

    override fun initPresenter() {
        // status is passed as a plain Int, so it must already hold the argument value; later
        // changes to the field do not reach this presenter.
        presenter = AuctionListPresenter(HttpModel(context), status)
    }

    override fun searchKey(): String? {
        return searchName
    }

    override fun onResume() {
        // Cleared before super.onResume() so that any reload started there runs without the
        // previous search term.
        searchName = null
        super.onResume()
    }

    override fun onRemindSent(position: Int) {
        // Marks the item as reminded and redraws only that row, which hides its pay-reminder
        // button in AuctionListAdp.Holder.setData.
        adapter.getItem(position).isRemind = true
        adapter.notifyItemChanged(position)
    }

    companion object {
        fun create(status: Int): AuctionListFrag {
            val frag = AuctionListFrag()
            frag.arguments = Bundle().apply {
                putInt("status", status)
            }
            return frag
        }
    }
}
