/*
 * Contract for row data of several kinds, each row carrying a type code plus a parent id and
 * parent position.
 */
package com.elmetec.live.common.adapter;

/**
 * 能显示不同类型的item的数据接口
 */
public interface MutItem {

    int getMutiType();

    void setMutiType(int type);

    String getParentId();

    void setParentId(String parentId);

    int getParentPosition();

    void setParentPosition(int p);

}
