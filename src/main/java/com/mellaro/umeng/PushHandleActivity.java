/*
 * Handles notification taps. After the push library's own onCreate handling, it starts the
 * activity that answers the com.mellaro.merchant.splash action and finishes itself, so it does not
 * stay on the back stack.
 */
package com.mellaro.umeng;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;

public class PushHandleActivity extends UmengNotifyClickActivity {
    private static String className = PushHandleActivity.class.getName();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = new Intent("com.mellaro.merchant.splash");
        startActivity(intent);
        finish();

    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
    }
}
