/*
 * Holds one cash record's fields and derives display strings from them. getBankSecretNo shortens
 * the account number, getStateStr maps state to one of two labels, and getWayStr picks a label by
 * way, reusing bankName and getBankSecretNo for the bank case.
 */
package com.mellaro.merchant.android.retail.bean.finance;

import java.util.Date;

public class CashHistory {

    private String accountNumber;
    private Date addTime;
    private String bankName;
    private String commodityName;
    private String money;
    private String realMoney;
    private String residueBalance;
    private int state;
    private String thumbnail;
    private int way;

    public String getAccountNumber() {
        return accountNumber;
    }


    public Date getAddTime() {
        return addTime;
    }

    public String getBankName() {
        return bankName;
    }


    /**
     * Accounts longer than 4 characters become the prefix plus the last four characters, for
     * example "6222001234" keeps "1234". Four or fewer characters are returned whole, and null
     * gives an empty string.
     */
    public String getBankSecretNo() {
        if (accountNumber != null) {
            if (accountNumber.length() > 4) {
                return "尾号" + accountNumber.substring(accountNumber.length() - 4);
            } else {
                return accountNumber;
            }
        }
        return "";
    }


    public String getCommodityName() {
        return commodityName;
    }


    public String getMoney() {
        return money;
    }


    public String getStateStr() {
        // Only state 2 gets the second label. Every other value, including the default 0, gets the
        // first.
        if (state != 2) {
            return "审核中";
        } else {
            return "已审核";
        }
    }


    public String getThumbnail() {
        return thumbnail;
    }


    public int getWay() {
        return way;
    }

    public String getWayStr() {
        String wayStr = "";
        switch (way) {
            case 0:
                // Way 0 and any unlisted value both build bankName plus "-" plus the masked
                // account. A null bankName appears as the text "null".
                wayStr = bankName + "-" + getBankSecretNo();
                break;
            case 1:
                wayStr = "支付宝";
                break;
            case 2:
                wayStr = "微信";
                break;
            default:
                wayStr = bankName + "-" + getBankSecretNo();
                break;
        }
        return wayStr;

    }
}
