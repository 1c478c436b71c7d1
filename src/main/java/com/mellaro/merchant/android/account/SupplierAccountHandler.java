/*
 * Keeps the supplier account under the cache key "supplier_account"; it counts as valid while
 * getToken returns a non-empty token.
 */
package com.mellaro.merchant.android.account;

import com.mellaro.merchant.android.bean.SupplierAccount;

/**
 * Holds the logged-in supplier account.
 */
class SupplierAccountHandler extends CachedAccountHandler<SupplierAccount> {
    SupplierAccountHandler() {
        super("supplier_account", SupplierAccount.class);
    }

    @Override
    protected String tokenOf(SupplierAccount account) {
        return account.getToken();
    }
}
