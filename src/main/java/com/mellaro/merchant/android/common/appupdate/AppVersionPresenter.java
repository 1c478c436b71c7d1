/*
 * Asks the server whether a newer app version exists and, when one does, shows UpdateDialog with
 * the download link, version, notes and a force flag. checkVersion sends a RetailServer request
 * for share/queryAppVersion through the loader. The loader's listener hands successful replies to
 * handleVersion, which checks the link and compares version names with compareVersion. With
 * showFeedback true, the user also sees a loading indicator, plus a toast when no update is
 * offered or the request fails.
 */
package com.mellaro.merchant.android.common.appupdate;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.elmetec.live.common.R;
import com.elmetec.live.common.fragment.BasePresenter;
import com.elmetec.live.common.fragment.MvpContracts;
import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.common.update.UpdateDialog;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.framework.repo.request.RepoRequest;
import com.elmetec.live.framework.repo.request.RequestFactory;
import com.mellaro.merchant.android.bean.AppVersion;
import com.mellaro.merchant.android.http.RetailServer;

import java.lang.reflect.Type;

public class AppVersionPresenter extends BasePresenter<MvpContracts.MvpView> implements VersionContract.VersionCheckPresenter {
    public AppVersionPresenter(VersionHttpModel model){
        super(model);
    }

    @Override
    public void checkVersion(final boolean showFeedback) {
        if (showFeedback){
            view.showLoading();
        }
        // RetailServer supplies the token and platform headers and the host prefix for this path.
        RepoRequest request = RequestFactory.getInstance(mContext).build(
                new RetailServer()
                        .path("share/queryAppVersion")
                        .param("appType", 1)
        );

        loader.toLoadData(new HttpDataListener<AppVersion>() {
            @Override
            public void onLoadDataSuccess(AppVersion data) {
                // Each callback checks the view first, so a reply that arrives after the view
                // detached does nothing, not even dismissing the loading indicator.
                if (!isViewAttached()){
                    return;
                }
                if (showFeedback){
                    view.dismissLoading();
                }
                handleVersion(data, showFeedback);
            }

            @Override
            public Type getClassType() {
                return new TypeToken<HttpResponse<AppVersion>>(){}.getType();
            }

            @Override
            public void onLoadDataFail(String msg, int code) {
                if (!isViewAttached()){
                    return;
                }
                // A failed request shows the same toast string as the no-update case; without
                // showFeedback a failure is silent.
                if (showFeedback){
                    view.dismissLoading();
                    view.showToast(mContext.getString(R.string.app_version_is_lastest));
                }
            }
        }, request);

    }

    public void handleVersion(AppVersion data, boolean showFeedback){
        if (data == null || view == null){
            return;
        }

        String downloadApkUrl = data.getApkUrl();
        // Only a non-empty link starting with "http" continues, which also admits "https" links;
        // anything else ends the check with no toast, even when showFeedback is true.
        if (TextUtils.isEmpty(downloadApkUrl) || !downloadApkUrl.startsWith("http")){
            return;
        }

        // Version names are compared part by part as numbers (see compareVersion), so 1.1.36 is
        // newer than 1.1.4.
        String versionName = DeviceUtils.getAppVersion(mContext);
        String newVersion = data.getNewVersion();
        String minVersion = data.getMinVersion();

        // 大于当前版本号
        if (compareVersion(versionName, newVersion) < 0){
            UpdateDialog updateDialog = new UpdateDialog();
            Bundle args = new Bundle();
            args.putString("url", data.getApkUrl());
            args.putString("version", data.getNewVersion());
            // The update is forced when the installed version is below minVersion or the server
            // sets the force flag; for example, installed 1.0.9 against minVersion 1.1.0 compares
            // as -1, so isForce is true.
            args.putBoolean("isForce", compareVersion(versionName, minVersion) < 0
                    || data.getForceUpdate());
            args.putString("content", data.getUpdateDescription());
            updateDialog.setArguments(args);
            // The dialog needs a FragmentManager taken from the view; a view that is neither a
            // FragmentActivity nor a Fragment gets no dialog and no toast.
            if (view instanceof FragmentActivity){
                updateDialog.show(((FragmentActivity) view).getSupportFragmentManager(), "update");
            } else if (view instanceof Fragment){
                updateDialog.show(((Fragment) view).getChildFragmentManager(), "update");
            }
        } else if (showFeedback){
            view.showToast(mContext.getString(R.string.app_version_is_lastest));
        }
    }

    /**
     * Compares two version names such as "1.1.36" and "1.1.4" part by part, each part as a number
     * (its leading digits; none counts as 0), a missing part as 0. Null counts as "".
     * Returns a negative number, zero or a positive number as a is older, the same or newer.
     */
    public static int compareVersion(String a, String b) {
        String[] as = a == null ? new String[0] : a.split("\\.");
        String[] bs = b == null ? new String[0] : b.split("\\.");
        // Worked example: "1.2" against "1.2.0" reads the missing third part as 0, so they compare
        // equal. "2.0-rc" against "2.0.1" reads "0-rc" as 0, then compares 0 with 1 and returns
        // -1.
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            long x = i < as.length ? leadingNumber(as[i]) : 0;
            long y = i < bs.length ? leadingNumber(bs[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        long n = 0;
        // Reading stops at the first non-digit, so "12b" gives 12, while "b12" and "" give 0.
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            n = n * 10 + (part.charAt(i) - '0');
        }
        return n;
    }

    @Override
    public void onUpdateCheckDone() {

    }
}
