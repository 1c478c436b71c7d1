package com.elmetec.live.framework.repo.response;

/**
Payload Description:

打包数据，可以是任意属性值的类，相当于model类
 */

public interface Payload<T> {
    //标签接口:没有函数声明。一般，只对实现它们的类起作用，对接口类型的变量起作用。
}
