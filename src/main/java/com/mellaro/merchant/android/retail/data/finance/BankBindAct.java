/*
 * Bank card binding form. The card field recognizes a typed number into a bank name, code and id,
 * and a bank picked in BankNameAct arrives through EventBus at the same handler. Those three
 * fields are shared by the recognition listener, that handler and submit(). submit() validates the
 * form and hands it to the presenter. On success the screen posts a refresh event and closes.
 */
package com.mellaro.merchant.android.retail.data.finance;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elmetec.live.common.activity.BaseMvpActivity;
import com.elmetec.live.common.widget.bankcard.BandCardEditText;
import com.elmetec.live.common.widget.bankcard.BankBean;
import com.elmetec.live.common.widget.bankcard.BankCardListener;
import com.elmetec.live.common.widget.bankcard.BankCardUtils;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.http.HttpModel;
import com.mellaro.merchant.android.retail.R;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BankBindAct extends BaseMvpActivity<BankContract.BankPresenterContract, BankContract.BankViewContract> implements BankContract.BankViewContract {

    EditText addrEdit;
    EditText legalPersonEdit;
    BandCardEditText bankCardEdit;
    SimpleDraweeView bankIcon;
    TextView bankNameText;
    TextView bankErrorText;


    /**
     * bankName, bankCode and bankId are set only by onRecogBank and cleared when card recognition
     * fails. An empty bankId means the bank
     * was identified but is not supported.
     */
    private String bankName;
    private String bankCode;
    private String bankId;

    /**
     * Checks stop at the first failure and show a toast. The order is: empty card number, a number
     * rejected by BankCardUtils.checkBankCard, an empty holder name, no recognized bank name or
     * code, then a recognized bank with an empty id.
     */
    private void submit() {
        String bankNo = bankCardEdit.getBankCardText();
        if (TextUtils.isEmpty(bankNo)) {
            showToastRes(R.string.retail_add_bank_no_tip);
            return;
        }
        if (!BankCardUtils.checkBankCard(bankNo)) {
            showToast(getString(R.string.retail_bank_add_no_error));
            return;
        }
        String accName = legalPersonEdit.getText().toString();
        if (TextUtils.isEmpty(accName)) {
            showToastRes(R.string.retail_add_bank_name_tip);
            return;
        }
        if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankCode)) {
            showToast(getString(R.string.retail_bank_code_error));
            return;
        }
        if (TextUtils.isEmpty(bankId)) {
            showToast(getString(R.string.retail_unSupportBank, this.bankName));
            return;
        }
        // bankId only gates the submit and is not sent. The branch typed in goes as bankAddr.
        presenter.submitBank(bankName, bankCode, bankNo, accName, addrEdit.getText().toString());
    }

    @Override
    protected void initPresenter() {
        presenter = new BankAddPresenter(new HttpModel(this));
    }

    @Override
    public void onBindSuccess() {
        showToast(getString(R.string.retail_add_bank_success));
        // An empty string is posted under "TAG_BANK_REFRESH" before finish(), so subscribers are
        // notified before this screen closes.
        EventBus.getDefault().post("", "TAG_BANK_REFRESH");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    public void onClick(View v) {
        // The error text leads to picking a bank by hand, the right toolbar text lists supported
        // banks, and the add button submits.
        int id = v.getId();
        if (id == R.id.btn_add_bank) {
            submit();
        } else if (id == R.id.tv_bank_error) {
            openActivity(BankNameAct.class);
        } else if (id == R.id.toolbar_tv_right) {
            openActivity(SupportBankAct.class);
        }
    }

    /**
     * Called both when the card field recognizes a bank and when BankNameAct posts a chosen
     * BankBean under this tag. A null bean changes nothing and keeps the earlier values. The icon
     * URI is a fixed prefix with bankCode appended. An empty bankId warns at once, and submit()
     * blocks on the same condition.
     */
    @Subscriber(tag = "TAG_BANK_SELECT_FAILED")
    public void onRecogBank(BankBean bankBean) {
        if (bankBean != null) {
            this.bankName = bankBean.getBankName();
            bankNameText.setText(this.bankName);
            this.bankCode = bankBean.getBankCode();
            this.bankId = bankBean.getBankId();
            bankIcon.setImageURI("https://apimg.alipay.com/combo.png?d=cashier&t=" + this.bankCode);
            if (TextUtils.isEmpty(this.bankId)) {
                showToast(this.getString(R.string.retail_unSupportBank, this.bankName));
            }
        }
    }

    @Override
    protected void initData() {
        // The holder name field is filled even when the legal person is empty. The hint that names
        // the person is set only when there is one.
        String legalPerson = AccountManager.getInstance().getShopAccount().getLegalPerson();
        legalPersonEdit.setText(legalPerson);
        if (!TextUtils.isEmpty(legalPerson)) {
            bankCardEdit.setHint(getString(R.string.retail_add_bank_no_leageal, legalPerson));
        }
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        addrEdit = findViewById(R.id.edt_bank_addr);
        legalPersonEdit = findViewById(R.id.edt_legalPerson);
        bankCardEdit = findViewById(R.id.edt_bank_no);
        bankIcon = findViewById(R.id.iv_bank);
        bankNameText = findViewById(R.id.tv_bank_name);
        bankErrorText = findViewById(R.id.tv_bank_error);

        bankCardEdit.setBankCardListener(new BankCardListener() {
            @Override
            public void success(BankBean bankBean) {
                onRecogBank(bankBean);
            }

            @Override
            public void failure() {
                // A failed recognition clears all three bank fields, so submit() refuses the card
                // until a bank is recognized or picked. It also shows the error text that opens
                // the manual bank list.
                bankName = null;
                bankCode = null;
                bankId = null;
                bankErrorText.setVisibility(View.VISIBLE);
            }
        });
        bankCardEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the card field hides the error text again until the next failure.
                if (hasFocus) {
                    bankErrorText.setVisibility(View.GONE);
                }
            }
        });
        setRightText2("支持银行");
        bankErrorText.setOnClickListener(this);
        findViewById(R.id.btn_add_bank).setOnClickListener(this);
        findViewById(R.id.toolbar_tv_right).setOnClickListener(this);

    }
}
