/*
 * Keeps one process-wide table of ModuleServiceCall objects keyed by their names. Services are
 * added directly, or by class name, which loads the class and builds it through its no-argument
 * constructor. Looking up a name not in the table logs an error and throws
 * UnregisteredModuleException. Registering under a name already present replaces the earlier
 * service.
 */
package com.elmetec.live.framework.module;

import com.elmetec.live.framework.module.error.UnregisteredModuleException;
import com.elmetec.live.framework.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块注册，按模块划分服务
 */
public class ModuleRegistry {
    /**
     * Keyed by each service's own getName value; a later registration under the same key wins.
     */
    private Map<String,ModuleServiceCall> services = new HashMap();
    private static ModuleRegistry instance;

    private ModuleRegistry() {
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static ModuleRegistry getInstance(){
        if(instance==null){
            instance=new ModuleRegistry();
        }
        return instance;
    }

    /**
     *
     * @param name 服务名
     * @return 具体的服务对象
     * @throws UnregisteredModuleException 服务未注册异常
     */

    public ModuleServiceCall getService(String name) throws UnregisteredModuleException {
        ModuleServiceCall service=services.get(name);
        if(service==null){
            Logger.tag("ModuleService").error("ModuleRegistry -- Querying non-exist service: " + name);
            throw  new UnregisteredModuleException(name);
        }
        return service;
    }

    public void registerService(ModuleServiceCall service){
        if(service==null){
            Logger.info( "ModuleRegistry -- Registering NULL service, ignored." );
        }else{
            String name=service.getName();
            // Null or empty names are logged and skipped, so such a service can never be looked
            // up.
            if(name==null||name.length()<=0){
                Logger.info("ModuleRegistry -- Registering a service without name, ignored.");
            }else{
                // An existing entry is not kept; the log notes the replacement before put
                // overwrites it.
                if(services.containsKey(service.getName())){
                    Logger.info("ModuleRegistry -- Overriding service: " + name);
                }
                services.put(name,service);
                Logger.info("ModuleRegistry -- Successfully registered service: " + name);
            }
        }
    }

    public void registerServiceByName(String className) {
        if (className == null) {
            Logger.warn("ModuleRegistry -- Registering service with NULL name, ignored.");
        } else {
            try {
                // Loads through the class loader that loaded this registry.
                Class serviceClass = ModuleRegistry.class.getClassLoader().loadClass( className );
                // Needs an accessible no-argument constructor; a class that is not a
                // ModuleServiceCall raises ClassCastException, which none of the catches below
                // handle, so it reaches the caller.
                ModuleServiceCall service = (ModuleServiceCall) serviceClass.newInstance();
                registerService(service);
            } catch (ClassNotFoundException e) {
                Logger.warn("Class " + className + " not provide in current version.");
            } catch (InstantiationException e) {
                Logger.warn("Can not access class " + className + " while registering the module services: " + e.getMessage());
            } catch (IllegalAccessException e) {
                Logger.warn("Can not access members of class " + className + " while registering the module services: " + e.getMessage());
            }
        }
    }

}
