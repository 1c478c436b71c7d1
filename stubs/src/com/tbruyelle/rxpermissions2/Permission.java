// Stand-in for RxPermissions (not served by the registry): the result for one permission, under the obfuscated field names the callers read.
package com.tbruyelle.rxpermissions2;

public class Permission {
    /** name */
    public final String a;
    /** granted */
    public final boolean b;

    /**
     * There is no rationale flag here, unlike RxPermissions' Permission, which also carries
     * shouldShowRequestPermissionRationale.
     */
    public Permission(String name, boolean granted) {
        this.a = name;
        this.b = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + a + "', granted=" + b + '}';
    }
}
