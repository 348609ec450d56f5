/*
 * Lists the homes the user belongs to and lets them create a new one, open a home's detail screen,
 * or join a home by scanning a QR code. The list is fetched in onCreate under a loading dialog and
 * fetched again whenever a FamilyListChange message arrives; this screen posts that message after
 * a successful join, and the detail screen posts it after a rename, delete or exit. Scanning first
 * asks for camera permission, then launches the scanner through a result launcher, takes the share
 * code from the result and sends the join request.
 */
package org.evdeno.wei.vlife.activity.family;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.adapter.FamilyManageAdatper;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.util.PermissionHelper;
import org.evdeno.wei.vlife.util.YBScanManager;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.qrcode.CaptureAct;

public class FamilyManagerActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView familyListView;
    private FamilyManageAdatper familyListAdatper;
    private TitleBar titleBar;
    private YBScanManager scanManager;
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. The scanned text is used as the share code unless jsonToMap
     * returns a map, in which case its shareCode value is used: a plain abc stays abc, and a JSON
     * object whose shareCode is abc also gives abc. Null contents means the scan was cancelled,
     * and nothing is sent.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(), result -> {
        if (result.getContents() != null) {
            Log.d("QRCode", "扫描结果：" + result.getContents());
            //扫码返回家庭的shareCode
            String shareCode = result.getContents();
            Map<String,Object> map = JsonUtils.jsonToMap(result.getContents());
            if (map != null) {
                shareCode = (String) map.get("shareCode");
            }
            joinHome(shareCode);
        } else {
            Log.d("QRCode", "扫描取消");
        }
    });

    private void scan() {
        // The scanner is launched only from the granted callback.
        PermissionHelper.requestCameraPermission(YBTools.localized(R.string.common_permission_camera_tip4), new PermissionHelper.PermissionCallback() {

            @Override
            public void onPermissionsGranted() {
                // Options limit decoding to QR codes, lock the orientation, use camera 0, turn off
                // the beep and keep the barcode image, with CaptureAct as the scanner screen.
                ScanOptions options = new ScanOptions();
                options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                options.setPrompt(YBTools.localized(R.string.alignment_qrcode));
                options.setOrientationLocked(true);
                options.setCameraId(0);
                options.setBeepEnabled(false);
                options.setBarcodeImageEnabled(true);
                //替换成自定义的扫描界面
                options.setCaptureActivity(CaptureAct.class);
                barcodeLauncher.launch(options);
            }
        });
    }

    //获取我的家庭列表
    public void getFamilyList(){
        // This method shows no dialog of its own; on status 200 submitList replaces the whole
        // list, and any other status leaves the old list in place.
        ApiManager.getHomeList(new NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<HomeModel>> response) {
                // Dismisses the dialog shown in onCreate or joinHome; a failed request dismisses it
                // too.
                YBLoadDialog.ybDismiss();
                if (response.getStatus() == 200) {
                    familyListAdatper.submitList(response.getData());
                }
            }
            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    //扫码加入家庭
    public void joinHome(String homeShareCode){
        // Shows the loading dialog and sends the code under the key homeShareCode; on 200 it posts
        // FamilyListChange, which onMessageEvent here turns into getFamilyList, so the joined home
        // appears; other statuses just close the dialog.
        YBLoadDialog.ybShow();
        Map<String,Object> map = TwoArgEmptyMapFactoryE.createEmptyMap("homeShareCode",homeShareCode);
        ApiManager.scanCodeJoinHome(map, new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                YBLoadDialog.ybDismiss();
                if (response.getStatus() == 200) {
                    //加入家庭成功
                    EventBusHelper.post(new EventBusHelper.MessageEvent("FamilyListChange"));
                }
            }
            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // scanBtn starts the permission-then-scan flow; addBtn opens the create-home screen.
        if (v.getId() == R.id.scanBtn){
            scan();
        }
        if (v.getId() == R.id.addBtn){
            Intent intent = new Intent(FamilyManagerActivity.this, FamilyAddActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_family_manager);
        //按系统栏尺寸设置内边距
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Registered early so list-change messages are received for the whole life of the screen.
        EventBusHelper.register(this);
        scanManager = new YBScanManager(this);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        findViewById(R.id.scanBtn).setOnClickListener(this);
        findViewById(R.id.addBtn).setOnClickListener(this);
        familyListView = (RecyclerView) findViewById(R.id.familyListView);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        familyListView.setLayoutManager(manager);
        familyListAdatper = new FamilyManageAdatper();
        familyListAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomeModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<HomeModel, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(FamilyManagerActivity.this, FamilyDetailActivity.class);
                // The home id comes from the adapter's current items, so it matches the tapped row
                // even after a refresh has replaced the list.
                intent.putExtra("homeId" , adapter.getItems().get(position).getId());
                startActivity(intent);
            }
        });
        familyListView.setAdapter(familyListAdatper);
        // Shown before the first fetch; getFamilyList dismisses it on success or failure.
        YBLoadDialog.ybShow();
        getFamilyList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        // Reloads after this screen's own join, or after a rename, delete or exit on the detail
        // screen.
        if (event.message.equals("FamilyListChange")) {
            getFamilyList();
        }
    }
}
