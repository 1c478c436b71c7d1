/*
 * Checked exception whose message is a fixed prefix followed by the unregistered module's name.
 */
package com.elmetec.live.framework.module.error;

public class UnregisteredModuleException extends Exception {
    final static String errMsg="Module requested to be bridged is not registered: ";
    public UnregisteredModuleException(String moduleName){
        super(errMsg+moduleName);
    }
}
