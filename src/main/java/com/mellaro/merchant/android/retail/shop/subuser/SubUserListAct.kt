/*
 * Shows a paged list of sub-accounts, with add, edit and delete actions that each check a
 * permission key in AppPermsRepository before doing anything. Adding and editing both open
 * SubUserEditAct. Editing passes the tapped SubAccount as the "HotelSubUser" extra. Deleting first
 * asks for confirmation in a TipDialog, then calls presenter.deleteSubAccount with the user id and
 * the row position. onDeleteSuccess then removes the row at whatever position it receives. An
 * event-bus message tagged "TAG_SER_REFRESH_SUB_USER" reloads the whole list.
 */
package com.mellaro.merchant.android.retail.shop.subuser

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.SubAccount
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import org.simple.eventbus.Subscriber

class SubUserListAct : BaseMvpListActivity<SubAccountListContract.SubAccountListPresenter, SubAccountListContract.SubAccountListView,
        PageBean<SubAccount>, SubAccount>(), SubAccountListContract.SubAccountListView {

    /**
     * Both the add button and a row tap use this request code, so the code alone does not tell the
     * two launches apart.
     */
    private val suEditRequestCode = 101

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        setRightText2(getString(R.string.retail_ba_add))
        rightText?.setBackgroundResource(R.drawable.bg_stroke1_radius4_white)
        rightText?.setPadding(DeviceUtils.dpToPxInt(10), DeviceUtils.dpToPxInt(4), DeviceUtils.dpToPxInt(10), DeviceUtils.dpToPxInt(4))
        rightText?.setOnClickListener {
            // If the add permission is missing, the click does not open the editor.
            if (AppPermsRepository.hasPermission("system:user:subuser:add", it.context)) {
                openActivityForResult(SubUserEditAct::class.java, suEditRequestCode)
            }
        }
        // Registers SwipeItemLayout's touch listener on the list so swipeable item rows receive
        // their touch handling.
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
    }

    override fun initPresenter() {
        presenter = SubAccountListPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): SubUserListAdp {
        return SubUserListAdp()
    }

    override fun onItemChildClick(data: SubAccount, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.cl_da_content -> {
                // Opening an existing row for editing is gated by the same "add" key as the add
                // button, not by a separate edit key.
                if (!AppPermsRepository.hasPermission("system:user:subuser:add", view.context)) {
                    return
                }
                val intent = Intent(this, SubUserEditAct::class.java)
                // Passing the object as an extra requires SubAccount to be Parcelable or
                // Serializable.
                intent.putExtra("HotelSubUser", data)
                startActivityForResult(intent, suEditRequestCode)
            }
            R.id.tv_da_del -> {
                if (!AppPermsRepository.hasPermission("system:user:subuser:del", view.context)) {
                    return
                }

                TipDialog(
                    DialogBuilder<String>().setContent(getString(R.string.retail_ba_delete_hint))
                        .setListener { presenter.deleteSubAccount(data.userId, position) }
                )
                    .show(supportFragmentManager, "del")
            }
        }
    }

    override fun onDeleteSuccess(position: Int) {
        // Only the local row is removed; the list is not fetched again.
        adapter.removeItemAt(position)
    }

    @Subscriber(tag = "TAG_SER_REFRESH_SUB_USER")
    fun onRefreshProduct(msg: String) {
        reload()
    }
}
