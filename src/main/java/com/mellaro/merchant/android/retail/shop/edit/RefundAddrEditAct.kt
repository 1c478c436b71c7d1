/*
 * Edits the shop's return address, which is kept as one JSON string holding contacts, contact way,
 * region names and street address. The string comes from the cached shop account or the launch
 * bundle and is parsed into the fields in initData. Region names come from a picker fed by a
 * bundled asset. Saving validates the fields, rebuilds the JSON, sends it through the presenter
 * and, on success, updates the cached account.
 */
package com.mellaro.merchant.android.retail.shop.edit

import android.annotation.SuppressLint
import android.os.Bundle
import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.AddressPicker
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.AssetJsonCache
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import kotlinx.android.synthetic.main.activity_refund_contact_edit.*
import org.json.JSONObject

/**
 * 修改退货地址
 */
class RefundAddrEditAct : BaseMvpActivity<ShopInfoEditC.Presenter, ShopInfoEditC.View>(),
    ShopInfoEditC.View {
    private var addressPicker: AddressPicker? = null
    private var provincesName: String? = null
    private var cityName: String? = null
    private var areaName: String? = null
    private var shippingAddressStr: String? = AccountManager.getInstance().shopAccount.shippingAddressStr

    override fun initPresenter() {
        presenter = ShopInfoEditPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_refund_contact_edit
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            // If the bundle exists but lacks this key, the account's string is replaced by an
            // empty object rather than kept.
            shippingAddressStr = getString("shippingAddressStr", "{}")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        // optString yields an empty string for absent keys, so a missing province leaves
        // provincesName empty and blocks saving until one is picked.
        val jsonObj = JSONObject(shippingAddressStr ?: "{}")
        etContact.setText(jsonObj.optString("contacts"))
        etContactWay.setText(jsonObj.optString("contactWay"))
        provincesName = jsonObj.optString("provincesName")
        cityName = jsonObj.optString("cityName")
        areaName = jsonObj.optString("areaName")
        etAddress.setText(jsonObj.optString("address"))
        tvProCityAreaStreet.text = jsonObj.optString("provincesName") + jsonObj.optString("cityName") + jsonObj.optString("areaName")
    }

    override fun initView() {
        super.initView()

        tvProCityAreaStreet.setOnClickListener {
            showChoseDialog()
        }
        btnSave.setOnClickListener {
            // Checks run in display order and stop at the first empty field, showing that field's
            // hint as the message.
            if (etContact.text.isNullOrEmpty()) {
                showToast(etContact.hint.toString())
            } else if (etContactWay.text.isNullOrEmpty()) {
                showToast(etContactWay.hint.toString())
            } else if (provincesName.isNullOrEmpty()) {
                showToast(tvProCityAreaStreet.hint.toString())
            } else if (etAddress.text.isNullOrEmpty()) {
                showToast(etAddress.hint.toString())
            } else {
                JSONObject().apply {
                    putOpt("provincesName", provincesName)
                    putOpt("cityName", cityName)
                    putOpt("areaName", areaName)
                    putOpt("contacts", etContact.text.toString())
                    putOpt("contactWay", etContactWay.text.toString())
                    // contactAddress joins the region names and the street with no separator:
                    // regions A, B, C and street D give ABCD.
                    putOpt("contactAddress", "$provincesName$cityName$areaName${etAddress.text}")
                    putOpt("address", etAddress.text.toString())
                    // Inside apply, toString() refers to the JSON object being built, so the whole
                    // address is sent as one shippingAddressStr value.
                    presenter?.updateShopInfo(
                        this@RefundAddrEditAct,
                        mapOf(Pair("shippingAddressStr", toString()))
                    ) {
                        // This runs only in the success callback. The cached account is updated
                        // and persisted before finish() closes the screen.
                        AccountManager.getInstance().shopAccount.shippingAddressStr = toString()
                        AccountManager.getInstance().saveShopAccount(AccountManager.getInstance().shopAccount)
                        finish()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showChoseDialog() {
        // The province list is read from area.json under the areaList key and then passed to the
        // picker.
        AssetJsonCache.getInstance().loadFromAssets<ArrayList<Province>>(
            object : TypeToken<ArrayList<Province>>(){}.type, "area.json", "areaList") { areaList ->
            showCityChooseDialog(areaList,provincesName, cityName, areaName,
                AddressPicker.OnAddressPickListener { province, city, county ->
                    provincesName = province?.areaName ?: ""
                    // A null pick level becomes an empty string, and the label shows the three
                    // names run together.
                    cityName = city?.areaName ?: ""
                    areaName = county?.areaName ?: ""
                    tvProCityAreaStreet?.text = "$provincesName$cityName$areaName"
                })
        }
    }

    private fun showCityChooseDialog(list: ArrayList<Province>, province: String?, city: String?,
                                     district: String?,  listener: AddressPicker.OnAddressPickListener) {
        // The picker is built only once, so later openings reuse the list and listener from the
        // first call.
        if (addressPicker == null) {
            addressPicker =  AddressPicker(this, list)
            addressPicker?.A0(-0xcdcdce)
            addressPicker?.m0(-0x232324)
            addressPicker?.N(-0x69696a)
            addressPicker?.W(-0x9ecf)
            addressPicker?.f0(-0xa0a0b)
            addressPicker?.d0(-0xa0a0b)
            addressPicker?.w(DeviceUtils.dpToPxWithContext(this, 250))
            addressPicker?.v0(5)
            addressPicker?.d1(false)
            addressPicker?.c1(false)
            addressPicker?.P0(0.33f, 0.33f, 0.33f)
            addressPicker?.setOnAddressPickListener(listener)
        }
        // Preselects the current region names, falling back to fixed defaults only when a name is
        // null.
        addressPicker?.f1(province?:"北京市", city?:"北京市", district?:"东城区")
        addressPicker?.A()
    }
}
