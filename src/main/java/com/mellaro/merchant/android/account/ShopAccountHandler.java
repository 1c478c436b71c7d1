/*
 * Keeps the shop account under the cache key "shop_account"; it counts as valid while getToken
 * returns a non-empty token.
 */
package com.mellaro.merchant.android.account;

import com.mellaro.merchant.android.bean.ShopAccount;

/**
 * Holds the logged-in shop account.
 */
class ShopAccountHandler extends CachedAccountHandler<ShopAccount> {
    ShopAccountHandler() {
        super("shop_account", ShopAccount.class);
    }

    @Override
    protected String tokenOf(ShopAccount account) {
        return account.getToken();
    }
}
