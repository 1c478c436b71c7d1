/*
 * Edit screen for a pickup address. It fills four text fields from a PickAddress passed in the
 * bundle, checks on save that each field is non-empty, and sends the values to
 * AddPickPointPresenter. When the presenter reports success through onAddressSaved, the screen
 * closes. Without a passed address, the fields start empty and the save sends a null id.
 */
package com.mellaro.merchant.android.retail.order.orderset

import android.os.Bundle
import android.widget.Button
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.PickAddress
import kotlinx.android.synthetic.main.activity_pick_address_edit.*

class PickAddressEditAct : BaseMvpActivity<SavePickAddressContract.Presenter, SavePickAddressContract.View>(),
    SavePickAddressContract.View {

    // Stays null unless the bundle holds "address". initData prefills the fields only when it is
    // set, and on save only its id is read back.
    private var address: PickAddress? = null
    override fun onAddressSaved() {
        finish()
    }

    override fun initPresenter() {
        presenter = AddPickPointPresenter(HttpModel(this))
    }

    override fun getLayoutId() = R.layout.activity_pick_address_edit

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle ?: return
        address = bundle.getSerializable("address") as PickAddress
    }

    override fun initData() {
        super.initData()
        address?.let {
            etShopName.setText(it.shopName)
            etAddress.setText(it.address)
            etContact.setText(it.contact)
            etContactWay.setText(it.contactWay)
        }
    }

    override fun initView() {
        super.initView()
        findViewById<Button>(R.id.btSave).setOnClickListener {
            // Checks run in this order: shop name, contact, contact way, then address. The first
            // empty field shows its own hint as the toast and stops the save.
            if (etShopName.text.isNullOrEmpty()) {
                showToast(etShopName.hint.toString())
                return@setOnClickListener
            }
            if (etContact.text.isNullOrEmpty()) {
                showToast(etContact.hint.toString())
                return@setOnClickListener
            }
            if (etContactWay.text.isNullOrEmpty()) {
                showToast(etContactWay.hint.toString())
                return@setOnClickListener
            }
            if (etAddress.text.isNullOrEmpty()) {
                showToast(etAddress.hint.toString())
                return@setOnClickListener
            }
            // address?.id is null when no address was passed, and it is the only value not taken
            // from the fields.
            presenter.savePickAddress(address?.id, etShopName.text.toString(), etContact.text.toString(), etContactWay.text.toString(), etAddress.text.toString())
        }
    }
}
