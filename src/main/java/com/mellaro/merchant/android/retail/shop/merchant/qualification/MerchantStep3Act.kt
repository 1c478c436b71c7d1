/*
 * Runs one step of a merchant qualification form: shop short name, service phone, qualification
 * type and business address, all gathered into the shared businessInfo object. onLoadInfoSuc fills
 * the form from loaded PerfInfo. initView seeds a default address from the area.json asset and
 * wires the controls. The address picker writes the chosen names and the city code back into the
 * same object. When complete is true, editing is locked. It is read in initView, so it only has
 * effect if initBundle has set it by then. Next validates the fields, asks for confirmation and
 * submits through the presenter, and its callback opens MerchantStep4Act.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.AddressPicker
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.AssetJsonCache
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.PerfBusinessInfo
import com.mellaro.merchant.android.retail.bean.shop.PerfInfo
import com.lxj.xpopup.XPopup
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner

class MerchantStep3Act :
    BaseMvpActivity<BusinessInfoContract.BusinessInfoPresenter, BusinessInfoContract.BusinessInfoView>(),
    BusinessInfoContract.BusinessInfoView {
    /**
     * Cached picker, created on first use and dropped in onDestroy.
     */
    private var addressPicker: AddressPicker? = null
    /**
     * The three name fields are the current selection: they preselect the picker on each open and
     * are concatenated into tvBizAddress.
     */
    private var provincesName: String? = null
    private var cityName: String? = null
    private var areaName: String? = null
    /**
     * The object that is submitted; onLoadInfoSuc replaces it whenever loaded info carries a
     * businessInfo.
     */
    var businessInfo = PerfBusinessInfo()

    var complete: Boolean = false

    private fun showCityChooseDialog(
        data: ArrayList<Province>,
        province: String?,
        city: String?,
        county: String?,
        onAddressPickListener: AddressPicker.OnAddressPickListener
    ) {
        // The picker is built and styled only once and reused afterwards
        if (addressPicker == null) {
            addressPicker = AddressPicker(this, data)
            addressPicker?.run {
                A0(-0xcdcdce)
                m0(-0x232324)
                N(-0x69696a)
                W(-0x9ecf)
                f0(-0xa0a0b)
                d0(-0xa0a0b)
                w(DeviceUtils.dpToPxWithContext(this@MerchantStep3Act, 250))
                v0(5)
                d1(false)
                c1(true)
                // Equal weights give the three picker columns the same width.
                setColumnWeight(0.33f, 0.33f, 0.33f)
                setOnAddressPickListener(onAddressPickListener)
            }
        }
        // This runs on every call. Only the listener passed on the first call is attached; later
        // listeners are ignored.
        addressPicker?.run {
            setSelectedItem(
                province ?: "北京市", city ?: "北京市", county ?: "东城区"
            )
            show()
        }
    }

    override fun initPresenter() {
        presenter = BusinessInfoPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_perfection_step3
    }

    override fun onLoadInfoSuc(info: PerfInfo) {
        super.onLoadInfoSuc(info)
        val bi = info.businessInfo
        if (bi != null) {
            this.businessInfo = bi
            // businessCode sits on the outer PerfInfo, so it is copied in to travel with the
            // submitted object.
            businessInfo.businessCode = info.businessCode

            findViewById<EditText>(R.id.etShopPayName).setText(bi.getMerchantShortName())
            findViewById<EditText>(R.id.etServiceLine).setText(bi.getServicePhone())

            val data = findViewById<MaterialSpinner>(R.id.spQualificationType).getItems<String>()
            // Selects the spinner index whose text equals the stored type. If several items match,
            // the last one wins; with no match the spinner keeps its current selection.
            data.forEachIndexed { index, item ->
                if (businessInfo.qualificationType == item) {
                    findViewById<MaterialSpinner>(R.id.spQualificationType).setSelectedIndex(index)
                }
            }
            // Split the stored address into province and city at the province marker
            val address = bi.bizAddress?.replace("null", "") ?: return
            // Example: "广东省深圳市" gives provincesName "广东省" and cityName "深圳市". Without the marker,
            // the whole string becomes the province and cityName keeps its earlier value; areaName
            // is never set here.
            if (address.contains("省")) {
                provincesName = address.substring(0, address.indexOf("省") + 1)
                cityName = address.substring(address.indexOf("省") + 1)
            } else {
                provincesName = address
            }
            findViewById<TextView>(R.id.tvBizAddress).text = address
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference means a new picker is built if the screen is shown again.
        addressPicker = null
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            // An absent key or a null bundle leaves complete false, so the form stays editable.
            complete = bundle.getBoolean("complete", false)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showChoseDialog() {
        // The area list is loaded by callback; the picker opens only after it arrives, preselected
        // with the current names.
        AssetJsonCache.getInstance()
            .loadFromAssets<ArrayList<Province>>(
                CityListTypeToken().getType(),
                "area.json", "areaList"
            ) { areaList ->
                showCityChooseDialog(
                    areaList,
                    provincesName,
                    cityName,
                    areaName,
                    AddressPicker.OnAddressPickListener { province, city, district ->
                        provincesName = if (province != null) {
                            province.areaName ?: ""
                        } else ""
                        cityName = if (city != null) {
                            city.areaName ?: ""
                        } else ""
                        areaName = if (district != null) {
                            district.areaName ?: ""
                        } else ""
                        // Only the city id is stored as the address code. If no city is picked,
                        // the previous code stays.
                        if (city != null) businessInfo.bizAddressCode = city.areaId.toString()
                        findViewById<TextView>(R.id.tvBizAddress).text = "$provincesName$cityName$areaName"
                    }
                )
            }
    }

    override fun initView() {
        super.initView()
        // Defaults to the first province and its first city until loaded info or the picker
        // overrides them; areaName is left unset.
        AssetJsonCache.getInstance().loadFromAssets<ArrayList<Province>>(
            AreaListTypeToken().getType(), "area.json", "areaList"
        ) { areaList ->
            provincesName = areaList[0].areaName
            val d = areaList[0].cities
            d?.let {
                cityName = it[0].areaName
                businessInfo.bizAddressCode = it[0].areaId.toString()
            }
        }

        findViewById<Button>(R.id.btnNext).visibility =
            if (intent?.getIntExtra("status", 0) == 1) View.GONE else View.VISIBLE
        findViewById<EditText>(R.id.etShopPayName).isEnabled = !complete
        findViewById<EditText>(R.id.etServiceLine).isEnabled = !complete
        findViewById<MaterialSpinner>(R.id.spQualificationType).isEnabled = !complete
        findViewById<TextView>(R.id.tvBizAddress).setOnClickListener { if (!complete) showChoseDialog() }
        findViewById<Button>(R.id.btnNext).setOnClickListener {
            // Checks run in order: short name, then phone. An empty field shows its own hint as a
            // toast and aborts, so the later fields are not copied.
            if (findViewById<EditText>(R.id.etShopPayName).text.isNullOrEmpty()) {
                showToast(findViewById<EditText>(R.id.etShopPayName).hint.toString())
                return@setOnClickListener
            }
            businessInfo.merchantShortName =
                findViewById<EditText>(R.id.etShopPayName).text.toString()
            if (findViewById<EditText>(R.id.etServiceLine).text.isNullOrEmpty()) {
                showToast(findViewById<EditText>(R.id.etServiceLine).hint.toString())
                return@setOnClickListener
            }
            businessInfo.servicePhone =
                findViewById<EditText>(R.id.etServiceLine).text.toString()
            businessInfo.qualificationType =
                findViewById<MaterialSpinner>(R.id.spQualificationType).getSelectedItem<String>().toString()

            // Submission happens only from the confirm button's action.
            XPopup.Builder(this)
                .asConfirm(
                    getString(R.string.tip), getString(R.string.retail_dig_submit_content),
                    getString(R.string.retail_dig_submit_cancel),
                    getString(R.string.retail_dig_submit_confirm),
                    {
                        // The trailing lambda, when the presenter invokes it, moves on to step 4
                        // and closes this screen.
                        presenter?.submitBusinessInfo(businessInfo) {
                            openActivity(MerchantStep4Act::class.java)
                            finish()
                        }
                    },
                    null, false
                ).show()
        }
    }

    /**
     * These anonymous TypeToken subclasses keep the generic List<Province> type, which the asset
     * cache needs in order to parse the JSON.
     */
    class CityListTypeToken internal constructor() :
        TypeToken<List<Province>>()

    class AreaListTypeToken internal constructor() :
        TypeToken<List<Province>>()
}
