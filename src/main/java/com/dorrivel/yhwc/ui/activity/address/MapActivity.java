/*
 * Reads a place's coordinates and address from the intent and shows them. It then starts the
 * location client and, on each fix, shows the user's address and the straight-line distance to
 * that place. init fills target, which the listener set up in initEvent measures from; onDestroy
 * stops and frees the client.
 */
package com.dorrivel.yhwc.ui.activity.address;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.util.LocationUtils;

import java.util.Locale;

/**
 * 在地图上查看: shows the place a product page names (address and coordinates) and, from the
 * location client, where the user is and how far away the place is. No map view is drawn.
 */
public class MapActivity extends BaseActivity {

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvLatLng)
    TextView tvLatLng;
    @BindView(R.id.tvMyLocation)
    TextView tvMyLocation;

    private DPoint target;
    private AMapLocationClient locationClient;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_map;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvToolbarTitle.setText("位置");
        // Keys as DetailActivity writes them, "longtitude" included.
        double latitude = getIntent().getDoubleExtra("product_latitude", 0);
        double longitude = getIntent().getDoubleExtra("product_longtitude", 0);
        // Missing extras default to 0, so the target becomes 0,0 and distances are measured from
        // there.
        target = new DPoint(latitude, longitude);
        tvAddress.setText(getIntent().getStringExtra("product_address"));
        // Six decimals are printed, e.g. 31.2304 shows as 31.230400.
        tvLatLng.setText(String.format(Locale.CHINA, "纬度: %.6f  经度: %.6f", latitude, longitude));
    }

    @Override
    public void initEvent() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(LocationUtils.getDefaultOption());
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location == null) {
                    return;
                }
                // An error code of 0 means a fix. Any other code replaces the location line with
                // the client's error text.
                if (location.getErrorCode() != 0) {
                    tvMyLocation.setText("定位失败: " + location.getErrorInfo());
                    return;
                }
                // calculateLineDistance gives metres, which are divided by 1000 for kilometres:
                // 2534 m shows as 2.53公里.
                float distance = CoordinateConverter.calculateLineDistance(target,
                        new DPoint(location.getLatitude(), location.getLongitude()));
                tvMyLocation.setText(String.format(Locale.CHINA, "我的位置: %s\n距离: %.2f公里",
                        location.getAddress(), distance / 1000));
            }
        });
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // stopLocation comes before onDestroy so updates end before the client is freed. The null
        // check covers a client that initEvent never created.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }
}
