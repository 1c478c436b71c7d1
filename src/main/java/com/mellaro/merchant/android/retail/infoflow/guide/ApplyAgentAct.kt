/*
 * Screen for an agent application that collects a name, a mobile number with an SMS verification
 * code, a region picked from the bundled area.json, and an optional business licence image. Click
 * listeners fill shared fields: the picker callback sets provincesName, cityName and areaName, and
 * the upload callback sets business. The submit handler reads those fields when it runs. The
 * address picker is built on first use, reused on later opens, and dropped in onDestroy.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.AddressPicker
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.AssetJsonCache
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.CountDownButton
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.rain.photopicker.f_2
import java.io.File

class ApplyAgentAct :
    BaseMvpActivity<ApplyAgentC.Presenter, ApplyAgentC.View>(),
    ApplyAgentC.View {
    private var mobile: String? = null

    private var provincesName: String? = null
    private var cityName: String? = null
    private var areaName: String? = null

    private var business: String? = null

    override fun getLayoutId(): Int = R.layout.activity_shop_agent

    override fun initPresenter() {
        presenter = ApplyAgentPresenter(HttpModel(this))
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // A "mobile" value in the bundle wins; a missing bundle or key falls back to
        // GuideTracker.mobile.
        mobile = bundle?.getString("mobile") ?: GuideTracker.mobile
    }

    override fun initView() {
        super.initView()

        GuideOverlay.attachGuide(findViewById(R.id.frame_content), haveAgent = false)

        findViewById<EditText>(R.id.etMobile)?.setText(mobile)

        // The field is checked for emptiness first, then for format, so each failure shows its own
        // toast. The countdown starts inside the callback given to sendVerifyCode, not directly on
        // click.
        findViewById<CountDownButton>(R.id.sbGetVCode).setOnClickListener {
            if (findViewById<EditText>(R.id.etMobile).text.isNullOrEmpty()) {
                showToast(getString(R.string.retail_shop_experience_mobile_tip))
                return@setOnClickListener
            }

            if (!FormatUtil.isMobile(findViewById<EditText>(R.id.etMobile).text.toString())) {
                showToast(getString(R.string.retail_shop_experience_mobile_err_tip))
                return@setOnClickListener
            }

            presenter?.sendVerifyCode(findViewById<EditText>(R.id.etMobile).text?.toString()) {
                findViewById<CountDownButton>(R.id.sbGetVCode)?.startCountDown()
            }
        }
        // Checks run in a fixed order (name, mobile empty, mobile format, area), and the first
        // failure stops the submission. The licence image is not checked, so business may still be
        // null here.
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            if (findViewById<EditText>(R.id.etName).text.isNullOrEmpty()) {
                showToast(getString(R.string.retail_shop_experience_name_tip))
                return@setOnClickListener
            }
            val mobile = findViewById<EditText>(R.id.etMobile).text
            if (mobile.isNullOrEmpty()) {
                showToast(getString(R.string.retail_shop_experience_mobile_tip))
                return@setOnClickListener
            }
            if (!FormatUtil.isMobile(findViewById<EditText>(R.id.etMobile).text.toString())) {
                showToast(getString(R.string.retail_shop_experience_mobile_err_tip))
                return@setOnClickListener
            }

            // tvArea is only filled by the picker callback, so empty text means no region was
            // chosen.
            if (findViewById<TextView>(R.id.tvArea)?.text.isNullOrEmpty()) {
                showToast(getString(R.string.retail_shop_experience_add_tip))
                return@setOnClickListener
            }

            // Passes the last picked region parts and the uploaded licence value, if any, along
            // with the typed name and mobile.
            GuideTracker.reportCollection(
                this@ApplyAgentAct,
                this@ApplyAgentAct.findViewById<EditText>(R.id.etName).text.toString(),
                this@ApplyAgentAct.findViewById<EditText>(R.id.etMobile).text.toString(),
                business,
                3,
                provincesName,
                cityName,
                areaName
            )
        }
        findViewById<SimpleDraweeView>(R.id.ivBusinessLicence).setOnClickListener {
            // Only list[0] is used, so the callback expects at least one entry.
            f_2.b(this, 1) { list ->
                presenter?.uploadImage(this, File(list[0].b()), 1) {
                    dismissLoading()
                    business = it
                    findViewById<SimpleDraweeView>(R.id.ivBusinessLicence)
                        .setImageURI("file://" + list[0].b())
                }
            }
        }
        findViewById<TextView>(R.id.btnService).setOnClickListener {
            // Dials the service number defined in the common module's string resources.
            DeviceUtils.dial(this, getString(com.elmetec.live.common.R.string.service_mobile))
        }

        findViewById<TextView>(R.id.tvArea).setOnClickListener {
            showChoseDialog()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showChoseDialog() {

        // The previous selections are passed in, so the picker reopens at the last chosen region.
        AssetJsonCache.getInstance().loadFromAssets<ArrayList<Province>>(
            object :
                TypeToken<List<Province>>() {}.type,
            "area.json",
            "areaList"
        ) { areaList ->
            showCityChooseDialog(
                areaList,
                provincesName,
                cityName,
                areaName
            ) { province, city, county ->
                provincesName = province?.getAreaName() ?: ""
                // A null piece becomes an empty string. For example, province "A", city "B" and no
                // county give tvArea the text "AB".
                cityName = city?.getAreaName() ?: ""
                areaName = county?.getAreaName() ?: ""
                findViewById<TextView>(R.id.tvArea)?.apply {
                    text = "${provincesName ?: ""}${cityName ?: ""}${areaName ?: ""}"
                }
            }
        }
    }

    /**
     * Cached across openings. The listener is attached only when the picker is first built, so
     * later calls reuse the first listener.
     */
    private var addressPicker: AddressPicker? = null

    private fun showCityChooseDialog(
        list: ArrayList<Province>,
        province: String?,
        city: String?,
        district: String?,
        listener: AddressPicker.OnAddressPickListener
    ) {
        if (addressPicker == null) {
            addressPicker = AddressPicker(this@ApplyAgentAct, list).apply {
                A0(-13487566)
                m0(-2302756)
                N(-6908266)
                W(-40655)
                f0(-657931)
                d0(-657931)
                w(DeviceUtils.dpToPxWithContext(this@ApplyAgentAct, 250))
                v0(5)
                d1(false)
                c1(false)
                P0(0.33f, 0.33f, 0.33f)
                setOnAddressPickListener(listener)
            }
        }
        // Null previous selections are replaced by the fixed default province, city and district
        // shown here.
        addressPicker?.f1(
            province ?: "北京市",
            city ?: "北京市",
            district ?: "东城区"
        )
        addressPicker?.A()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the cached picker so this Activity no longer holds it after destruction.
        addressPicker = null
    }
}
