// Stand-in for AndroidPicker (not served by the registry): an item a wheel shows by its name.
package cn.qqtheme.framework.entity;

public interface WheelItem {
    String getName();
}
