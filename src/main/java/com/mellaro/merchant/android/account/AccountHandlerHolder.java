/*
 * Lets outside code install its own AccountHandler in place of the built-in one.
 */
package com.mellaro.merchant.android.account;

/**
 * @des 允许外部设置个性化的 AccountHandler
 */
public interface AccountHandlerHolder {
    void setAccountHandler(AccountHandler handler);
}
