/*
 * Describes one home nine-grid tile: an id, an icon resource with a name and remote and local icon
 * paths, a sort order, a target uri, a title resource, a target class, agreement text, a charge
 * flag and a number. The constructor fixes the core display fields. Only number has a setter.
 * clone gives a field-by-field copy.
 */
package com.mellaro.merchant.android.retail.bean.home;

import com.google.gson.annotations.SerializedName;

/**
 * 首页九宫格图
 */
public class HomeNineGridData implements Cloneable {

    private int id;
    private int icon;
    private int sort;
    /**
     * Gson fills this field from a JSON key named either "uri" or "url", so both spellings land
     * here.
     */
    @SerializedName(value = "uri", alternate = {"url"})
    private String uri;
    private int title;
    private String iconName;
    private String iconHttpUrl;
    private String iconLocalUrl;
    private Class<?> classAct;
    private String agreement;
    private int isCharge;

    private int number;

    /**
     * Fields not passed here stay null or 0 until filled otherwise: iconName, iconHttpUrl,
     * iconLocalUrl, agreement, isCharge and number.
     */
    public HomeNineGridData(int id, int icon, int sort, String uri, int title, Class<?> classAct) {
        super();
        this.id = id;
        this.icon = icon;
        this.sort = sort;
        this.uri = uri;
        this.title = title;
        this.classAct = classAct;
    }

    /**
     * Returns a shallow copy via Object.clone, so reference fields such as classAct and the
     * strings are shared with the original. Because the class implements Cloneable, super.clone
     * does not throw here; if the catch ran, null would be returned.
     */
    @Override
    public Object clone() {
        HomeNineGridData o = null;
        try {
            o = (HomeNineGridData) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return o;
    }

    public String getAgreement() {
        return agreement;
    }

    public Class<?> getClassAct() {
        return classAct;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconHttpUrl() {
        return iconHttpUrl;
    }

    public String getIconLocalUrl() {
        return iconLocalUrl;
    }

    public String getIconName() {
        return iconName;
    }

    public int getId() {
        return id;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public int getNumber() {
        return number;
    }

    public int getSort() {
        return sort;
    }

    public int getTitle() {
        return title;
    }

    public String getUri() {
        return uri;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
