/*
 * Process-wide singleton holding headers that go into every RepoRequest. Entries set with
 * addHeader are combined on each getHeaders call with whatever the optional HeaderProvider
 * returns. RepoRequest then merges its own headers into that copy.
 */
package com.elmetec.live.framework.repo.request;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CommonHeaders {

    private static final CommonHeaders INSTANCE=new CommonHeaders();
    private final HashMap<String, String> headers = new HashMap<>();
    private HeaderProvider headerProvider;

    private CommonHeaders() {

    }

    public static  CommonHeaders getInstance(){
        return INSTANCE;
    }
    public void addHeader(String name, String val) {
        headers.put(name, val);
    }

    /**
     * Builds a new map on each call, so callers may change it without touching the stored headers.
     * Provider entries overwrite static ones of the same name, and a null provider or a null
     * result adds nothing.
     */
    public LinkedHashMap<String, String> getHeaders() {
        LinkedHashMap<String, String> headers1 = new LinkedHashMap<>();
        headers1.putAll(headers);
        if (headerProvider != null) {
            LinkedHashMap<String, String> headersMap = headerProvider.provideHeaders();
            if (headersMap != null) {
                headers1.putAll(headersMap);
            }
        }
        return headers1;
    }

    public void removeHeader(String name) {
        headers.remove(name);
    }

    public void setOnGenerateHeaderListener(HeaderProvider provider) {
        headerProvider = provider;
    }

    public  interface HeaderProvider{
         LinkedHashMap<String, String> provideHeaders();
    }
}
