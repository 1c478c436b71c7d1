/*
 * Defines the MVP pair for bank binding. The presenter receives the bank, card and holder details
 * plus a remark through submitBank, and the view is told onBindSuccess once binding succeeds.
 */
package com.mellaro.merchant.android.retail.data.finance;

import com.elmetec.live.common.fragment.MvpContracts;

public class BankContract {
    public interface BankBaseContract extends MvpContracts.DataLoader {

    }

    public interface BankPresenterContract extends MvpContracts.Presenter<BankViewContract> {

        void submitBank(String bankName, String bankCode, String accountNo, String accountName, String remark);

    }

    public interface BankViewContract extends MvpContracts.MvpView {
        void onBindSuccess();
    }
}
