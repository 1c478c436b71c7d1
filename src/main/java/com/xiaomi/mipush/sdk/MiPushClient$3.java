/*
 * Builds a client-info update of type hm.ClientInfoUpdate with an id from aq.a() and a key/value
 * map holding "imei_md5" and, when present, "space_id", then passes it to ak with hc.Notification;
 * this runs only when the line-20 gate passes.
 */
package com.xiaomi.mipush.sdk;

import android.text.TextUtils;

import com.xiaomi.push.ax;
import com.xiaomi.push.bi;
import com.xiaomi.push.hc;
import com.xiaomi.push.hm;
import com.xiaomi.push.ib;

import java.util.HashMap;

final class MiPushClient$3
  implements Runnable
{
  @Override
  public void run()
  {
    // The update proceeds only when l_2.d() is false and either i_2.f yields an identifier or ax
    // reports true.
    if ((!com.xiaomi.push.l_2.d()) && ((com.xiaomi.push.i_2.f(MiPushClient.sContext) != null) || (ax.a(MiPushClient.sContext).a())))
    {
      ib updateInfo = new ib();
      updateInfo.b(b.a_5(MiPushClient.sContext).a_6());
      updateInfo.c(hm.ClientInfoUpdate.a_5);
      updateInfo.a(com.xiaomi.push.service.aq.a());
      updateInfo.a(new HashMap());
      // hashed device identifier, optionally followed by a second identifier
      String imeiMd5 = "";
      String identifier = com.xiaomi.push.i_2.f(MiPushClient.sContext);
      if (!TextUtils.isEmpty(identifier)) {
        imeiMd5 = "" + bi.a(identifier);
      }
      identifier = com.xiaomi.push.i_2.h(MiPushClient.sContext);
      // The second identifier is appended only after a non-empty hash, giving "hash,id2"; without
      // the hash, nothing is stored.
      if ((!TextUtils.isEmpty(imeiMd5)) && (!TextUtils.isEmpty(identifier))) {
        imeiMd5 = imeiMd5 + "," + identifier;
      }
      if (!TextUtils.isEmpty(imeiMd5)) {
        updateInfo.a_6().put("imei_md5", imeiMd5);
      }
      // ax receives the map before "space_id" is added.
      ax.a(MiPushClient.sContext).a(updateInfo.a_6());
      com.xiaomi.push.i_2.a(MiPushClient.sContext, updateInfo.a_10);
      int spaceId = com.xiaomi.push.i_2.a();
      // A negative space id leaves the key out.
      if (spaceId >= 0) {
        updateInfo.a_6().put("space_id", Integer.toString(spaceId));
      }
      ak.a(MiPushClient.sContext).a(updateInfo, hc.Notification, false, null);
    }
  }
}
