/*
 * Collects the first step of shop setup: shop name, trade category, main business model and, when
 * productId is 1, a skin template, all written into one shared PerfShopInfo. Loaded data replaces
 * shopInfo in onLoadInfoSuc, trade picks arrive as bus events tagged TAG_SELECT_TRADE, and skin
 * clicks and radio checks write skinId, with selectModelIndex keeping the grid highlight in step.
 * The complete bundle flag makes the form read-only. Next validates, confirms, saves through the
 * presenter and opens MerchantStep2Act.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate
import com.mellaro.merchant.android.retail.bean.shop.PerfInfo
import com.mellaro.merchant.android.retail.bean.shop.PerfShopInfo
import com.lxj.xpopup.XPopup
import com.xuexiang.xui.adapter.recyclerview.GridDividerItemDecoration
import kotlinx.android.synthetic.main.activity_shop_perfection_step1.*
import org.simple.eventbus.Subscriber

class MerchantStep1Act :
    BaseMvpActivity<ShopSkinContract.ShopSkinPresenter, ShopSkinContract.ShopSkinView>(), ShopSkinContract.ShopSkinView {
    var trade: MerchantCate? = null
    var complete = false
    var shopInfo = PerfShopInfo()
    var skinAdp = SkinModelAdp()
    /**
     * Read once at construction; the skin grid, skin loading and the skin check on Next run only
     * when it equals 1.
     */
    private var productId = AccountManager.getInstance().shopAccount.productId

    init {
        // shopInfo is read at click time, so after onLoadInfoSuc replaces the object, clicks write
        // to the new one.
        skinAdp.setOnItemClickListener { data, _, _, _ ->
            shopInfo.skinId = data.skinId
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_shop_perfection_step1
    override fun onLoadInfoSuc(info: PerfInfo) {
        super.onLoadInfoSuc(info)
        // Without a shop object nothing is filled in and shopInfo keeps its old value.
        val shop = info.shopInfo ?: return

        shopInfo = shop.apply {
            businessCode = info.businessCode
        }
        etShopName.setText(shop.nickName)
        shop.marchantTypeName?.let { btnTrade.text = it }
        if (productId == 1) {
            // Checking a button also fires the group listener from initView, which writes the same
            // skinId back; for example, skinId 4 checks rbCity and the listener sets 4 again.
            when (shopInfo.skinId) {
                1 -> rbSelfPick.isChecked = true
                3 -> rbExpress.isChecked = true
                4 -> rbCity.isChecked = true
            }
            recyclerView.visibility = View.VISIBLE
            selectModelIndex()
        }
    }

    override fun initPresenter() {
        presenter = ShopSkinPresenterImpl(HttpModel(this))
    }

    @Subscriber(tag = "TAG_SELECT_TRADE")
    fun onSelectTrade(trade: MerchantCate) {
        this.trade = trade
        shopInfo.also {
            it.marchantTypeId = trade.marchantTypeId.toString()
            it.marchantTypeName = trade.businessName.toString()
        }
        btnTrade.text = trade.businessName
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.also {
            complete = it.getBoolean("complete", false)
        }
    }

    override fun initData() {
        super.initData()
        if (productId != 1) {
            return
        }
        // A null trade id is passed as null rather than converted.
        presenter?.loadSkinList(shopInfo.marchantTypeId?.toLong()) {
            skinAdp.setItems2(it.listData)
            it.listData.let {
                // A skin already set, such as one loaded in onLoadInfoSuc, is highlighted;
                // otherwise skinId takes the first skin's id so Next passes its skin check.
                if (shopInfo.skinId != 0) {
                    selectModelIndex()
                } else {
                    // no skin chosen yet: default to the first one
                    it.firstOrNull()?.let { first -> shopInfo.skinId = first.skinId }
                }
            }
        }
    }

    private fun selectModelIndex() {
        // Selects the first adapter item with a matching skinId; a skinId of 0 or one missing from
        // the list selects nothing.
        if (shopInfo.skinId != 0) {
            for ((index, skin) in skinAdp.items.withIndex()) {
                if (shopInfo.skinId == skin.skinId) {
                    skinAdp.selectItem(index)
                    break

                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        rgMainBussinessModel.setOnCheckedChangeListener { _, id ->
            recyclerView.visibility = View.VISIBLE
            // The 3 is a fallback for an unmatched button id; for example, rbSelfPick ends with
            // skinId 1 and then highlights the skin with id 1.
            shopInfo.skinId = 3
            when (id) {
                R.id.rbExpress -> {
                    shopInfo.skinId = 3
                }

                R.id.rbCity -> {
                    shopInfo.skinId = 4
                }
                R.id.rbSelfPick -> {
                    shopInfo.skinId = 1
                }
            }
            selectModelIndex()

        }
        recyclerView.apply {
            layoutManager = GridLayoutManager(this@MerchantStep1Act, 3)
            adapter = skinAdp
            addItemDecoration(
                GridDividerItemDecoration(
                    this@MerchantStep1Act,
                    3,
                    3,
                    resources.getColor(R.color._f2f2f2)
                )
            )
        }
        btnTrade.setOnClickListener {
            TradeSelectDig().show(supportFragmentManager, "trade")
        }
        // In complete mode the name, trade and business radios are locked and Next is hidden, so
        // the form cannot be submitted again.
        btnTrade.isEnabled = !complete
        btnNext.visibility = if (complete) View.GONE else View.VISIBLE
        etShopName.isEnabled = !complete
        if (complete) {
            rbCity.isEnabled = false
            rbExpress.isEnabled = false
            rbSelfPick.isEnabled = false
        }
        btnNext.setOnClickListener {
            // Checks stop at the first failure: name, then trade, then a skin when productId is 1;
            // the empty-name toast reuses the field's hint.
            if (etShopName.text.isNullOrEmpty()) {
                showToast(etShopName.hint.toString())
                return@setOnClickListener
            }
            shopInfo.nickName = etShopName.text.toString()
            if (shopInfo.marchantTypeId.isNullOrEmpty()) {
                showToast(getString(R.string.retail_merchant_step1_shop_trade_tip))
                return@setOnClickListener
            }
            if (productId == 1) {
                if (shopInfo.skinId == 0) {
                    showToast(getString(R.string.retail_merchant_step1_shop_ui_model_tip))
                    return@setOnClickListener
                }
            }
            // mainBusinessModel is numbered apart from skinId: express is 1 (skin 3), city is 2
            // (skin 4), and self pick or no checked button is 3.
            if (rbExpress.isChecked) {
                shopInfo.mainBusinessModel = 1
            } else if (rbCity.isChecked) {
                shopInfo.mainBusinessModel = 2
            } else {
                shopInfo.mainBusinessModel = 3
            }
            XPopup.Builder(this)
                .asConfirm(
                    getString(R.string.tip),
                    getString(R.string.retail_dig_submit_content),
                    getString(R.string.retail_dig_submit_cancel),
                    getString(R.string.retail_dig_submit_confirm),
                    {
                        // The save runs only after confirming; its callback opens step two and
                        // finishes this screen, so back does not return here.
                        presenter?.saveShopInfo(shopInfo) {
                            openActivity(MerchantStep2Act::class.java)
                            finish()
                        }
                    }, null, false
                )
                .show()
        }
    }
}
