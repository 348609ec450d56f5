/*
 * Plays back a tracker device's location history on an AMap map for a chosen time range. It draws
 * the route and its start and end markers, and slides a marker along the route while a progress
 * bar advances. onCreate reads the device from the intent as JSON, sets the range to today's
 * midnight until now and requests the history; each date picked in a time picker requests it
 * again. Every reply goes through addMovePoints, which fills the shared points list and then
 * drives the polyline, camera, MovingPointOverlay and progress state. For watches and wristbands,
 * longitude and latitude arrive as two separate requests that handleWatchLocationData pairs by
 * timestamp first, and play, pause and stop reuse the same points and overlay.
 */
package org.evdeno.wei.vlife.activity.device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jaaksi.pickerview.picker.TimePicker;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.StringSpanBuilder;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.ActivityManager;
import org.evdeno.wei.vlife.view.ProgressTimeView;
import org.evdeno.wei.vlife.view.YBButton;

public class DeviceLocalizerTrajectoryActivity extends BaseActivity implements View.OnClickListener, TimePicker.OnTimeSelectListener {

    private TitleBar titleBar;

    private ImageView deviceImg;

    private TextView deviceName;

    private TextView deviceSn;

    private TextView startTimeView;

    private TextView endTimeView;

    private ProgressTimeView progressView;

    private YBButton movePlayView;
    private DeviceDetailModel detailModel;

    private boolean isWacth = false; // 智能手表或手环

    /**
     * Set by onClick just before a picker opens, so onTimeSelect knows whether the chosen date
     * replaces startTime or endTime.
     */
    private boolean isSelectStart = false;
    // 开始时间
    private String startTime = "";
    // 结束时间
    private String endTime = "";

    /**
     * Holds the first of the two watch replies (longitude or latitude) until the second one
     * arrives; null means no reply is waiting.
     */
    private List<DevicePropertyModel> propertyListWatch;

    // 所有位置点
    private List<LatLng> points = new ArrayList<>();

    /**
     * 地图相关类
     */
    // 地图控件
    private MapView mMapView;

    // 地图功能控制器
    private AMap aMap;

    /**
     * The start and end markers are created once in onCreate; after that they are only moved,
     * shown or hidden.
     */
    private Marker startMarker;

    private Marker endMarker;

    private Polyline polyline;

    // 平滑移动的Marker
    private MovingPointOverlay smoothMarker;

    /**
     * The marker that the overlay slides along the route. It is created together with smoothMarker
     * on the first non-empty trace, so both stay null until then.
     */
    private Marker devMarker;

    /**
     * Playback clock in seconds: the runnable adds 0.1 on each 100 ms tick, and totalTime is the
     * planned duration set in addMovePoints.
     */
    private double currentTime = 0.0;
    private double totalTime;

