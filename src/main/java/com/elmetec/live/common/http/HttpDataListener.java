package com.elmetec.live.common.http;

import java.lang.reflect.Type;

/**
 * The interface Http data listener.
 *
 * @param <Data> the type parameter
 */
public interface HttpDataListener<Data> {

    /**
     * On load data success.
     *
     * @param result the result
     */
    void onLoadDataSuccess(Data result);

    /**
     * Gets class type.
     *
     * @return the class type
     */
    Type getClassType();

    /**
     * 请求异常回调
     *
     * @param msg  the msg
     * @param code 错误码
     */
    void onLoadDataFail(String msg, int code);
}
