/*
 * Collects a merchant's settlement bank account: the saved account from onLoadInfoSuc fills the
 * form, and the stored address is split back into province and city. A region picker loaded from a
 * bundled JSON asset and a card-scan flow both update the shared bankAccount and the region
 * fields. Changing the bank name or region re-queries the branch list through the presenter. The
 * next button checks the fields in order, asks for confirmation, submits, and then opens
 * MerchantStep5Act. When complete is set, every input is disabled and the next button is hidden.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.View
import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.AddressPicker
import cn.qqtheme.framework.picker.AddressPicker.OnAddressPickListener
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.AssetJsonCache
import com.elmetec.live.common.util.BitmapUtils
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.widget.SimpleTextWatcher
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.BranchBank
import com.mellaro.merchant.android.retail.bean.shop.PerfBankAccount
import com.mellaro.merchant.android.retail.bean.shop.PerfInfo
import com.lxj.xpopup.XPopup
import com.rain.photopicker.f_2
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import kotlinx.android.synthetic.main.activity_shop_perfection_step4.*

class MerchantStep4Act : BaseMvpActivity<BankInfoContract.BankInfoPresenter, BankInfoContract.BankInfoView>(),
    BankInfoContract.BankInfoView {
    override fun getLayoutId(): Int {
        return R.layout.activity_shop_perfection_step4
    }

    // Region parts from the picker or from the saved address. Branch queries need at least one of
    // province or city, and submit joins province and city into bankAddress.
    private var provincesName: String? = null
    private var cityName: String? = null
    private var districtName: String? = null

    override fun initPresenter() {
        presenter = BankAccountPresenter(HttpModel(this))
    }

    // Runs only when bankAccountInfo is present; otherwise the empty default bankAccount stays.
    // businessCode comes from the outer info, so it is sent back with the account on submit.
    override fun onLoadInfoSuc(info: PerfInfo) {
        super.onLoadInfoSuc(info)
        val bankAccount = info.bankAccountInfo
        if (bankAccount != null) {
            this.bankAccount = bankAccount
            this.bankAccount.businessCode = info.businessCode
            etBankOwnerName.setText(bankAccount.accountName)
            etAccountBank.setText(bankAccount.accountBank)
            etBankNo.setText(bankAccount.accountName)
            etBankNo.setText(bankAccount.accountNumber)
            rbBankPublic.isChecked = bankAccount.bankAccountType == PerfBankAccount.BANK_ACCOUNT_TYPE_CORPORATE
            rbBankPrivate.isChecked = bankAccount.bankAccountType == PerfBankAccount.BANK_ACCOUNT_TYPE_PERSONAL
            spBankBranch.text = bankAccount.bankName

            // The address is saved as province name plus city name (see the submit handler). An
            // address saved earlier may hold the text "null" for an unset part, so that text is
            // removed before display and splitting.
            var areaName = bankAccount.bankAddress?.replace("null", "")
            tvProCity.text = areaName
            // Example: "广东省深圳市" gives provincesName "广东省" and cityName "深圳市". "北京市" has no 省, so
            // the whole text becomes the province and cityName keeps its previous value, which is
            // null at first.
            if (areaName != null) {
                if (areaName.contains("省")) {
                    provincesName = areaName.substring(0, areaName.indexOf("省") + 1)
                    cityName = areaName.substring(areaName.indexOf("省") + 1)
                } else {
                    provincesName = areaName
                }
            }
        }
    }

    // Drops the cached picker, which was built with this activity as its context.
    override fun onDestroy() {
        super.onDestroy()
        addressPicker = null
    }

    // Shared by the listeners, the scan callback and submit; it is the object passed to
    // submitBankAccount.
    var bankAccount: PerfBankAccount = PerfBankAccount()

    // Restores complete only from saved state under the key "complete"; it defaults to false.
    override fun initBundle(savedInstanceState: Bundle?) {
        super.initBundle(savedInstanceState)
        savedInstanceState?.run {
            complete = getBoolean("complete", false)
        }
    }


    // initView reads this once, so changing it later does not re-enable or disable any field.
    var complete: Boolean = false


    override fun initView() {
        super.initView()
        rbBankPublic.isEnabled = !complete
        rbBankPrivate.isEnabled = !complete
        // Whatever type this listener writes is replaced on submit, which sets bankAccountType
        // again from the radio state.
        rgBankType.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbBankPublic) {
                bankAccount.bankAccountType = "CCOUNT_TYPE_CORPORATE"

            } else if (checkedId == R.id.rbBankPrivate) {
                bankAccount.bankAccountType = "BANK_ACCOUNT_TYPE_PERSONAL"
            }
        }

        tvProCity.isEnabled = !complete
        tvProCity.setOnClickListener {
            showChoseDialog()
        }
        spBankBranch.isEnabled = !complete
        spBankBranch.z { _: MaterialSpinner, _: Int, _: Long, item: Any? ->
            bankAccount.bankName = (item as BranchBank).bankName
        }

        // A click triggers a query only while the spinner has no items yet.
        spBankBranch.setOnClickListener {
            val items = spBankBranch.items
            if (items.isNullOrEmpty()) {
                queryBankBranches()
            }
        }
        etAccountBank.isEnabled = !complete
        // Every edit to the bank name re-runs the query, and a request is sent once a region is
        // set.
        etAccountBank.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                queryBankBranches()
            }
        })

        btnNext.visibility = if (complete) View.GONE else View.VISIBLE

        etBankOwnerName.isEnabled = !complete
        etAccountBank.isEnabled = !complete
        etBankNo.isEnabled = !complete

        // Checks run in order: account type, owner name, bank, card number, branch. The first
        // failure shows a toast, using the field hint for text fields, and stops the submit.
        btnNext.setOnClickListener {
            if (!rbBankPrivate.isChecked && !rbBankPublic.isChecked) {
                showToast(getString(R.string.retail_merchant_step4_banktype_tip))
                return@setOnClickListener
            }

            bankAccount.bankAccountType = if (rbBankPublic.isChecked) PerfBankAccount.BANK_ACCOUNT_TYPE_CORPORATE else PerfBankAccount.BANK_ACCOUNT_TYPE_PERSONAL


            if (etBankOwnerName.text.isNullOrEmpty()) {
                showToast(etBankOwnerName.hint.toString())
                return@setOnClickListener
            }
            bankAccount.accountName = etBankOwnerName.text.toString()

            if (etAccountBank.text.isNullOrEmpty()) {
                showToast(etAccountBank.hint.toString())
                return@setOnClickListener
            }
            bankAccount.accountBank = etAccountBank.text.toString()

            if (etBankNo.text.isNullOrEmpty()) {
                showToast(etBankNo.hint.toString())
                return@setOnClickListener
            }
            bankAccount.accountNumber = etBankNo.text.toString()
            // bankName can come from the saved account, the spinner listener or a matched branch;
            // submit is blocked while it is empty.
            if (bankAccount.bankName.isNullOrEmpty()) {
                showToast(getString(R.string.retail_merchant_step4_branch_bank_no_tip))
                return@setOnClickListener
            }
            // Example: province "广东省" with no city gives "广东省", and a missing province and city
            // give an empty string.
            bankAccount.bankAddress = (provincesName ?: "") + (cityName ?: "")
            (spBankBranch.selectedItem as BranchBank?)?.let {
                bankAccount.bankName = it.bankName
            }
            XPopup.Builder(this@MerchantStep4Act).asConfirm(
                getString(R.string.tip),
                getString(R.string.retail_dig_submit_content),
                getString(R.string.retail_dig_submit_cancel),
                getString(R.string.retail_dig_submit_confirm), {
                    presenter?.submitBankAccount(bankAccount) {
                        // Finishing means the back button does not return to this step after a
                        // successful submit.
                        openActivity(MerchantStep5Act::class.java)
                        finish()
                    }
                }, null, false
            ).I()
        }

        btnScan.setOnClickListener {
            f_2.d(this@MerchantStep4Act, 1) {
                presenter?.getBankCardInfo(this@MerchantStep4Act, image = BitmapUtils.compressFileToBase64(it[0].c())
                ) {
                    // If the result has no card number, an error toast is shown and the form is
                    // left unchanged.
                    val bankCardNumber = it.result?.bank_card_number
                    if (bankCardNumber.isNullOrEmpty()) {
                        showToast(getString(R.string.retail_merchant_step4_bank_result_error_tip))
                        return@getBankCardInfo
                    }
                    bankAccount.accountBank = it.result?.bank_name
                    etAccountBank.setText(bankAccount.accountBank)
                    // Spaces are removed, so "6222 0000 1111" is stored as "622200001111".
                    bankAccount.accountNumber = it.result?.bank_card_number?.replace(" ", "")
                    etBankNo.setText(bankAccount.accountNumber)
                    queryBankBranches()
                }
            }
        }
    }

    // Returns without a request when the bank text is empty or when both province and city are
    // empty. The city is used as the area, with the province as fallback.
    private fun queryBankBranches() {
        etAccountBank.text.let {
            if (it.isNullOrEmpty() || provincesName.isNullOrEmpty() && cityName.isNullOrEmpty()) {
                return@let
            }
            // If bankName is already set, each branch with the same name has its index passed to
            // spBankBranch.C. With duplicate names, the last match is passed last.
            presenter?.getBranchBankList(etAccountBank.text.toString(), cityName ?: provincesName) {
                spBankBranch.x(it)
                bankAccount.bankName?.let { account ->
                    it.forEachIndexed { index, any ->
                        if (account == any.bankName) {
                            spBankBranch.C(index)
                        }
                    }
                }
                spBankBranch.q()
            }
        }
    }

    // Built on the first dialog and reused afterwards; it is cleared in onDestroy.
    private var addressPicker: AddressPicker? = null


    @SuppressLint("SetTextI18n")
    private fun showChoseDialog() {
        // Reads the area tree from the asset "area.json" under the key "areaList".
        AssetJsonCache.getInstance().loadFromAssets<ArrayList<Province>>(
            object : TypeToken<List<Province>>() {}.type, "area.json", "areaList"
        ) {
            showCityChooseDialog(
                it, provincesName, cityName, districtName,
                OnAddressPickListener { province, city, county ->
                    provincesName = province?.areaName ?: ""
                    cityName = city?.areaName ?: ""
                    districtName = county?.areaName ?: ""
                    tvProCity?.text = provincesName + cityName
                    // Uses the city id, but uses the province id when there is no city or the city
                    // has the same name as the province, as with "北京市" and "北京市".
                    bankAccount.bankAddressCode = if (city == null || province.areaName == city.areaName) province.areaId else city.areaId
                    queryBankBranches()
                }
            )
        }
    }


    private fun showCityChooseDialog(
        list: java.util.ArrayList<Province>,
        defaultProvinceName: String?,
        defaultCityName: String?,
        defaultDistrict: String?,
        onAddressPickListener: OnAddressPickListener
    ) {
        // The listener is attached only when the picker is built, so listeners passed on later
        // calls are not attached.
        if (addressPicker == null) {
            addressPicker = AddressPicker(this@MerchantStep4Act, list).apply {
                this.A0(-0xcdcdce)
                this.m0(-0x232324)
                this.N(-0x69696a)
                this.W(-0x9ecf)
                this.f0(-0xa0a0b)
                this.d0(-0xa0a0b)
                this.w(DeviceUtils.dpToPxWithContext(this@MerchantStep4Act, 250))
                this.v0(5)
                this.d1(false)
                this.c1(true)
                this.P0(0.33f, 0.33f, 0.33f)
                this.setOnAddressPickListener(onAddressPickListener)
            }
        }
        // With no earlier selection, the picker starts at 北京市, 北京市, 东城区.
        addressPicker?.f1(
            defaultProvinceName ?: "北京市", defaultCityName ?: "北京市", defaultDistrict ?: "东城区"
        )
        addressPicker?.A()
    }
}
