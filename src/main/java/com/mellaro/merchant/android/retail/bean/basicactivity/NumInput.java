package com.mellaro.merchant.android.retail.bean.basicactivity;

/**
 * Plain holder pairing an input string with an int type code; both fields are public and start as
 * null and 0.
 */
public class NumInput {
    public String input;
    public int type;
}
