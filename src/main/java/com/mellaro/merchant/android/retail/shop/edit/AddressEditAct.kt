/*
 * Fills the region label and street field from the extras and lets the merchant pick a new
 * province, city and area. The area list is parsed from assets on the first tap of the label. The
 * picker built then is kept, and its listener writes province, city and area and redraws the
 * label. save reads those three fields, so a region reaches the request only after a pick on this
 * screen.
 */
package com.mellaro.merchant.android.retail.shop.edit

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.AddressPicker
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.AssetJsonCache
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R

/**
 * 修改店铺地址: province, city and area from the area picker, and the street address. Opened by
 * ShopManagerAct with the extras "address" (street) and "proCityAreaStreet" (the region text);
 * ShopManagerAct reloads the shop when it resumes.
 */
class AddressEditAct : BaseMvpActivity<ShopInfoEditC.Presenter, ShopInfoEditC.View>(),
    ShopInfoEditC.View {
    /**
     * Built on the first tap and reused, so the picker is made and its listener set only once.
     */
    private var addressPicker: AddressPicker? = null
    private var address: String? = null
    private var proCityAreaStreet: String? = null
    /**
     * Null until the picker reports a choice; save treats a non-empty province as the sign that a
     * region was picked.
     */
    private var province: String? = null
    private var city: String? = null
    private var area: String? = null

    override fun initPresenter() {
        presenter = ShopInfoEditPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_address_edit
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            address = getString("address")
            proCityAreaStreet = getString("proCityAreaStreet")
        }
    }

    override fun initData() {
        super.initData()
        findViewById<TextView>(R.id.tvProCityArea).text = proCityAreaStreet
        findViewById<EditText>(R.id.etAddress).setText(address)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvProCityArea).setOnClickListener { showAreaPicker() }
        findViewById<Button>(R.id.btnSave).setOnClickListener { save() }
    }

    /**
     * Only the street is required; the region is sent only when one was picked here.
     */
    private fun save() {
        val etAddress = findViewById<EditText>(R.id.etAddress)
        // An empty street keeps the screen open and shows the field's hint as the toast.
        if (etAddress.text.isNullOrEmpty()) {
            showToast(etAddress.hint.toString())
            return
        }
        val map = HashMap<String, String>()
        map["address"] = etAddress.text.toString()
        if (!province.isNullOrEmpty()) {
            map["province"] = province!!
            // The pick listener writes city and area together with province, so they are already
            // non-null here. The fallbacks only satisfy the map's String type.
            map["city"] = city ?: ""
            map["area"] = area ?: ""
        }
        // The screen closes from the presenter's callback, not straight after the request is sent.
        presenter?.updateShopInfo(this, map) {
            finish()
        }
    }

    private fun showAreaPicker() {
        AssetJsonCache.getInstance().loadFromAssets<ArrayList<Province>>(
            object : TypeToken<ArrayList<Province>>() {}.type, "area.json", "areaList") { areaList ->
            if (addressPicker == null) {
                addressPicker = AddressPicker(this, areaList)
                addressPicker?.setOnAddressPickListener(AddressPicker.OnAddressPickListener { p, c, county ->
                    province = p?.areaName ?: ""
                    city = c?.areaName ?: ""
                    area = county?.areaName ?: ""
                    // The names are joined with no separator: province A, city B and area C show
                    // as ABC.
                    findViewById<TextView>(R.id.tvProCityArea).text = "$province$city$area"
                })
            }
            addressPicker?.A()
        }
    }
}
