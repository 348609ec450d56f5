/*
 * Fills a device detail screen with the device's picture, name, serial and online state, its
 * battery, step count and heart rate, and its last reported position on an AMap map with a
 * reverse-geocoded address. onCreate binds the views, sets the AMap privacy flags and service
 * language, and asks for location permission. Only on grant are the map, the own-location layer
 * and the geocoder built. deviceStatusChange reads the shared propertyList and is run from three
 * places: the property-success hook, the permission grant, and incoming message events. The map
 * and geocoder stay null without permission, so every map call checks for them first.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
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
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.PermissionHelper;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;

public class DeviceLocalizerHealthActivity extends DeviceBaseActivity implements AMap.OnMyLocationChangeListener, View.OnClickListener {



    /**
     * Map view, map and geocoder all stay null until location permission is granted.
     */
    private MapView mMapView;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    // UI 组件引用
    private ImageView deviceImg;
    private TextView deviceName, deviceSn, deviceOnline, descAddress, locationTime,heartRateText,heartRateStatus,deviceEnergyText;
    private TextView stepsText; // 步数文本
    private View deviceEnergyView; // 设备电量
    /**
     * The phone's own position from onMyLocationChange, kept null until the first fix arrives.
     */
    private LatLng currentLocation; // 当前位置
    /**
     * The single device marker, created on the first valid position and then moved.
     */
    private Marker marker ; //标记
    private ShadowLayout heartRateStatusView;
    private TitleBar titleBar;

    /**
     * Walks every property once and updates the view for each code it knows, then draws the
     * position only if both coordinates were found.
     */
    private void deviceStatusChange(){
        // NaN marks a coordinate as absent, and the check below then skips the map update.
        double lat=Double.NaN,lng=Double.NaN;
        // Taken only from the latitude property, so the time shown is when the latitude was
        // recorded.
        String time="";
        for (DevicePropertyModel proper : propertyList) {

            if (proper.getPropertyCode().equals("battery")) {
                setBatteryPercent(proper);
            }
            else if (proper.getPropertyCode().equals("step")){
                // A missing value is shown as 0.
                String value = ObjectUtils.getOrDefault(proper.getPropertyValue(), "0");
                SpannableString showValue = new StringSpanBuilder(value)
                        .setColor(value, ColorUtils.getColor(R.color.appOrange))
                        .setAbsoluteSize(value, 24)
                        .setBold(value)
                        .build();
                stepsText.setText(showValue);
            }
            else if (proper.getPropertyCode().equals("heart")){
                String value = ObjectUtils.getOrDefault(proper.getPropertyValue(), "0");
                // Only the number part is orange, bold and 24 in size; the per-minute unit after
                // it keeps the plain text style.
                SpannableString showValue = new StringSpanBuilder(value+YBTools.localized(R.string.times_minute))
                        .setColor(value, ColorUtils.getColor(R.color.appOrange))
                        .setAbsoluteSize(value, 24)
                        .setBold(value)
                        .build();
                heartRateText.setText(showValue);
                // The normal range includes both ends: 60 and 100 count as normal, while 59 or 101
                // count as abnormal.
                boolean isNormal = YBTools.toInt(value) >= 60 && YBTools.toInt(value) <= 100;
                heartRateStatus.setText(isNormal?R.string.normal:R.string.abnormal);
                heartRateStatus.setTextColor(ColorUtils.getColor(isNormal?R.color.appGreen:R.color.appRed));
                // Abnormal readings get a reddish background at 0.33 alpha in place of the plain
                // grey one.
                heartRateStatusView.setLayoutBackground(isNormal?ColorUtils.getColor(R.color.appBackgroundE7):ColorUtils.setAlphaComponent(0xC64D4D,0.33f));
            }
            else if (proper.getPropertyCode().equals("latitude")){
                // A missing value falls back to "NaN", which Double.parseDouble turns into NaN and
                // so marks the coordinate as absent.
                String value = ObjectUtils.getOrDefault(proper.getPropertyValue(), "NaN");
                lat = Double.parseDouble(value);
                time = proper.getCreateDateTime();
            }
            else if (proper.getPropertyCode().equals("longitude")){
                String value = ObjectUtils.getOrDefault(proper.getPropertyValue(), "NaN");
                lng = Double.parseDouble(value);
            }

        }

        // Only present coordinates other than (0,0) are drawn, so a missing value (NaN) or a
        // zero position leaves the previous marker and address as they were.
        if(!Double.isNaN(lat)&&!Double.isNaN(lng)&&(lat!=0||lng!=0)){
            // The time and address rows are shown even without a map, so they still appear when
            // permission was refused.
            locationTime.setText(YBTools.formatLocalized(R.string.positioning_time,time));
            locationTime.setVisibility(View.VISIBLE);
            descAddress.setVisibility(View.VISIBLE);
            if (aMap == null) return; // no map before location is allowed
            // Asks for the address within 100 metres of the point, using AMap coordinates. The
            // answer arrives in onRegeocodeSearched and is not returned here.
            RegeocodeQuery  query = new RegeocodeQuery(new LatLonPoint(lat,lng) , 100f,"autonavi" );
            geocodeSearch.getFromLocationAsyn(query);
            LatLng latlng = new LatLng(lat, lng);
            // Reusing one marker keeps repeated updates from stacking icons on the map.
            if(marker==null){
                marker = aMap.addMarker(new MarkerOptions()
                        .position(latlng)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_device_localizer_devimg_watch)));
            }
            else {
                marker.setPosition(latlng);
            }
        }

    }

    private void initGeocode() {
        try {
            // Built only after the privacy flags set in onCreate. A construction failure is
            // rethrown unchecked.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // On any code other than success the address text keeps its previous content.
                    if (i == AMapException.CODE_AMAP_SUCCESS) {
                        descAddress.setText(YBTools.formatLocalized(R.string.address_detail,regeocodeResult.getRegeocodeAddress().getFormatAddress()));
                        descAddress.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 初始化位置样式
     */
    private void initLocation() {
        // Sets up the blue-dot layer for the phone's own position, not the device marker.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        // Own-location updates are requested every 2000 ms.
        myLocationStyle.interval(2000);
        myLocationStyle.anchor(0.5f, 0.5f);
        // Colour 0 is fully transparent, which hides the accuracy circle's outline and fill.
        myLocationStyle.strokeColor(0);
        myLocationStyle.radiusFillColor(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_device_localizer_direction));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // Routes each own-location fix to onMyLocationChange.
        aMap.addOnMyLocationChangeListener(this);
        // Rotation, compass, scale and zoom controls are all turned off.
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    public void getDeviceInfoSuccess() {
        YBTools.setUriImage(deviceImg,detailModel.getDeviceProduct().getImgUrl());
        deviceName.setText(detailModel.getName());
        deviceSn.setText(detailModel.getSn());
        // The online flag selects between the online and offline strings.
        deviceOnline.setText(detailModel.getOnline()?R.string.online:R.string.offline);
    }

    @Override
    public void getDevicePropertySuccess() {
        deviceStatusChange();
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one of the four views registered in onCreate.
        if(v.getId()==R.id.historicalTrack){
            Intent intent = new Intent(this, DeviceLocalizerTrajectoryActivity.class);
            // The detail model is passed on as JSON under "deviceModel".
            intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
            startActivity(intent);
        }
        else if(v.getId()==R.id.device_setting){
            Intent intent = new Intent(this, DeviceSettingActivity.class);
            intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
            intent.putExtra("deviceId", deviceId);
            startActivity(intent);
        }
        else if(v.getId()==R.id.devLocation){
            // marker is non-null only after a valid position has been drawn on a live map. The
            // camera keeps its current zoom and only recentres.
            if(marker!=null){
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), aMap.getCameraPosition().zoom));
            }
        }
        else if(v.getId()==R.id.selfLocation){
            // Does nothing until the map exists and a first own-location fix has come in.
            if(aMap!=null&&currentLocation!=null){
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, aMap.getCameraPosition().zoom));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_localizer_health);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Read from the intent before the fetch calls at the end of onCreate and before the
        // settings screen is opened.
        deviceId = getIntent().getStringExtra("deviceId");
        //隐私
        AMapLocationClient.updatePrivacyShow(this,true,true);
        AMapLocationClient.updatePrivacyAgree(this,true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {

            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                // The title bar's right button opens the same settings screen as the
                // device_setting view.
                Intent intent = new Intent(DeviceLocalizerHealthActivity.this, DeviceSettingActivity.class);
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });
        deviceImg =findViewById(R.id.device_img);
        deviceName =findViewById(R.id.device_name);
        deviceSn =findViewById(R.id.device_sn);
        deviceOnline = findViewById(R.id.device_online);
        descAddress = findViewById(R.id.device_address);
        locationTime = findViewById(R.id.device_location_time);
        deviceEnergyView= findViewById(R.id.device_energy_percentage);
        deviceEnergyText = findViewById(R.id.device_energy_text);
        stepsText = findViewById(R.id.steps_text);
        heartRateText = findViewById(R.id.heart_rate_text);
        heartRateStatus = findViewById(R.id.heart_rate_status);
        heartRateStatusView = findViewById(R.id.heart_rate_status_view);

        findViewById(R.id.historicalTrack).setOnClickListener(this);
        findViewById(R.id.device_setting).setOnClickListener(this);
        findViewById(R.id.devLocation).setOnClickListener(this);
        findViewById(R.id.selfLocation).setOnClickListener(this);


        // Only the granted case is handled. On refusal the map stays null, and the null checks in
        // the lifecycle methods and onClick skip it.
        PermissionHelper.requestLocationPermission(YBTools.localized(R.string.common_permission_location_tip1),new PermissionHelper.PermissionCallback() {

            @Override
            public void onPermissionsGranted() {
                mMapView=findViewById(R.id.mapView);
                // Forwards the saved state captured by onCreate so the MapView can restore itself.
                mMapView.onCreate(savedInstanceState);
                aMap = mMapView.getMap();
                initLocation();
                initGeocode();
                // Draws the position if properties have already loaded before permission was
                // granted.
                deviceStatusChange();
            }
        });
        Log.d(AppConfig.TAG, "DeviceLocalizerHealthActivity onCreate: "+ ServiceSettings.getInstance().getLanguage());
        // The language is set before the property fetch below, so addresses come back in English
        // outside China and in Chinese inside it.
        if(!YBTools.isChina()){
            ServiceSettings.getInstance().setLanguage("en");
        }
        else {
            ServiceSettings.getInstance().setLanguage("zh-CN");
        }
        // Started after every view is bound, so the success hooks can fill them straight away.
        getDeviceInfo();
        getDeviceFunc();
        getDeviceProperty();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mMapView is null when permission was never granted.
        if(mMapView!=null){
            mMapView.onDestroy();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        super.onMessageEvent(event);
        // Hands over propertyList, the same list deviceStatusChange reads, together with
        // deviceStatusChange as the redraw callback.
        YBTools.handleMqttNotification(event,detailModel,propertyList,()->deviceStatusChange());


    }

    @Override
    public void onMyLocationChange(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
        // Only the first fix moves the camera, at zoom 16. Later fixes are just stored, so the
        // camera does not jump back while the user pans.
        if(currentLocation == null){
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
        currentLocation = latLng;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView lifecycle calls are forwarded only when the map was created.
        if(mMapView!=null){
            mMapView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();



        if(mMapView!=null){
            mMapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mMapView!=null){
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 设置电池百分比
     *
     * @param propertyModel 电量属性
     */
    public void setBatteryPercent(DevicePropertyModel propertyModel) {
        // Does nothing on an empty value or a negative reading, leaving the old display in place.
        String value = propertyModel.getPropertyValueTransform();
        if (!value.isEmpty()) {
            float f = Float.parseFloat(value);
            if (f < 0) return;
            // The fraction is cut off by the int cast, so 75.6 is shown as "75%".
            deviceEnergyText.setText(String.format("%d%%", (int) f));
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) deviceEnergyView.getLayoutParams();
                // The bar is scaled to a full width of 18 dp. For example, 50 gives 9 dp and 100
                // gives 18 dp.
                params.width = SizeUtils.dp2px((float) ((f / 100.0) * 18));
                deviceEnergyView.setLayoutParams(params);
                // Readings above 20 show green, while 20 and below show red.
                if(f>20){
                    deviceEnergyView.setBackgroundColor(ColorUtils.getColor(R.color.appGreen));
                }
                else {
                    deviceEnergyView.setBackgroundColor(ColorUtils.getColor(R.color.appRed));
                }
        }
    }

}
