/*
 * Reads its arguments, builds the presenter from them, and on each tap either pushes another
 * instance of itself one level deeper or finishes the activity with the picked category. parentId
 * and searchValue are fixed when the presenter is created, so each level is a separate fragment on
 * the navigation stack rather than a reload of this one.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category.three

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Category

/**
 * A page of CategoryThreeAct's navigation graph: the platform categories under `parentId` (first
 * level without one), or those matching `searchValue`. A first- or second-level category opens
 * its children; a third-level one, or a search hit, is handed back to the caller as
 * `categoryThreeId` / `categoryThreeName`.
 */
class CategoryThreeListFrag :
    BaseMvpListFragment<CategoryThreeContract.CategoryThreePresenter, CategoryThreeContract.CategoryThreeView, PageBeanObj<Category>, Category>(),
    CategoryThreeContract.CategoryThreeView {

    private var parentId: Long? = null
    private var level = 1
    private var searchValue: String? = null

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // getLong returns 0 for a missing key, so the containsKey check is what keeps parentId
            // null on the first level.
            if (it.containsKey("parentId")) parentId = it.getLong("parentId")
            level = it.getInt("level", 1)
            searchValue = it.getString("searchValue")
        }
    }

    override fun getListAdapter(): CategoryThreeAdp = CategoryThreeAdp()

    override fun initPresenter() {
        // Reads parentId and searchValue, so it must run after initBundle has set them.
        presenter = CategoryThreeListPresenter(HttpModel(context), parentId, searchValue)
    }

    override fun onItemClick(data: Category, view: View, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        // A search hit is always returned, whatever its level. Otherwise levels 1 and 2 drill
        // down: a tap at level 2 opens level 3, and a tap at level 3 returns the category. A null
        // categoryId is passed down as 0.
        if (searchValue == null && level < 3) {
            NavHostFragment.findNavController(this).navigate(R.id.category_list, Bundle().apply {
                putLong("parentId", data.categoryId ?: 0)
                putInt("level", level + 1)
            })
            return
        }
        activity?.run {
            // A null categoryId comes back as 0L, and the name may be null.
            setResult(Activity.RESULT_OK, Intent()
                .putExtra("categoryThreeId", data.categoryId ?: 0L)
                .putExtra("categoryThreeName", data.categoryName))
            finish()
        }
    }
}
