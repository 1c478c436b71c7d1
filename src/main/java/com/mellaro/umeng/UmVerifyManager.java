/*
 * Runs a one-tap phone number lookup through a lazily created singleton. The caller sets the login
 * type and the callback, then calls init, which builds the UMVerifyHelper once and chooses the
 * auth UI. showPhonePermissionDialog starts an environment check on confirm. The token listener
 * then requests a login token, parses the returned token, and fetchMobile posts it to
 * "mobile/info". The phone number is sent to callback.onSuccess, or a failure goes to onError with
 * source 0 for token errors and 2 for lookup errors. After either lookup outcome the login page is
 * closed.
 */
package com.mellaro.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elmetec.live.common.fragment.HttpDataLoader;
import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.common.util.AppConfig;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;
import com.elmetec.live.framework.repo.request.RepoRequest;
import com.elmetec.live.framework.repo.request.RequestFactory;
import com.elmetec.live.framework.util.debug.DebugConfig;
import com.elmetec.live.framework.util.log.Logger;
import com.mellaro.umeng.bean.UmMobileData;
import com.mellaro.umeng.bean.UmTokenData;
import com.mellaro.umeng.net.RequestBuilder;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class UmVerifyManager {

  /**
   * Created on the first getInstance call. init, setCallback and setLoginType all return this
   * instance so their calls can be chained.
   */
  private static UmVerifyManager instance = null;
  private UMVerifyHelper verifyHelper;
  private UmVerifyListener callback;
  private HttpDataLoader mobileLoader;
  private Activity activity;
  /**
   * 0 selects AdaptiveAuthUi and any other value selects SimpleAuthUi. It is read only when the
   * helper is first built.
   */
  private int loginType = 0;

  private UmVerifyManager() {}

  public static UmVerifyManager getInstance() {
    if (instance == null) {
      instance = new UmVerifyManager();
    }
    return instance;
  }

  /**
   * The loader is created on first use and reused after that. The token is posted as JSON together
   * with appType 1.
   */
  private void fetchMobile(final String st) {
    if (mobileLoader == null) {
      mobileLoader = new HttpDataLoader(activity) {};
    }
    RequestFactory factory = RequestFactory.getInstance(activity);
    String api = "mobile/info";
    RepoRequest request =
        factory.createRequest(
            new RequestBuilder().put("token", st).put("appType", 1).path(api),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON);
    mobileLoader.toLoadData(
        new HttpDataListener<UmMobileData>() {
          @Override
          public void onLoadDataSuccess(UmMobileData loginBean) {
            if (callback != null) {
              callback.onSuccess(loginBean.mobile);
            }
            quitLogin();
          }

          @Override
          public void onLoadDataFail(String errorMessage, int code) {
            if (callback != null) {
              callback.onError(errorMessage, code, 2);
            }
            quitLogin();
          }

          @Override
          public Type getClassType() {
            // The response arrives inside HttpResponse, so the type token names the wrapper,
            // not UmMobileData alone.
            Type type = new TypeToken<HttpResponse<UmMobileData>>() {}.getType();
            return type;
          }
        },
        request);
  }

  /**
   * Does nothing until init has built the helper.
   */
  private void requestLoginToken() {
    if (verifyHelper != null) {
      verifyHelper.getLoginToken(activity, 8000);
    }
  }

  private UMTokenResultListener tokenResultListener =
      new UMTokenResultListener() {
        @Override
        public void onTokenSuccess(String str) {
          // 返回内容含登录Token，不写入日志
          Logger.tag("xs_umeng").log("umdata received");
          // Both codes are matched as substrings of the raw result and checked independently. The
          // loading indicator is hidden after either branch, and also when neither code matches.
          if (str.contains("600024")) { // 终端当前环境可用，继续获取登录Token
            requestLoginToken();
          }
          if (str.contains("600000")) { // 获取登陆Token成功
            Gson gson = new Gson();
            // If parsing yields null, the mobile lookup is skipped and the callback hears nothing.
            UmTokenData data = gson.fromJson(str, UmTokenData.class);
            if (data != null) {
              fetchMobile(data.token);
            }
          }
          verifyHelper.hideLoginLoading();
        }

        @Override
        public void onTokenFailed(String str) {
          verifyHelper.hideLoginLoading();
          // 失败回调
          if (callback != null) callback.onError(str, 0, 0);
        }
      };

  /**
   * The UI choice is fixed here from loginType. Because this runs only while verifyHelper is null,
   * setLoginType must be called before the first init.
   */
  private void initVerifyHelper() {
    verifyHelper = UMVerifyHelper.getInstance(activity, tokenResultListener);
    if (loginType == 0) {
      new AdaptiveAuthUi(verifyHelper).applyAuthUi(activity);
    } else {
      new SimpleAuthUi(verifyHelper).applyAuthUi(activity);
    }
    // SDK logging follows the debug flag, and the auth secret comes from the "um_verify_secret"
    // AppConfig key.
    verifyHelper.setLoggerEnable(DebugConfig.isDebug());
    verifyHelper.setAuthSDKInfo(AppConfig.getValue(activity, "um_verify_secret"));
    verifyHelper.setUIClickListener(clickListener);
  }

  private UMAuthUIControlClickListener clickListener =
      new UMAuthUIControlClickListener() {
        @Override
        public void onClick(String code, Context context, String jsonString) {
          try {
            // The JSON is parsed before the switch, so a parse exception skips every case. Only
            // 700000 does anything.
            JSONObject jsonObj = new JSONObject(jsonString);
            switch (code) {
              case "700000":
                // 返回
                verifyHelper.quitLoginPage();
                break;
              case "700001":
                break;
              case "700002":
                break;
              case "700003":
                break;
              case "700004":
                break;
            }
          } catch (Exception e) {
          }
        }
      };

  /**
   * A null activity throws an exception. Later calls keep the existing helper and only replace the
   * stored activity used by fetchMobile, requestLoginToken and the dialog.
   */
  public UmVerifyManager init(@NonNull Activity act) throws Exception {
    if (act == null) {
      throw new Exception("activity is null");
    }
    this.activity = act;
    if (verifyHelper == null) {
      initVerifyHelper();
    }
    return instance;
  }

  public void quitLogin() {
    if (verifyHelper != null) {
      verifyHelper.quitLoginPage();
    }
  }

  /**
   * Closes the login page and drops the callback but keeps verifyHelper, so the next init does not
   * rebuild it.
   */
  public void release() {
    quitLogin();
    if (callback != null) {
      callback = null;
    }
  }

  /**
   * A null argument is ignored, so the callback cannot be cleared here. release is the method that
   * clears it.
   */
  public UmVerifyManager setCallback(UmVerifyListener loginCallback) {
    if (loginCallback != null) {
      this.callback = loginCallback;
    }
    return instance;
  }

  /**
   * Has an effect only if called before the first init.
   */
  public UmVerifyManager setLoginType(Activity activity, int loginType) {
    this.loginType = loginType;
    return instance;
  }

  /**
   * Shows nothing before init. Cancel only dismisses the dialog.
   */
  public void showPhonePermissionDialog() {
    if (verifyHelper != null) {
      new AlertDialog.Builder(activity, R.style.verifyDialogStyle)
          .setMessage(
              "请您授权您的手机号码，以便客服及时为您服务，请放心您的号码我们仅作为客服联系使用")
          .setTitle("手机号码授权")
          .setPositiveButton(
              "确定",
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  // The outcome of this check arrives in tokenResultListener.onTokenSuccess, where
                  // the environment-available code triggers the token request.
                  verifyHelper.checkEnvAvailable(2);
                }
              })
          .setNegativeButton(
              "取消",
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              })
          .show();
    }
  }
}
