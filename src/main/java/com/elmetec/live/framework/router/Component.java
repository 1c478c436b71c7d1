/*
 * Base for components that the registry notifies on registration and unregistration; find returns
 * null unless a subclass overrides it.
 */
package com.elmetec.live.framework.router;

import java.util.List;

/**
 * 组件抽象
 */
public abstract class Component {
    /**
     * 注册组件初始化
     */
    public abstract void onRegister();
    /**
     * 注销组件初始化
     */
    public abstract void onUnregister();

    public List<Object> find(String while_request){
       return null;
    }
}
