/*
 * Edits a merchant's industry category and business modes, then submits them. The category comes
 * from the bundle or from the TAG_SELECT_MERCHANT_CATE event, and each change of marchantTypeId
 * reloads the association templates. showTemplates then shows and ticks the four checkboxes for
 * the digits the templates contain. On submit, businessModel is rebuilt from the ticked boxes and
 * sent with the category through the presenter, and the screen finishes in that call's callback.
 */
package com.mellaro.merchant.android.retail.shop.edit.category

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.CleanableEditText
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate
import org.simple.eventbus.Subscriber

/**
 * 编辑商户的行业分类与经营模式
 */
class IndustryCateEditAct : BaseMvpActivity<CategoryContract.CategoryPresenter, CategoryContract.CategoryView>(), CategoryContract.CategoryView {
    /**
     * Zero means no category is chosen. Bundle.getLong returns 0 when the key is missing, and
     * doSetMerchantInfo refuses to submit in that case.
     */
    private var marchantTypeId = 0L
    private var businessName: String? = null
    private var businessModel: String? = null
    private var info: String? = null
    private var associationTemplates: String? = null

    override fun getLayoutId(): Int = R.layout.activity_merchant_edit_cate

    override fun initPresenter() {
        presenter = CategoryPresenterImpl(HttpModel(this))
    }

    @Subscriber(tag = "TAG_SELECT_MERCHANT_CATE")
    fun onSelectMerchantCate(cate: MerchantCate?) {
        // A null event is ignored. A new category replaces the shown name and reloads the
        // templates, so the checkboxes follow the new type.
        cate?.let {
            marchantTypeId = it.marchantTypeId
            businessName = it.businessName
            findViewById<CleanableEditText>(R.id.cleanEdit)!!.setText(businessName)
            presenter?.loadAssociationTemplates(marchantTypeId)
        }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            businessModel = bundle.getString("businessModel")
            marchantTypeId = bundle.getLong("marchantTypeId")
            info = bundle.getString("info")
        }
    }

    override fun initData() {
        super.initData()
        findViewById<CleanableEditText>(R.id.cleanEdit)!!.setText(info)
        businessName = info
        // Replaces any businessModel taken from the bundle with the one on the stored shop
        // account, which showTemplates uses to pre-tick the boxes.
        businessModel = AccountManager.getInstance().shopAccount.businessModel
        presenter!!.loadAssociationTemplates(marchantTypeId)
    }

    override fun initView() {
        super.initView()
        rightText?.visibility = View.VISIBLE
        rightText?.setText(R.string.retail_merchant_submit)
        // The field cannot take focus, so no keyboard opens. A tap opens IndustryMgrAct, and the
        // chosen category comes back through the TAG_SELECT_MERCHANT_CATE event.
        findViewById<CleanableEditText>(R.id.cleanEdit)?.isClickable = true
        findViewById<CleanableEditText>(R.id.cleanEdit)?.isFocusable = false
        findViewById<CleanableEditText>(R.id.cleanEdit)?.isFocusableInTouchMode = false
        // setCompoundDrawables draws nothing for a drawable without bounds, so the arrow is sized
        // to its minimum width and height first.
        findViewById<CleanableEditText>(R.id.cleanEdit)!!.setCompoundDrawables(null, null, resources.getDrawable(R.mipmap.ic_arrow_right).apply {
            this.setBounds(0, 0, this.minimumWidth, this.minimumHeight)
        }, null)
        findViewById<CleanableEditText>(R.id.cleanEdit)!!.setOnClickListener {
            openActivity(IndustryMgrAct::class.java)
        }
        rightText?.setOnClickListener {
            doSetMerchantInfo()
        }
    }

    fun doSetMerchantInfo() {
        if (marchantTypeId <= 0) {
            showToast(getString(R.string.retail_merchant_edit_cate_hint))
            return
        }
        // Collects the numbers of the ticked boxes in order: with cb_1 and cb_3 ticked the buffer
        // holds "1,3," and is trimmed to "1,3".
        val buffer = StringBuffer()
        findViewById<CheckBox>(R.id.cb_1)?.let {
            if (it.isChecked) {
                buffer.append("1,")
            }
        }
        findViewById<CheckBox>(R.id.cb_2)?.let {
            if (it.isChecked) {
                buffer.append("2,")
            }
        }
        findViewById<CheckBox>(R.id.cb_3)?.let {
            if (it.isChecked) {
                buffer.append("3,")
            }
        }
        findViewById<CheckBox>(R.id.cb_4)?.let {
            if (it.isChecked) {
                buffer.append("4,")
            }
        }
        // Drops the trailing comma. With no box ticked the buffer stays empty, the check avoids
        // setLength(-1), and businessModel becomes an empty string.
        if (buffer.length > 0) {
            buffer.setLength(buffer.length - 1)
        }
        businessModel = buffer.toString()
        val map: MutableMap<String, Any?> = HashMap()
        map["marchantTypeId"] = marchantTypeId
        map["businessName"] = businessName
        map["businessModel"] = businessModel
        map["option"] = 11
        // All three values are sent as strings, and the screen closes from the callback passed to
        // updateShopInfo.
        presenter?.updateShopInfo(this@IndustryCateEditAct, mapOf(
                "marchantTypeId" to marchantTypeId.toString(),
                "businessName" to businessName.toString(),
                "businessModel" to businessModel.toString(),
        )) {
            finish()
        }
    }

    override fun showTemplates(templates: String?) {
        templates?.let {
            // Visibility uses substring tests, so templates "1,3" shows cb_1 and cb_3 and hides
            // cb_2 and cb_4. A null templates value changes nothing.
            findViewById<CheckBox>(R.id.cb_1)?.visibility = if (templates.contains("1")) View.VISIBLE else View.GONE
            findViewById<CheckBox>(R.id.cb_2)?.visibility = if (templates.contains("2")) View.VISIBLE else View.GONE
            findViewById<CheckBox>(R.id.cb_3)?.visibility = if (templates.contains("3")) View.VISIBLE else View.GONE
            findViewById<CheckBox>(R.id.cb_4)?.visibility = if (templates.contains("4")) View.VISIBLE else View.GONE
            // A box is ticked only when both businessModel and the templates contain its digit, so
            // a hidden box is never left ticked and then submitted.
            findViewById<CheckBox>(R.id.cb_1)?.isChecked = businessModel?.contains("1") == true && templates.contains("1")
            findViewById<CheckBox>(R.id.cb_2)?.isChecked = businessModel?.contains("2") == true && templates.contains("2")
            findViewById<CheckBox>(R.id.cb_3)?.isChecked = businessModel?.contains("3") == true && templates.contains("3")
            findViewById<CheckBox>(R.id.cb_4)?.isChecked = businessModel?.contains("4") == true && templates.contains("4")
            associationTemplates = templates
        }
    }
}
