/*
 * Shows the accounts stored under one key in a drop-down popup with a partial shadow and reports
 * which one is tapped. onCreate sets up a vertical list with a divider and fills an AccountAdapter
 * from AccountHistory.loadAccounts. A tap passes the account and its position to the optional
 * listener and then dismisses the popup. Each row puts the mobile string into its tv_mobile
 * TextView.
 */
package com.mellaro.merchant.android.account

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.R
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopup.interfaces.OnSelectListener

class AccountPopupView(
    context: Context,
    private val key: String,
    private val selectListener: OnSelectListener?
) : PartShadowPopupView(context) {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView

    override fun getImplLayoutId() = R.layout.popup_account_container

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.divider, null))
        recyclerView.addItemDecoration(divider)
        val adapter = AccountAdapter()
        // Accounts are read when the popup is created, so the rows show storage as it was at that
        // moment.
        adapter.setItems2(AccountHistory.loadAccounts(key))
        adapter.setOnItemClickListener { account: String, _, _, position -> notifySelected(account, position) }

        recyclerView.adapter = adapter
    }

    private fun notifySelected(account: String, position: Int) {
        // The listener receives the position first and the account text second; dismiss runs
        // whether or not a listener was given.
        selectListener?.onSelect(position, account)
        dismiss()
    }

    class AccountAdapter : BaseRecyclerAdapter<String>() {
        override fun getLayoutId(viewType: Int) = R.layout.popup_account_item

        override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<String> = Holder(v)

        class Holder(view: View?) : BaseViewHolder<String>(view) {
            var textView: TextView? = null

            override fun initView(view: View) {
                // If the layout has no tv_mobile view, textView stays null and setData does
                // nothing because of the safe call.
                textView = view.findViewById(R.id.tv_mobile)
            }

            override fun setData(itemData: String, position: Int) {
                textView?.text = itemData
            }
        }
    }
}
