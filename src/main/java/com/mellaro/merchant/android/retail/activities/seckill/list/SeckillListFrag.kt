/*
 * Lists the seckill activities with one state code, which comes from the fragment's arguments and
 * is passed to the presenter. Row buttons either open a detail screen, passing the activityId in a
 * bundle, or ask the presenter to start or publish the activity and then reload. Tapping a row
 * opens the editor. The list reloads whenever the fragment resumes, so changes made on opened
 * screens appear on return.
 */
package com.mellaro.merchant.android.retail.activities.seckill.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.seckill.edit.SeckillEditAct
import com.mellaro.merchant.android.retail.activities.seckill.finance.SeckillFinanceAct
import com.mellaro.merchant.android.retail.activities.seckill.order.SeckillOrderAct
import com.mellaro.merchant.android.retail.activities.seckill.user.SeckillUserListAct
import com.mellaro.merchant.android.retail.bean.seckill.SeckillActivity
import com.mellaro.merchant.android.retail.share.seckill.SeckillShareAct

class SeckillListFrag: BaseMvpListFragment<SeckillListContract.Presenter, SeckillListContract.View2, PageBean<SeckillActivity>, SeckillActivity>(), SeckillListContract.View2 {
    companion object {
        /**
         * The state goes into the arguments under the key "state", which initBundle reads back, so
         * it survives fragment re-creation.
         */
        fun newInstance(state: Int): Fragment {
            val fragment = SeckillListFrag()
            val bundle = Bundle()
            bundle.putInt("state", state)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The default of 0 is used when no arguments arrive, which would make this tab list state-0
     * activities.
     */
    private var state: Int = 0

    override fun getListAdapter(): SeckillListAdp {
        return SeckillListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        // Reloading on resume refreshes rows after returning from the edit, order or share screens
        // opened below.
        reloadOnResume = true
    }

    override fun onItemChildClick(
        data: SeckillActivity,
        view: View,
        position: Int,
        viewType: Int
    ) {
        super.onItemChildClick(data, view, position, viewType)
        when(view.id) {
            R.id.btnOrder -> {
                val bundle = Bundle()
                // activityId is nullable, and the !! throws if a row has none. The same holds for
                // every branch and for onItemClick.
                bundle.putLong("activityId", data.activityId!!)
                openActivity(SeckillOrderAct::class.java, bundle)
            }
            R.id.btnEdit -> {
                val bundle = Bundle()
                bundle.putLong("activityId", data.activityId!!)
                openActivity(SeckillEditAct::class.java, bundle)
            }
            R.id.btnShare -> {
                val bundle = Bundle()
                bundle.putLong("activityId", data.activityId!!)
                // Besides the id, the share screen gets the original price as a string and the
                // display price and image copied from the row.
                bundle.putString("price", "${data.activityBody.activityBodyCommodity.commodityInfo?.price}")
                bundle.putString("showPrice", data.activityBody.activityBodyCommodity.showPrice)
                bundle.putString("commodityImage", data.activityBody.activityBodyCommodity.commodityInfo?.thumbnail)
                openActivity(SeckillShareAct::class.java, bundle)
            }
            R.id.btnData -> {
                val bundle = Bundle()
                bundle.putLong("activityId", data.activityId!!)
                openActivity(SeckillFinanceAct::class.java, bundle)
            }
            R.id.btnUser -> {
                val bundle = Bundle()
                bundle.putLong("activityId", data.activityId!!)
                openActivity(SeckillUserListAct::class.java, bundle)
            }
            R.id.btnStart -> {
                // The callback reloads the list, so the row moves to its new state's tab and the
                // buttons shown change. publishActivity below works the same way.
                presenter?.startActivity(data.activityId) {
                    reload()
                }
            }
            R.id.btnPublish -> {
                presenter?.publishActivity(data.activityId) {
                    reload()
                }
            }
        }
    }

    override fun onItemClick(
        data: SeckillActivity,
        view: View?,
        position: Int,
        viewType: Int
    ) {
        super.onItemClick(data, view, position, viewType)
        // This runs for a row in any state, so the editor also opens for activities that are
        // running or have ended.
        val bundle = Bundle()
        bundle.putLong("activityId", data.activityId!!)
        openActivity(SeckillEditAct::class.java, bundle)
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            // getInt returns 0 when the key is missing, which matches the field's default.
            state = bundle.getInt("state")
        }
    }
    override fun initPresenter() {
        // The presenter is given state, so initBundle must already have run. Otherwise it gets the
        // default 0.
        presenter = SeckillListPresenter(HttpModel(context), state)
    }
}
