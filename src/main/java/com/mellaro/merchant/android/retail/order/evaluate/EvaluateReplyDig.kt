/*
 * Dialog in which the merchant types a reply and picks a grade before confirming. Checking a radio
 * button sets the grade to 1, 2 or 3, and it starts at 2 if nothing is checked. On confirm,
 * checkPositive rejects an empty text with a toast. Otherwise it writes the text and grade into
 * the Evaluate held as data and then lets the base confirmation proceed.
 */
package com.mellaro.merchant.android.retail.order.evaluate

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogCom
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.Evaluate

/**
 * @desc ：回复评价的弹窗
 */
class EvaluateReplyDig(builder: DialogBuilder<Evaluate>?) : DialogCom<Evaluate>(builder) {
    // 状态
    private var grade = 2


    /**
     * A fresh Evaluate is created when none was supplied, so checkPositive always has an object to
     * write the reply into.
     */
    override fun initArguments(bundle: Bundle?) {
        super.initArguments(bundle)
        if (data == null) {
            data = Evaluate()
        }
    }

    override fun initView(view: View) {
        super.initView(view)

        val radioGroup = this.requireView().findViewById<RadioGroup>(R.id.rg_grade)
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_grade_1) {
                grade = 1
            } else if (checkedId == R.id.rb_grade_2) {
                grade = 2
            } else if (checkedId == R.id.rb_grade_3) {
                grade = 3
            }
        }

    }


    override fun getContentViewId(): Int {
        return R.layout.dialog_evaluate_reply
    }

    override fun checkPositive(): Boolean {
        // 回复评价
        val editText = this.view?.findViewById<EditText>(R.id.edit_comment)
        // Returning false keeps the dialog open and skips the base confirmation.
        if (TextUtils.isEmpty(editText?.text.toString())) {
            showToast("请输入评价内容")
            return false
        }
        data?.marchantContent = editText?.text.toString()
        // The chosen grade is stored as the evaluation's state, the same field the list adapter
        // uses to decide whether the reply is visible.
        data?.evaluateState = grade
        return super.checkPositive()
    }
}
