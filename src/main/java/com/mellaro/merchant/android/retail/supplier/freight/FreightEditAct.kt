/*
 * Edits a freight template, either an existing one or a new one. When the launch bundle carries an
 * id, the presenter loads the template, its fields fill the form, and only then are the three
 * radio-group listeners attached; for a new template, initView attaches them at once. The shared
 * `freight` object is changed in place by every listener and by both region dialogs. Free-shipping
 * conditions sit in one list and are found by condition, then updated or appended. onSaveClick
 * checks the form, writes the remaining fields into `freight`, and passes it to the presenter,
 * finishing the activity in the save callback.
 */
package com.mellaro.merchant.android.retail.supplier.freight

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.DecimalTextWatcher
import com.mellaro.merchant.android.bean.Region
import com.mellaro.merchant.android.common.DialogProCitySelect
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Freight
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.supplier_activity_freight_edit.*

class FreightEditAct :
    BaseMvpActivity<FreightEditContract.FreightEditPresenter, FreightEditContract.FreightEditView>(),
    FreightEditContract.FreightEditView {
    // A null or empty id means a new template: initData loads nothing, and initView attaches the
    // listeners immediately.
    var id: String? = null
    // Stays a blank Freight for a new template and is replaced by the loaded object otherwise.
    var freight = Freight()

    override fun initPresenter() {
        presenter = FreightEditPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_activity_freight_edit
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            // With a default of null, a missing key leaves id null, which is treated as a new
            // template.
            id = getString("id", null)
        }
    }

    override fun initData() {
        if (id.isNullOrEmpty()) {
            return
        }
        presenter?.loadFreightDetail(id) {
            freight = it
            etName.setText(freight.name)
            // No listeners are attached yet, so clearing and re-checking these buttons does not
            // write back into freight. A scope that matches none of the three strings leaves the
            // group unchecked.
            rgDeliverRegion.clearCheck()
            rbAll.isChecked = freight.deliveryScope == "ALL"
            rbInclude.isChecked = freight.deliveryScope == "INCLUDE"
            rbExclude.isChecked = freight.deliveryScope == "EXCLUDE"
            tvDeliverRegion.o0(
                if (freight.deliveryRegion.isNullOrEmpty()) "请设置区域" else freight.deliveryRegion.toString()
            )
            // Any scope other than "ALL", including null, shows the delivery region row.
            tvDeliverRegion.visibility = if (freight.deliveryScope == "ALL") View.GONE else View.VISIBLE

            rgFreight.clearCheck()
            rbNone.isChecked = freight.freightType == "NONE"
            rbUnify.isChecked = freight.freightType == "UNIFY"
            etFreight.visibility = if (freight.freightType == "NONE") View.GONE else View.VISIBLE
            etFreight.setText(freight.freight.toString())

            // Only the first MONEY condition fills etValue; a null or empty list leaves the field
            // blank.
            freight.freightFreeCond?.find { it.condition == "MONEY" }?.apply {
                etValue.setText(value.toString())
            }
            // If no region condition exists, rgFreeRegion keeps whatever check the layout gives
            // it.
            freight.freightFreeCond?.find {
                it.condition == "INCLUDE_REGION" || it.condition == "EXCLUDE_REGION"
            }?.apply {
                rgFreeRegion.clearCheck()
                rbIncludeRegion.isChecked = condition == "INCLUDE_REGION"
                rbExcludeRegion.isChecked = condition == "EXCLUDE_REGION"
                tvFreeRegion.o0(if (regions.isNullOrEmpty()) "请设置区域" else regions.toString())
            }
            layFreeFreight.visibility = if (freight.freightType == "NONE") View.GONE else View.VISIBLE
            // The listeners are attached only after the form is filled, so the programmatic checks
            // above cannot overwrite the loaded values.
            rgDeliverRegion.setOnCheckedChangeListener(regionCheckChange)
            rgFreeRegion.setOnCheckedChangeListener(freeRegionCheckChange)
            rgFreight.setOnCheckedChangeListener(freightCheckChange)
        }
    }

    override fun initView() {
        super.initView()
        // Both amount fields use the same watcher settings, so they accept the same number format.
        etFreight.addTextChangedListener(DecimalTextWatcher(etFreight, 8, 2))
        etValue.addTextChangedListener(DecimalTextWatcher(etValue, 8, 2))
        if (id.isNullOrEmpty()) {
            rgDeliverRegion.setOnCheckedChangeListener(regionCheckChange)
            rgFreeRegion.setOnCheckedChangeListener(freeRegionCheckChange)
            rgFreight.setOnCheckedChangeListener(freightCheckChange)
        }
        tvDeliverRegion.S0(::onDeliverRegionClick)
        tvFreeRegion.S0(::onFreeRegionClick)
        btnSave.setOnClickListener(::onSaveClick)
    }

    private fun onDeliverRegionClick(ignored: TextView) {
        XPopup.Builder(this)
            .asCustom(DialogProCitySelect(this) {
                // The dialog result is cast to MutableList<Region> so it can be stored directly as
                // the delivery region.
                freight.deliveryRegion = it as MutableList<Region>
                tvDeliverRegion.o0(it.toString())
            })
        .show()

    }

    private fun onFreeRegionClick(ignored: TextView) {
        XPopup.Builder(this)
            .asCustom(DialogProCitySelect(this) {
                tvFreeRegion.o0(it.toString())
                if (freight.freightFreeCond.isNullOrEmpty()) {
                    freight.freightFreeCond = mutableListOf()
                }
                // The regions of an existing region condition are replaced. Otherwise a new
                // condition is appended whose type follows the radio buttons, falling back to
                // EXCLUDE_REGION when neither button is checked.
                freight.freightFreeCond!!.find {cond->
                    cond.condition == "INCLUDE_REGION" || cond.condition == "EXCLUDE_REGION"
                }?.also { cond ->
                    cond.regions = it
                } ?: freight.freightFreeCond!!.add(
                    Freight.FreightFreeCond(
                        condition = if (rbIncludeRegion.isChecked) "INCLUDE_REGION" else "EXCLUDE_REGION",
                        regions = it,
                        value = null
                    )
                )
            })
            .show()

    }

    // Ids other than the three buttons, such as -1 from clearCheck, leave deliveryScope unchanged.
    private fun onDeliveryScopeChanged(ignored: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rbAll) {
            tvDeliverRegion.visibility = View.GONE
            freight.deliveryScope = "ALL"
        } else if (checkedId == R.id.rbInclude) {
            tvDeliverRegion.visibility = View.VISIBLE
            freight.deliveryScope = "INCLUDE"
        } else if (checkedId == R.id.rbExclude) {
            tvDeliverRegion.visibility = View.VISIBLE
            freight.deliveryScope = "EXCLUDE"
        }
    }

    /**
     * 是否免运费
     */
    private fun onFreightTypeChanged(ignored: RadioGroup, checkedId: Int) {
        // Choosing NONE only hides the amount and free-shipping views; their values stay in
        // freight. onSaveClick sets the amount to 0.0 and skips the free-shipping checks for NONE.
        if (checkedId == R.id.rbNone) {
            etFreight.visibility = View.GONE
            layFreeFreight.visibility = View.GONE
            freight.freightType = "NONE"
        } else if (checkedId == R.id.rbUnify) {
            etFreight.visibility = View.VISIBLE
            layFreeFreight.visibility = View.VISIBLE
            freight.freightType = "UNIFY"
        }
    }

    // Keeps the region condition's type in step with the selected button and creates the condition
    // with null regions if it is missing. onSaveClick then demands that regions be set. Any id
    // other than rbIncludeRegion, including -1, maps to EXCLUDE_REGION.
    private fun updateFreeRegionCond(ignored: RadioGroup, checkedId: Int) {
        if (freight.freightFreeCond.isNullOrEmpty()) {
            freight.freightFreeCond = mutableListOf()
        }
        freight.freightFreeCond!!.find {cond->
            cond.condition == "INCLUDE_REGION" || cond.condition == "EXCLUDE_REGION"
        }?.also { cond ->
            cond.condition = if (checkedId == R.id.rbIncludeRegion) "INCLUDE_REGION" else "EXCLUDE_REGION"
        } ?: freight.freightFreeCond!!.add(
            Freight.FreightFreeCond(
                condition = if (checkedId == R.id.rbIncludeRegion) "INCLUDE_REGION" else "EXCLUDE_REGION",
                regions = null,
                value = null
            )
        )
    }

    // These listeners are held as fields so that initData and initView attach the same instances.
    // The bound references forward the group and the checked id.
    private val regionCheckChange: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener(::onDeliveryScopeChanged::invoke)
    private val freightCheckChange: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener(::onFreightTypeChanged::invoke)
    private val freeRegionCheckChange: RadioGroup.OnCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener(::updateFreeRegionCond::invoke)

    private fun onSaveClick(ignored: View) {
        if (etName.text.isNullOrEmpty()) {
            // The field's hint doubles as the toast message.
            showToast(etName.hint.toString())
            return
        }
        freight.name = etName.text.toString()
        // Delivery regions are required unless the scope is ALL.
        if (!rbAll.isChecked && (freight.deliveryRegion.isNullOrEmpty())) {
            showToast(if (rbInclude.isChecked) "请选择仅配送区域" else "请选择不配送区域")
            return
        }
        if (rbUnify.isChecked) {
            if (etFreight.text.isNullOrEmpty()) {
                showToast(etFreight.hint.toString())
                return
            }
            // For example, "12.50" is stored as 12.5.
            freight.freight = etFreight.text.toString().toDouble()
        } else {
            freight.freight = 0.0
        }
        if (rbUnify.isChecked) {
            if (etValue.text.isNullOrEmpty()) {
                // Emptying etValue removes the MONEY condition, so no amount threshold is saved.
                freight.freightFreeCond?.find { it.condition == "MONEY" }?.also {
                    freight.freightFreeCond!!.remove(it)
                }
            } else {
                if (freight.freightFreeCond.isNullOrEmpty()) {
                    freight.freightFreeCond = mutableListOf()
                }
                // An existing MONEY entry is updated in place: a value of 50.0 with "80" typed
                // becomes 80.0 rather than a second entry.
                freight.freightFreeCond!!.find { it.condition == "MONEY" }?.also {
                    it.value = etValue.text.toString().toDouble()
                } ?: freight.freightFreeCond!!.add(
                    Freight.FreightFreeCond(
                        condition = "MONEY",
                        regions = null,
                        value = etValue.text.toString().toDouble()
                    )
                )
            }
            // When a free-region type is chosen, a region condition with a non-empty list must
            // exist. The return inside these inline lambdas exits onSaveClick itself.
            if (rbIncludeRegion.isChecked || rbExcludeRegion.isChecked) {
                freight.freightFreeCond?.find {
                    it.condition == "INCLUDE_REGION" || it.condition == "EXCLUDE_REGION"
                }?.also {
                    if (it.regions.isNullOrEmpty()) {
                        showToast("请设置免费区域")
                        return
                    }
                } ?: run {
                    showToast("请设置免费区域")
                    return
                }
            }
        }
        // The activity closes only from the save callback. With no presenter, nothing is sent.
        presenter?.saveFreight(freight) {
            finish()
        }
    }
}
