/*
 * Shows the settlement-account step: it loads any saved bank data into the form, and the user
 * fills it in by hand or from a scanned card. The user then picks a region and a branch of the
 * named bank and, after a confirm popup, the data is saved and the contact step opens. bankAccount
 * is the shared state: the load replaces it, the region picker writes its code, and onNextClick
 * fills in the rest just before the save.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import cn.qqtheme.framework.entity.Province
import cn.qqtheme.framework.picker.AddressPicker
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.AssetJsonCache
import com.elmetec.live.common.util.BitmapUtils
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.BranchBank
import com.mellaro.merchant.android.retail.supplier.bean.MchidApplyInfo
import com.rain.photopicker.f_2
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner

/**
 * 商户进件第四步：结算账户（账户类型、开户名称、开户银行、卡号、开户地区和支行）
 */
class MerchantBankAccountInfoAct : BaseMvpActivity<MerchantInfoContract.ContractPresenter, MerchantInfoContract.ContractView>(),
    MerchantInfoContract.ContractView {

    /**
     * Set from the launch bundle in initBundle, which must run before initView reads it to disable
     * the inputs and hide the next button.
     */
    var complete = false
    private var bankAccount = MchidApplyInfo.BankAccountInfo()
    /**
     * Set only by the region picker and used both for the branch lookup and for bankAddress. After
     * a load they stay null until the user picks a region again, so branch lookup does nothing
     * before that.
     */
    private var provinceName: String? = null
    private var cityName: String? = null

    override fun initPresenter() {
        presenter = MerchantInfoPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.supplier_activity_shop_perfection_step4

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run { complete = getBoolean("complete", false) }
    }

    override fun initData() {
        super.initData()
        // When the server has no bankAccountInfo, the lambda returns early and bankAccount stays
        // the empty one created above.
        presenter?.loadPerfInfo(this, 4) {
            bankAccount = it.bankAccountInfo ?: return@loadPerfInfo
            edit(R.id.etBankOwnerName).setText(bankAccount.accountName)
            edit(R.id.etAccountBank).setText(bankAccount.accountBank)
            edit(R.id.etBankNo).setText(bankAccount.accountNumber)
            findViewById<TextView>(R.id.tvProCity).text = bankAccount.bankAddress
            // A saved type checks a radio button only if it equals CORPORATE or PERSONAL. Any
            // other value leaves both unchecked, and onNextClick then rejects the form.
            findViewById<RadioButton>(R.id.rbBankPublic).isChecked = bankAccount.bankAccountType == CORPORATE
            findViewById<RadioButton>(R.id.rbBankPrivate).isChecked = bankAccount.bankAccountType == PERSONAL
            findViewById<MaterialSpinner>(R.id.spBankBranch).text = bankAccount.bankName
        }
    }

    override fun initView() {
        super.initView()
        // Disabled views take no edits or clicks, so when complete the region, branch and scan
        // triggers set below do nothing.
        listOf(R.id.rbBankPublic, R.id.rbBankPrivate, R.id.etBankOwnerName, R.id.etAccountBank, R.id.etBankNo,
            R.id.tvProCity, R.id.spBankBranch, R.id.btnScan).forEach { findViewById<View>(it).isEnabled = !complete }
        findViewById<Button>(R.id.btnNext).visibility = if (complete) View.GONE else View.VISIBLE
        findViewById<View>(R.id.tvProCity).setOnClickListener { pickRegion() }
        // Branches are asked for by bank name and region, when both are known.
        findViewById<View>(R.id.spBankBranch).setOnClickListener { loadBranches() }
        findViewById<View>(R.id.btnScan).setOnClickListener {
            // The first entry of pics is compressed to Base64 and sent to getBankCardInfo. Its
            // result fills the bank name and the card number, with spaces taken out of the number,
            // and a null result clears both fields.
            f_2.d(this, 1) { pics ->
                presenter?.getBankCardInfo(this, image = BitmapUtils.compressFileToBase64(pics[0].c())) {
                    edit(R.id.etAccountBank).setText(it.result?.bank_name)
                    edit(R.id.etBankNo).setText(it.result?.bank_card_number?.replace(" ", ""))
                }
            }
        }
        findViewById<Button>(R.id.btnNext).setOnClickListener { onNextClick() }
    }

    private fun edit(id: Int): EditText = findViewById(id)

    /**
     * Needs a bank name and at least a province; otherwise it returns silently. The region sent is
     * the city when one was picked, else the province, so a province without cities sends the
     * province name.
     */
    private fun loadBranches() {
        val bank = edit(R.id.etAccountBank).text.toString()
        if (bank.isEmpty() || provinceName.isNullOrEmpty()) return
        presenter?.getBranchBankList(bank, cityName ?: provinceName) {
            findViewById<MaterialSpinner>(R.id.spBankBranch).setItems(it)
        }
    }

    private fun pickRegion() {
        AssetJsonCache.getInstance().loadFromAssets<ArrayList<Province>>(
            object : TypeToken<List<Province>>() {}.type, "area.json", "areaList"
        ) { list ->
            AddressPicker(this, list).apply {
                setOnAddressPickListener { province, city, _ ->
                    provinceName = province?.areaName
                    cityName = city?.areaName
                    findViewById<TextView>(R.id.tvProCity).text = "${provinceName ?: ""}${cityName ?: ""}"
                    // The stored code is the city's when one was picked, else the province's,
                    // following the same choice as loadBranches.
                    bankAccount.bankAddressCode = city?.areaId ?: province?.areaId
                    loadBranches()
                }
            }.A()
        }
    }

    private fun onNextClick() {
        val publicAccount = findViewById<RadioButton>(R.id.rbBankPublic).isChecked
        if (!publicAccount && !findViewById<RadioButton>(R.id.rbBankPrivate).isChecked) {
            showToast(getString(R.string.supplier_merchant_step4_banktype_tip))
            return
        }
        bankAccount.bankAccountType = if (publicAccount) CORPORATE else PERSONAL
        // The first empty field shows its hint and stops.
        for (id in listOf(R.id.etBankOwnerName, R.id.etAccountBank, R.id.etBankNo)) {
            // isNullOrEmpty rejects only an empty field, so a field of spaces passes.
            if (edit(id).text.isNullOrEmpty()) {
                showToast(edit(id).hint.toString())
                return
            }
        }
        bankAccount.accountName = edit(R.id.etBankOwnerName).text.toString()
        bankAccount.accountBank = edit(R.id.etAccountBank).text.toString()
        bankAccount.accountNumber = edit(R.id.etBankNo).text.toString()
        // A selected branch sets bankName and rebuilds bankAddress from the picked names. With no
        // selection both keep what the load put there, and on a new form the check below then
        // stops the save.
        findViewById<MaterialSpinner>(R.id.spBankBranch).getSelectedItem<BranchBank?>()?.let {
            bankAccount.bankName = it.bankName
            bankAccount.bankAddress = "${provinceName ?: ""}${cityName ?: ""}"
        }
        if (bankAccount.bankName.isNullOrEmpty()) {
            showToast(getString(R.string.supplier_merchant_step4_branch_tip))
            return
        }
        XPopup.Builder(this).asConfirm(
            getString(R.string.tip),
            getString(R.string.supplier_dig_submit_content),
            getString(R.string.supplier_dig_submit_cancel),
            getString(R.string.supplier_dig_submit_confirm),
            {
                // On success the contact step opens and this screen finishes, so it is no longer
                // in the back stack. A failure keeps it open with the server's toast.
                presenter?.submitBankAccountInfo(this, bankAccount) {
                    openActivity(MerchantContactInfoAct::class.java)
                    finish()
                }
            }, null, false
        ).show()
    }

    companion object {
        /**
         * Sent as bankAccountType and compared with the loaded value, so they must match the
         * server's strings exactly.
         */
        const val CORPORATE = "BANK_ACCOUNT_TYPE_CORPORATE"
        const val PERSONAL = "BANK_ACCOUNT_TYPE_PERSONAL"
    }
}
