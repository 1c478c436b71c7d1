/*
 * Resolves host names for OkHttp with an optional per-host table, and checks which IP a host
 * answers through. resolve looks the name up in hostModels, which setHostModels fills. It falls
 * back to InetAddress.getAllByName when the host is absent, when its model allows system DNS, or
 * when the model has no usable chosen IP. The two static check methods run an HTTP GET through
 * RepoTask and report an IpModel with a status and the elapsed time to a DnsCallback. One pins the
 * connection to a given IPv4 address, and the other records the IPv4 address actually connected.
 * getInstance shares a single instance.
 */
package com.elmetec.live.framework.repo.dns;

import android.text.TextUtils;

import com.elmetec.live.framework.util.log.Logger;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;
import com.elmetec.live.framework.repo.handler.StringHandler;
import com.elmetec.live.framework.repo.request.RepoRequest;
import com.elmetec.live.framework.repo.task.AdapterType;
import com.elmetec.live.framework.repo.task.RepoTask;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Connection;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
DnsResolver Description:

private DNS解析
 */

public class DnsResolver {

    private static final Pattern ipv4Pattern = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");
    private static final String emptyHostMessage = "hostname is empty";
    private static DnsResolver instance;
    private static final String logTag = DnsResolver.class.getSimpleName();
    /**
     * Null until setHostModels is first called; indexOfHost treats null as having no entries, so
     * resolve then always uses system DNS.
     */
    private List<DnsModel> hostModels;

    private DnsResolver() {
    }

    /**
     * Builds one IpModel per input string in input order, duplicates included; null input gives an
     * immutable empty list.
     */
    private List<IpModel> toIpModels(List<String> itemList) {
        if (itemList == null) {
            return Collections.emptyList();
        }

        HashSet<String> mSet = new HashSet<>();
        mSet.addAll(itemList);

        List<IpModel> list = new ArrayList<>();
        IpModel mem;
        for (String s : itemList) {
            mem = new IpModel();
            mem.setIp(s);
            list.add(mem);
        }
        return list;
    }

