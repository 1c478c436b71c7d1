/*
 * Shipping dialog for city orders with a radio choice of delivery type. A platform-delivery
 * option, hidden unless showThreeSend is true, reveals fields for a carrier name and a tracking
 * number. On confirm, checkPositive makes sure an ExpressCompany exists. Only when that option is
 * checked does it require both fields to be non-blank and copy them in, then it defers to the base
 * check.
 */
package com.mellaro.merchant.android.retail.order.cityorder

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.mellaro.merchant.android.bean.ExpressCompany
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogCom
import com.mellaro.merchant.android.retail.R

class DialogCityShip(
    builder: DialogBuilder<ExpressCompany>,
    private val showThreeSend: Boolean = false
) :
    DialogCom<ExpressCompany>(builder) {
    override fun getContentViewId(): Int {
        return R.layout.dialog_shipments_city
    }

    override fun initView(view: View?) {
        super.initView(view)
        this.view!!.findViewById<RadioButton>(R.id.rbPlatShip).visibility =
            if (showThreeSend) View.VISIBLE else View.GONE
        this.view!!.findViewById<RadioGroup>(R.id.rgShip).setOnCheckedChangeListener(this::onShipTypeChanged)
    }

    /**
     * Shows the carrier name and number inputs only while the platform option is checked, and
     * hides them for any other choice.
     */
    private fun onShipTypeChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rbPlatShip) {
            view!!.findViewById<EditText>(R.id.etShipPlatName).visibility = View.VISIBLE
            view!!.findViewById<EditText>(R.id.etShipPlatNo).visibility = View.VISIBLE
        } else {
            view!!.findViewById<EditText>(R.id.etShipPlatName).visibility = View.GONE
            view!!.findViewById<EditText>(R.id.etShipPlatNo).visibility = View.GONE
        }
    }

    override fun checkPositive(): Boolean {
        // Created here so the confirm result is never null, even for other delivery types, where
        // com and no are left unset.
        if (data == null) {
            data = ExpressCompany();
        }
        view!!.findViewById<RadioButton>(R.id.rbPlatShip).let {
            if (it.isChecked) {
                view!!.findViewById<EditText>(R.id.etShipPlatName).text.let { editable ->
                    if (editable == null || editable.isBlank()) {
                        this.showToast(getString(R.string.retail_dig_city_ship_company_tip))
                        // Returning false here skips super.checkPositive.
                        return false;
                    }
                };
                view!!.findViewById<EditText>(R.id.etShipPlatNo).text.let { editable ->
                    if (editable == null || editable.isBlank()) {
                        this.showToast(getString(R.string.retail_dig_city_ship_no_tip))
                        return false;
                    }
                };
                data.com = view!!.findViewById<EditText>(R.id.etShipPlatName).text.toString()
                data.no = view!!.findViewById<EditText>(R.id.etShipPlatNo).text.toString()

            }
        }
        return super.checkPositive()
    }

}
