/*
 * Checks which of three map apps is installed and launches driving directions in one of them. It
 * does this by building an app-specific URI and starting an activity for it, and it also converts
 * coordinates between the BD-09 and GCJ-02 systems. Each start method first asks isInstallPackage
 * through its is...Installed wrapper, and shows a toast instead when the app is absent. The Baidu
 * and Gaode paths build their URI with a private String.format helper and turn it into an Intent
 * with Intent.getIntent, while the Tencent path concatenates its URI inline.
 */
package com.privenix.hydra.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.privenix.core.app.CoreApplication;
import com.privenix.core.util.ToastUtil;

import java.net.URISyntaxException;

public class OpenLocalMapUtil {
    /**
     * Each of these three checks maps one fixed package name onto isInstallPackage, so the start
     * methods below can pick an app without knowing its package.
     */
    public static boolean isGdMapInstalled() {
        return isInstallPackage("com.autonavi.minimap");
    }

    public static boolean isBaiduMapInstalled() {
        return isInstallPackage("com.baidu.BaiduMap");
    }

    public static boolean isTencentMapInstalled() {
        return isInstallPackage("com.tencent.map");
    }

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private static boolean isInstallPackage(String packageName) {
        // Installation is asked of the PackageManager; another app's data folder can't be seen.
        try {
            // getPackageInfo throws NameNotFoundException when no package has that name; flags 0
            // asks for no extra info, so the return value is ignored and only the absence of the
            // exception counts.
            CoreApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 启动高德地图导航(Native)
     */
    public static void startGaodeNavi(Activity activity, String poiname, double lat, double lng) {
        // 判断如果安装了高德地图
        if (isGdMapInstalled()) {
            try {
                // Coordinates become strings through String.valueOf before formatting, so lat 39.9
                // and lng 116.4 give dlat=39.9&dlon=116.4 in the route URI; the fixed first
                // argument fills sourceApplication.
                Intent intent = Intent.getIntent(getGdMapUri("拼玩", String.valueOf(lat), String.valueOf(lng), poiname));
                activity.startActivity(intent);
            } catch (URISyntaxException e) {
                // On URISyntaxException the stack trace is only printed: no activity starts and no
                // toast is shown.
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastBottomShort("您尚未安装高德地图或地图版本过低");
        }
    }

    /**
     * 启动百度地图导航(Native)
     */
    public static void startBaiduNavi(Activity activity, String poiname, double lat, double lng) {
        // 判断如果安装了百度地图
        if (isBaiduMapInstalled()) {
            try {
                // Here the point name comes first and is written as name:...|latlng:lat,lng with
                // coord_type bd09ll, so the app reads lat and lng as BD-09; gaoDeToBaidu converts
                // GCJ-02 input.
                Intent intent = Intent.getIntent(getBaiduMapUri(poiname, String.valueOf(lat), String.valueOf(lng)));
                activity.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastBottomShort("您尚未安装百度地图或地图版本过低");
        }
    }

    /**
     * 启动腾讯地图导航(Native)
     */
    public static void startTencentNavi(Activity activity, String poiname, double lat, double lng) {
        // 判断如果安装了腾讯地图
        if (isTencentMapInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Uri.parse does not throw, so unlike the other two paths there is no try block; the
            // start is the current location with fromcoord 0,0, and lat and lng use their default
            // double text, e.g. tocoord=39.9,116.4.
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&from=我的位置&fromcoord=0,0&to=" + poiname + "&tocoord=" + lat + "," + lng + "&policy=1&referer=myapp"));
            activity.startActivity(intent);
        } else {
            ToastUtil.showToastBottomShort("您尚未安装腾讯地图或地图版本过低");
        }
    }

    /**
     * 启动高德地图导航(Native)
     */
    public static void startGaodeNavi(Activity activity, String poiname) {
        // 判断如果安装了高德地图
        if (isGdMapInstalled()) {
            try {
                // This overload puts only the name into the URI, with no dlat or dlon.
                Intent intent = Intent.getIntent(getGdMapUri("拼玩", poiname));
                activity.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastBottomShort("您尚未安装高德地图或地图版本过低");
        }
    }

    /**
     * 启动百度地图导航(Native)
     */
    public static void startBaiduNavi(Activity activity, String poiname) {
        // 判断如果安装了百度地图
        if (isBaiduMapInstalled()) {
            try {
                // Here destination takes the bare name instead of the name:...|latlng:... form
                // that the three-argument builder writes.
                Intent intent = Intent.getIntent(getBaiduMapUri(poiname));
                activity.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToastBottomShort("您尚未安装百度地图或地图版本过低");
        }
    }

    /**
     * 根据终点名、终点纬度,终点经度获得百度地图URI
     */
    private static String getBaiduMapUri(String desName, String desLat, String desLon) {
        // The %1$s, %2$s and %3$s placeholders are positional, so arguments go in the order name,
        // latitude, longitude; a null argument is written as the text null.
        String uri = "baidumap://map/direction?region=beijing&destination=name:%1$s|latlng:%2$s,%3$s&coord_type=bd09ll&mode=driving&src=andr.baidu.openAPIdemo";
        return String.format(uri, desName, desLat, desLon);
    }

    /**
     * 根据程序名,终点纬度,终点经度,终点名获得高德地图URI
     */
    private static String getGdMapUri(String appName, String desLat, String desLon, String desName) {
        // The argument order differs from the Baidu builder: app name, latitude, longitude, then
        // point name last, matching %1$s to %4$s.
        String uri = "androidamap://route?sourceApplication=%1$s&dlat=%2$s&dlon=%3$s&dname=%4$s&dev=0&m=0&t=2";
        return String.format(uri, appName, desLat, desLon, desName);
    }

    /**
     * 根据终点名获得百度地图URI
     */
    private static String getBaiduMapUri(String desName) {
        String uri = "baidumap://map/direction?region=beijing&destination=%1$s&coord_type=bd09ll&mode=driving&src=andr.baidu.openAPIdemo";
        return String.format(uri, desName);
    }

    /**
     * 根据程序名,终点名获得高德地图URI
     */
    private static String getGdMapUri(String appName, String desName) {
        String uri = "androidamap://route?sourceApplication=%1$s&dname=%2$s&dev=0&m=0&t=2";
        return String.format(uri, appName, desName);
    }

    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02) 的转换即 百度 转 谷歌、高德
     *
     * @param bd_lat 百度-纬度
     * @param bd_lon 百度-经度
     * @return 转换后的坐标
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double gd_lat_lon[] = new double[2];
        // Despite its name, PI holds π × 3000 / 180, about 52.36, the scale used inside the sin
        // and cos correction terms.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        // The fixed offsets 0.0065 and 0.006 are removed before rotating, and gaoDeToBaidu adds
        // them back afterward; e.g. lat 0.006 and lon 0.0065 give x = y = 0, then z = 0, and the
        // result is {0, 0}.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        // Output is ordered longitude first, the opposite of the (lat, lon) parameter order.
        gd_lat_lon[0] = z * Math.cos(theta);//gg_lon
        gd_lat_lon[1] = z * Math.sin(theta);//gg_lat
        return gd_lat_lon;
    }


    /**
     * 火星坐标系 (GCJ-02) 与百度坐标系 (BD-09) 的转换 即 谷歌、高德 转 百度
     *
     * @param gd_lon 谷歌、高德——经度
     * @param gd_lat 谷歌、高德——纬度
     */
    public static double[] gaoDeToBaidu(double gd_lon, double gd_lat) {
        // Takes longitude first, unlike bdToGaoDe, and also returns {lon, lat}; it applies the
        // same small corrections with the opposite sign.
        double[] bd_lat_lon = new double[2];
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double x = gd_lon, y = gd_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        // Offsets are added after the rotation; e.g. input (0, 0) gives z = 0, so both products
        // are 0 and the result is {0.0065, 0.006}, which bdToGaoDe maps back to {0, 0}.
        bd_lat_lon[0] = z * Math.cos(theta) + 0.0065;
        bd_lat_lon[1] = z * Math.sin(theta) + 0.006;
        return bd_lat_lon;
    }
}
