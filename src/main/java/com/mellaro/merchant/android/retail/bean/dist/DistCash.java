/*
 * One distribution cash or commission record. It is read-only after parsing, with getters and no
 * setters, and the three constants name the state values 0, 1 and 2.
 */
package com.mellaro.merchant.android.retail.bean.dist;

import com.google.gson.annotations.SerializedName;

/**
 * 分销员提现/佣金记录
 */
public class DistCash {
    /**
     * state is returned as an int, so it compares directly with these constants.
     */
    public static final int DIST_CASH_STATE_ALL = 0;//全部
    public static final int DIST_CASH_STATE_APPLY = 1;//申请中
    public static final int DIST_CASH_STATE_COMPLETE = 2;//已完成

    private int id;
    private int state;
    private String stateStr;
    private int type;//1 提现
    private String typeStr;
    /**
     * money stays the string received, so nothing here rounds or reformats it.
     */
    private String money;
    private String nickName;
    // Named as DistSaler reads the saler's phone
    @SerializedName(value = "mobile", alternate = {"phoneNumber"})
    private String mobile;
    private String headimgurl;
    private String commodityName;
    private String tempSkuName;
    private String addTimeIos;

    public int getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public int getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public String getMoney() {
        return money;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getTempSkuName() {
        return tempSkuName;
    }

    public String getAddTimeIos() {
        return addTimeIos;
    }
}
