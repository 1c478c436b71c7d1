/*
 * Collects a merchant settlement application and sends it to the presenter. Each photo tile opens
 * a single-image picker; the picker stores the chosen path in a File field and shows a preview.
 * The category comes back through an event-bus subscriber. Tapping the area field loads the
 * province list and opens a reused AddressPicker, whose callback fills the region id and name
 * fields. Submit checks every field in a fixed order, stops at the first gap with a toast, and
 * then calls addMerchant. Success opens a tip dialog.
 */
package com.mellaro.merchant.android.retail.shop.settle

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import cn.qqtheme.framework.entity.City
import cn.qqtheme.framework.entity.County
import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.AddressPicker

import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.AssetJsonCache
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate
import com.mellaro.merchant.android.retail.shop.edit.category.IndustryCateDig
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.f_2
import com.rain.photopicker.h.b

import java.io.File

import org.simple.eventbus.Subscriber

class SettleInputAct :
    BaseMvpActivity<AddMerchantContract.AddMerchantPresenter, AddMerchantContract.AddMerchantView>(), AddMerchantContract.AddMerchantView {

    /**
     * Created on the first category tap and reused after that. The chosen category reaches this
     * activity through onSetCategory, not through this dialog object.
     */
    var industryCateDig: IndustryCateDig? = null
    private var pendingPickIndex = 0
    /**
     * Zero means no category has been chosen yet, because submitSettle rejects values of 0 or
     * less.
     */
    private var merchantTypeId: Long = 0
    /**
     * Rebuilt on every submit in the order front, back, hand-held before it is passed to
     * addMerchant.
     */
    private val idCardFiles = ArrayList<File?>(3)

    /**
     * Each stays null until its picker returns. Submit requires all four to be set.
     */
    private var frontCardFile: File? = null
    private var backCardFile: File? = null
    private var handCardFile: File? = null
    private var licenceFile: File? = null

    /**
     * The ids and names are set together in onAreaPicked. A missing level becomes an empty string,
     * which submit treats the same as not chosen.
     */
    private var provinceId: String? = null
    private var cityId: String? = null
    private var districtId: String? = null
    private var provinceName: String? = null
    private var cityName: String? = null
    private var districtName: String? = null

    /**
     * Created on the first open, then reused so that later opens keep its setup. It is cleared in
     * onDestroy.
     */
    private var addressPicker: AddressPicker? = null

    private fun pickFrontCard(view: View) {
        f_2.a(this, 1, object : b {
            override fun selectResult(list: ArrayList<MediaData>) {
                frontCardFile = File(list[0].c())
                this@SettleInputAct.findViewById<SimpleDraweeView>(R.id.iv_card_front)
                    ?.setImageURI("file://${list[0].c()}")
            }
        })
    }

    private fun pickBackCard(view: View) {
        f_2.a(this, 1, object : b {
            override fun selectResult(list: ArrayList<MediaData>) {
                backCardFile = File(list[0].c())
                this@SettleInputAct.findViewById<SimpleDraweeView>(R.id.iv_card_back)
                    ?.setImageURI("file://${list[0].c()}")
            }
        })
    }

    private fun pickHandCard(view: View) {
        f_2.a(this, 1, object : b {
            override fun selectResult(list: ArrayList<MediaData>) {
                handCardFile = File(list[0].c())
                this@SettleInputAct.findViewById<SimpleDraweeView>(R.id.iv_card_user)
                    ?.setImageURI("file://${list[0].c()}")
            }
        })
    }

    /**
     * The dialog is built lazily, so repeated taps show the same instance under the tag "cate".
     */
    private fun showCategoryDialog(view: View) {
        if (industryCateDig == null) {
            industryCateDig = IndustryCateDig()
        }
        industryCateDig!!.show(supportFragmentManager, "cate")
    }

    private fun pickLicence(view: View) {
        f_2.a(this, 1, object : b {
            override fun selectResult(list: ArrayList<MediaData>) {
                licenceFile = File(list[0].c())
                findViewById<SimpleDraweeView>(R.id.iv_licence)
                    .setImageURI("file://${list[0].c()}")

            }
        })
    }

    /**
     * The area data is requested again on each tap, and the picker opens from that load's
     * callback.
     */
    private fun showAreaPicker(view: View) {
        loadAreaData()
    }

    private fun submitSettle(view: View) {
        // The checks run in this order: name, ID number, the three card photos, category, merchant
        // name, region, address, mobile, licence. Only the first failure is reported.
        if (findViewById<EditText>(R.id.edt_name)!!.text.toString().isEmpty()) {
            showToast("请输入姓名")
            return
        }
        val name = findViewById<EditText>(R.id.edt_name)!!.text.toString()
        if (findViewById<EditText>(R.id.edt_idcard)!!.text.toString().isEmpty()) {
            showToast("请输入身份证号码")
            return
        }
        val idCard = findViewById<EditText>(R.id.edt_idcard)!!.text.toString()
        if (frontCardFile == null) {
            showToast("请上传身份证正面")
            return
        }
        if (backCardFile == null) {
            showToast("请上传身份证背面")
            return
        }
        if (handCardFile == null) {
            showToast("请上传手持身份证照片")
            return
        }
        if (merchantTypeId <= 0) {
            showToast("请选择经营品类")
            return
        }
        if (findViewById<EditText>(R.id.edt_merchant)!!.text.toString().isEmpty()) {
            showToast("请输入商家名称")
            return
        }
        val merchantName = findViewById<EditText>(R.id.edt_merchant)!!.text.toString()
        // The address field is checked only after all three region ids are non-empty, so a missing
        // region is reported before a missing address.
        if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId)) {
            showToast("请选择省市区")
            return
        } else {
            if (findViewById<EditText>(R.id.edt_addr)!!.text.toString().isEmpty()) {
                showToast("请输入商家详细地址")
                return
            }
        }
        val addr = findViewById<EditText>(R.id.edt_addr)!!.text.toString()
        val mobile = findViewById<EditText>(R.id.edt_mobile)!!.text.toString()
        // A mobile number needs at least 11 characters and a leading "1". For example,
        // "13800000000" passes, "1380000" fails on length, and "23800000000" fails on the prefix.
        // Longer strings are not rejected.
        if (mobile.isEmpty() || mobile.length < 11 || !mobile.startsWith("1")) {
            showToast("请输入正确的手机号码")
            return
        }
        if (licenceFile == null) {
            showToast("请上传营业执照")
            return
        }
        // Clearing first stops repeated submits from piling up entries; without it, a second tap
        // would send six files.
        idCardFiles.clear()
        idCardFiles.add(frontCardFile)
        idCardFiles.add(backCardFile)
        idCardFiles.add(handCardFile)

        // This relies on initPresenter having already assigned the presenter, or the !! throws.
        presenter!!.addMerchant(
            name,
            idCard,
            idCardFiles,
            merchantTypeId,
            merchantName,
            provinceId,
            cityId,
            districtId,
            addr,
            mobile,
            licenceFile
        )
    }

    // Reads the area list from area.json and opens the address picker with it
    private fun loadAreaData() {
        // Parses the "areaList" entry of area.json as a list of Province and hands the result to
        // the lambda.
        AssetJsonCache.getInstance().loadFromAssets<ArrayList<Province?>?>(
            object : TypeToken<List<Province>>() {}.type,
            "area.json",
            "areaList"
        ) { list ->
            onAreaListLoaded(list)
        }
    }

    private fun onAreaListLoaded(list: ArrayList<Province?>?) {
        // The previously picked names are passed as the initial selection, so reopening starts
        // where the user left off.
        showCityChooseDialog(
            list,
            provinceName,
            cityName,
            districtName,
            AddressPicker.OnAddressPickListener { province, city, area ->
                onAreaPicked(province, city, area)
            }
        )
    }

    /**
     * A null level yields empty strings for both its id and name. The label joins the names with
     * no separator, so "A", "B", "C" displays as "ABC".
     */
    private fun onAreaPicked(province: Province?, city: City?, area: County?) {
        provinceId = if (province == null) "" else province.areaId
        cityId = if (city == null) "" else city.areaId
        districtId = if (area == null) "" else area.areaId
        provinceName = if (province == null) "" else province.areaName
        cityName = if (city == null) "" else city.areaName
        districtName = if (area == null) "" else area.areaName
        val txt = "${provinceName}${cityName}${districtName}"
        findViewById<TextView>(R.id.tv_area).setText(txt)
    }

    override fun initPresenter() {
        presenter = AddMerchantPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settle_input
    }

    /**
     * Only the tip dialog is shown; the form fields are left as they are.
     */
    override fun onAddMerchantSuccess() {
        SettleInputDig().show(supportFragmentManager, "TIP")
    }

    fun showCityChooseDialog(
        addressList: ArrayList<Province?>?,
        defaultProvince: String?,
        defaultCity: String?,
        defaultDistrict: String?,
        listener: AddressPicker.OnAddressPickListener?
    ) {
        // These locals shadow the fields, so the fallback names below never overwrite the stored
        // selection.
        var provinceName = defaultProvince
        var cityName = defaultCity
        var districtName = defaultDistrict
        // Styling and the listener are applied only when the picker is created. Later calls keep
        // the listener registered on this first call.
        if (addressPicker == null) {
            addressPicker = AddressPicker(this, addressList)
            addressPicker!!.A0(-13487566)
            addressPicker!!.m0(-2302756)
            addressPicker!!.N(-6908266)
            addressPicker!!.W(-40655)
            addressPicker!!.f0(-657931)
            addressPicker!!.d0(-657931)
            addressPicker!!.w(DeviceUtils.dpToPxWithContext(this, 250))
            addressPicker!!.v0(5)
            addressPicker!!.d1(false)
            addressPicker!!.c1(false)
            addressPicker!!.P0(0.33333334f,0.33333334f,0.33333334f)
            // The fallback names are used only on the first creation, when nothing was picked
            // before. Later opens pass the stored names as they are.
            if (TextUtils.isEmpty(provinceName)) {
                provinceName = "北京市"
            }
            if (TextUtils.isEmpty(cityName)) {
                cityName = "北京市"
            }
            if (TextUtils.isEmpty(districtName)) {
                districtName = "东城区"
            }
            addressPicker!!.setOnAddressPickListener(listener)
        }
        addressPicker!!.f1(provinceName, cityName, districtName)
        addressPicker!!.A()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the picker reference so it does not outlive the destroyed activity.
        addressPicker = null
    }


    /**
     * The tag must match the posting side exactly, or this is never called. It supplies the id
     * that submitSettle checks.
     */
    @Subscriber(tag = "TAG_SELECT_MERCHANT_CATE")
    fun onSetCategory(cate: MerchantCate) {
        merchantTypeId = cate.marchantTypeId
        findViewById<TextView>(R.id.tv_category)
            .setText(cate.businessName)
    }

    /**
     * Each handler is bound by method reference and receives the tapped View, which the handlers
     * do not read.
     */
    override fun initView() {
        super.initView()
        findViewById<SimpleDraweeView>(R.id.iv_card_front)
            .setOnClickListener(this::pickFrontCard)
        findViewById<SimpleDraweeView>(R.id.iv_card_back)
            .setOnClickListener(this::pickBackCard)
        findViewById<SimpleDraweeView>(R.id.iv_card_user)
            .setOnClickListener(this::pickHandCard)
        findViewById<TextView>(R.id.tv_category)
            .setOnClickListener(this::showCategoryDialog)
        findViewById<SimpleDraweeView>(R.id.iv_licence)
            .setOnClickListener(this::pickLicence)
        findViewById<TextView>(R.id.tv_area)
            .setOnClickListener(this::showAreaPicker)
        findViewById<Button>(R.id.btn_submit)
            .setOnClickListener(this::submitSettle)
    }
}
