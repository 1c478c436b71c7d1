/*
 * Shows one points-exchange record passed in the bundle under "exchange" and, for records in state
 * 1, lets the merchant ship it or confirm a pickup. initBundle stores the record, initData fills
 * the views from it in setUpInfo, and initView wires the buttons. The send button validates the
 * courier fields and sends a state update through the presenter. When the presenter reports
 * success through onConsumeStateUpdated, the screen posts the TAG_EXCHANGE_REFRESH event so the
 * list reloads, then closes.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.common.CaptureActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralExchange
import com.mellaro.merchant.android.common.ExpressCompanyListAct
import com.mellaro.merchant.android.utils.IntentRequest
import kotlinx.android.synthetic.main.activity_integral_exchange_detail.*
import org.simple.eventbus.EventBus

/*
* 积分兑换详情
* */
class InterExeRecordDetailAct :
    BaseMvpActivity<ConsumeStateContract.ConsumeStatePresenter, ConsumeStateContract.ConsumeStateView>(),
    ConsumeStateContract.ConsumeStateView {

    /**
     * Null when the bundle is missing or holds no IntegralExchange; setUpInfo and operateState
     * then do nothing.
     */
    var exchange: IntegralExchange? = null

    override fun initPresenter() {
        this.presenter = ConsumeStatePresenterImpl(HttpModel(this))
    }

    override fun onConsumeStateUpdated() {
        btn_order_send?.visibility = View.GONE
        // The tag must match the @Subscriber tag in the list fragment, which reloads on it and
        // ignores the empty-string payload.
        EventBus.getDefault().post("", "TAG_EXCHANGE_REFRESH")
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_exchange_detail
    }

    @Suppress("DEPRECATION")
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // as? yields null instead of throwing if the key holds another type, which leaves
            // exchange null.
            exchange = it.getSerializable("exchange") as? IntegralExchange
        }
    }

    override fun initData() {
        super.initData()
        setUpInfo()
    }

    private fun setUpInfo() {
        exchange?.let {
            nlrIntegralTotal?.rightText = it.score.toString()
            // The label comes from disbursement: 1 and 2 get text, and any other value hides the
            // row and leaves the text empty.
            nlrGetType?.rightText = when (it.disbursement) {
                1 -> "到店自取"
                2 -> "店铺配送"
                else -> {
                    nlrGetType?.visibility = View.GONE
                    ""
                }
            }
            iv_merchance?.setImageURI(it.imageUuid)
            nlrTime?.rightText = DateUtils.formatDateTimeMinute(it.addTime)
            nlrName?.rightText = it.nickName
            nlrState?.rightText = it.getStateStr()
            nlrNum?.rightText = "1"
            tv_merchance_name?.text = it.presentName
            nlrId?.rightText = it.integralNumber
            tv_score?.text = getString(R.string.retail_exchange_score, it.score)
            nlrAddr?.rightText = it.address
            nlrMobile?.rightText = it.contactsWay
            nrlMessage?.rightText = it.message

            // The courier section and the address row show only when getWay is 2; any other value
            // hides both.
            lay_logi?.visibility = if (2 == it.getWay) View.VISIBLE else View.GONE
            nlrAddr?.visibility = if (2 == it.getWay) View.VISIBLE else View.GONE

            // Existing courier number and company are prefilled here, and operateState later reads
            // back whatever is left in these fields after editing.
            edt_logi_id?.setText(it.expressNo)
            edt_logi_name?.setText(it.expressCompany)

            // Only state 1 gets the action area. Within it, getWay 2 enables courier entry and the
            // send button, and any other getWay shows the pickup button and hides the scan and
            // company pickers.
            when (it.state) {
                1 -> {

                    lay_operate?.visibility = View.VISIBLE
                    if (2 == it.getWay) {

                        btn_order_send?.visibility = View.VISIBLE
                        btn_order_get?.visibility = View.GONE

                        tv_logi_scan?.visibility = View.VISIBLE
                        edt_logi_id?.isEnabled = true
                        tv_logi_name_select?.visibility = View.VISIBLE

                        tv_logi_scan?.isClickable = true
                        tv_logi_name_select?.isClickable = true

                    } else {
                        btn_order_send?.visibility = View.GONE
                        btn_order_get?.visibility = View.VISIBLE

                        tv_logi_scan?.isClickable = false
                        tv_logi_name_select?.isClickable = false

                        tv_logi_scan?.visibility = View.GONE
                        tv_logi_name_select?.visibility = View.GONE
                    }

                }
                else -> {
                    lay_operate?.visibility = View.GONE
                }
            }
        }

    }

    override fun initView() {
        super.initView()
        tvEditLogi.visibility = View.GONE
        // The send button always passes 2, which operateState treats as courier delivery that
        // needs both courier fields.
        btn_order_send.setOnClickListener { operateState(2) }

        tv_logi_scan.setOnClickListener { onScanClick(it) }
        this.tv_logi_name_select.setOnClickListener { onLogiNameClick(it) }
        this.btn_order_get.setOnClickListener { onGetClick(it) }
    }

    private val REQUEST_CODE_LOGI = 100
    private val REQUEST_CODE_SCAN = 101

    private fun onScanClick(view: View?) {
        // uses the default request code
        IntentRequest(this).setTargetClass(CaptureActivity::class.java)
            .startActivityForResult { _, i ->
                if (i != null) {
                    // The scanner returns its text under "result", and it replaces whatever was
                    // typed in the courier number field.
                    val result = i.getStringExtra("result")
                    findViewById<EditText>(R.id.edt_logi_id)?.setText(result)
                }
            }
    }

    private fun onLogiNameClick(view: View?) {
        // uses the default request code
        IntentRequest(this).setTargetClass(ExpressCompanyListAct::class.java)
            .startActivityForResult { _, i ->
                if (i != null) {
                    // The company list returns the chosen name under "logiName", which fills the
                    // company field.
                    val logi = i?.getStringExtra("logiName")
                    findViewById<EditText>(R.id.edt_logi_name)?.setText(logi)
                }
            }
    }

    /**
     * Opens the capture screen with argument 1; this screen makes no presenter call for pickups.
     */
    private fun onGetClick(view: View?) {
        // 提交到店自取
        CaptureActivity.start(this, 1)
    }

    private fun operateState(disbursement: Int) {
        exchange?.let {
            // Repeats the rule from setUpInfo that only state-1 records can change, so a tap on a
            // record in any other state does nothing.
            if (it.state != 1) return

            val extras = HashMap<String, String?>()
            // Only disbursement 2 needs courier data. Each check returns after a toast, so the
            // request goes out only when both fields are filled.
            if (disbursement == 2) {
                val logiName = edt_logi_name?.text.toString()
                if (TextUtils.isEmpty(logiName)) {
                    showToast(getString(R.string.retail_logi_order_detail_loginame_tip))
                    return
                }
                val logiId = edt_logi_id?.text.toString()
                if (TextUtils.isEmpty(logiId)) {
                    showToast(getString(R.string.retail_logi_order_detail_logiid_tip))
                    return
                }
                extras["expressCompany"] = logiName
                extras["expressNo"] = logiId
            }
            // The target state sent is always 2, and extras stays empty for any disbursement other
            // than 2. On success the view callback onConsumeStateUpdated refreshes the list and
            // closes the screen.
            presenter?.updateConsumeState(exchange?.id, 2, extras)
        }
    }


}
