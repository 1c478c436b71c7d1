/*
 * Opens routes in installed third-party map apps by building each app's URI scheme and starting an
 * activity for it. The public Baidu, Amap and Tencent start methods fix the travel mode and pass
 * the destination to a private builder. Each builder first checks that its app is installed,
 * showing a long toast and returning if not, then appends only the non-empty optional parameters.
 * The Google method skips that check and targets the maps package directly. Names and coordinates
 * are concatenated as given, without URL encoding.
 */
package com.mellaro.merchant.bdmap;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Desc:    调用本地地图导航
 */
public class MapNavigator {

  /** 高德地图包名 */
  public static String AUTONAVI_PACKAGE = "com.autonavi.minimap";
  /** 百度地图包名 */
  public static String BAIDU_PACKAGE = "com.baidu.BaiduMap";
  /** 腾讯地图包名 */
  public static String TENCENT_PACKAGE = "com.tencent.map";
  /** 谷歌地图包名 */
  public static String GOOGLE_PACKAGE = "com.google.android.apps.maps";

  /**
   * 查询是否安装了某应用
   */
  public static boolean isAppInstalled(Context context, String packageName) {
    PackageInfo packageInfo;
    try {
      // getPackageInfo throws NameNotFoundException for an unknown package; the catch turns that
      // into null, so the result is false.
      packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      packageInfo = null;
    }
    return packageInfo != null;
  }

  /**
   * Gives the same answer as isAppInstalled by listing every installed package and checking for an
   * exact name match; a null list from the package manager gives false.
   */
  public static boolean isAppInstalledByList(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    //获取手机里安装的所有APK信息
    List<PackageInfo> pinfo = pm.getInstalledPackages(0);
    List<String> pName = new ArrayList<>();

    if (pinfo != null) {
      for (int i = 0; i < pinfo.size(); i++) {
        String pn = pinfo.get(i).packageName;
        pName.add(pn);
      }
    }
    return pName.contains(packageName);
  }

  private static void showToast(Context context, String msg) {
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
  }

  /**
   * 启动百度地图骑行导航(Native)
   */
  public static void startBaiduRidingNavigation(Context context,
                                                String lat,
                                                String lng,
                                                String loc) {
    // The destination is written as latlng:LAT,LNG|name:LOC, e.g. lat 39.9, lng 116.4, loc Shop
    // gives latlng:39.9,116.4|name:Shop. No origin is passed and coord_type is null, so the
    // builder falls back to bd09ll.
    openBaiduRoute(context, null, "latlng:" + lat + "," + lng + "|name:" + loc,
        "riding", null, null, null,
        null, null, null, null);
  }

  /**
   * 启动高德地图步行导航(Native)
   */
  public static void startAmapNavigation(Context context,
                                         String destLat,
                                         String destLon,
                                         String loc) {
    // Passes the caller's own package name as sourceApplication and no start point, with dev 0 for
    // raw coordinates and t 3 for walking, as the openAmapRoute parameter notes define.
    openAmapRoute(context, context.getPackageName(), null,
        null, null, null,
        null, destLat, destLon, loc,
        "0", "3");
  }

  /**
   * 启动google地图(Native)
   */
  public static void startGoogleNavigation(Context context, String lat, String lng) {
    // The query is lat,lng with mode=w, and setPackage limits the intent to Google Maps. With no
    // installed check, startActivity throws ActivityNotFoundException when that app is absent.
    Uri uri = Uri.parse("google.navigation:q=" + lat + "," + lng + "&mode=w");
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    intent.setPackage("com.google.android.apps.maps");
    context.startActivity(intent);
  }

  /**
   * 启动腾讯地图骑行导航(Native)
   */
  public static void startTencentBikeRoute(Context context, String lat, String lon, String loc) {
    // Only the destination name and a lat,lon pair are given, with type bike; the start fields are
    // null and are left out of the URI.
    openTencentRoute(context, "bike", null, null,
        loc, lat + "," + lon);
  }

