/*
 * Lets the supplier view and edit the refund return address, then submits it through the
 * presenter. initData fills the form from a JSON string in the bundle, or from the account's
 * address whose scope is "refund"; the province, city and area names live in fields rather than
 * views. Tapping the region text loads the area list from assets and opens a reused picker that
 * rewrites those three fields. Saving checks the form, builds a JSON body, sends it, refreshes the
 * account and only then closes the screen.
 */
package com.mellaro.merchant.android.retail.supplier.refund

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.TextView
import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.AddressPicker
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.common.util.AssetJsonCache
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import kotlinx.android.synthetic.main.supplier_activity_refund_addr_edit.*
import org.json.JSONObject

class RefundAddrEditAct : BaseMvpActivity<AccountContract.AccountPresenter, AccountContract.AccountView>(),
    AccountContract.AccountView {
    /**
     * Raw JSON of the address being edited, read once in initData.
     */
    private var shippingAddressStr: String? = null
    /**
     * Created on first use and kept, so later taps reopen the same picker.
     */
    private var addressPicker: AddressPicker? = null
    private var provincesName: String? = null
    private var cityName: String? = null
    private var areaName: String? = null
    override fun initPresenter() {
        presenter = ShippingAddressPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_activity_refund_addr_edit
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            shippingAddressStr = bundle.getString("shippingAddressStr", "{}")
        }
    }

    override fun initData() {
        super.initData()
        // Because initBundle turns a missing key into "{}", this fallback only runs when no bundle
        // arrived or the passed value was an empty string.
        if (shippingAddressStr.isNullOrEmpty()) {
            AccountManager.getInstance().supplierAccount.supplierAddressList.find {
                it.scope == "refund"
            }?.let {
                shippingAddressStr = GsonProvider.getGson().toJson(it)
            }
        }
        // With no bundle and no refund-scoped address the string is still null here, so "{}"
        // yields an empty form.
        val jsonObject = JSONObject(shippingAddressStr ?: "{}")
        etContact.setText(jsonObject.optString("contacts"))
        etContactWay.setText(jsonObject.optString("contactNumber"))
        // optString gives "" for an absent key, so these names are empty rather than null, and the
        // save check on provincesName still rejects them.
        provincesName = jsonObject.optString("province")
        cityName = jsonObject.optString("city")
        areaName = jsonObject.optString("area")
        etAddress.setText(jsonObject.optString("address"))
        tvProCityAreaStreet.text = "${provincesName ?: ""}${cityName ?: ""}${areaName ?: ""}"
    }

    override fun initView() {
        super.initView()
        tvProCityAreaStreet.setOnClickListener {
            // tv点击了
            showChoseDialog()
        }
        btnSave.setOnClickListener {
            // Fields are checked in form order; the first empty one stops the save and its hint is
            // shown as the message.
            if (etContact.text.isNullOrEmpty()) {
                showToast(etContact.hint.toString())
                return@setOnClickListener
            }
            if (etContactWay.text.isNullOrEmpty()) {
                showToast(etContactWay.hint.toString())
                return@setOnClickListener
            }
            if (provincesName.isNullOrEmpty()) {
                showToast(tvProCityAreaStreet.hint.toString())
                return@setOnClickListener
            }
            if (etAddress.text.isNullOrEmpty()) {
                showToast(etAddress.hint.toString())
                return@setOnClickListener
            }
            JSONObject().also {
                it.putOpt("province", provincesName)
                it.putOpt("city", cityName)
                it.putOpt("area", areaName)
                it.putOpt("contacts", etContact.text.toString())
                it.putOpt("contactNumber", etContactWay.text.toString())
                // For example province A, city B, area C and street D give "ABCD", while "address"
                // keeps only D.
                it.putOpt("contactAddress", "$provincesName$cityName$areaName${etAddress.text}")
                it.putOpt("address", etAddress.text.toString())
                it.putOpt("scope", "refund")
            }.toString().let {
                // The account is refreshed before finish so the stored address list, which
                // initData falls back on, holds the saved address.
                presenter?.rejectRefund(it) {
                    presenter?.refreshSupplierAccount { finish() }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showChoseDialog() {
        AssetJsonCache.getInstance().loadFromAssets<ArrayList<Province>>(
            object : TypeToken<List<Province>>() {}.type, "area.json", "areaList"
        ) { areaList ->
            showCityChooseDialog(areaList
            , provincesName,
            cityName,
            areaName
            ) { province, city, county ->
                provincesName = province?.areaName ?: ""
                // A level the picker reports as null is stored as an empty string, so the joined
                // label simply leaves it out.
                cityName = city?.areaName ?: ""
                areaName = county?.areaName ?: ""
                findViewById<TextView>(R.id.tvProCityAreaStreet)?.text = "${provincesName}${cityName}${areaName}"

            }
        }
    }


    /**
     * 初始化城市选择器
     */
    private fun showCityChooseDialog(
        list: java.util.ArrayList<Province>, province: String?, city: String?, district: String?,
        listener: AddressPicker.OnAddressPickListener
    ) {
        var cityPicker = addressPicker
        if (cityPicker == null) {
            cityPicker = AddressPicker(this, list).apply {
                A0(0xFF323232.toInt())
                m0(0xFFDCDCDC.toInt())
                N(0xFF969696.toInt())
                W(0xFFFF6131.toInt())
                f0(0xFFF5F5F5.toInt())
                d0(0xFFF5F5F5.toInt())
                w(DeviceUtils.dpToPxWithContext(this@RefundAddrEditAct, 250))
                v0(5)
                d1(false)
                c1(false)
                P0(0.33f,0.33f,0.33f)
                // The listener is attached only when the picker is first built; later calls reuse
                // that picker.
                setOnAddressPickListener(listener)

            }
            addressPicker = cityPicker
        }
        // These fallback names apply only to null arguments; empty names from initData are passed
        // through unchanged.
        cityPicker.setSelectedItem(
            province ?: "北京市",
            city ?: "北京市",
            district ?: "东城区"
        )
        cityPicker.A()
    }

}
