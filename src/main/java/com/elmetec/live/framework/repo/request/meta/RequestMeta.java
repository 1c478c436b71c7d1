package com.elmetec.live.framework.repo.request.meta;

import java.util.HashMap;

/**
RequestMeta Description:

request的包装类
对Request各要素的封装类

Interface used to:
a. wrap a raw request
 */

public interface RequestMeta {
    String getPath();

    /**
     * Headers take only String values, while body entries take any Object.
     */
    HashMap<String, String> externalHeaders();

    HashMap<String, Object> externalBodies();

    /**
     * @Description 获取自定义服务器地址
     */
    String getServerAddress();

}
