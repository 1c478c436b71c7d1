/*
 * Shows the paged list of blacklisted users and lets the merchant take one off the list. The base
 * list activity loads pages through the presenter built in initPresenter and fills BlackListAdp
 * rows. A tap on a row's remove button opens a confirm dialog that calls
 * presenter.removeBlackUser, and onRemoveSuccess then drops that row.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BlackUser

class BlackListAct :
    BaseMvpListActivity<BlackUserListContract.BlackUserListPresenter, BlackUserListContract.BlackUserListView, PageBean<BlackUser>, BlackUser>(),
    BlackUserListContract.BlackUserListView {

    override fun initPresenter() {
        presenter = BlackUserListPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<BlackUser> {
        return BlackListAdp()
    }

    override fun onItemChildClick(
        moment: BlackUser?,
        view: View,
        position: Int,
        viewType: Int
    ) {
        super.onItemChildClick(moment, view, position, viewType)
        // A null item ends the handler here, so no dialog is shown for it.
        val user = moment ?: return
        when(view.id) {
            R.id.tvRemoveBlack -> {
                // Nothing is sent until the user confirms. The position captured here comes back
                // in onRemoveSuccess.
                TipDialog(
                    DialogBuilder<Any?>()
                        .setContent("确定解除黑名单吗")
                        .setListener { presenter?.removeBlackUser(user.id, position) }
                )
                    .show(supportFragmentManager, "apply")
            }
        }
    }

    override fun onRemoveSuccess(position: Int) {
        // Removes the row at the position that was passed to removeBlackUser when the dialog was
        // confirmed.
        adapter.removeItemAt(position)
    }

}
