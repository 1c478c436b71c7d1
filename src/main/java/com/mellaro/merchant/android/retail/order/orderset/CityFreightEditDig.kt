/*
 * Bottom dialog that edits a citywide freight template's name, condition value and fee. loadData
 * fills the fields from the bound CityFreight and creates an empty one when none was given.
 * checkPositive validates the fields and copies them back into that same object before deferring
 * to the base class.
 */
package com.mellaro.merchant.android.retail.order.orderset

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.DecimalTextWatcher as NumberTextWatcher
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogComBottom
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.CityFreight

/**
 * 同城运费集编辑窗口
 */
class CityFreightEditDig(builder: DialogBuilder<CityFreight>) :
    DialogComBottom<CityFreight>(builder) {

    override fun getContentViewId(): Int {
        return R.layout.dialog_city_freight_edit

    }

    override fun loadData() {
        super.loadData()
        // A new template arrives with no data, so an empty CityFreight is created here, and
        // checkPositive later writes into this object.
        if (data == null) data = CityFreight()
        // A system template, meaning isSysTemplate is anything other than 0, keeps its name
        // read-only while the other fields stay editable.
        val isEnabled = data.isSysTemplate == 0
        view!!.findViewById<EditText>(R.id.etName).isEnabled = isEnabled
        if (!TextUtils.isEmpty(data.name)) {
            view!!.findViewById<EditText>(R.id.etName).setText(data.name)
        }
        // Zero values are not written, so a new template shows blank inputs instead of 0.
        if (data.conditionValue > 0) {
            view!!.findViewById<EditText>(R.id.etConditionValue)
                .setText(data.conditionValue.toString())
        }
        if (data.fee > 0) {
            view!!.findViewById<EditText>(R.id.etFee).setText(data.fee.toString())
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        this.view!!.findViewById<EditText>(R.id.etFee).addTextChangedListener(
            NumberTextWatcher(
                this.view!!.findViewById(R.id.etFee), 4, 1
            )
        )
    }

    override fun checkPositive():Boolean {
        
        
        if (this.view!!.findViewById<EditText>(R.id.etName).text.isNullOrBlank()) {
            showToast("请输入运费模板名称")
            return false
        }
        // The checks run in order: name, then condition value, then fee. The first failure shows a
        // toast and returns false, and a value that parses to 0 or below counts as missing.
        if (FormatUtil.parseInt(view!!.findViewById<EditText>(R.id.etConditionValue).text) <= 0) {
            showToast("请输入免运费额度")
            return false
        }
        if (FormatUtil.parseDouble(view!!.findViewById<EditText>(R.id.etFee).text) <= 0) {
            showToast("请输入运费")
            return false
        }
        // Fields are copied into data only after every check passes, so a rejected entry leaves
        // the bound object unchanged.
        data.fee = FormatUtil.parseDouble(view!!.findViewById<EditText>(R.id.etFee).text)
        data.conditionValue =
            FormatUtil.parseInt(view!!.findViewById<EditText>(R.id.etConditionValue).text)
        data.name = view!!.findViewById<EditText>(R.id.etName).text.toString()

        return super.checkPositive()
    }



}
