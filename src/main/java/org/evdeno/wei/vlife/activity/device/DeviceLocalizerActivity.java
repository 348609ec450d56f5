/*
 * Shows a tracking device's last reported position on an AMap map next to the phone's own
 * position, along with the device's name, serial, online state, battery and street address.
 * onCreate wires the views, asks for location permission and starts the inherited device info,
 * function and property requests. Property results and MQTT messages both go through
 * deviceStatusChange, which moves a single device marker and starts an asynchronous reverse
 * geocode whose listener fills in the address. The map exists only after permission is granted, so
 * map work is skipped until then and replayed once it is granted. Map view lifecycle calls are
 * forwarded only when the view has been created.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.PermissionHelper;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceLocalizerActivity extends DeviceBaseActivity implements AMap.OnMyLocationChangeListener, View.OnClickListener {
    private MapView mMapView;
    private TitleBar titleBar;
    private ImageView deviceImg;
    private TextView deviceName;
    private TextView deviceSn;
    private TextView deviceOnline;
    private TextView locationTime;
    private TextView descAddress;
    private View deviceEnergyView;
    private TextView deviceEnergyText;
    private AMap aMap;
    /**
     * Phone's latest position from onMyLocationChange; it stays null until the first fix, and that
     * null is what makes the camera centre only once.
     */
    private LatLng currentLocation;
    /**
     * The one device marker: created on the first usable locate value and moved on later updates.
     */
    private Marker marker;
    /**
     * Created in initGeocode after permission is granted; it is null before that, which is why
     * deviceStatusChange checks aMap first.
     */
    private GeocodeSearch geocodeSearch;

    /**
     * Walks propertyList. The locate value is split on commas with longitude first, so
     * "116.4,39.9" gives lat 39.9 and lont 116.4; a value with fewer than two parts is ignored.
     */
    private void deviceStatusChange() {
        // 更新设备位置与电量
        for (DevicePropertyModel model : propertyList) {
            if (model.getPropertyCode().equals("locate") && model.getPropertyValue() != null) {
                String[] locate = model.getPropertyValue().split(",");
                if (locate.length > 1) {
                    locationTime.setText(YBTools.formatLocalized(R.string.positioning_time, model.getCreateDateTime()));
                    // The positioning time is already shown by this point; continue skips only the
                    // map steps, so a later electricity entry is still handled.
                    if (aMap == null) continue; // no map before location is allowed
                    // A non-numeric part makes parseDouble throw NumberFormatException, which is
                    // not caught here.
                    double lat = Double.parseDouble(locate[1]);
                    double lont = Double.parseDouble(locate[0]);
                    // 逆地理编码查询设备所在地址
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lont), 100, GeocodeSearch.AMAP);
                    geocodeSearch.getFromLocationAsyn(query);
                    LatLng markerLatLng = new LatLng(lat, lont);
                    if (marker == null) {
                        marker = aMap.addMarker(new MarkerOptions().position(markerLatLng).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_device_localizer_devimg)));
                    } else {
                        marker.setPosition(markerLatLng);
                    }
                }
            } else if (model.getPropertyCode().equals("electricity")) {
                // Battery is updated whether or not the map exists.
                setBatteryPercent(model);
            }
        }
    }

    private void initGeocode() {
        // The GeocodeSearch constructor can throw AMapException; it is rethrown unchecked, so a
        // failure here ends the permission callback with an exception.
        try {
            geocodeSearch = new GeocodeSearch(this);
            // 设置监听器
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    // 显示逆地理编码得到的地址
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                        descAddress.setText(YBTools.formatLocalized(R.string.address_detail, address.getFormatAddress()));
                        Log.d(AppConfig.TAG, "逆地理编码 onRegeocodeSearched: " + regeocodeResult);
                    }
                }
            });

        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Needs aMap to be non-null, so it runs only from the permission callback. Fixes arrive every
     * 2000 ms and reach onMyLocationChange through the listener registered below; the transparent
     * stroke and fill hide the accuracy circle around the icon.
     */
    private void initLocation() {
        // 初始化地图
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5); // 定位模式
        myLocationStyle.interval(2000); // 设置连续定位模式下的定位间隔
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_device_localizer_direction));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.addOnMyLocationChangeListener(this);
        aMap.getUiSettings().setRotateGesturesEnabled(false); // 禁止地图旋转
        aMap.getUiSettings().setCompassEnabled(false); // 不显示罗盘
        aMap.getUiSettings().setScaleControlsEnabled(false); // 不显示比例尺
        aMap.getUiSettings().setZoomControlsEnabled(false); // 设置缩放按钮不可见
    }

    @Override
    public void getDeviceInfoSuccess() {
        YBTools.setUriImage(deviceImg, detailModel.getDeviceProduct().getImgUrl());
        deviceName.setText(detailModel.getName());
        deviceSn.setText(detailModel.getSn());
        deviceOnline.setText(detailModel.getOnline() ? R.string.online : R.string.offline);
    }

    @Override
    public void getDevicePropertySuccess() {
        // Property data may arrive before the map exists; deviceStatusChange copes with that by
        // skipping the map steps.
        deviceStatusChange();
    }

    @Override
    public void onClick(View v) {
        // The historical-track screen and the settings screen both receive detailModel serialised
        // as JSON under "deviceModel"; only the settings screen also gets deviceId.
        if (v.getId() == R.id.historicalTrack) {
            Intent intent = new Intent(this, DeviceLocalizerTrajectoryActivity.class);
            intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
            startActivity(intent);
        } else if (v.getId() == R.id.device_setting) {
            Intent intent = new Intent(this, DeviceSettingActivity.class);
            intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        } else if (v.getId() == R.id.devLocation) {
            // Recentres on the device while keeping the current zoom; it does nothing until a
            // marker exists, and a marker only exists once aMap does.
            if (marker != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), aMap.getCameraPosition().zoom));
            }
        } else if (v.getId() == R.id.selfLocation) {
            // Does nothing until the first location fix has arrived.
            if (currentLocation != null && aMap != null) {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, aMap.getCameraPosition().zoom));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_localizer);
        // With edge-to-edge drawing on, the root view is padded by the system bar insets so
        // content does not sit under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Must be set before the getDevice* calls at the end of onCreate, which are inherited from
        // the base class and presumably use it.
        this.deviceId = getIntent().getStringExtra("deviceId");

        // 高德隐私合规设置
        AMapLocationClient.updatePrivacyShow(this, true, true);
        // These privacy calls run before any map or geocode object is created in the permission
        // callback below.
        AMapLocationClient.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        // 注册标题栏监听器
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // Right title button opens the same settings screen as the device_setting view,
                // with the same extras.
                Intent intent = new Intent(DeviceLocalizerActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });
        deviceImg = findViewById(R.id.device_img);
        deviceName = findViewById(R.id.device_name);
        deviceSn = findViewById(R.id.device_sn);
        deviceOnline = findViewById(R.id.device_online);
        descAddress = findViewById(R.id.device_address);
        locationTime = findViewById(R.id.device_location_time);
        deviceEnergyView = findViewById(R.id.device_energy_percentage);
        deviceEnergyText = findViewById(R.id.device_energy_text);
        findViewById(R.id.historicalTrack).setOnClickListener(this);
        findViewById(R.id.device_setting).setOnClickListener(this);
        findViewById(R.id.devLocation).setOnClickListener(this);
        findViewById(R.id.selfLocation).setOnClickListener(this);
        // 进行权限请求
        PermissionHelper.requestLocationPermission(YBTools.localized(R.string.common_permission_location_tip1),
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        // The map view is only initialised after the grant; if permission is
                        // refused, mMapView stays null and every lifecycle forward below skips it.
                        mMapView = findViewById(R.id.mapView);
                        // 地图生命周期
                        mMapView.onCreate(savedInstanceState);
                        aMap = mMapView.getMap();
                        initLocation();
                        initGeocode();
                        // Properties that arrived before the grant were shown without map work, so
                        // they are replayed here to place the marker and geocode.
                        if (propertyList != null) deviceStatusChange();
                    }
                });
        // These requests start whether or not permission has been granted yet.
        getDeviceInfo();
        getDeviceFunc();
        getDeviceProperty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent msg) {
        super.onMessageEvent(msg);
        // deviceStatusChange is handed over as a callback, so MQTT property updates take the same
        // marker, address and battery path as a fresh property load.
        YBTools.handleMqttNotification(msg, detailModel, propertyList, () -> deviceStatusChange());
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Only the first fix moves the camera, at zoom 16; later fixes just record the position,
        // so the user's panning is not overridden every 2000 ms.
        LatLng lng = new LatLng(location.getLatitude(), location.getLongitude());
        if (currentLocation == null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 16.0f));
        }
        currentLocation = lng;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 地图生命周期
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 地图生命周期
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 地图生命周期
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * The transformed value is read as a percentage: an empty string or a negative number leaves
     * the display unchanged, and non-numeric text makes parseFloat throw. For 87.6 the label reads
     * "87%" because the cast truncates, and the bar width is 87.6 / 100 × 18 ≈ 15.8 dp; a full
     * charge is 18 dp wide.
     */
    public void setBatteryPercent(DevicePropertyModel model) {
        String powerStr = model.getPropertyValueTransform();
        if (powerStr.isEmpty()) return;
        float batteryLevel = Float.parseFloat(powerStr);
        if (batteryLevel < 0) return;
        deviceEnergyText.setText(String.format("%d%%", (int) batteryLevel));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) deviceEnergyView.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px((float) ((batteryLevel / 100.0) * 18.0));
        deviceEnergyView.setLayoutParams(layoutParams);
        // Exactly 20 still counts as low and is drawn red; only values above 20 are green.
        if (batteryLevel > 20) {
            deviceEnergyView.setBackgroundColor(ColorUtils.getColor(R.color.appGreen));
        } else {
            deviceEnergyView.setBackgroundColor(ColorUtils.getColor(R.color.appRed));
        }
    }
}
