/*
 * Lets the merchant edit an express freight rule in a bottom dialog. initView builds a row of
 * labels and price inputs for the default charge, then one more row for each area entry.
 * checkPositive reads those inputs back into the same ExpressFreight and then returns the base
 * class check. Each price input carries two tags, the area index and the price kind, and
 * checkPositive uses them to find the field to write. initView must have built the rows before
 * checkPositive runs, because the new values come only from the views.
 */
package com.mellaro.merchant.android.retail.order.orderset

import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.DecimalTextWatcher
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogComBottom
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.ExpressFreight
import com.mellaro.merchant.android.widget.AutoLineBreakGroup
import kotlinx.android.synthetic.main.dialog_freight_edit.*

class ExpressFreightEditDialog(builder: DialogBuilder<ExpressFreight>) :
    DialogComBottom<ExpressFreight>(builder) {


    // Upper bound for any single price entry; checkPositive rejects a larger value with a toast.
    private val maxPrice = 10000.0

    override fun getContentViewId(): Int {
        return R.layout.dialog_freight_edit
    }

    // The plain tag holds the position in areaConfList (0 for the default row). The tv_tag tag
    // holds the price kind: 0 for first price and 1 for continuation price. checkPositive relies
    // on both tags.
    private fun createEditText(txt: String, index: Int, type: Int): EditText {
        val editText = EditText(context)
        editText.layoutParams = ViewGroup.LayoutParams(
            DeviceUtils.dpToPxInt(100),
            DeviceUtils.dpToPxInt(30)
        )
        editText.setText(txt)
        editText.tag = index
        editText.setTag(R.id.tv_tag, type)
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        editText.setPadding(10, 0, 10, 0)
        editText.gravity = Gravity.LEFT or Gravity.CENTER
        editText.setBackgroundResource(R.drawable.shp_f2f2f2_c5)
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        editText.setTextColor(editText.resources.getColor(R.color.color_text_primary))
        editText.addTextChangedListener(DecimalTextWatcher(editText, 5, 2))
        return editText
    }

    private fun createTextView(txt: String): TextView {
        val tv = TextView(context)
        tv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DeviceUtils.dpToPxInt(30)
        )
        tv.text = txt
        tv.gravity = Gravity.LEFT or Gravity.CENTER
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tv.setTextColor(tv.resources.getColor(R.color.color_text_primary))
        return tv
    }

    override fun initView(view: View) {
        super.initView(view)
        data?.let {
            // A condition value of 0 or less shows as an empty field, which matches checkPositive
            // turning an empty entry back into 0.
            etConditionValue.setText(if (FormatUtil.parseInt(it.conditionValue) > 0) "${it.conditionValue}" else "")
            // Clearing first keeps a repeated initView call from stacking duplicate rows.
            layDefault.removeAllViews()
            layDefault.addView(
                createTextView("${it.firstNum}${it.chargeRuleStr}内")
            )
            layDefault
                .addView(createEditText(it.firstPriceStr, 0, 0))
            layDefault
                .addView(createTextView("元，每增加${it.continueNum}${it.chargeRuleStr},增加"))
            layDefault
                .addView(createEditText(it.continuePriceStr, 0, 1))
            layDefault.addView(createTextView("元"))

            // Each area entry adds five children in a fixed order: label, first-price input,
            // label, continuation input, label. Its inputs are tagged with the entry's index so
            // they map back to areaConfList.
            layExtend.removeAllViews()
            //循环
            it.areaConfList?.forEachIndexed { index, freightConf ->
                layExtend.addView(
                    createTextView("${freightConf?.areaRegionName}${freightConf.firstNum}${it.chargeRuleStr}内")
                )
                layExtend
                    .addView(createEditText(freightConf.firstPriceStr, index, 0))
                layExtend
                    .addView(createTextView("元，每增加${freightConf.continueNum}${it.chargeRuleStr},增加"))
                layExtend
                    .addView(createEditText(freightConf.continuePriceStr, index, 1))
                layExtend.addView(createTextView("元"))
            }
            // The extra-area section is hidden when the list is null or empty.
            layExtendContainer.visibility =
                if (it.areaConfList.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun checkPositive(): Boolean {
        // Without data there is nothing to write back, so the dialog stays open after a toast.
        if (data == null) {
            showToast(getString(R.string.retail_param_error))
            return false
        }

        // The condition value is replaced by the entry; an empty or non-positive entry clears it
        // to 0.
        if (FormatUtil.parseInt(view!!.findViewById<EditText>(R.id.etConditionValue).text) > 0) {
            data!!.conditionValue =
                FormatUtil.parseInt(view!!.findViewById<EditText>(R.id.etConditionValue).text)
        } else {
            data!!.conditionValue = 0
        }

        // Walks every child and acts only on the EditText ones. The cast to TextView holds because
        // every child added in initView is a TextView or an EditText.
        view?.findViewById<AutoLineBreakGroup>(R.id.layDefault)!!.apply {
            for (i in 0 until childCount) {
                val ce = getChildAt(i) as TextView
                if (ce is EditText) {
                    val price = FormatUtil.parseDouble(ce.text)
                    // For example, an entry of 12000 exceeds 10000, shows the tip and returns
                    // false. The condition value and any prices written from earlier inputs stay
                    // in data.
                    if (price > maxPrice) {
                        showToast(getString(R.string.retail_freight_fee_tip, maxPrice))
                        return false
                    }
                    // The kind tag decides the target field, and any other value is ignored.
                    val type = FormatUtil.parseInt(ce.getTag(R.id.tv_tag))
                    when (type) {
                        0 -> {
                            data!!.firstPrice = FormatUtil.parseDouble(ce.text.toString())
                        }
                        1 -> {
                            data!!.continuePrice = FormatUtil.parseDouble(ce.text.toString())
                        }
                    }
                }
            }
        }
        // Same walk for the area rows, except each input also uses its index tag to choose the
        // areaConfList entry.
        view?.findViewById<AutoLineBreakGroup>(R.id.layExtend)!!.apply {
            for (i in 0 until childCount) {
                val ce = getChildAt(i) as TextView
                if (ce is EditText) {
                    val price = FormatUtil.parseDouble(ce.text.toString())
                    val priceTip = FormatUtil.parseDouble(ce.text)
                    if (priceTip > maxPrice) {
                        showToast(getString(R.string.retail_freight_fee_tip, maxPrice))
                        return false
                    }
                    val index = FormatUtil.parseInt(ce.tag)
                    val type = FormatUtil.parseInt(ce.getTag(R.id.tv_tag))
                    // Example: an input tagged index 2 and kind 1 sets
                    // areaConfList[2].continuePrice.
                    data!!.areaConfList!![index].also {
                        when (type) {
                            0 -> {
                                it.firstPrice = price
                            }
                            1 -> {
                                it.continuePrice = price
                            }
                        }
                    }
                }
            }
        }
        // The base class check runs only after every input has passed the price cap.
        return super.checkPositive()
    }
}
