/*
 * Base class for items shown in mixed-type lists. Each item carries a type code, the id of its
 * parent item and the position of that parent, all marked GsonExclude. The constants give the type
 * codes for each list screen. Codes are reused between screens, for example 0 is the header for
 * the cart, logistics, confirm and out-order lists. A code therefore only identifies a row kind
 * within one screen's list.
 */
package com.mellaro.merchant.android.bean;

import com.elmetec.live.common.adapter.MutItem;
import com.elmetec.live.common.json.gson.GsonExclude;

public class MutiType implements MutItem {
    /**
     * Defaults to 0, which in the cart, logistics, confirm and out-order groups is the header
     * code, so an item never given a type is treated as a header there.
     */
    @GsonExclude
    protected int typeMity = 0;
    @GsonExclude
    protected String parentId;
    /**
     * Defaults to 0, the same value as the first parent's position, so an unset position cannot be
     * told apart from position 0.
     */
    @GsonExclude
    protected int parentPosition = 0;


    /**
     * The order-book and order-in groups share the values 40, 41 and 42, so the two lists use
     * identical codes.
     */
    public static final int TYPE_ORDER_BOOK_MERCHANCE = 41;
    public static final int TYPE_ORDER_BOOK_FOOTER = 42;
    public static final int TYPE_ORDER_BOOK_HEADER = 40;

    public static final int TYPE_ORDER_IN_FOOTER = 42;
    public static final int TYPE_ORDER_IN_MERCHANCE = 41;
    public static final int TYPE_ORDER_IN_HEADER = 40;

    /**
     * Header 0, merchandise 1, footer 2; the next three groups repeat exactly this numbering.
     */
    public static final int TYPE_CART_HEADER = 0;
    public static final int TYPE_CART_FOOTER = 2;
    public static final int TYPE_CART_MERCHANCE = 1;

    public static final int TYPE_ORDER_LOGI_HEADER = 0;
    public static final int TYPE_ORDER_LOGI_FOOTER = 2;
    public static final int TYPE_ORDER_LOGI_MERCHANCE = 1;

    /**
     * The delivery list uses 10 to 12 so that its codes differ from the 0 to 2 groups.
     */
    public static final int TYPE_ORDER_DELIVERY_HEADER = 10;
    public static final int TYPE_ORDER_DELIVERY_FOOTER = 12;
    public static final int TYPE_ORDER_DELIVERY_MERCHANCE = 11;

    /**
     * The detail list has no header code; its rows start at 20 with merchandise, then total, then
     * footer.
     */
    public static final int TYPE_ORDER_DETAIL_MERCHANCE = 20;
    public static final int TYPE_ORDER_DETAIL_TOTAL = 21;
    public static final int TYPE_ORDER_DETAIL_FOOTER = 22;

    /**
     * Moment detail rows use 30 for the content and 31 for each comment.
     */
    public static final int TYPE_MOMENT_DETAIL_CONTENT = 30;
    public static final int TYPE_MOMENT_DETAIL_COMMENT = 31;

    public static final int TYPE_CONFIRM_HEADER = 0;
    public static final int TYPE_CONFIRM_FOOTER = 2;
    public static final int TYPE_CONFIRM_MERCHANCE = 1;

    public static final int TYPE_ORDER_OUT_HEADER = 0;
    public static final int TYPE_ORDER_OUT_FOOTER = 2;
    public static final int TYPE_ORDER_OUT_MERCHANCE = 1;

    /**
     * Returns typeMity, the field the MutItem type accessors read and write.
     */
    @Override
    public int getMutiType() {
        return typeMity;
    }

    @Override
    public void setMutiType(int mutiType) {
        this.typeMity = mutiType;
    }

    @Override
    public String getParentId() {
        return this.parentId;
    }

    @Override
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public int getParentPosition() {
        return parentPosition;
    }

    @Override
    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
