package com.mellaro.merchant.android.bean;

/**
 * An order's invoice: title (companyName), tax number (companyDp) and the email it goes to.
 */
public class Invoice {
    private String companyName;
    private String companyDp;
    private String email;

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyDp() {
        return companyDp;
    }

    public String getEmail() {
        return email;
    }
}
