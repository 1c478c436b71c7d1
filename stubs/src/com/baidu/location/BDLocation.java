// Stand-in for the Baidu location SDK (not served by the registry): a located place; the stand-in has no fix, so every address part is null.
package com.baidu.location;

public class BDLocation {
    private String province;
    private String city;
    private String district;
    private String adCode;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }
}
