/*
 * Holds a Bank, a BankListAct and a list position, so that a success reaches
 * BankListAct.handleBankResult with this context. A failure goes to ResultUtils.dispatchResult
 * together with this callback.
 */
package com.mellaro.merchant.android.retail.data.finance;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.finance.Bank;

public final class BankCallback implements ResultListener {
    public final Bank bank;

    public final BankListAct activity;

    public final int position;

    public BankCallback(Bank bank, BankListAct activity, int position) {
        this.bank = bank;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        // The success value is cast to String, so a result of any other type throws
        // ClassCastException.
        BankListAct.handleBankResult(this.bank, this.activity, position, (String) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object error) {
        ResultUtils.dispatchResult(this, error);
    }
}
