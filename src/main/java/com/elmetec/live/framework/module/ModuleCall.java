/*
 * A call object that carries named parameters in a map and receives its outcome through abstract
 * success and error callbacks.
 */
package com.elmetec.live.framework.module;

import java.util.HashMap;
import java.util.Map;

public abstract class ModuleCall {
    private Map<String, Object> params = new HashMap();

    /**
     * Returns null for a name that was never put.
     */
    public Object getParam(String name) {
        return this.params.get(name);
    }

    /**
     * Returns this so several putParam calls can be chained.
     */
    public ModuleCall putParam(String name, Object param) {
        this.params.put(name, param);
        return this;
    }

    public abstract void onSuccess(String result);
    public abstract void onError(String result);

    public void setParams(Map<String, Object> params) {
    }

}
