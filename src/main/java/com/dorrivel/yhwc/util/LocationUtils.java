/*
 * Helpers around the AMap location SDK: a coordinate range check and a coordinate conversion, a
 * preset client option, and a readable text report of a location result. Both coordinate methods
 * take their Context from the current activity held by ActivityManager. getLocationStr and
 * formatTime share one static SimpleDateFormat. Both methods are static synchronized, so they lock
 * the same class monitor, and switching the pattern and formatting cannot interleave between
 * threads.
 */
package com.dorrivel.yhwc.util;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * @描述 高德地图定位工具类
 */
public class LocationUtils {
    /**
     * 偏移坐标是否在中国范围内
     */
    public static boolean checkPointIsAvailable(DPoint dPoint) {
        Context context = ActivityManager.getInstance().currentActivity()
                .getApplicationContext();
        new CoordinateConverter(context);

        return CoordinateConverter.isAMapDataAvailable(
                dPoint.getLatitude(), dPoint.getLongitude());
    }

    /**
     * 默认的定位参数
     */
    public static AMapLocationClientOption getDefaultOption() {
        // A new option object is built on every call, so a caller can adjust it without affecting
        // other callers.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(HTTP_TIME_OUT);//设置网络请求超时时间
        // HTTP_TIME_OUT is 30000 ms (30 s). INTERVAL_TIME is 180000 ms, so continuous positioning
        // repeats every 3 minutes.
        mOption.setInterval(INTERVAL_TIME);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        mOption.setLocationCacheEnable(true);
        // setLocationProtocol is called on the class, not on mOption, so it sets the protocol for
        // every option object, not just this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return mOption;
    }

    /**
     * 坐标转换，失败时返回null
     *
     * @param source      待转换的坐标点
     * @param coordinate  待转换坐标的坐标类型
     */
    public static DPoint convert(DPoint source, CoordinateConverter.CoordType coordinate) {
        // dPoint stays null if any step below throws, which is how the method tells callers the
        // conversion failed.
        DPoint dPoint = null;
        try {
            Context context = ActivityManager.getInstance().currentActivity()
                    .getApplicationContext();
            CoordinateConverter converter = new CoordinateConverter(context);
            // The source coordinate type and the point are stored on the converter before
            // convert() reads them.
            converter.from(coordinate);// 待转换坐标类型
            // 待转换坐标
            converter.coord(source);
            dPoint = converter.convert();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dPoint;
    }

    private static final int HTTP_TIME_OUT = 30000;
    private static final int INTERVAL_TIME = 180000;
    private static SimpleDateFormat sdf;

    /**
     * Returns null for a null location. On success, a GPS provider adds speed, bearing and
     * satellite count; any other provider adds address fields and the fix time. On failure, the
     * report lists the error code, error info and detail. Every non-null report ends with the
     * callback time.
     */
    public static synchronized String getLocationStr(AMapLocation location) {
        if (null == location) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + location.getLocationType() + "\n");
            sb.append("经    度    : " + location.getLongitude() + "\n");
            sb.append("纬    度    : " + location.getLatitude() + "\n");
            sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + location.getProvider() + "\n");

            // equalsIgnoreCase means a provider of either "GPS" or "gps" takes the GPS branch.
            if (location.getProvider().equalsIgnoreCase(
                    android.location.LocationManager.GPS_PROVIDER)) {
                // 以下信息只有提供者是GPS时才会有
                sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                sb.append("角    度    : " + location.getBearing() + "\n");
                // 获取当前提供定位服务的卫星个数
                sb.append("星    数    : "
                        + location.getSatellites() + "\n");
            } else {
                // 提供者是GPS时是没有以下信息的
                sb.append("国    家    : " + location.getCountry() + "\n");
                sb.append("省            : " + location.getProvince() + "\n");
                sb.append("市            : " + location.getCity() + "\n");
                sb.append("城市编码 : " + location.getCityCode() + "\n");
                sb.append("区            : " + location.getDistrict() + "\n");
                sb.append("区域 码   : " + location.getAdCode() + "\n");
                sb.append("地    址    : " + location.getAddress() + "\n");
                sb.append("兴趣点    : " + location.getPoiName() + "\n");
                //定位完成的时间
                sb.append("定位时间: " + formatTime(location.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
            }
        } else {
            //定位失败
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + location.getErrorCode() + "\n");
            sb.append("错误信息:" + location.getErrorInfo() + "\n");
            sb.append("错误描述:" + location.getLocationDetail() + "\n");
        }
        sb.append("回调时间: " + formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
        return sb.toString();
    }

    /**
     * Formats in the JVM default time zone. An empty pattern falls back to "yyyy-MM-dd HH:mm:ss".
     */
    private static synchronized String formatTime(long l, String strPattern) {
        // An empty or null pattern falls back to the default. For example, formatTime(t, "")
        // formats t as yyyy-MM-dd HH:mm:ss.
        if (TextUtils.isEmpty(strPattern)) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        // The formatter is created once, using the first pattern requested. Later calls reuse it
        // and applyPattern swaps the pattern in, which is why the shared field is guarded by
        // synchronized.
        if (sdf == null) {
            try {
                sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            sdf.applyPattern(strPattern);
        }
        // If construction threw, sdf stays null and the caller gets the literal "NULL" instead of
        // an exception.
        return sdf == null ? "NULL" : sdf.format(l);
    }
}
