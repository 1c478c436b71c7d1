// Stand-in for Umeng share (not served by the registry): the screen WeChat calls back into after a share or sign-in; with no share service there is nothing to pass on, so it closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
