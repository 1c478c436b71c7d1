/*
 * Checked exception whose message names the module and the missing parameter, joined by two fixed
 * pieces of text.
 */
package com.elmetec.live.framework.module.error;

public class MissingParamException extends Exception {
    final static String errMsg1 = "Module requested to be bridged: ";
    final static String errMsg2 = ", without necessary parameter: ";

    public MissingParamException(String moduleName,String paramName){
        super(errMsg1+moduleName+errMsg2+paramName);
    }
}
