/*
 * One goods parameter, a mutable and Serializable name and value pair, with position as a
 * GsonExclude field kept beside them.
 */
package com.mellaro.merchant.android.retail.bean.goods;

import com.elmetec.live.common.json.gson.GsonExclude;

import java.io.Serializable;

/**
 * 商品参数
 */
public class GoodsParam implements Serializable {
    private String paramText;//参数名
    private String paramValue;//参数值
    @GsonExclude
    private int position;

    public String getParamText() {
        return paramText;
    }

    public void setParamText(String paramText) {
        this.paramText = paramText;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** How the goods editor's parameter row lists it, as GoodsSku does: name:value. */
    @Override
    public String toString() {
        // Null parts print as "null"; for example, a name of 颜色 with no value gives 颜色:null.
        return paramText + ":" + paramValue;
    }
}
