// Stand-in for Umeng verify (not served by the registry): told of a click on a view the app added to the sign-in page.
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
