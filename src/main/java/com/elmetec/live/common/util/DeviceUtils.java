/*
 * Groups device, app and display helpers built on Android system services. The phone-identifier
 * methods check READ_PHONE_STATE first. On Android O and later they call a TelephonyManager method
 * by reflection, and on Lollipop to N they read a system property. If that yields nothing they
 * fall back to getDeviceIdForSlot, which tries getDeviceId(int) on M and later and then the same
 * method by reflection. The identifier helpers swallow failures and return an empty string. The
 * app version and user agent are cached in static fields that getAppVersion and getUserAgent
 * share.
 */
package com.elmetec.live.common.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.elmetec.live.common.BaseApplication;

import java.lang.reflect.Method;
import java.util.List;

public class DeviceUtils {


    /**
     * Returns false for every context; the argument is never read.
     */
    public static boolean isEnabled(Context ctx) {
        return false;
    }

    /**
     * 打电话
     */
    public static void dial(Context context, @NonNull String phoneNumber) {
        if (context != null) {
            Intent call = new Intent(Intent.ACTION_DIAL, (Uri.parse("tel:" + phoneNumber)));
            context.startActivity(call);
        }
    }

    /**
     * 复制某段文字到粘贴板
     */
    public static void copyToClipboard(String text, Context context) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        ToastUtil.show(text + "\n已复制到粘贴板");
    }

    /**
     * 将dp转换为像素点
     */
    public static int dpToPx(float pValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pValue * scale + 0.5f);
    }

    /**
     * Same conversion and rounding as dpToPx, taking an int value.
     */
    public static int dpToPxInt(int pValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pValue * scale + 0.5f);
    }

    /**
     * Reads the density from the given context's resources instead of the system ones; the context
     * must be non-null.
     */
    public static int dpToPxWithContext(Context context, int pValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pValue * scale + 0.5f);
    }


    /**
     * get app version.
     */
    public static String getAppVersion(Context context) {
        if (TextUtils.isEmpty(appVersion)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                appVersion = packageInfo.versionName;
            } catch (Exception e) {
            }
        }

        return appVersion;
    }

    /**
     * Returns empty without READ_PHONE_STATE; otherwise uses the plain getDeviceId result, and
     * only if that is empty tries the default-SIM reflection path.
     */
    public static String getDeviceId(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        String deviceId = getDeviceIdDefault(context);

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getDeviceIdViaSubscriber(context);
        }
        return deviceId;
    }

    /**
     * On API 23 and above it tries the public slot call first; on older releases, or if that is
     * empty, it looks up getDeviceId(int) by reflection.
     */
    public static String getDeviceIdForSlot(Context context, int slotId) {
        String deviceId = "";


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deviceId = getDeviceIdBySlot(context, slotId);
        }


        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getDeviceIdViaReflection(context, slotId);
        }

        return deviceId;

    }


    /**
     * On Lollipop and later it calls getDefaultSim reflectively and passes the result to
     * getDeviceId(int). Below that it obtains the IPhoneSubInfo proxy through getSubscriberInfo
     * and asks that proxy. Any throwable, including a missing method or a null result, gives "".
     */
    public static String getDeviceIdViaSubscriber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Method getdefaultsim = TelephonyManager.class.getDeclaredMethod("getDefaultSim");
                Object subId = getdefaultsim.invoke(tm);
                Method m = TelephonyManager.class.getDeclaredMethod("getDeviceId", int.class);
                Object result = m.invoke(tm, subId);
                return result.toString();
            } else {

                Class<?> c = Class.forName("com.android.internal.telephony.IPhoneSubInfo");
                Method m = TelephonyManager.class.getDeclaredMethod("getSubscriberInfo");
                m.setAccessible(true);
                Object iPhoneSubInfoProxy = m.invoke(tm);
                m = c.getDeclaredMethod("getDeviceId");
                Object result = m.invoke(iPhoneSubInfoProxy);
                return result.toString();
            }
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * getMethod finds only a public getDeviceId(int) on the runtime class; index is passed
     * straight through as the slot, and any failure gives "".
     */
    public static String getDeviceIdViaReflection(Context context, int index) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            Method m = tm.getClass().getMethod("getDeviceId", int.class);

            Object result = m.invoke(tm, index);
            return result.toString();
        } catch (Throwable t) {
        }
        return "";
    }


    /**
     * Returns whatever getDeviceId() yields, which may be null; "" when the service is absent or
     * the call throws.
     */
    public static String getDeviceIdDefault(Context context) {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                deviceId = tm.getDeviceId();
            }
        } catch (Throwable t) {
        }
        return deviceId;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static String getDeviceIdBySlot(Context context, int slotId) {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                deviceId = tm.getDeviceId(slotId);
            }
        } catch (Throwable t) {
        }
        return deviceId;
    }


    /**
     * 获取手机的IMEI号，倾向于第一张卡
     */
    public static String getImei(Context context) {
        return getImeiOrDeviceId(context, 0);
    }


    /**
     * Returns an identifier that differs from getImei's, preferring slot 1. It returns empty when
     * getImei is empty or when both lookups equal it. For example, slot 0 "A" and slot 1 "B" give
     * "B".
     */
    public static String getAlternateImei(Context context) {

        String imei = getImei(context);

        if (TextUtils.isEmpty(imei)) {
            return "";
        }

        String alternateImei = getImeiOrDeviceId(context, 0);

        String sim1Imei = getImeiOrDeviceId(context, 1);
        // Slot 1 wins whenever it differs from the primary, including when it is empty: primary
        // "A" and slot 1 "" return "".
        if (!TextUtils.equals(sim1Imei, imei)) {
            alternateImei = sim1Imei;
        } else if (!TextUtils.equals(alternateImei, imei)) {
            alternateImei = alternateImei;
        } else {
            alternateImei = "";
        }
        return alternateImei;
    }


    /**
     * Looks up a resource id by name and type in this app's package; 0 for a null context or when
     * no such resource exists.
     */
    public static int getResourceId(Context context, String resName, String type) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(resName, type, context.getPackageName());
    }

    /**
     * Same lookup as getImeiOrDeviceId, but the getDeviceIdForSlot fallback is kept only when it
     * is at least 15 characters long, so a 14-character value from that path is dropped.
     */
    public static String getImeiForSlot(Context context, int slotId) {
        String imeiOrDeviceId = "";
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        // Returning here also skips the fallback, unlike an empty result from the lookup below.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return imeiOrDeviceId;
        } else {
            try {
                TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Method method = tm.getClass().getMethod("getImei", int.class);
                        imeiOrDeviceId = (String) method.invoke(tm, slotId);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //8.0以前的版本，从系统属性读取Imei
                        imeiOrDeviceId = getSystemProperty("ril.gsm.imei");
                    }
                    //其他版本不处理
                }
            } catch (Exception e) {
            }
        }

        if (TextUtils.isEmpty(imeiOrDeviceId)) {
            String temp = getDeviceIdForSlot(context, slotId);
            if (!TextUtils.isEmpty(temp) && temp.length() >= 15) {
                imeiOrDeviceId = temp;
            }
        }

        return imeiOrDeviceId;
    }


    /**
     * 获取手机的IMEI号或DeviceId
     */
    public static String getImeiOrDeviceId(Context context, int slotId) {
        String imeiOrDeviceId = "";
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return imeiOrDeviceId;
        } else {
            try {
                TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Method method = tm.getClass().getMethod("getImei", int.class);
                        imeiOrDeviceId = (String) method.invoke(tm, slotId);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //8.0以前的版本，从系统属性读取Imei
                        imeiOrDeviceId = getSystemProperty("ril.gsm.imei");
                    }
                    //其他版本不处理
                }
            } catch (Exception e) {
            }
        }

        if (TextUtils.isEmpty(imeiOrDeviceId)) {
            imeiOrDeviceId = getDeviceIdForSlot(context, slotId);
        }

        return imeiOrDeviceId;
    }

    /**
     * Reads one string from the application's manifest meta-data. It returns null when the package
     * lookup fails, there is no meta-data bundle, or the key is missing or not a string.
     */
    public static String getMetaData(Context context, String key) {

        String metaData = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            metaData = appInfo.metaData != null ? appInfo.metaData.getString(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            metaData = null;
            e.printStackTrace();
        }
        return metaData;
    }

    /**
     * Cache behind getAppVersion, shared by all callers for the life of the process.
     */
    private static String appVersion;




    /**
     * 获取手机的meid
     */
    public static String getMeid(Context context, int slotId) {
        String meid = "";
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            return meid;
        } else {
            try {
                TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Method method = tm.getClass().getMethod("getMeid", int.class);
                        meid = (String) method.invoke(tm, slotId);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        meid = getSystemProperty("ril.cdma.meid");
                    }
                }
            } catch (Exception e) {
            }

            if (TextUtils.isEmpty(meid)) {
                String temp = getDeviceIdForSlot(context, slotId);
                if (temp.length() == 14) {
                    meid = temp;
                }
            }
        }

        return meid;
    }

    /**
     * Cached result of getUserAgent; once set it is returned on every later call.
     */
    private static String userAgent;

    /**
     * Builds "Android|model|SDK level|app version", for example "Android|<model>|30|1.2.0", using
     * the application context for the version, and caches it.
     */
    public static String getUserAgent() {

        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }

        StringBuffer sb = new StringBuffer();
        try {

            sb.append("Android");
            sb.append("|");
            sb.append(Build.MODEL);
            sb.append("|");
            sb.append(Build.VERSION.SDK_INT);
            sb.append("|");
            sb.append(getAppVersion(BaseApplication.context));
        } catch (Exception e) {
        }
        userAgent = sb.toString();
        return userAgent;
    }

    /**
     * Scans the running app processes for the pid and returns its name, or null when the list is
     * unavailable or no entry matches.
     */
    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Resolves the platform's status_bar_height dimension by name in the "android" package and
     * returns it in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Calls the static android.os.SystemProperties.get(name, "") by reflection; the Class object
     * is passed as receiver, which a static call ignores. It returns the value, or "" when the
     * property is unset or reflection fails.
     */
    private static String getSystemProperty(String propName) {
        try {
            Class Systemproperties = Class.forName("android.os.SystemProperties");
            Method getString = Systemproperties.getMethod("get", new Class[]{String
                    .class, String.class});
            String iemi = (String) getString.invoke(Systemproperties, new Object[]{
                    propName,
                    ""});
            return iemi;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * True when the package manager knows pkgName; the not-found exception is printed and mapped
     * to false.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo != null;
    }

}
