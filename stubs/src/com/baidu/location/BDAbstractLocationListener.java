// Stand-in for the Baidu location SDK (not served by the registry): told each location the client gets.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
