/*
 * Hub screen for seckill management: initView wires each menu row to open its own screen, adds an
 * optional introduction link, and lets the home-recommend toggle be switched on. initData asks the
 * server through ActivityRecommendService whether the activity is already recommended and shows
 * the answer in the same toggle. Both server calls pass null as their first argument and name
 * their endpoint by path.
 */
package com.mellaro.merchant.android.retail.activities.seckill

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.widget.ImageViewToggle
import com.elmetec.live.common.widget.NormalLeftRightView
import com.mellaro.merchant.android.common.WebActivity
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.actions.ActivityRecommendService
import com.mellaro.merchant.android.retail.activities.seckill.finance.SeckillFinanceAct
import com.mellaro.merchant.android.retail.activities.seckill.goods.manager.SeckillGoodsManagerAct
import com.mellaro.merchant.android.retail.activities.seckill.list.SeckillListAct
import com.mellaro.merchant.android.retail.activities.seckill.order.city.SeckillCityOrderAct
import com.mellaro.merchant.android.retail.activities.seckill.order.express.SeckillExpressOrderAct
import com.mellaro.merchant.android.retail.activities.seckill.order.pick.SeckillPickOrderAct
import com.mellaro.merchant.android.retail.activities.seckill.refund.SeckillRefundAct
import com.mellaro.merchant.android.retail.activities.seckill.user.SeckillUserListAct

/**
 * 秒杀管理
 */
class SeckillManagerAct : BaseActivity(), ActivityRecommendService {

    override fun getLayoutId(): Int {
        return R.layout.activity_seckill_manager
    }

    /**
     * Calls super first so base setup runs before the query; the callback's Boolean sets the
     * toggle's selected state, so the toggle shows the server's answer rather than a local
     * default.
     */
    override fun initData() {
        super.initData()
        queryActivityRecommend(null, "activity/secondsKill/menuIsFirst") {
            findViewById<ImageViewToggle>(R.id.ivRecom).isSelected = it
        }
    }

    /**
     * Each row below opens its target activity with no extras; row ids and target classes must
     * stay paired, since swapping two listeners would silently open the wrong screen.
     */
    override fun initView() {
        super.initView()

        findViewById<NormalLeftRightView>(R.id.seckillList)
            .setOnClickListener {
                openActivity(SeckillListAct::class.java)
            }

        findViewById<NormalLeftRightView>(R.id.seckillUserData)
            .setOnClickListener {
                openActivity(SeckillUserListAct::class.java)
            }

        findViewById<NormalLeftRightView>(R.id.seckillOrderList)
            .setOnClickListener {
                openActivity(SeckillExpressOrderAct::class.java)
            }

        findViewById<NormalLeftRightView>(R.id.seckillCityOrderList)
            .setOnClickListener {
                openActivity(SeckillCityOrderAct::class.java)
            }

        findViewById<NormalLeftRightView>(R.id.seckillPickOrderList)
            .setOnClickListener {
                openActivity(SeckillPickOrderAct::class.java)
            }

        findViewById<NormalLeftRightView>(R.id.seckillRefundList)
            .setOnClickListener {
                openActivity(SeckillRefundAct::class.java)
            }

        findViewById<NormalLeftRightView>(R.id.seckillFinance)
            .setOnClickListener {
                openActivity(SeckillFinanceAct::class.java)
            }

        findViewById<NormalLeftRightView>(R.id.seckillGoodsManager)
            .setOnClickListener {
                openActivity(SeckillGoodsManagerAct::class.java)
            }

        // rightText may be null. In that case no introduction entry is shown. Otherwise it opens
        // WebActivity with a fixed page passed as the "url" extra.
        rightText?.apply {
            visibility = View.VISIBLE
            text = getString(R.string.retail_sec_kill_introduce_title)
            setOnClickListener {
                // The page address goes under the key "url", so this key must match the one
                // WebActivity reads.
                openActivityWithBundle(WebActivity::class.java, Bundle().apply {
                    putString("url", "https://assets.example/static/introduce/seckill_introduce.html")
                })
            }
        }

        findViewById<ImageViewToggle>(R.id.ivRecom)
            .setOnClickListener {
                // Clicks act only while the toggle is unselected: a click then requests the home
                // recommendation, and isSelected becomes true inside the callback, not at click
                // time. Once selected, further clicks do nothing, so this screen offers no way to
                // turn the recommendation off.
                if (!it.isSelected) {
                    setActivityRecommend(null, "activity/secondsKill/recommendToHome") {
                        it.isSelected = true
                    }
                }
            }

    }
}
