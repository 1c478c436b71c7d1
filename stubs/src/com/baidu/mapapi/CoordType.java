// Stand-in for the Baidu map SDK (not served by the registry): the coordinate systems.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
