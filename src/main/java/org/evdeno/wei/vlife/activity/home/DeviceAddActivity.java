/*
 * Lists device products to add, grouped under collapsible category headers in a two-column grid,
 * and sends a tapped product to the matching setup screen. onCreate wires the views and then
 * starts two independent requests: one caches the home's gateways, the other loads the category
 * tree, which transfromData flattens into header and product rows for the adapter. Tapping a
 * header flips its selected flag and rebuilds the rows from the cached tree. Tapping a product
 * picks a path from its protocol, device type and network type: serial-number entry, a gateway
 * picker, or a wireless-or-wired picker.
 */
package org.evdeno.wei.vlife.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.activity.device.addDevice.DeviceNetconfigActivity;
import org.evdeno.wei.vlife.adapter.DeviceAddAdapter;
import org.evdeno.wei.vlife.addDevice.addDeviceInfoActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.BaseModel;
import org.evdeno.wei.vlife.models.DeviceCategoryModel;
import org.evdeno.wei.vlife.models.DeviceListModel;
import org.evdeno.wei.vlife.models.DeviceProductModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.SectionEntityModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.DeviceRoute;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.ActivityManager;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class DeviceAddActivity  extends BaseActivity {
    private TitleBar titleBar;
    private DeviceAddAdapter productAdapter;
    /**
     * Static, so the last loaded tree outlives this activity instance; header taps mutate these
     * same objects and transfromData reads them back.
     */
    private static List<DeviceCategoryModel> devicecategorylist = new ArrayList<>();
    /**
     * Flat row list handed to the adapter, mixing SectionEntityModel headers and
     * DeviceProductModel items; cleared and refilled by every transfromData call.
     */
    private static List<BaseModel> deviceproductlist = new ArrayList<BaseModel>();
    /**
     * Built once in onCreate and shared by the gateway picker and the connection-type picker.
     */
    private XPopup.Builder builder;
    /**
     * Null until the gateway request succeeds with status 200; while null or empty, sub-device
     * products show the no-gateway toast instead of a picker.
     */
    private List<DeviceListModel> gatewayList;

    /**
     * Requests up to 1000 gateways of the selected home in a single page. Non-200 responses and
     * failures are ignored, leaving the previous gatewayList in place.
     */
    private void getGatewayList() {
        Map<String, Object> map = new HashMap<>();
        map.put("homeId", AppConfig.selectedHomeId);
        map.put("pageSize", "1000");
        ApiManager.getGatewayList(map, new NetworkApi.NetworkCallback<ResponseModel<List<DeviceListModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceListModel>> response) {
                if (response.getStatus() == 200) {
                    gatewayList = response.getData();
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }


    /**
     * Opens the serial-number entry screen with the current room and home ids and the product as
     * JSON. Only codes containing Camera_JFY add a pageType extra; every other product reaches
     * that screen without one.
     */
    private void joinDeviceSN(DeviceProductModel productModel) {
        Intent intent = new Intent(DeviceAddActivity.this, addDeviceInfoActivity.class);
        intent.putExtra("areaId", AppConfig.selectedRoomId);
        intent.putExtra("homeId", AppConfig.selectedHomeId);
        intent.putExtra("deviceProductInfo", JsonUtils.toJson(productModel));
        // 摄像头 跳转扫描序列号页面
        if (productModel.getCode().contains("Camera_JFY")) {
            intent.putExtra("pageType", AppConfig.AppPageType.DeviceAddJFYCamera_SerialNum.name());
        }
        startActivity(intent);
    }

    /**
     * Flattens the two-level category tree into adapter rows. Each child category with at least
     * one product yields a header titled parent name, two spaces, child name; its products follow
     * only when the child is selected. Example: parent Lighting with child Bulbs holding 3
     * products gives 4 rows when Bulbs is selected and 1 row when not. Children without products
     * are dropped entirely, and null parents are skipped.
     */
    private void transfromData(List<DeviceCategoryModel> categorylist){
        deviceproductlist.clear();
        for (DeviceCategoryModel item : categorylist) {
            if (item != null) {
                for (DeviceCategoryModel item1 : item.getChildren()) {
                    if (ObjectUtils.isNotEmpty(item1.getDeviceProducts())){
                        deviceproductlist.add(new SectionEntityModel(item.getShowName()+"  "+item1.getShowName(), item1));
                        if (item1.getSelected())
                            deviceproductlist.addAll(item1.getDeviceProducts());
                    }
                }
            }
        }

        // 把数据发到适配器
        productAdapter.submitList(deviceproductlist);
    }

    /**
     * Loads the category tree behind a loading dialog. On status 200 the tree replaces the static
     * cache and is rendered; any other status shows the server's message instead.
     */
    public void getDeviceCategoryList() {
        YBLoadDialog.ybShow();
        ApiManager.getCategoryList(new NetworkApi.NetworkCallback<ResponseModel<List<DeviceCategoryModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DeviceCategoryModel>> response) {
                YBLoadDialog.ybDismiss();
                if(response.getStatus()==200){
                    devicecategorylist = response.getData();
                    transfromData(devicecategorylist);
                }else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBTools.showErrorMsg(t.getMessage()); // NetworkApi has closed the loading dialog
            }
        });
    }

    private RecyclerView productList;

    /**
     * The adapter, click handler and span lookup are all set up before setAdapter, and the two
     * requests start only after that, so their callbacks find productAdapter already assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_add);
        // Pads the root view by the system bar insets so content stays clear of the status and
        // navigation bars once edge-to-edge drawing is enabled.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        titleBar = findViewById(R.id.titleBar);
        // The back arrow on the left just finishes this activity.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });

        // 底部弹窗
        builder = new XPopup.Builder(DeviceAddActivity.this)
                .hasShadowBg(Boolean.FALSE)
                .customHostLifecycle(getLifecycle())
                .isDestroyOnDismiss(false)
                .borderRadius(XPopupUtils.dp2px(DeviceAddActivity.this, 15));

        productList = findViewById(R.id.product_list);
        // Two columns; the span lookup set below lets some rows fill both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(DeviceAddActivity.this, 2);
        productList.setLayoutManager(gridLayoutManager);
        productAdapter = new DeviceAddAdapter();
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<BaseModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<BaseModel, ?> adapter, @NonNull View view, int position) {
                // Rows are either products or section headers; anything that is not a
                // DeviceProductModel is cast as a header in the else branch.
                if (adapter.getItem(position) instanceof DeviceProductModel) {
                    DeviceProductModel productModel = (DeviceProductModel) adapter.getItem(position);
                    // Branches are tried in order: an empty protocol name wins over the device
                    // type and network type checks, and SUB_DEVICES is tested before WIFI.
                    try {
                        // 1 无连接方式
                        if (productModel.getCommunicationProtocols() != null && "".equals(productModel.getCommunicationProtocols().getName())) {
                            joinDeviceSN(productModel);
                        } else if (productModel.getDeviceType() != null && "SUB_DEVICES".equals(productModel.getDeviceType().getName())) {
                            // Sub-devices need a gateway: a non-empty cached list opens a picker
                            // of gateway names, otherwise a no-gateway toast is shown.
                            if (ObjectUtils.isNotEmpty(gatewayList)) {
                                List<String> tmp = new ArrayList<>();
                                for (DeviceListModel item : gatewayList) {
                                    if (item.getOnline())
                                        tmp.add(item.getName());
                                    else
                                        tmp.add(item.getName() + "");
                                }
                                // Names keep gatewayList order, so the picked position indexes
                                // straight back into gatewayList.
                                String[] nameArr = tmp.toArray(new String[tmp.size()]);
                                builder.asBottomList(YBTools.localized(R.string.select_gateway), nameArr,
                                        new OnSelectListener() {
                                            @Override
                                            public void onSelect(int position, String text) {
                                                DeviceListModel item = gatewayList.get(position);
                                                // Only online gateways navigate, handing the
                                                // gateway's id and device code to DeviceRoute from
                                                // the current foreground activity; picking an
                                                // offline one does nothing.
                                                if (item.getOnline()) {
                                                    DeviceRoute.deviceRouteJump(ActivityManager.getCurrentActivity(), item.getId(), item.getDeviceCode());
                                                }
                                            }
                                        })
                                        .show();
                            } else {
                                ToastUtils.showShort(YBTools.localized(R.string.no_gateway));
                            }
                        } else if (productModel.getNetworkType() != null && "WIFI".equals(productModel.getNetworkType().getName())) {
                            // wifi连接
                            builder.asBottomList(YBTools.localized(R.string.select_connection_type),
                                            new String[]{YBTools.localized(R.string.wireless), YBTools.localized(R.string.wired)},
                                            new OnSelectListener() {
                                                @Override
                                                public void onSelect(int position, String text) {
                                                    // Position 0 is wireless and leads to network setup;
                                                    // position 1, wired, skips it and goes to
                                                    // serial-number entry.
                                                    if (position == 0) {
                                                        Intent intent = new Intent(DeviceAddActivity.this, DeviceNetconfigActivity.class);
                                                        intent.putExtra("deviceProductInfo", JsonUtils.toJson(productModel));
                                                        // 3代 4代 摄像头 跳转QrCode展示页面
                                                        if (productModel.getCode().contains("Camera_JFY")) {
                                                            // Among Camera_JFY codes, exactly Camera_JFY_3 and
                                                            // Camera_JFY_4 show a QR code; any other camera
                                                            // variant, such as Camera_JFY_5, gets the Bluetooth
                                                            // flow.
                                                            if ("Camera_JFY_3".equals(productModel.getCode())
                                                                    || "Camera_JFY_4".equals(productModel.getCode())) {
                                                                intent.putExtra("pageType", AppConfig.AppPageType.DeviceAddJFYCamera_QrCode.name());
                                                            } else {
                                                                intent.putExtra("pageType", AppConfig.AppPageType.DeviceAddJFYCamera_Bluetooth.name());
                                                            }

                                                        }else  if (productModel.getCode().contains("blood_pressure_monitor")) {
                                                            intent.putExtra("pageType", AppConfig.AppPageType.DeviceAddTurgoscope.name());
                                                        }  else {
                                                            intent.putExtra("pageType", AppConfig.AppPageType.DeviceAddDefault.name());
                                                        }
                                                        startActivity(intent);
                                                    } else {
                                                        // 有线连接，直接输入设备序列号添加设备
                                                        joinDeviceSN(productModel);
                                                    }
                                                }
                                            })
                                    .show();
                        }else {
                            // 无连接方式(数据不规范)
                            joinDeviceSN(productModel);

                        }
                    }catch (Error e){
                    }

                } else {
                    // A header tap flips its child category's selected flag and rebuilds all rows,
                    // expanding or collapsing that category's products.
                    DeviceCategoryModel item = (DeviceCategoryModel) ((SectionEntityModel) adapter.getItem(position)).getDataModel();
                    item.setSelected(!item.getSelected());
                    transfromData(devicecategorylist);
                }
            }
        });

        // Rows whose adapter view type is 0 span both columns and every other row takes one, so
        // those rows sit alone across the grid while the rest pair up.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 1;  // 默认占用 1 个列
                // 根据不同的布局类型返回不同的 spanCount
                int itemViewType = productAdapter.getItemViewType(position);
                if (itemViewType == 0) {
                    spanSize = 2;  // 对于 type=0 的布局，占用所有 2 列
                }
                return spanSize;
            }
        });
        productList.setAdapter(productAdapter);

        // The two requests run independently and may finish in either order; a sub-device tapped
        // before the gateways arrive gets the no-gateway toast.
        getGatewayList();
        getDeviceCategoryList();

    }
}
