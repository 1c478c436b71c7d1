/*
 * Same-city delivery fee template: its name, fee, free-delivery order amount, default flag and
 * system flag, with getters for all and setters only for the fields the merchant edits.
 */
package com.mellaro.merchant.android.retail.bean.order;

/**
 * 同城配送费模板
 *
 * hasPostage 2: the merchant bears the fee; conditionValue 0: the user always pays fee.
 */
public class CityFreight {
    /**
     * id, hasPostage and isSysTemplate have only getters, so the shown code cannot change them
     * once they are filled.
     */
    private Long id;
    private String name;
    private int hasPostage;
    /**
     * An int, while fee is a double, so the free-delivery amount holds whole values only.
     */
    private int conditionValue;//免配送费的订单金额
    private double fee;//配送费
    private int isDefault;//是否默认模板
    private int isSysTemplate;//1 系统模板，不可修改名称

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHasPostage() {
        return hasPostage;
    }

    public int getConditionValue() {
        return conditionValue;
    }

    public void setConditionValue(int conditionValue) {
        this.conditionValue = conditionValue;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getIsSysTemplate() {
        return isSysTemplate;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * setDefault writes the field that getIsDefault reads.
     */
    public void setDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
