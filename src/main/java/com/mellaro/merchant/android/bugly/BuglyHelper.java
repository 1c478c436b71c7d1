/*
 * Sets up the Bugly SDK's crash reporting and its Beta upgrade module through static helpers.
 * initBugly assigns Beta's static options first and then initializes crash reporting, so those
 * options are in place by the time Bugly.init runs. initBeta starts Beta separately with the
 * application context. Crash uploading is limited to the main process by comparing the name read
 * from /proc/<pid>/cmdline with the package name. Channel, version name, user id and a scene tag
 * are attached to the reports.
 */
package com.mellaro.merchant.android.bugly;

import android.content.Context;
import android.text.TextUtils;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.util.ChannelUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * <p>描述：Bugly 辅助类</p>
 *
 */
public class BuglyHelper {

    /**
     * 获取当前版本名称
     *
     * @param context 上下文
     * @return 版本名称
     */
    public static String getAppVersionName(Context context) {
        // Any failure in the package lookup is swallowed, and the method falls back to the fixed
        // string below.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return "1.0.0.bugly";
    }

    /**
     * Returns the first line of /proc/<pid>/cmdline, trimmed, or null when the file can't be read.
     * That file ends its arguments with NUL characters, and trim strips trailing ones because it
     * removes every character at or below a space.
     */
    private static String readProcessName(int pid) {
        BufferedReader reader = null;
        String processName = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        } finally {
            // Runs on both the normal path and the null-returning path, so the reader is closed
            // either way.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }

    public static void initBugly(Context context) {
        // Beta
        configureBeta();
        // CrashReport
        initCrashReport(context);
    }

    private static void initCrashReport(Context context) {
        String packageName = context.getPackageName();
        // A null name counts as the main process below, so uploading stays on when the name can't
        // be read. A process named like "<package>:push" doesn't match the package name and has
        // uploading switched off.
        String s = readProcessName(android.os.Process.myPid());
        BuglyStrategy buglyStrategy = new CrashReport.UserStrategy(context.getApplicationContext());
        // 只在主进程上报
        boolean uploadProcess = s == null || s.equals(packageName);
        buglyStrategy.setUploadProcess(uploadProcess);
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false, buglyStrategy);

        // Channel and version are attached only after Bugly.init, using the application context.
        String appChannel = ChannelUtils.getChannel(context.getApplicationContext());
        CrashReport.setAppChannel(context.getApplicationContext(), appChannel);
        CrashReport.setAppVersion(context.getApplicationContext(), getAppVersionName(context));
        CrashReport.setIsDevelopmentDevice(context, false);
        CrashReport.setUserSceneTag(context, 181810);
    }

    /**
     * Only assigns Beta's static fields. The check period works out to 20 * 60 * 1000 = 1,200,000
     * ms, and the init delay to 5,000 ms.
     */
    private static void configureBeta() {
        // 自动初始化开关
        Beta.autoInit = true;
        // 初始化时自动检查升级
        Beta.autoCheckUpgrade = true;
        // 升级检查周期为20分钟
        Beta.upgradeCheckPeriod = 20 * 60 * 1000;
        // 启动延时5s后初始化SDK
        Beta.initDelay = 5 * 1000;
        // 开启通知栏
        Beta.enableNotification = true;
        // 再次显示被中断的升级弹窗
        Beta.showInterruptedStrategy = true;
        // 关闭热更新能力
        Beta.enableHotfix = false;
        // wifi环境下自动下载
        Beta.autoDownloadOnWifi = true;
        // 不展示应用版本信息
        Beta.canShowApkInfo = false;

    }

    /**
     * A null context is ignored, so Beta is not initialized in that case.
     */
    public static void initBeta(Context context) {
        if (context != null) {
            Beta.init(context.getApplicationContext(), false);
        }

    }

    /**
     * A null context falls back to BaseApplication.context, whose application context is then
     * used.
     */
    public static void setUserId(Context context, String uid) {
        if (context == null) {
            context = BaseApplication.context;
        }
        CrashReport.setUserId(context.getApplicationContext(), uid);
    }

    public static void noOp() {}
}
