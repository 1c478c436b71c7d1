/*
 * A node of a region tree whose cities and counties lists hold child nodes; both lists start
 * empty. name and code may also be parsed from "areaName" and "areaId". toString returns the name,
 * null if unset.
 */
package com.mellaro.merchant.android.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Region implements Serializable {
    public boolean ischeck = false;
    @SerializedName(alternate = {"areaName"}, value = "name")
    public String name;
    @SerializedName(alternate = {"areaId"}, value = "code")
    public int code;
    public List<Region> cities = new ArrayList<>();
    public List<Region> counties = new ArrayList<>();

    @Override
    public String toString() {
        return this.name;
    }
}
