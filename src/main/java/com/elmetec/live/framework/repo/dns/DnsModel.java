/*
 * Holds one host name with its candidate IP list, one chosen IpModel and a flag for system DNS;
 * DnsResolver.resolve goes to system DNS while that flag is true.
 */
package com.elmetec.live.framework.repo.dns;

import java.util.List;

/**
DnsModel Description:

host 与其 IP 列表的对应关系
 */

public class DnsModel {

    private String host;
    private IpModel ipModel;
    private List<IpModel> ips;

    public String getHost() {
        return host;
    }

    public IpModel getIpModel() {
        return ipModel;
    }

    public List<IpModel> getIps() {
        return ips;
    }

    /**
     * Defaults to true, so a model built by setHostModels resolves through the system until this
     * is set to false.
     */
    private boolean systemDnsAvailable = true;

    protected boolean canEqual(final Object other) {
        return other instanceof DnsModel;
    }

    @Override
    public String toString() {
        return "DnsModel(host=" + this.getHost() + ", ipModel=" + this.getIpModel() + ", ips=" + this.getIps() + ", systemDnsAvailable=" + this.isSystemDnsAvailable() + ")";
    }

    public boolean isSystemDnsAvailable() {
        return this.systemDnsAvailable;
    }

    public void setHost(final String host) {
        this.host = host;
    }

    public void setIpModel(final IpModel ipModel) {
        this.ipModel = ipModel;
    }

    public void setIps(final List<IpModel> ips) {
        this.ips = ips;
    }

    public void setSystemDnsAvailable(final boolean systemDnsAvailable) {
        this.systemDnsAvailable = systemDnsAvailable;
    }
}