    /**
     * Sends a GET to uri with every DNS lookup answered by the single address built from hostname
     * and ip, so the request goes to that IP; the response body is compared with hostname to set
     * the status.
     */
    public static void checkHostByIp(String uri, final String hostname, final String ip,
                                     final DnsCallback callBack) {

        final IpModel ipModel = new IpModel();
        ipModel.setIp(ip);

        RepoRequest request = new RepoRequest.RequestBuilder()
                .setUrl(uri)
                .setMethod(HttpAdapter.HttpMethod.GET)
                .build();

        final long timePre = System.currentTimeMillis();

        RepoTask task = new RepoTask.TaskBuilder()
                .setAdapterType(AdapterType.HTTP)
                .setDns(new Dns() {

                    @Override
                    public List<InetAddress> lookup(String s) throws UnknownHostException {
                        List<InetAddress> addresses = new ArrayList<>();
                        addresses.add(buildInetAddress(hostname, ip));
                        return addresses;
                    }
                })
                .setHandler(new StringHandler() {
                    @Override
                    protected void onSuccess(String result) {
                        super.onSuccess(result);
                        // Status 0 only when the body text equals hostname exactly, 3 for any
                        // other body; costTime counts from just before the task was built.
                        if (hostname != null && hostname.equals(result)) {
                            ipModel.setStatus(0);
                        } else {
                            ipModel.setStatus(3);
                        }
                        ipModel.setCostTime(System.currentTimeMillis() - timePre);
                        if (callBack != null) {
                            callBack.onResult(ipModel);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        // A SocketTimeoutException gives status 2; any other failure gives 1.
                        if (e instanceof SocketTimeoutException) {
                            ipModel.setStatus(2);
                        } else {
                            ipModel.setStatus(1);
                        }
                        ipModel.setCostTime(System.currentTimeMillis() - timePre);
                        if (callBack != null) {
                            callBack.onResult(ipModel);
                        }
                    }
                })
                .build(request);
        task.execute();
    }

    /**
     * Uses the same GET and status rules as checkHostByIp but with normal DNS. An interceptor
     * copies the IPv4 address of the chain's connection, if there is one, into ipModel, so the
     * result can show which address answered.
     */
    public static void checkHostByInterceptor(String uri, final String hostname,
                                              final DnsCallback callBack) {

        final IpModel ipModel = new IpModel();

        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new Interceptor() {
            @Override
            public Response intercept(final Interceptor.Chain chain) throws IOException {
                if (chain == null) {
                    return null;
                }
                // The cast relies on OkHttp's own chain type, which exposes connection(); the
                // request then proceeds unchanged.
                RealInterceptorChain client = (RealInterceptorChain) chain;
                recordConnectedIp(client, ipModel);
                return client.proceed(client.request());
            }
        });


        RepoRequest request = new RepoRequest.RequestBuilder()
                .setUrl(uri)
                .setMethod(HttpAdapter.HttpMethod.GET)
                .build();

        final long timePre = System.currentTimeMillis();

        RepoTask task = new RepoTask.TaskBuilder()
                .setAdapterType(AdapterType.HTTP)
                .setInterceptors(interceptors)
                .setHandler(new StringHandler() {
                    @Override
                    protected void onSuccess(String result) {
                        super.onSuccess(result);
                        if (hostname != null && hostname.equals(result)) {
                            ipModel.setStatus(0);
                        } else {
                            ipModel.setStatus(3);
                        }
                        ipModel.setCostTime(System.currentTimeMillis() - timePre);
                        if (callBack != null) {
                            callBack.onResult(ipModel);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        if (e instanceof SocketTimeoutException) {
                            ipModel.setStatus(2);
                        } else {
                            ipModel.setStatus(1);
                        }
                        ipModel.setCostTime(System.currentTimeMillis() - timePre);
                        if (callBack != null) {
                            callBack.onResult(ipModel);
                        }
                    }
                })
                .build(request);
        task.execute();
    }

    public static InetAddress buildInetAddress(String hostname, String ip) {
        boolean isIpv4 = ipv4Pattern.matcher(ip).matches();
        if (isIpv4) {
            String[] ipParts = ip.split("\\.");
            int length = ipParts.length;
            byte[] ipv4 = new byte[length];
            for (int i = 0; i < length; ++i) {
                ipv4[i] = (byte) (Integer.parseInt(ipParts[i]) & 0xFF);
            }
            try {
                return InetAddress.getByAddress(hostname, ipv4);
            } catch (Exception e) {
                Logger.tag(logTag).log(e.getMessage());
            }
        }
        return null;
    }


    private static void recordConnectedIp(RealInterceptorChain client, IpModel ipModel) {
        if (client == null) {
            return;
        }

        Connection connection = client.connection();
        if (connection != null && connection.route() != null && connection.route().socketAddress() != null) {
            InetAddress inetAddress = connection.route().socketAddress().getAddress();
            String ipString = null;
            // Only IPv4 is recorded; an IPv6 address, or a missing connection or route, leaves
            // ipModel's ip unchanged.
            if (inetAddress instanceof Inet4Address) {
                ipString = inetAddress.getHostAddress();
            }
            if (!TextUtils.isEmpty(ipString)) {
                ipModel.setIp(ipString);
            }
        }
    }

    /**
     * Linear scan returning the index of the first model whose host equals host, skipping null
     * entries; a null list or an empty host gives -1.
     */
    private int indexOfHost(List<DnsModel> list, String host) {

        if (list == null || TextUtils.isEmpty(host)) {
            return -1;
        }

        int size = list.size();
        DnsModel m;
        for (int i = 0; i < size; ++i) {
            m = list.get(i);
            if (m == null) {
                continue;
            }
            if (host.equals(m.getHost())) {
                return i;
            }
        }
        return -1;
    }

    public DnsModel findHostModel(String host) {
        int index = indexOfHost(hostModels, host);
        return index == -1 ? null : hostModels.get(index);
    }

    /**
     * Uses only the model's chosen ipModel, not its ips list; a missing or unavailable one yields
     * an empty list, so resolve falls back to system DNS.
     */
    private List<InetAddress> resolveFromModels(String hostname) throws UnknownHostException {
        int index = indexOfHost(hostModels, hostname);
        if (index == -1) {
            return Collections.emptyList();
        }

        IpModel ipModel = hostModels.get(index).getIpModel();
        if (ipModel == null || !ipModel.isAvailable()) {
            return Collections.emptyList();
        }

        List<InetAddress> addresses = new ArrayList<>();
        addresses.add(buildInetAddress(hostname, ipModel.getIp()));
        return addresses;
    }

    private List<InetAddress> resolveBySystem(String hostname) throws UnknownHostException {
        // Propagates the platform's UnknownHostException when the name cannot be resolved.
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }

    /**
     * Steps in order: an empty name throws. An unknown host, or a model with systemDnsAvailable
     * true, goes to the system resolver. Otherwise the model's chosen IP is tried, and an empty
     * result also falls back. A host added only through setHostModels therefore still uses system
     * DNS, since the flag defaults to true.
     */
    public List<InetAddress> resolve(String hostname) throws UnknownHostException {
        if (TextUtils.isEmpty(hostname)) {
            throw new UnknownHostException(emptyHostMessage);
        }

        int index = indexOfHost(hostModels, hostname);
        if (index == -1) {
            return resolveBySystem(hostname);
        }

        DnsModel model = hostModels.get(index);
        if (model.isSystemDnsAvailable()) {
            return resolveBySystem(hostname);
        } else {

            List<InetAddress> list = resolveFromModels(hostname);
            if (list == null || list.size() == 0) {
                return resolveBySystem(hostname);
            } else {
                return list;
            }
        }

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized DnsResolver getInstance() {
        if (instance == null) {
            instance = new DnsResolver();
        }
        return instance;
    }


    /**
     * Replaces the whole table on every call, and a null or empty map leaves it empty. A host
     * whose list is null or empty gets a model with ips left null; no chosen ipModel is set here.
     */
    public void setHostModels(Map<String, ArrayList<String>> hostAndIpMap) {
        hostModels = new ArrayList<>();
        if (hostAndIpMap != null && hostAndIpMap.size() > 0) {
            DnsModel model;
            ArrayList<String> ips;
            for (String host : hostAndIpMap.keySet()) {

                ips = hostAndIpMap.get(host);
                model = new DnsModel();
                model.setHost(host);
                if (ips != null && !ips.isEmpty()) {
                    model.setIps(toIpModels(ips));
                }
                hostModels.add(model);
            }
        }
    }


    /**
     * Receives the IpModel from the success or failure path of either check method.
     */
    public interface DnsCallback {
        void onResult(IpModel ipModel);
    }
}
