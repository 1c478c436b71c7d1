/*
 * Keeps the distribution account under the cache key "distribution_account"; it counts as valid
 * while getToken returns a non-empty token.
 */
package com.mellaro.merchant.android.account;

import com.mellaro.merchant.android.bean.DistributionAccount;

/**
 * Holds the logged-in distribution account.
 */
class DistributionAccountHandler extends CachedAccountHandler<DistributionAccount> {
    DistributionAccountHandler() {
        super("distribution_account", DistributionAccount.class);
    }

    @Override
    protected String tokenOf(DistributionAccount account) {
        return account.getToken();
    }
}
