/*
 * Holds one address's probe result; isAvailable is true only for status 0 with an address set.
 */
package com.elmetec.live.framework.repo.dns;

/**
 * One probed address of a host: status 0 means it answered with the host name, 1 a failure,
 * 2 a timeout, 3 another answer (DnsResolver).
 */
public class IpModel {
    private String ip;
    /**
     * Starts at -1 until a result is set, so a model that was never probed counts as unavailable.
     */
    private int status = -1;
    private long costTime;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public boolean isAvailable() {
        return status == 0 && ip != null;
    }

    @Override
    public String toString() {
        return "IpModel(ip=" + ip + ", status=" + status + ", costTime=" + costTime + ")";
    }
}
