/*
 * Shows the merchant's paged list of auction items, with search, swipe-to-delete and links to the
 * edit and publish screens. The "select" extra turns the screen into a picker that returns an item
 * id and hides the publish button. Search text is kept in searchValue and read back through
 * getSearchValue, and each search or cancel triggers reload. Deleting goes through a confirmation
 * dialog, then the presenter's loadPage, and ends with onRemoveItemSuc removing the row.
 */
package com.mellaro.merchant.android.auction.goods

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SearchView
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.auction.AuctionPublishAct
import com.mellaro.merchant.android.auction.bean.AuctionGoods
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel

class AuctionGoodsListAct :
    BaseMvpListActivity<AuctionGoodsListC.Presenter, AuctionGoodsListC.View, PageBeanObj<AuctionGoods>, AuctionGoods>(),
    AuctionGoodsListC.View {
    // 选择模式：点击条目后把拍品 id 返回给调用方
    private var selectMode = false

    override fun initOptions() {
        super.initOptions()
        showDivider = true
        loadOnResume = true
    }

    /**
     * Starts empty and holds the last submitted search until the next one; cancelling a search
     * clears it and reloads the whole list.
     */
    private var searchValue: String? = ""
    /**
     * Part of the list View contract, so the presenter can read the current search term.
     */
    override fun getSearchValue(): String? {
        return searchValue
    }

    /**
     * Called after a confirmed deletion, with the position captured when the delete button was
     * tapped.
     */
    override fun onRemoveItemSuc(position: Int) {
        adapter.removeItemAt(position)
    }

    override fun initPresenter() {
        presenter = AuctionGoodsListPresenterImpl(HttpModel(this))
    }

    override fun initView() {
        super.initView()
        findViewById<Button>(R.id.btAddAuctionItem).setOnClickListener {
            openGoodsEdit(it)
        }
        // Lets rows built on SwipeItemLayout react to swipe gestures inside the RecyclerView.
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        findViewById<SearchView>(R.id.tvAuctionSearch).btnSearch.gravity= Gravity.CENTER
        findViewById<SearchView>(R.id.tvAuctionSearch).setSearchViewCall(object : SearchView.SearchCallback{
            override fun onSearch(content: String) {
                searchValue = content
                // The input box is cleared, but the term stays in searchValue for later loads.
                findViewById<SearchView>(R.id.tvAuctionSearch).setText("")
                reload()
            }

            override fun onCancel(content: String) {
                searchValue = ""
                findViewById<SearchView>(R.id.tvAuctionSearch).setText("")
                reload()
            }
        })
    }

    override fun getListAdapter(): AuctionGoodsListAdp {
        // selectMode is passed at construction, so the adapter sees the value it had when this
        // method ran.
        return AuctionGoodsListAdp(selectMode)
    }

    private fun openGoodsEdit(view: View) {
        openActivity(AuctionGoodsEditAct::class.java)
    }

    override fun onItemChildClick(data: AuctionGoods, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            // Confirming the dialog passes the item id and row position to loadPage; the row is
            // removed only when the view is called back through onRemoveItemSuc.
            R.id.tvDelete -> {
                TipDialog(
                    DialogBuilder<String>()
                        .setContent("确认要删除该拍品吗")
                        .setListener { presenter.loadPage(data.auctionItemId, position) }
                ).show(supportFragmentManager, "delete")
            }
            R.id.btAddAuction -> {
                val bundle = Bundle()
                bundle.putString("auctionItemId", data.auctionItemId)
                openActivityWithBundle(AuctionPublishAct::class.java, bundle)
            }
            R.id.layMain -> if (selectMode) {
                // Reuses the intent that launched this screen as the result, with the chosen id
                // added.
                val intent = intent
                intent.putExtra("auctionItemId", data.auctionItemId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun initBundle(extras: Bundle?) {
        super.initBundle(extras)
        if (extras != null) {
            // With no extras or no "select" key, selectMode stays false, which is the normal
            // browse mode.
            selectMode = extras.getBoolean("select", false)
        }
    }

    override fun getLayoutId() = R.layout.activity_auction_goods_list
}
