/*
 * Static helpers that build UMeng share content and WeChat SDK requests. The image factories
 * create UMImage objects from drawables, bitmaps, files, URLs or bytes. The share methods wrap a
 * URL, text or mini program in UMeng media and send it through a ShareAction to the chosen
 * platform and listener. The openWebview and launchMiniProgram methods build WeChat OpenSDK
 * requests and send them through a caller-supplied IWXAPI. initPlatformConfig registers WeChat
 * credentials taken from AppConfig. No state is kept except the log tag.
 */
package com.mellaro.umeng;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.elmetec.live.common.util.AppConfig;
import com.elmetec.live.framework.util.log.Logger;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class ShareHelper {

  private static String TAG = "UmShare";

  /**
   * Changes the given image in place and returns that same instance, so the call can sit inside an
   * expression or chain.
   */
  public static UMImage setCompressStyle(@NonNull UMImage uMImage, UMImage.CompressStyle styled) {
    uMImage.compressStyle = styled;
    return uMImage;
  }

  public static UMImage scaleCompress(@NonNull UMImage uMImage) {
    return setCompressStyle(uMImage, UMImage.CompressStyle.SCALE);
  }

  /**
   * Passes the application context instead of the caller's context, as every factory here does.
   */
  public static UMImage imageFromDrawable(
      @NonNull Context context, @NonNull @DrawableRes int resource) {
    return new UMImage(context.getApplicationContext(), resource);
  }

  public static UMImage imageFromBitmap(@NonNull Context context, @NonNull Bitmap bitmap) {
    return new UMImage(context.getApplicationContext(), bitmap);
  }

  public static UMImage imageFromFile(@NonNull Context context, @NonNull File file) {
    return new UMImage(context.getApplicationContext(), file);
  }

  public static UMImage imageFromUrl(@NonNull Context context, @NonNull String url) {
    return new UMImage(context.getApplicationContext(), url);
  }

  public static UMImage imageFromBytes(@NonNull Context context, @NonNull byte[] data) {
    return new UMImage(context.getApplicationContext(), data);
  }

  /**
   * Has the same body as imageFromDrawable, and both take a drawable resource id.
   */
  public static UMImage imageFromResource(
      @NonNull Context context, @NonNull @DrawableRes int resId) {
    return new UMImage(context.getApplicationContext(), resId);
  }

  public static UMImage imageWithDefault(@NonNull Context context, String url) {
    UMImage uMImage =
        TextUtils.isEmpty(url)
            ? imageFromResource(context, R.mipmap.ic_share_logo_default)
            : new UMImage(context.getApplicationContext(), url);
    uMImage.compressFormat = Bitmap.CompressFormat.JPEG;
    uMImage.compressStyle = UMImage.CompressStyle.QUALITY;
    return uMImage;
  }

  /**
   * The WeChat app id and secret come from two AppConfig keys. The file provider authority is the
   * package name plus ".fileprovider", so package com.example.app yields
   * com.example.app.fileprovider.
   */
  public static void initPlatformConfig(Context context) {
    PlatformConfig.setWeixin(
        AppConfig.getValue(context, "wx_appid"), AppConfig.getValue(context, "wx_secert"));
    Logger.tag(TAG)
        .log(
            "fileprovider = "
                + context.getPackageName()
                + ".fileprovider");
    PlatformConfig.setWXFileProvider(context.getPackageName() + ".fileprovider");
  }

  /**
   * The URL does not go on a request field. It goes into a Bundle under the SDK's webview-jump
   * key, and fromBundle copies it into the request.
   */
  public static void openWebview(IWXAPI api, Context context, String url) {
    OpenWebview.Req req = new OpenWebview.Req();
    Bundle bundle = new Bundle();
    bundle.putString("_wxapi_jump_to_webview_url", url);
    req.fromBundle(bundle);
    api.sendReq(req);
  }

  public static void openWebviewWithOpenId(
      IWXAPI api, Context context, String url, String openid) {
    OpenWebview.Req req = new OpenWebview.Req();
    new Bundle();
    // The current time in milliseconds serves as the transaction id. The url and openId are set
    // directly on the request, with no Bundle involved.
    req.transaction = String.valueOf(System.currentTimeMillis());
    req.url = url;
    req.openId = openid;
    api.sendReq(req);
  }

  /**
   * Always launches the release build of the mini program.
   */
  public static void launchMiniProgram(
      IWXAPI api, Context context, String orgId, String path) {
    launchMiniProgramWithType(
        api, context, orgId, path, WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE);
  }

  public static void launchMiniProgramWithType(
      IWXAPI api, Context context, String orgId, String path, int type) {
    // If any of the three required arguments is null, a short toast is shown and no request is
    // sent.
    if (api == null || context == null || orgId == null) {
      Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
      return;
    }
    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
    req.userName = orgId;
    req.miniprogramType = type;
    // A null or empty path leaves req.path unset, so only a non-empty path is forwarded.
    if (!TextUtils.isEmpty(path)) {
      req.path = path;
    }
    api.sendReq(req);
  }

  public static void shareWebPage(
      String url,
      String title,
      String desc,
      UMImage img,
      Activity context,
      SHARE_MEDIA media,
      UMShareListener shareListener) {
    // The URL becomes a UMWeb card with a title, a thumbnail and a description, which is then
    // shared in one ShareAction.
    UMWeb umWeb = new UMWeb(url);
    umWeb.setTitle(title);
    umWeb.setThumb(img);
    umWeb.setDescription(desc);
    new ShareAction(context).withMedia(umWeb).setPlatform(media).setCallback(shareListener).share();
  }

  public static void shareText(
      String content,
      UMImage img,
      Activity context,
      SHARE_MEDIA media,
      UMShareListener shareListener) {
    // The text and the image travel together in one action to the single chosen platform.
    new ShareAction(context)
        .withText(content)
        .withMedia(img)
        .setPlatform(media)
        .setCallback(shareListener)
        .share();
  }

  public static void shareMiniProgram(
      String wxId,
      String title,
      String desc,
      UMImage umimage,
      String path,
      Activity context,
      SHARE_MEDIA media,
      UMShareListener shareListener) {
    // Same as shareMiniProgramWithOrgId, except the org id is read from the "wx_min_orgid"
    // AppConfig key.
    shareMiniProgramWithOrgId(
        wxId,
        title,
        desc,
        umimage,
        path,
        context,
        media,
        AppConfig.getValue(context, "wx_min_orgid"),
        shareListener);
  }

  public static void shareMiniProgramWithOrgId(
      String wxid,
      String title,
      String desc,
      UMImage umimage,
      String path,
      Activity context,
      SHARE_MEDIA media,
      String orgId,
      UMShareListener shareListener) {
    // wxid is the UMMin constructor argument, and orgId is set as the user name that the mini
    // program is addressed by.
    UMMin umMin = new UMMin(wxid);
    umMin.setThumb(umimage);
    umMin.setTitle(title);
    umMin.setDescription(desc);
    umMin.setPath(path);
    umMin.setUserName(orgId);
    new ShareAction(context)
        .withMedia(umMin)
        .setPlatform(media)
        .setCallback(shareListener)
        .share();
  }
}
