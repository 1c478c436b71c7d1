/*
 * Base for named services run through execute, a final template that fixes the order of steps. A
 * null call throws MissingParamException; otherwise onExecute runs and then onHandle, both on the
 * same call. onExecute may itself throw MissingParamException, which stops execute before onHandle
 * runs. Subclasses supply the name through the constructor, along with both steps.
 */
package com.elmetec.live.framework.module;

import com.elmetec.live.framework.module.error.MissingParamException;

public abstract class ModuleServiceCall {
    public static final String RESULT_SUCCESS = "SUCCESS";
    public static final String RESULT_ERROR = "ERROR";
    public static final String RESULT_TRUE = "TRUE";
    public static final String RESULT_FALSE = "FALSE";
    static final String SERVICE_CALL_CLASS = "com.cssqxx.framework.module.ModuleServiceCall";

    private final String name;

    protected ModuleServiceCall(String name){
        this.name=name;
    }

    /**
     * Despite its name, this also runs onExecute when the call is non-null.
     */
    private void validateParams (ModuleCall call)throws MissingParamException{
        if(call==null){
            throw new MissingParamException(name,"com.foundersc.framework.module.ModuleServiceCall");
        }else{
            onExecute(call);
        }
    }

    protected abstract void onExecute(ModuleCall call)throws MissingParamException;

    public String getName() {
        return name;
    }

    /**
     * Final so subclasses cannot reorder the null check, onExecute and onHandle.
     */
    public final void execute(ModuleCall call)throws MissingParamException{
        validateParams(call);
        onHandle(call);
    }

    protected abstract void onHandle(ModuleCall call);

}
