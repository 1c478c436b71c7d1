/*
 * Called only from the bank lookup, after the number is confirmed still current.
 */
package com.elmetec.live.common.widget.bankcard;

/**
 * Told by BandCardEditText which bank a typed card number belongs to.
 */
public interface BankCardListener {

    void success(BankBean bankBean);

    /**
     * No bank in bank.json matches the number.
     */
    void failure();
}