  /**
   * 百度地图的路径规划
   *
   * @param from        起点名称或地理坐标（[纬度],[经度]），可选
   * @param to          终点名称或地理坐标（[纬度],[经度]），可选
   * @param route_type  规划路径类型（riding骑行，walking步行，transit公交，driving驾车），为空时默认riding
   * @param region      搜索区域，可选
   * @param from_region 出发地所在区域，可选
   * @param to_region   目的地所在区域，可选
   * @param sy          sy参数，可选
   * @param index       index参数，可选
   * @param target      target参数，可选
   * @param coord_type  坐标类型，为空时默认bd09ll
   */
  private static void openBaiduRoute(Context context, String from, String to, String route_type,
                                     String region, String from_region, String to_region, String sy,
                                     String index, String target, String coord_type) {
    if (!isAppInstalled(context, BAIDU_PACKAGE)) {
      showToast(context, "您手机未安装百度地图");
      return;
    }

    StringBuffer buffer = new StringBuffer("baidumap://map/direction?");
    buffer.append("mode=");
    // An empty route type falls back to riding.
    buffer.append(TextUtils.isEmpty(route_type) ? "riding" : route_type);

    // flagLat records that an origin was appended and flagLng that a destination was appended.
    boolean flagLat = false;
    boolean flagLng = false;
    if (!TextUtils.isEmpty(from)) {
      buffer.append("&origin=" + from);
      flagLat = true;
    }
    if (!TextUtils.isEmpty(to)) {
      buffer.append("&destination=" + to);
      flagLng = true;
    }

    // With neither end point there is nothing to route, so a toast asks for one and nothing is
    // launched.
    if (flagLat == false && flagLng == false) {
      Toast.makeText(context, "请输入起点或目的地", Toast.LENGTH_LONG).show();
      return;
    }

    if (!TextUtils.isEmpty(region)) {
      buffer.append("&region=" + region);
    }
    if (!TextUtils.isEmpty(from_region)) {
      buffer.append("&origin_region=" + from_region);
    }
    if (!TextUtils.isEmpty(to_region)) {
      buffer.append("&destination_region=" + to_region);
    }
    if (!TextUtils.isEmpty(sy)) {
      buffer.append("&sy=" + sy);
    }
    if (!TextUtils.isEmpty(index)) {
      buffer.append("&index=" + index);
    }
    if (!TextUtils.isEmpty(target)) {
      buffer.append("&target=" + target);
    }

    // Defaults to bd09ll, the same coordinate type BaiduMapInitializer sets for the SDK.
    if (!TextUtils.isEmpty(coord_type)) {
      buffer.append("&coord_type=" + coord_type);
    } else {
      buffer.append("&coord_type=bd09ll");
    }
    buffer.append("&src=andr.example.shopapp");

    Intent intent = new Intent();
    Uri uri = Uri.parse(buffer.toString());
    intent.setData(uri);
    context.startActivity(intent);
  }

  /**
   * 高德地图的路径规划
   *
   * @param sourceApplication 第三方应用名称
   * @param slat              起点的纬度
   * @param slon              起点的经度
   * @param sname             导航起点位置名称
   * @param dlat              终点的纬度
   * @param dlon              终点的经度
   * @param dname             导航终点位置名称
   * @param dev               起终点是否为偏移坐标: 0表示起终点为原始坐标,1表示起终点是经过偏移的坐标
   * @param t                 路径规划方式: 0表示driving（驾车），1表示transit（公交），2表示riding（骑
   *                          行），3表示walk（步行）
   */
  private static void openAmapRoute(Context context, String sourceApplication,
                                    String sid, String slat, String slon, String sname,
                                    String did, String dlat, String dlon, String dname,
                                    String dev, String t) {
    if (!isAppInstalled(context, AUTONAVI_PACKAGE)) {
      showToast(context, "您手机未安装高德地图");
      return;
    }

    StringBuffer uri = new StringBuffer("amapuri://route/plan?");
    uri.append("sourceApplication=");
    // sourceApplication is appended without an emptiness check, unlike the optional start fields
    // below.
    uri.append(sourceApplication);

    if (!TextUtils.isEmpty(sid)) {
      uri.append("&sid=");
      uri.append(sid);
    }

    if (!TextUtils.isEmpty(slat)) {
      uri.append("&sla=");
      uri.append(slat);
    }

    if (!TextUtils.isEmpty(slat)) {
      uri.append("&sla=");
      uri.append(slat);
    }

    if (!TextUtils.isEmpty(slon)) {
      uri.append("&slon=");
      uri.append(slon);
    }

    if (!TextUtils.isEmpty(sname)) {
      uri.append("&sname=");
      uri.append(sname);
    }

    if (!TextUtils.isEmpty(did)) {
      uri.append("&did=");
      uri.append(did);
    }
    // The destination, dev and t are always appended; a null value is written by StringBuffer as
    // the text null.
    uri.append("&dlat=")
        .append(dlat)
        .append("&dlon=")
        .append(dlon)
        .append("&dName=")
        .append(dname)
        .append("&dev=")
        .append(dev)
        .append("&t=")
        .append(t);

    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    Uri uri1 = Uri.parse(uri.toString());
    intent.setData(uri1);
    context.startActivity(intent);
  }

  /**
   * 腾讯地图路径规划
   *
   * @param from       起点坐标或地点名称
   * @param from_coord 起点坐标
   * @param to         导航终点坐标或地点名称
   * @param to_coord   终点坐标
   * @param type       导航类型，取bus、car、walk、bike四者之一。bus:公交路线，car:驾车路线，walk:步行路线，bike：骑行路线，为空时默认bike
   */
  private static void openTencentRoute(Context context, String type, String from, String from_coord, String to, String to_coord) {
    if (!isAppInstalled(context, TENCENT_PACKAGE)) {
      showToast(context, "您手机未安装腾讯地图");
      return;
    }

    StringBuffer buffer = new StringBuffer("qqmap://map/routeplan?");
    buffer.append("type=");
    // An empty type falls back to bike.
    buffer.append(TextUtils.isEmpty(type) ? "bike" : type);
    if (!TextUtils.isEmpty(from)) {
      buffer.append("&from=" + from);
    }
    if (!TextUtils.isEmpty(from_coord)) {
      buffer.append("&fromcoord=" + from_coord);
    }
    if (!TextUtils.isEmpty(to)) {
      buffer.append("&to=" + to);
    }
    if (!TextUtils.isEmpty(to_coord)) {
      buffer.append("&tocoord=" + to_coord);
    }

    Intent mapIntent = new Intent();
    mapIntent.setAction(Intent.ACTION_VIEW);
    mapIntent.addCategory(Intent.CATEGORY_DEFAULT);
    mapIntent.setData(Uri.parse(buffer.toString()));
    context.startActivity(mapIntent);
  }
}
