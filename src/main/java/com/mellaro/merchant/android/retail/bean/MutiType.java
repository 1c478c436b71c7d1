/*
 * Base bean for adapter list items. It stores a view-type code and a link to a parent group
 * through the parent's position, id and child count, and all four fields are excluded from Gson
 * output. The constants are type codes, and several groups reuse the same numbers: 0/1/2 for four
 * groups, and 40/41/42 for two more. Equal codes from those groups therefore cannot be told apart
 * by value alone.
 */
package com.mellaro.merchant.android.retail.bean;

import com.elmetec.live.common.adapter.MutItem;
import com.elmetec.live.common.json.gson.GsonExclude;

public class MutiType implements MutItem {
    public final static int TYPE_ORDER_LOGI_HEADER = 0;//物流
    public final static int TYPE_ORDER_LOGI_MERCHANCE = 1;
    public final static int TYPE_ORDER_LOGI_FOOTER = 2;

    public final static int TYPE_ORDER_OUT_HEADER = 0;//出库
    public final static int TYPE_ORDER_OUT_MERCHANCE = 1;
    public final static int TYPE_ORDER_OUT_FOOTER = 2;

    public final static int TYPE_ORDER_DELIVERY_HEADER = 10;//配送
    public final static int TYPE_ORDER_DELIVERY_MERCHANCE = 11;
    public final static int TYPE_ORDER_DELIVERY_FOOTER = 12;

    /**
     * These codes equal TYPE_ORDER_BOOK_HEADER, TYPE_ORDER_BOOK_MERCHANCE and
     * TYPE_ORDER_BOOK_FOOTER below.
     */
    public final static int TYPE_ORDER_IN_HEADER = 40;//入账
    public final static int TYPE_ORDER_IN_MERCHANCE = 41;
    public final static int TYPE_ORDER_IN_FOOTER = 42;

    public final static int TYPE_CART_HEADER = 0;//购物车
    public final static int TYPE_CART_MERCHANCE = 1;
    public final static int TYPE_CART_FOOTER = 2;

    public final static int TYPE_CONFIRM_HEADER = 0;//确认订单
    public final static int TYPE_CONFIRM_MERCHANCE = 1;
    public final static int TYPE_CONFIRM_FOOTER = 2;

    /**
     * The detail group uses 20 to 22 and is the only group here with a total row instead of a
     * header.
     */
    public final static int TYPE_ORDER_DETAIL_MERCHANCE = 20;//详情
    public final static int TYPE_ORDER_DETAIL_TOTAL = 21;//合计
    public final static int TYPE_ORDER_DETAIL_FOOTER = 22;

    public final static int TYPE_ORDER_BOOK_HEADER = 40;
    public final static int TYPE_ORDER_BOOK_MERCHANCE = 41;
    public final static int TYPE_ORDER_BOOK_FOOTER = 42;

    /**
     * The moment detail group has only content and comment codes, with no header or footer.
     */
    public final static int TYPE_MOMENT_DETAIL_CONTENT = 30;
    public final static int TYPE_MOMENT_DETAIL_COMMENT = 31;

    /**
     * GsonExclude keeps these adapter fields out of JSON. The default of 0 means an item never
     * given a type reports 0, which is also the header code of several groups.
     */
    @GsonExclude
    protected int typeMity = 0;
    @GsonExclude
    protected int parentPosition = 0;
    @GsonExclude
    protected String parentId;
    /**
     * Defaults to 1 rather than 0, so an item never given a count reports itself as a single
     * child.
     */
    @GsonExclude
    protected int parentChildCount = 1;

    @Override
    public int getMutiType() {
        // typeMity is the field behind both MutItem type accessors.
        return typeMity;
    }

    @Override
    public void setMutiType(int mutiType) {
        this.typeMity = mutiType;
    }

    @Override
    public int getParentPosition() {
        return parentPosition;
    }

    @Override
    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    @Override
    public String getParentId() {
        return parentId;
    }

    @Override
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getParentChildCount() {
        return parentChildCount;
    }

    public void setParentChildCount(int parentChildCount) {
        this.parentChildCount = parentChildCount;
    }
}
