/*
 * Serializable bean for one goods specification. It holds a name, an id, a commodity id and a list
 * of GoodsSpecParam values, plus a position, a sort order and a change flag. The constructors
 * cover creating a spec from only a position, only a name, a name with parameters, or nothing.
 */
package com.mellaro.merchant.android.retail.bean.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this object succeeds only if every GoodsSpecParam in the list is
 * serializable too.
 */
public class GoodsSpec implements Serializable {
    private String specificationName;
    private Long id;
    private Long commodityId;
    /**
     * Starts as an empty list, so three of the constructors never leave it null. The two-argument
     * constructor and the setter replace it with the caller's list, which may be null.
     */
    private List<GoodsSpecParam> commoditySpecParameters = new ArrayList<>();
    private int position = 0;
    /**
     * sort defaults to 1 while position defaults to 0, and only the position constructor sets
     * position.
     */
    private int sort = 1;

    /**
     * No constructor sets this flag, so it stays false until setChange is called.
     */
    private boolean isChange;

    public GoodsSpec(int position) {
        this.position = position;
    }

    public GoodsSpec(String specificationName, List<GoodsSpecParam> commoditySpecParameters) {
        this.specificationName = specificationName;
        // Stores the given list object itself, so later changes the caller makes to that list show
        // up here.
        this.commoditySpecParameters = commoditySpecParameters;
    }

    public GoodsSpec(String specificationName) {
        this.specificationName = specificationName;
    }

    public GoodsSpec() {
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    public Long getCommodityId() {
        return commodityId;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public void setCommodityId(Long commodityId) {
        this.commodityId = commodityId;
    }

    public List<GoodsSpecParam> getCommoditySpecParameters() {
        return commoditySpecParameters;
    }

    public void setCommoditySpecParameters(List<GoodsSpecParam> commoditySpecParameters) {
        this.commoditySpecParameters = commoditySpecParameters;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
