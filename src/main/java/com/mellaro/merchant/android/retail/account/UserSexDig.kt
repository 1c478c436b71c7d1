/*
 * Bottom dialog that chooses sex as an Int, 1 for male and 2 for female, and keeps it in data as
 * the radio selection changes.
 */
package com.mellaro.merchant.android.retail.account

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogComBottom
import com.mellaro.merchant.android.retail.R

class UserSexDig(builder: DialogBuilder<Int>?) :
    DialogComBottom<Int>(builder) {

    override fun initView(v: View) {
        super.initView(v)
        // The listener is set before the buttons are preset, so presetting also writes data. A
        // null data checks rb_female and becomes 2.
        view?.findViewById<RadioGroup>(R.id.rgSex)!!.setOnCheckedChangeListener(::onGenderChecked)
        view?.findViewById<RadioButton>(R.id.rb_male)?.isChecked = data == 1
        // Any value other than 1, null included, preselects female.
        view?.findViewById<RadioButton>(R.id.rb_female)?.isChecked = data != 1
    }

    private fun onGenderChecked(group: RadioGroup, id: Int) {
        data = if (id == R.id.rb_male) 1 else 2
    }

    override fun getContentViewId() = R.layout.dialog_account_sex

}
