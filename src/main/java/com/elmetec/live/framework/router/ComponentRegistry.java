/*
 * Holds two process-wide maps: components keyed by their simple class name, and services keyed by
 * names the caller chooses. Registering a component calls its onRegister before storing it, and
 * unregistering calls onUnregister before removing its entry. The by-name variants load the class
 * with Class.forName and log any failure instead of throwing. Service methods and getComponents
 * are synchronized on the single instance, while the component register and unregister methods are
 * not.
 */
package com.elmetec.live.framework.router;

import android.text.TextUtils;

import com.elmetec.live.framework.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 组件注册表
 */
public class ComponentRegistry {
    private static final String TAG = "b";
    /**
     * Keyed by simple class name, so two component classes with the same simple name in different
     * packages share one entry and the later registration replaces the earlier.
     */
    private Map<String, Object> components = new HashMap<>();
    private Map<String, Object> services = new HashMap<>();

    private ComponentRegistry() {

    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance exactly once.
     */
    private static class SingletonHolder {
        private static final ComponentRegistry INSTANCE = new ComponentRegistry();
    }

    public static final ComponentRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 注册服务
     */
    public synchronized void addService(String serviceName, Object service) {
        // A call with an empty name or a null service is ignored without logging; an existing name
        // is replaced.
        if (!TextUtils.isEmpty(serviceName) && service != null) {
            services.put(serviceName, service);
        }
    }

    /**
     * Returns the registry's own map, not a copy, so changes made through it affect the registry.
     */
    public final synchronized Map<String, Object> getComponents() {
        return components;
    }

    /**
     * 获取服务
     */
    public synchronized Object getService(String serviceName) {
        // An empty name logs a warning and returns null; an unknown name also returns null, but
        // without logging.
        if (TextUtils.isEmpty(serviceName)) {
            Logger.tag(TAG).warn("getService: serviceName is empty");
            return null;
        } else {
            return services.get(serviceName);
        }

    }

    /**
     * 注册组件
     */
    public void registerComponent(Component component) {
        if (component != null) {
            // onRegister runs before the put, so if it throws, the component is not stored.
            component.onRegister();
            components.put(component.getClass().getSimpleName(), component);
        } else {
            Logger.tag(TAG).warn("registerComponent: component is null");
        }
    }

    /**
     * 注册组件（滞后加载）
     */
    public void registerComponentByName(String className) {
        if (TextUtils.isEmpty(className)) {
            Logger.tag(TAG).warn("removeService: classname is empty");
        } else {
            try {
                // Class.forName initializes the class; newInstance needs an accessible no-argument
                // constructor, and a class that is not a Component fails the cast, which the
                // generic catch logs.
                Class clazz = Class.forName(className);
                registerComponent((Component) clazz.newInstance());
            } catch (ClassNotFoundException e) {
                Logger.tag(TAG).error("registerComponent: " + e.getLocalizedMessage());
            } catch (IllegalAccessException e) {
                Logger.tag(TAG).error("registerComponent: " + e.getLocalizedMessage());
            } catch (Exception e) {
                Logger.tag(TAG).error("registerComponent: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * 删除服务
     */
    public synchronized void removeService(String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            Logger.tag(TAG).warn("removeService: serviceName is empty");
        } else {
            // Removing a name that is not present changes nothing.
            services.remove(serviceName);
        }
    }

    /**
     * 注销组件
     */

    public void unregisterComponent(Component component) {
        if (component != null) {
            // onUnregister runs even if this component was never registered, and the removal drops
            // whatever instance is stored under the same simple name.
            component.onUnregister();
            components.remove(component.getClass().getSimpleName());
        } else {
            Logger.tag(TAG).warn("unregisterComponent: component is null");
        }
    }

    /**
     * 注销组件（滞后加载）
     */
    public void unregisterComponentByName(String className) {
        if (TextUtils.isEmpty(className)) {
            Logger.tag(TAG).warn("removeService: classname is empty");
        } else {
            try {
                Class clazz = Class.forName(className);
                // Removal goes by simple class name. onUnregister runs on the registered instance
                // when there is one, otherwise on a fresh instance.
                Object registered = components.get(clazz.getSimpleName());
                unregisterComponent((Component) (registered != null ? registered : clazz.newInstance()));
            } catch (ClassNotFoundException e) {
                Logger.tag(TAG).error("unregisterComponent: " + e.getLocalizedMessage());
            } catch (IllegalAccessException e) {
                Logger.tag(TAG).error("unregisterComponent: " + e.getLocalizedMessage());
            } catch (Exception e) {
                Logger.tag(TAG).error("unregisterComponent: " + e.getLocalizedMessage());
            }
        }
    }
}