    /**
     * Bound to the main looper, so the runnable can change views and the map directly.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Re-posts itself every 100 ms until removeCallbacks is called. With totalTime 20, after 50
     * ticks currentTime is 5.0 and the bar shows 0.25. Each tick also recentres the camera on the
     * moving marker and keeps the current zoom.
     */
    final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            currentTime += 0.1;
            double progress = currentTime / totalTime;
            progressView.setCurrentProgress(progress);
            Log.d(AppConfig.TAG, "进度条："+ progress +"%");
            LatLng target = devMarker.getPosition(); // 获取Marker的位置
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(target, aMap.getCameraPosition().zoom);
            aMap.animateCamera(cameraUpdate);
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Turns "longitude,latitude" strings into points appended to the shared list, then resets or
     * builds playback for them; callers clear points first. Values with fewer than two parts, or
     * coordinates out of range, are dropped, and a non-numeric part makes parseDouble throw.
     */
    private void addMovePoints(List<DevicePropertyModel> list) {
        LatLng lastPoint = null;
        LatLng currentPoint = null;
        for (DevicePropertyModel model : list) {
            String[] split = model.getPropertyValue().split(",");
            if (split.length > 1) {
                double y = Double.parseDouble(split[1]);
                double x = Double.parseDouble(split[0]);
                // Latitude must lie in [-90, 90] and longitude in [-180, 180].
                if (y >= -90.0 && y <= 90 && x >= -180.0 && x <= 180.0) {
                    currentPoint = new LatLng(y, x);
                    // lastPoint is null for the first valid point. The null check below runs
                    // first, so this pair is only measured once a previous point exists.
                    List<LatLng> end = Arrays.asList(currentPoint, lastPoint);
                    // 跳过与上一个点相距过远的点
                    if (lastPoint != null && calculateTotalDistance(end) >= 30000) {
                        continue;
                    }
                    points.add(currentPoint);
                    lastPoint = currentPoint;
                }
            }
        }
        // With no usable points, playback stops and the route, device marker and start/end markers
        // are hidden, so nothing from the previous range stays on screen.
        if (points.isEmpty()) {
            movePlayView.setSelected(false);
            currentTime = 0.0;
            handler.removeCallbacks(updateProgressRunnable);
            progressView.setCurrentProgress(0.0);
            if (smoothMarker != null) {
                smoothMarker.stopMove();
                devMarker.setVisible(false);
            }
            if (polyline != null) {
                polyline.remove();
                polyline = null;
            }
            startMarker.setVisible(false);
            endMarker.setVisible(false);
            return;
        }
        // The device marker and overlay are made once and then reused. On later loads, resetMove
        // stops any running playback and puts the marker on the new first point.
        if (smoothMarker == null) {
            int imgId = isWacth ? R.drawable.ic_device_localizer_devimg_watch : R.drawable.ic_device_localizer_devimg;
            devMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(imgId)).anchor(0.5f, 0.5f));
            smoothMarker = new MovingPointOverlay(aMap, devMarker);
        } else {
            resetMove();
        }
        // The zoom follows the total route length: 8000 m gives 16, centred on the first point.
        double distance = calculateTotalDistance(points);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(points.get(0), getOptimalZoomLevel(distance)));
        addPolylineInPlayGround();
        startMarker.setPosition(points.get(0));
        endMarker.setPosition(points.get(points.size() - 1));
        startMarker.setVisible(true);
        endMarker.setVisible(true);
        devMarker.setVisible(true);
        setFirstPoint();
        // Half a second per point, so 40 points give 20 s. The overlay gets only the whole-second
        // part, so 5 points give 2.5 s for the bar but 2 s for the marker.
        totalTime = points.size() * 0.5;
        smoothMarker.setTotalDuration((int) totalTime);
        smoothMarker.setMoveListener(new MovingPointOverlay.MoveListener() {
            @Override
            public void move(double v) {
                // v is the remaining distance in metres. Within 10 m of the end, playback counts
                // as finished, the bar is set full and the play button returns to its idle state.
                if (v <= 10.0) {
                    currentTime = 0.0;
                    handler.removeCallbacks(updateProgressRunnable);
                    progressView.setCurrentProgress(1.0);
                    movePlayView.setSelected(false);
                }
                Log.d(AppConfig.TAG, "move: 距离终点还有： " + (int) v + "米" );
            }
        });
    }

    /**
     * 绘制轨迹
     */
    private void addPolylineInPlayGround() {
        // 添加图形
        PolylineOptions polylineOptions = new PolylineOptions()
                .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture)) // 设置图片
                .addAll(points)        // 设置点集
                .useGradient(true)  // 使用渐变
                .width(18);         // 设置宽度

        // Replacing the old line instead of adding another keeps only the current range's route on
        // the map.
        if (polyline != null) {
            polyline.remove();
        }
        polyline = aMap.addPolyline(polylineOptions);
    }

    /**
     * 计算路线点总距离
     */
    private double calculateTotalDistance(List<LatLng> points) {
        double totalDistance = 0;
        // Fewer than two points give 0; otherwise the result is the sum of straight segment
        // lengths in metres between consecutive points.
        if (points != null && points.size() >= 2) {
            for (int i = 0; i < points.size() - 1; i ++) {
                LatLng point = points.get(i);
                LatLng nextPoint = points.get(i + 1);
                totalDistance += AMapUtils.calculateLineDistance(point, nextPoint);
            }
        }
        return totalDistance;
    }

    /**
     * Requests one property's history for this device between startTime and endTime. Watches call
     * it twice, so the two replies may arrive in either order.
     */
    private void getDevicePropertyHistoryWithTime(String code) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", detailModel.getId());
        paramMap.put("propertyCode", code);
        paramMap.put("startTime", startTime);
        paramMap.put("endTime", endTime);
        ApiManager.getDevicePropertyHistoryWithTime(paramMap, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> result) {
                if (isCallSuccess(result)) {
                    points.clear();
                    // The reply list is reversed before parsing, so points are built in the
                    // reversed order.
                    Collections.reverse(result.getData());
                    if (isWacth) {
                        handleWatchLocationData(result.getData()); // 手表手环特殊处理
                    } else {
                        addMovePoints(result.getData());
                    }
                } else {
                    YBTools.showErrorMsg(result.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // An empty list still counts as one of the pair, so the other reply is not left
                // waiting. If the first request fails, the second merges into nothing and the map
                // is cleared.
                if (isWacth) {
                    handleWatchLocationData(new ArrayList<>());
                }
            }
        });
    }

    /**
     * Thresholds are metres of route length; longer routes get lower, wider zoom levels.
     */
    private float getOptimalZoomLevel(double distance) {
        if (distance < 3000) {
            return 18f;
        } else if (distance < 10000) {
            return 16f;
        } else if (distance < 50000) {
            return 14.5f;
        } else if (distance < 100000) {
            return 13f;
        } else if (distance < 500000) {
            return 11.5f;
        } else {
            return 8f;
        }
    }

    /**
     * The first call only stores its list. The second call rewrites each buffered entry as
     * "longitude,latitude" by joining it with the entry from the other list that has the same
     * createDateTime. The side that goes first depends on which list is latitude, so arrival order
     * does not matter: buffered longitude "116.3" with latitude "39.9" gives "116.3,39.9".
     */
    private void handleWatchLocationData(List<DevicePropertyModel> list) {
        if (propertyListWatch == null) {
            propertyListWatch = list;
            return;
        }
        for (DevicePropertyModel model : propertyListWatch) {
            for (DevicePropertyModel model2 : list) {
                // An entry with no matching timestamp keeps a single number, and addMovePoints
                // later drops it because it has no comma.
                if (model.getPropertyValue() != null && model.getCreateDateTime().equals(model2.getCreateDateTime())) {
                    if (model2.getPropertyCode().equals("latitude")) {
                        model.setPropertyValue(model.getPropertyValue() + "," + model2.getPropertyValue());
                    } else {
                        model.setPropertyValue(model2.getPropertyValue() + "," + model.getPropertyValue());
                    }
                }
            }
        }
        addMovePoints(propertyListWatch);
        // Clearing the buffer makes the next pair of requests start fresh.
        propertyListWatch = null;
    }

    /**
     * Needs a non-empty points list and an existing overlay and device marker. It stops the
     * runnable and the overlay, then returns the marker and the bar to the start.
     */
    private void resetMove() {
        movePlayView.setSelected(false);
        currentTime = 0.0;
        handler.removeCallbacks(updateProgressRunnable);
        smoothMarker.stopMove();
        devMarker.setPosition(points.get(0));
        progressView.setCurrentProgress(0.0);
    }

    /**
     * Uses the map library to find the index of the route point closest to the first point, writes
     * the first point there, and hands the overlay the points from that index on. subList is a
     * view of points, not a copy.
     */
    private void setFirstPoint() {
        LatLng firstPoint = points.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, firstPoint);
        points.set(pair.first, firstPoint);
        List<LatLng> subPoints = points.subList((int) pair.first, points.size());
        smoothMarker.setPoints(subPoints);
    }

    /**
     * Shows "yyyy-MM-dd HH:mm:ss" values on two lines: the date above and the time below in black,
     * bold, size 16. A value without a space is left unchanged.
     */
    private void timeStyleSet() {
        String[] split = startTime.split(" ");
        if (split.length > 1) {
            String second = split[1];
            String joinText = String.join("\n", split);
            SpannableString span = new StringSpanBuilder(joinText)
                    .setColor(second, ColorUtils.getColor(R.color.appBlack))
                    .setAbsoluteSize(second, 16)
                    .setBold(second)
                    .build();
            startTimeView.setText(span);
        }

        String[] split2 = endTime.split(" ");
        if (split2.length > 1) {
            String join2 = String.join("\n", split2);
            String second = split2[1];
            SpannableString span2 = new StringSpanBuilder(join2)
                    .setColor(second, ColorUtils.getColor(R.color.appBlack))
                    .setAbsoluteSize(second, 16)
                    .setBold(second)
                    .build();
            endTimeView.setText(span2);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_time) { // 开始时间
            isSelectStart = true;
            // The start picker is capped at the current end time, and the end picker below runs
            // from the start time to now, so the start never passes the end.
            new TimePicker.Builder(ActivityManager.getCurrentActivity(), 31, this)
                    .setSelectedDate(TimeUtils.string2Millis(startTime))
                    .setRangDate(0, TimeUtils.string2Millis(endTime))
                    .create().show();
        } else if (v.getId() == R.id.end_time) { // 结束时间
            isSelectStart = false;
            new TimePicker.Builder(ActivityManager.getCurrentActivity(), 31, this)
                    .setSelectedDate(TimeUtils.string2Millis(endTime))
                    .setRangDate(TimeUtils.string2Millis(startTime), TimeUtils.getNowMills())
                    .create().show();
        } else if (v.getId() == R.id.movePlayView) {
            if (!points.isEmpty()) {
                movePlayView.setSelected(!movePlayView.isSelected());
                // 先移除之前
                handler.removeCallbacks(updateProgressRunnable);
                // Removing the callback first means quick toggling never leaves two copies of the
                // runnable posted.
                if (movePlayView.isSelected()) {
                    handler.postDelayed(updateProgressRunnable, 100);
                    smoothMarker.startSmoothMove();
                } else {
                    smoothMarker.stopMove();
                }
            }
        } else if (v.getId() == R.id.stopPlayView) {
            // Rewinds to the start: clears the clock, moves the camera to the start marker and
            // reloads the overlay points, so the next play begins from the first point.
            if (!points.isEmpty()) {
                currentTime = 0.0;
                resetMove();
                aMap.moveCamera(CameraUpdateFactory.newLatLng(startMarker.getPosition()));
                setFirstPoint();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_localizer_trajectory);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        String deviceModel = getIntent().getStringExtra("deviceModel");
        detailModel = JsonUtils.fromJson(deviceModel, DeviceDetailModel.class);
        // Watch and wristband types send their position as separate longitude and latitude
        // properties; every other type sends one "locate" value.
        if (detailModel != null && detailModel.getUiCode() != null) {
            isWacth = "localizer_health_watch".equals(detailModel.getUiCode()) || "localizer_health_wristband".equals(detailModel.getUiCode());
        }


        // The AMap privacy consent flags are set before the map view is created below.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);

        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                // Stopping the runnable before finish keeps it from touching the map after the
                // screen closes.
                handler.removeCallbacks(updateProgressRunnable);
                finish();
            }
        });
        deviceImg = findViewById(R.id.device_img);
        deviceName = findViewById(R.id.device_name);
        deviceSn = findViewById(R.id.device_sn);
        startTimeView = findViewById(R.id.start_time);
        endTimeView = findViewById(R.id.end_time);
        movePlayView = findViewById(R.id.movePlayView);
        progressView = findViewById(R.id.progressView);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        movePlayView.setOnClickListener(this);
        findViewById(R.id.stopPlayView).setOnClickListener(this);
        // 不支持拖动
        progressView.setDraggable(false);
        mMapView = findViewById(R.id.mapView);
        // The MapView gets the activity's lifecycle events forwarded, here and in onPause,
        // onResume, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false); // 指南针
        aMap.getUiSettings().setScaleControlsEnabled(false); // 比例尺
        aMap.getUiSettings().setZoomControlsEnabled(false); // 缩放控制按钮
        startMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_device_localizer_direction))
                .anchor(0.5f, 0.5f)
        );
        endMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_device_localizer_end_path))
                .anchor(0.5f, 0.5f)
        );
        YBTools.setUriImage(deviceImg, detailModel.getDeviceProduct().getImgUrl());
        deviceName.setText(detailModel.getName());
        deviceSn.setText(detailModel.getSn());
        // 获取当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        // The default range runs from today's 00:00:00 to the current time, both in the format
        // that timeStyleSet splits.
        startTime = TimeUtils.getNowString(formatter) + " 00:00:00";
        endTime = TimeUtils.getNowString();
        timeStyleSet();
        // One request per coordinate for watches; handleWatchLocationData joins the two replies
        // once both have arrived.
        if (isWacth) {
            getDevicePropertyHistoryWithTime("longitude");
            getDevicePropertyHistoryWithTime("latitude");
        } else {
            getDevicePropertyHistoryWithTime("locate");
        }
    }

    /**
     * 管理生命周期
     */
    @Override
    protected void onDestroy() {
        // Pending ticks are cancelled before the map view is destroyed.
        handler.removeCallbacks(updateProgressRunnable);
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onTimeSelect(@NonNull TimePicker picker, @NonNull Date date) {
        // Picked dates are stored in the same format that the pickers and timeStyleSet parse.
        String dateString = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss");
        if (isSelectStart) {
            startTime = dateString;
            startTimeView.setText(dateString);
        } else {
            endTime = dateString;
            endTimeView.setText(dateString);
        }
        // The plain text set above is replaced by the styled two-line form, and then the history
        // for the new range is fetched.
        timeStyleSet();
        if (isWacth) {
            getDevicePropertyHistoryWithTime("longitude");
            getDevicePropertyHistoryWithTime("latitude");
        } else {
            getDevicePropertyHistoryWithTime("locate");
        }
    }
}
