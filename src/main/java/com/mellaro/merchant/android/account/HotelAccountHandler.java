/*
 * Keeps the hotel account under the cache key "hotel_account"; it counts as valid while getToken
 * returns a non-empty token.
 */
package com.mellaro.merchant.android.account;

import com.mellaro.merchant.android.bean.HotelAccount;

/**
 * Holds the logged-in hotel account.
 */
class HotelAccountHandler extends CachedAccountHandler<HotelAccount> {
    HotelAccountHandler() {
        super("hotel_account", HotelAccount.class);
    }

    @Override
    protected String tokenOf(HotelAccount account) {
        return account.getToken();
    }
}
