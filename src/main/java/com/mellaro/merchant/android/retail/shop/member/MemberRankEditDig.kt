/*
 * Bottom dialog for creating or editing a member rank, working on a MemberRankOpt that holds the
 * rank being edited (curRank) and the other ranks (compilerList). initView sets up discount input
 * filtering and the fixed/threshold toggle, loadData copies curRank into the fields, and
 * checkPositive validates the fields, writes them back into curRank and checks ordering against
 * the neighbouring ranks before deferring to the base confirm. A threshold only counts when
 * rbFixed0 is chosen; with rbFixed1 the threshold field is disabled and the neighbour checks are
 * skipped.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.view.View
import android.widget.EditText
import com.google.android.material.radiobutton.MaterialRadioButton
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.DecimalTextWatcher as DecimalWatcher
import com.elmetec.live.common.widget.MutiRadioGroup
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogComBottom
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberRank
import com.mellaro.merchant.android.retail.bean.member.MemberRankOpt

class MemberRankEditDig(builder: DialogBuilder<MemberRankOpt>?) : DialogComBottom<MemberRankOpt>(builder) {


    override fun getContentViewId(): Int {
        return R.layout.dialog_member_rank_edit
    }

    override fun initView(view: View?) {
        super.initView(view)
        // The watcher is bound to the discount field itself with the parameters 3 and 1, so typed
        // text is filtered as a decimal.
        requireView().findViewById<EditText>(R.id.etDiscount)
            .addTextChangedListener(DecimalWatcher(requireView().findViewById(R.id.etDiscount), 3, 1, null))
        // Switching options only toggles the threshold field; data.curRank.fixed is not changed
        // here but is read back from rbFixed0 in checkPositive.
        requireView().findViewById<MutiRadioGroup>(R.id.rgFixed).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbFixed0) {
                requireView().findViewById<EditText>(R.id.etThreshold).isEnabled = true
                // Focus moves to the threshold so it can be typed straight away.
                requireView().findViewById<EditText>(R.id.etThreshold).requestFocus()
            } else if (checkedId == R.id.rbFixed1) {
                requireView().findViewById<EditText>(R.id.etThreshold).isEnabled = false
                // Focus is cleared so the disabled field does not keep it.
                requireView().findViewById<EditText>(R.id.etThreshold).clearFocus()
            }
        }
    }

    override fun loadData() {
        super.loadData()

        // A null data means a new rank: an empty MemberRank is wrapped so the code below can read
        // curRank without null checks.
        if (data == null) {
            data = MemberRankOpt(MemberRank())
        }
        requireView().findViewById<EditText>(R.id.etRankName).setText(data.curRank.name)
        // Zero or negative values leave the field empty rather than showing 0, e.g. a new rank
        // with threshold 0 shows nothing.
        if (data.curRank.threshold > 0) requireView().findViewById<EditText>(R.id.etThreshold).setText(data.curRank.threshold.toString())
        if (data.curRank.discount > 0.0) requireView().findViewById<EditText>(R.id.etDiscount).setText(data.curRank.discount.toString())

        // Clearing first drops any earlier check before both buttons are set from fixed; a fixed
        // value other than 0 or 1 leaves both unchecked.
        requireView().findViewById<MutiRadioGroup>(R.id.rgFixed).clearCheck()
        requireView().findViewById<MaterialRadioButton>(R.id.rbFixed0).isChecked = data.curRank.fixed == 0
        requireView().findViewById<MaterialRadioButton>(R.id.rbFixed1).isChecked = data.curRank.fixed == 1

        // Enabled state is set straight from fixed so it matches the buttons whether or not the
        // group listener fires for these programmatic checks.
        requireView().findViewById<EditText>(R.id.etThreshold).isEnabled = data.curRank.fixed == 0
        requireView().findViewById<EditText>(R.id.etDiscount).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (requireView().findViewById<MaterialRadioButton>(R.id.rbFixed0).isChecked && hasFocus) {

                // Entering the discount while rbFixed0 is chosen and the threshold parses to 0 or
                // less shows a reminder toast; focus is not blocked.
                if (FormatUtil.parseInt(requireView().findViewById<EditText>(R.id.etThreshold).text) <= 0) {
                    showToast("请您先设置升级条件")
                }
            }
        }
    }

    override fun checkPositive(): Boolean {
        // fixed is taken from the radio state first, since the threshold rule and neighbour checks
        // below depend on it; rbFixed1 or no check at all gives 1.
        data.curRank.fixed = if (requireView().findViewById<MaterialRadioButton>(R.id.rbFixed0).isChecked) 0 else 1
        if (requireView().findViewById<EditText>(R.id.etRankName).text.isNullOrEmpty()) {
            showToast(getString(R.string.retail_member_rank_name_empty_tip))
            return false
        }
        if(data.curRank.fixed == 0){
            if (FormatUtil.parseInt(requireView().findViewById<EditText>(R.id.etThreshold).text) <= 0) {
                showToast(getString(R.string.retail_member_rank_threshold_empty_tip))
                return false
            }
        }

        // Together with the next check, the discount must lie strictly between 0 and 10, e.g. 9.5
        // passes while 0 and 10 fail.
        if (FormatUtil.parseDouble(requireView().findViewById<EditText>(R.id.etDiscount).text) <= 0) {
            showToast(getString(R.string.retail_member_rank_discount_empty_tip))
            return false
        }

        if (FormatUtil.parseDouble(requireView().findViewById<EditText>(R.id.etDiscount).text) >= 10) {
            showToast(getString(R.string.retail_member_rank_threshold_over_tip))
            return false
        }

        // threshold is stored before the neighbour lookups because getPreRank and getNextRank read
        // data.curRank.threshold; with fixed 1 the disabled field is still parsed and stored.
        data.curRank.threshold = FormatUtil.parseInt(requireView().findViewById<EditText>(R.id.etThreshold).text)
        val preRank: MemberRank? = getPreRank()
        val nextRank: MemberRank? = getNextRank()
        // These writes come before the neighbour checks, so a rejected confirm still leaves the
        // entered values in curRank.
        data.curRank.discount = FormatUtil.parseDouble(requireView().findViewById<EditText>(R.id.etDiscount).text)
        data.curRank.name = requireView().findViewById<EditText>(R.id.etRankName).text.toString()

        // Against the previous rank the threshold must be strictly higher, and only then is the
        // discount compared because the branches chain. E.g. previous {100, 9.0} with current
        // {200, 9.5} is rejected, while current {200, 8.5} passes.
        if(null != preRank && data.curRank.fixed==0){
            if(data.curRank.threshold == preRank.threshold){
                showToast("您已有相同升级条件的会员等级，请设置您修改升级条件")
                return false
            }else if (data.curRank.threshold < preRank.threshold){
                showToast("当前等级的升级条件需要大于前一个等级的升级条件")
                return false
            }else if(data.curRank.discount > preRank.discount){
                showToast("当前等级的折扣额度需要小于前一个等级的折扣额度")
                return false
            }
        }

        // Against the next rank the current discount must not be smaller, e.g. next {300, 8.0}
        // with current {200, 7.5} is rejected.
        if(null != nextRank && data.curRank.fixed==0){
            if(data.curRank.threshold == nextRank.threshold){
                showToast("您已有相同升级条件的会员等级，请设置您修改升级条件")
                return false
            }else if (data.curRank.threshold > nextRank.threshold){
                showToast("当前等级的升级条件需要小于后一个等级的升级条件，请修改升级条件")
                return false
            }else if(data.curRank.discount < nextRank.discount){
                showToast("当前等级的折扣力度需要大于后一个等级的折扣额度，请修改折扣额度")
                return false
            }
        }


        // All rank checks passed; the base class decides the final result.
        return super.checkPositive()
    }

    /**
     * 获取之前rank
     */
    private fun getPreRank(): MemberRank? {
        // This expects compilerList in ascending threshold order. It returns the entry before the
        // first one above curThreshold, or the last entry when none is above. E.g. [0,100,300] with
        // cur 200 gives 100, and cur 400 gives 300.
        val curThreshold = data.curRank.threshold

        // A null or empty list, or a first entry already above the current threshold, means there
        // is no previous rank, e.g. [100,300] with cur 50 gives null.
        if (!data.compilerList.isNullOrEmpty() && data.compilerList[0].threshold <= curThreshold) {
            data.compilerList.forEachIndexed { index, memberRank ->
                if (memberRank.threshold > curThreshold && index > 0) {
                    return data.compilerList[index - 1]
                }
            }
            return data.compilerList.last()
        }

        return null
    }

    /**
     * 获取后一个rank
     */
    private fun getNextRank(): MemberRank? {
        val curThreshold = data.curRank.threshold

        // This returns the first entry above curThreshold. E.g. [0,100,300] with cur 50 gives 100.
        data.compilerList.forEach { memberRank ->
            if (memberRank.threshold > curThreshold) {
                return memberRank
            }
        }

        // No entry above the threshold, e.g. [0,100,300] with cur 300, means there is no next rank
        // and its checks are skipped.
        return null
    }
}
