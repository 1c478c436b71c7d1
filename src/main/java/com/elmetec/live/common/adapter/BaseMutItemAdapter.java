package com.elmetec.live.common.adapter;

/**
 * 实现了能显示不同类型的item的adpater
 */
public abstract class BaseMutItemAdapter<T extends MutItem> extends BaseRecyclerAdapter<T> {

}
