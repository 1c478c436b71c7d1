/*
 * Hosts a navigation graph in category_host_fragment and connects the search bar to it. A
 * non-empty query navigates to category_search and passes the text under "searchValue". Cancelling
 * pops the back stack, and Up navigation also goes through the same controller.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category.three

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.retail.supplier.R

class CategoryThreeAct : BaseActivity() {
    /**
     * The controller is looked up again on every call, which works only once the layout containing
     * category_host_fragment has been set.
     */
    private fun getNavController(): NavController =
        Navigation.findNavController(
            this,
            R.id.category_host_fragment
        )

    override fun onSupportNavigateUp(): Boolean {
        return getNavController().navigateUp()
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_activity_category_three
    }

    override fun initView() {
        super.initView()
        findViewById<SearchView>(R.id.searchView).setSearchViewCall(object : SearchView.SearchCallback {
            override fun onSearch(text: String?) {
                // A null or empty query shows a prompt toast and returns before any navigation.
                if (text.isNullOrEmpty()) {
                    showToast("请输入搜索词")
                    return
                }
                getNavController().navigate(R.id.category_search, Bundle().apply {
                    putString("searchValue", text)
                })
            }

            override fun onCancel(text: String?) {
                // Cancel pops the top destination, which is the search results if a search was
                // opened.
                getNavController().popBackStack()
            }
        })
    }
}
