/*
 * Mutable, unlike the read-only beans: setters let a screen fill com and no and flip isChecked.
 * isChecked starts false for every new row.
 */
package com.mellaro.merchant.android.bean;

/**
 * An express company: com is its name, no the tracking number entered with it (or the company
 * code in the company list). isChecked marks the row chosen in a list.
 */
public class ExpressCompany {
    private String com;
    private String no;
    private boolean isChecked;

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
