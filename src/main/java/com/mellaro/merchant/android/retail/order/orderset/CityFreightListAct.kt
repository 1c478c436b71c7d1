/*
 * Lists citywide freight templates and lets the user add or edit one, or mark one as the default.
 * Adding and editing both go through CityFreightEditDig, with position -1 standing for a new
 * template, and the dialog result is handed to the presenter. onFreightSaved and onDefaultSet then
 * update the list from the positions they receive.
 */
package com.mellaro.merchant.android.retail.order.orderset

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.CityFreight

class CityFreightListAct :
    BaseMvpListActivity<CityFreightContract.Presenter, CityFreightContract.View, PageBean<CityFreight>, CityFreight?>(),
    CityFreightContract.View {

    override fun initPresenter() {
        presenter = CityFreightPresenter(HttpModel(this))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<CityFreight?>? {
        return CityFreightListAdp()
    }

    override fun onItemChildClick(data: CityFreight?, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.tvDefault -> {
                if (data != null) {
                    // The adapter's lastSelectPosition is passed along with the new position,
                    // matching the pair of rows that onDefaultSet updates.
                    val lastPosition: Int =
                        (adapter as CityFreightListAdp).lastSelectPosition
                    presenter?.setDefaultFreight(data.getId(), position, lastPosition)
                }
            }
            R.id.tvEdit ->// 修改
                showEditDig(data, position)
        }

    }

    override fun onFreightSaved(position: Int, data: CityFreight?) {
        // A new template has no row yet, so the whole list is reloaded; an edited template
        // replaces its existing row in place.
        if (position == -1) {
            reload()
        } else {
            adapter.replaceItem(data, position)
        }
    }

    /**
     * Only the two affected rows change and are redrawn: the new default gets 1 and the previous
     * default gets 0.
     */
    override fun onDefaultSet(position: Int, lastSelectPosition: Int) {
        val data: CityFreight? = adapter?.getItem(position)
        if (data != null) {
            data.setDefault(1)
        }
        val data2: CityFreight? = adapter?.getItem(lastSelectPosition)
        if (data2 != null) {
            data2.setDefault(0)
        }
        adapter?.notifyItemChanged(position)
        adapter?.notifyItemChanged(lastSelectPosition)
    }

    override fun initView() {
        super.initView()
        rightText.setText("新增模板")
        rightText.setVisibility(View.VISIBLE)
        rightText.setOnClickListener { showEditDig(null, -1) }
    }

    private fun showEditDig(freight: CityFreight?, position: Int) {
        val builder: DialogBuilder<CityFreight> = DialogBuilder<CityFreight>()
            .setTitle(if (position == -1) "新增模板" else "编辑模板")
            .setData(freight)
            .setListener { cityFreight ->
                cityFreight?.let {
                    presenter?.saveFreight(position, cityFreight as CityFreight?)
                }
            }
        val fragment = CityFreightEditDig(builder)
        fragment.show(supportFragmentManager, "edit")
    }


}
