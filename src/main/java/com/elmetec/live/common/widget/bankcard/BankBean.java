/*
 * A plain data holder with getters only, filled from JSON; BandCardEditText parses the bank.json
 * list through a Gson TypeToken.
 */
package com.elmetec.live.common.widget.bankcard;

/**
 * A bank, as listed by the backend (merchant/supportBank) and in the bank.json asset. In
 * bank.json, pattern is a regular expression that the card numbers of the bank match (e.g. their
 * leading digits), used by BandCardEditText to tell the bank from the number; an entry with an
 * empty bankId is a bank that is known but not supported.
 */
public class BankBean {

    private String bankName;
    private String bankCode;
    private String bankId;
    private String bankIcon;
    /**
     * Entries with a null pattern are skipped by BandCardEditText.
     */
    private String pattern;

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public String getPattern() {
        return pattern;
    }
}
