/*
 * Shows a paged list of express freight templates. The user can edit one in a dialog or make one
 * the default, and when the activity is opened with the select flag, tapping a row returns that
 * template to the caller. Edits and default changes are sent to ExpressFreightPresenter with the
 * row positions involved. The View callbacks onFreightSaved and onDefaultSet then update only
 * those rows in ExpressFreightListAdp instead of reloading the list.
 */
package com.mellaro.merchant.android.retail.order.orderset

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.ExpressFreight

class ExpressFreightListAct :
    BaseMvpListActivity<ExpressFreightContract.Presenter, ExpressFreightContract.View, PageBean<ExpressFreight>, ExpressFreight>(),
    ExpressFreightContract.View {

    /**
     * Set only from the "select" extra in initBundle. While it is false, tapping a row does
     * nothing beyond the base class handling.
     */
    var select = false

    override fun initPresenter() {
        presenter = ExpressFreightPresenter(HttpModel(this))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<ExpressFreight>? {
        return ExpressFreightListAdp()
    }

    override fun onItemChildClick(expressFreight: ExpressFreight, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(expressFreight, view, position, viewType)
        when (view.id) {
            R.id.tvEdit -> {
                // The dialog gets the tapped row as its data. Its listener sends the edited
                // freight together with the original position, so onFreightSaved replaces that
                // same row.
                val originFreight = DialogBuilder<ExpressFreight>()
                    .setTitle(getString(R.string.retail_freight_edit_title))
                    .setData(expressFreight)
                    .setListener { freight -> presenter?.saveExpressFreight(position, freight!!) }
                ExpressFreightEditDialog(originFreight).show(supportFragmentManager, "edit")
            }
            R.id.tvDefault -> {
                // The current default row is looked up in the adapter's data. Both positions go through
                // the presenter, so the success callback can flip exactly those two rows.
                val freightAdp = adapter as ExpressFreightListAdp
                // Example: if row 3 has isDefault 1, then 3 is passed as the old default. If no
                // loaded row has it, the adapter's lastSelectPosition is used instead, which
                // starts at 0.
                val lastPosition = (0 until freightAdp.itemCount)
                    .firstOrNull { freightAdp.getItem(it)?.isDefault == 1 } ?: freightAdp.lastSelectPosition
                presenter?.setDefaultExpressFreight(expressFreight.id, position, lastPosition)
            }
            else -> {}
        }
    }

    override fun onItemClick(expressFreight: ExpressFreight, view: View, position: Int, viewType: Int) {
        super.onItemClick(expressFreight, view, position, viewType)
        if (select) {
            // The chosen template goes back under the "expressFreight" key on the same intent that
            // started this activity.
            setResult(RESULT_OK, intent.putExtra("expressFreight", expressFreight))
            finish()
        }
    }

    override fun onFreightSaved(position: Int, freight: ExpressFreight) {
        adapter.replaceItem(freight, position)
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // Without a bundle, select keeps its false default, so the list is view-only.
        bundle ?: return
        select = bundle.getBoolean("select", false)
    }

    /**
     * The data flags change first, so the two notifyItemChanged calls rebind each row with its new
     * label and click state.
     */
    override fun onDefaultSet(position: Int, lastPosition: Int) {
        adapter?.getItem(position)?.isDefault = 1
        adapter?.getItem(lastPosition)?.isDefault = 0
        adapter?.notifyItemChanged(position)
        adapter?.notifyItemChanged(lastPosition)
    }
}
