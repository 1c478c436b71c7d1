/*
 * Keeps the dealer account under the cache key "dealer_account"; it counts as valid while getToken
 * returns a non-empty token.
 */
package com.mellaro.merchant.android.account;

import com.mellaro.merchant.android.bean.DealerAccount;

/**
 * Holds the logged-in dealer account.
 */
class DealerAccountHandler extends CachedAccountHandler<DealerAccount> {
    DealerAccountHandler() {
        super("dealer_account", DealerAccount.class);
    }

    @Override
    protected String tokenOf(DealerAccount account) {
        return account.getToken();
    }
}
