// Stand-in for Umeng verify (not served by the registry): told the outcome of an environment check or token request.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
