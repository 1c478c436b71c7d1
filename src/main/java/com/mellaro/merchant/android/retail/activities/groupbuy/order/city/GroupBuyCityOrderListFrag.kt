/*
 * Shows a paged list of group-buy orders filtered by order state, an optional activity id and an
 * optional sendOrderNo, all read from the arguments that newInstance writes. initBundle fills
 * these fields, and initPresenter then hands them to GroupBuyCityOrderListPresenter, which builds
 * the page requests. The row buttons do one of three things. Two ask for confirmation in a dialog,
 * call the presenter's confirmDelivery and drop the row from the adapter on success. One opens map
 * navigation to the contact address, and one opens the refund page.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.city

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.groupbuy.refund.GroupBuyRefundAct
import com.mellaro.merchant.android.retail.activities.seckill.order.MapNavigator
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder
import com.lxj.xpopup.XPopup

class GroupBuyCityOrderListFrag :
    BaseMvpListFragment<
        GroupBuyCityOrderListC.Presenter,
        GroupBuyCityOrderListC.View,
        PageBean<GroupBuyOrder>,
        GroupBuyOrder
        >(), GroupBuyCityOrderListC.View {

    // Stays null only when there is no arguments bundle. Otherwise getLong returns 0 when
    // newInstance left the key out, which happens for a null or 0 activity id.
    private var activityId: Long? = null
    private var orderState: Int = 0
    private var sendOrderNo: String? = null

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }



    override fun getListAdapter(): GroupBuyCityOrderListAdp {
        return GroupBuyCityOrderListAdp()
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            activityId = getLong("activityId")
            orderState = getInt("orderState")
            // newInstance always writes this key, even with a null value. The check only skips
            // bundles that lack the key, and the field then keeps its null default.
            if (containsKey("sendOrderNo")) {
                sendOrderNo = getString("sendOrderNo")
            }
        }
    }

    override fun initPresenter() {
        // Reads the fields that initBundle sets. If this ran before initBundle, the presenter
        // would get the defaults: null, 0 and null.
        presenter = GroupBuyCityOrderListPresenter(HttpModel(context), activityId,orderState, sendOrderNo)
    }

    override fun onItemChildClick(
        data: GroupBuyOrder,
        view: View,
        position: Int,
        viewType: Int
    ) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btnSendExpress -> { //确认配送
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.tip),
                        getString(R.string.retail_activity_city_order_send_conform),
                     {
                         // Sends the same shop-delivery string as both express company and express
                         // number. On success the callback removes the row at the position
                         // captured when it was clicked, without reloading the list.
                         presenter?.confirmDelivery(getString(R.string.retail_activity_city_order_shop_send),
                             getString(R.string.retail_activity_city_order_shop_send),
                             data.orderNumber){
                             adapter.removeItemAt(position)
                         }
                    }).show()
            }

            R.id.btnMapNav -> { // 地图导航
                val contactAddress = data.contactAddress
                // Returns early on a null or empty address, so the non-null assertion below cannot
                // throw.
                if (contactAddress.isNullOrEmpty()) {
                    return
                }
                val ctx = context
                // context is null when the fragment is not attached, and in that case the click
                // does nothing.
                if (ctx != null) {
                    MapNavigator.showNavigationChooser(ctx, data.contactAddress!!)
                }
            }

            R.id.btnSendComplete -> { // 确认送达
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.tip),
                        getString(R.string.retail_activity_city_order_send_complete_confirm),
                        {
                            // Same request as the send button, including the shop-delivery string
                            // in both express fields. On success the row is removed from the
                            // adapter in the same way.
                            presenter?.confirmDelivery(getString(R.string.retail_activity_city_order_shop_send),
                                getString(R.string.retail_activity_city_order_shop_send),
                                data.orderNumber){
                                adapter.removeItemAt(position)
                            }
                        }).show()
            }
            R.id.btnToRefund -> { // 去退款
                openPage(GroupBuyRefundAct::class.java)
            }


        }
    }

    companion object {
        fun newInstance(orderState: Int, activityId: Long?,sendOrderNo:String? = null): Fragment {
            val fragment = GroupBuyCityOrderListFrag()
            fragment.arguments = Bundle().apply {
                putInt("orderState", orderState)
                putString("sendOrderNo", sendOrderNo)
                // A null or 0 id leaves the key out, so initBundle reads 0 from getLong's default
                // and the presenter then sends null.
                if (activityId != null && activityId != 0L) {
                    putLong("activityId", activityId)
                }
            }
            return fragment
        }
    }
}
