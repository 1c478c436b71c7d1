package com.mellaro.merchant.android.retail.main.homepage

import android.content.Context
import android.os.Bundle
import com.elmetec.live.common.util.AppConfig
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.retail.activities.groupbuy.order.GroupBuyOrderAct
import com.mellaro.merchant.android.retail.activities.groupbuy.refund.GroupBuyRefundAct
import com.mellaro.merchant.android.retail.activities.rebate.order.RebateOrderAct
import com.mellaro.merchant.android.retail.activities.seckill.order.SeckillOrderAct
import com.mellaro.merchant.android.retail.activities.seckill.refund.SeckillRefundAct
import com.mellaro.merchant.android.retail.bean.home.Todo
import com.mellaro.merchant.android.retail.data.finance.CashRecordAct
import com.mellaro.merchant.android.retail.goods.basic.GoodsEditAct
import com.mellaro.merchant.android.retail.goods.basic.GoodsManagerAct
import com.mellaro.merchant.android.retail.infoflow.message.ChatConversationAct
import com.mellaro.merchant.android.retail.order.cityorder.CityOrderAct
import com.mellaro.merchant.android.retail.order.expressorder.ExpressOrderAct
import com.mellaro.merchant.android.retail.order.selfpickorder.SelfPickOrderAct
import com.mellaro.merchant.android.retail.shop.home.ShopManagerAct
import com.mellaro.merchant.android.retail.shop.member.MemberAuditListAct
import com.mellaro.merchant.android.retail.shop.merchant.applet.AppletManagerAct
import com.mellaro.merchant.android.retail.shop.merchant.qualification.MerchantStepMgrAct
import com.mellaro.merchant.android.utils.ActivityLauncher
import com.mellaro.merchant.android.wxapi.WeChatApiManager
import com.mellaro.umeng.ShareHelper

object TodoNavigator {

    /**
     * Only data.type is read. The context is the launch source and, for type 8, also where the
     * AppConfig value is read from.
     */
    fun navigate(data: Todo, context: Context) {
        when (data.type) {
            // For admin accounts only, type 8 opens a WeChat mini program at a fixed page path. It
            // uses the value AppConfig holds under the key wx_register_min_orgid.
            8 -> {
                if (AccountManager.getInstance().shopAccount.admin) {
                    ShareHelper.launchMiniProgram(
                        WeChatApiManager.getInstance().api,
                        context,
                        AppConfig.getValue(context, "wx_register_min_orgid"),
                        "pages/platform/serve-content/serve-content?type=2"
                    )
                }
            }

            3 -> {
                ActivityLauncher.start(context, CashRecordAct::class.java)
            }

            // Types 1, 10 and 12 share one branch that opens ExpressOrderAct with index 5. Type 9
            // opens the same screen with no bundle, and type 20 opens it with index 1.
            1, 10,
            12 -> {
                val bundle = Bundle()
                bundle.putInt("index", 5)
                ActivityLauncher.startWithBundle(context, ExpressOrderAct::class.java, bundle)

            }

            // Types 7 and 13 open the same MerchantStepMgrAct from separate branches.
            7 -> {
                ActivityLauncher.start(context, MerchantStepMgrAct::class.java)
            }

            // Type 17 reaches AppletManagerAct only for admins. Type 14 below opens the same
            // screen without that check.
            17 -> {
                if (AccountManager.getInstance().shopAccount.admin) {
                    ActivityLauncher.start(context, AppletManagerAct::class.java)

                }
            }

            13 -> {
                ActivityLauncher.start(context, MerchantStepMgrAct::class.java)
            }

            6 -> {
                ActivityLauncher.start(context, ShopManagerAct::class.java)
            }

            // No bundle is passed here, so ExpressOrderAct receives no "index" extra.
            9 -> {
                ActivityLauncher.start(context, ExpressOrderAct::class.java)
            }

            11 -> {
                ActivityLauncher.start(context, ChatConversationAct::class.java)
            }

            15 -> {
                ActivityLauncher.start(context, GoodsEditAct::class.java)
            }

            16 -> {
                ActivityLauncher.start(context, GoodsManagerAct::class.java)
            }

            14 -> {
                ActivityLauncher.start(context, AppletManagerAct::class.java)
            }

            // Types 18 and 21 both open CityOrderAct with index 1.
            18 -> {
                val bundle = Bundle()
                bundle.putInt("index", 1)
                ActivityLauncher.startWithBundle(context, CityOrderAct::class.java, bundle)
            }

            19 -> {
                ActivityLauncher.start(context, MemberAuditListAct::class.java)
            }

            20 -> {
                val bundle = Bundle()
                bundle.putInt("index", 1)
                ActivityLauncher.startWithBundle(context, ExpressOrderAct::class.java, bundle)
            }

            21 -> {
                val bundle = Bundle()
                bundle.putInt("index", 1)
                ActivityLauncher.startWithBundle(context, CityOrderAct::class.java, bundle)
            }

            // Types 22 to 25 each open a different order screen, all with index 0.
            22 -> {
                val bundle = Bundle()
                bundle.putInt("index", 0)
                ActivityLauncher.startWithBundle(context, SelfPickOrderAct::class.java, bundle)
            }

            23 -> {
                val bundle = Bundle()
                bundle.putInt("index", 0)
                ActivityLauncher.startWithBundle(context, RebateOrderAct::class.java, bundle)
            }

            24 -> {
                val bundle = Bundle()
                bundle.putInt("index", 0)
                ActivityLauncher.startWithBundle(context, SeckillOrderAct::class.java, bundle)
            }

            25 -> {
                val bundle = Bundle()
                bundle.putInt("index", 0)
                ActivityLauncher.startWithBundle(context, GroupBuyOrderAct::class.java, bundle)
            }

            // Refund types map in pairs. Types 27 and 30 open SeckillRefundAct at index 0, and 32
            // opens it at index 1. Types 28 and 31 open GroupBuyRefundAct at index 0, and 33 opens
            // it at index 1.
            27, 30 -> {
                val bundle = Bundle()
                bundle.putInt("index", 0)
                ActivityLauncher.startWithBundle(context, SeckillRefundAct::class.java, bundle)
            }

            28, 31 -> {
                val bundle = Bundle()
                bundle.putInt("index", 0)
                ActivityLauncher.startWithBundle(context, GroupBuyRefundAct::class.java, bundle)
            }

            32 -> {
                val bundle = Bundle()
                bundle.putInt("index", 1)
                ActivityLauncher.startWithBundle(context, SeckillRefundAct::class.java, bundle)
            }

            33 -> {
                val bundle = Bundle()
                bundle.putInt("index", 1)
                ActivityLauncher.startWithBundle(context, GroupBuyRefundAct::class.java, bundle)
            }

        }
    }
}
