/*
 * Bottom dialog for one positive integer: loadData prefills etValue from data, and checkPositive
 * rejects entries of zero or below, stores the parsed number in data and only then hands off to
 * the base check.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.widget.EditText
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogComBottom
import com.mellaro.merchant.android.retail.R

/**
 * 设置消费返积分数值
 */
class MemberIntegralEditDig(builder: DialogBuilder<Int>?) :
    DialogComBottom<Int>(builder) {
    override fun getContentViewId() = R.layout.dialog_member_ingegral_set

    /**
     * 回填已有数值
     */
    override fun loadData() {
        super.loadData()
        data?.let {
            // A stored value of zero or less is not shown, so the field stays empty.
            if (it > 0) {
                view!!.findViewById<EditText>(R.id.etValue).setText("$it")
            }
        }
    }

    /**
     * 完成
     * @return Boolean
     */
    override fun checkPositive(): Boolean {
        if (FormatUtil.parseInt(view!!.findViewById<EditText>(R.id.etValue).text) <= 0) {
            showToast("请输入大于0的消费额")
            return false
        }
        data = view!!.findViewById<EditText>(R.id.etValue).text.toString().toInt()
        return super.checkPositive()
    }
}
