package com.elmetec.live.framework.repo.response;

/**
DataHolder Description:

@param <T> 所持有数据的类型
 */

public class DataHolder<T> implements Payload<T> {

    /**
     * This class never assigns infoData, so getInfo returns null unless something else sets it.
     */
    private T infoData;

    public T getInfo() {
        return this.infoData;
    }

}
