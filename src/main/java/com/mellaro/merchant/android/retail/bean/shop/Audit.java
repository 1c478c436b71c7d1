/*
 * Holds two int fields, payment and state, with plain getters and setters. Both stay 0 until set.
 */
package com.mellaro.merchant.android.retail.bean.shop;

public class Audit{
    private int payment;
    private int state;

    public int getPayment() {
        return payment;
    }

    public int getState() {
        return state;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setState(int state) {
        this.state = state;
    }
}
