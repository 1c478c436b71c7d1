package com.elmetec.live.common.http;

import java.lang.reflect.Type;

/**
 * The Http data listener.
 *
 * @param <Data> the type parameter
 */
public abstract class HttpDataListener<Data> {

    /**
     * On load data success.
     *
     * @param result the result
     */
    public abstract void onLoadDataSuccess(Data result);

    /**
     * Gets class type.
     *
     * @return the class type
     */
    public abstract Type getClassType();

    /**
     * 请求异常回调
     *
     * @param msg  the msg
     * @param code 错误码
     */
    public abstract void onLoadDataFail(String msg, int code);
}
