/*
 * Lists the homes the user belongs to and lets them open a home's details, add a home, or join one
 * by scanning a QR share code. onCreate reads the token from the "user_info" preferences, stores
 * the activity in a static context and calls initView. initView wires the adapter and buttons and
 * then calls getFamilyList. getFamilyList loads homes through ApiManager under a loading dialog
 * and gives the result to both the adapter and the static familylist. scan asks for camera
 * permission and launches the QR scanner, and each scanned text goes to joinHome. joinHome posts
 * the share code on a worker thread; a 200 status posts a "FamilyListChange" EventBus event, which
 * onMessageEvent receives on the main thread and answers by reloading the list. onStart registers
 * this activity with EventBus so that event reaches it.
 */
package org.evdeno.wei.vlife.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.activity.family.FamilyAddActivity;
import org.evdeno.wei.vlife.activity.family.FamilyDetailActivity;
import org.evdeno.wei.vlife.adapter.FamilyManageAdatper;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.HomeModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.PermissionHelper;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;
import org.evdeno.wei.vlife.view.qrcode.CaptureAct;

public class FamilyOldManageActivity extends BaseActivity implements View.OnClickListener {
    static String token;
    static Context context;
    private RecyclerView familymanagelistview;
    /**
     * Replaced with each successful response, and row clicks index into it, so it must stay the
     * same list that was last submitted to the adapter.
     */
    private static List<HomeModel> familylist = new ArrayList<>();
    private static FamilyManageAdatper familyManageAdatper;
    LinearLayout add_family_click;
    LinearLayout back_btn;
    LinearLayout scan_btn;
    SharedPreferences userinfoSharedPreferences;

    /**
     * Main-looper handler, so the worker thread in joinHome can show toasts through it.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * AndroidX requires. A result with null contents, as when scanning is cancelled, is only
     * logged; any text is sent to joinHome as the share code.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                if (result.getContents() == null) {
                    Log.d("QRCode", "");
                } else {
                    Log.d("QRCode", "" + result.getContents());
                    joinHome(result.getContents());
                }
            });

    /**
     * The scanner launches only from the permission-granted callback, so nothing opens while
     * camera access is refused.
     */
    private void scan() {
        String requireMessage = YBTools.localized(R.string.common_permission_camera_tip4);

        // 申请相机权限
        PermissionHelper.requestCameraPermission(requireMessage, new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                // 权限已授予，启动扫描器
                ScanOptions options = new ScanOptions();
                // Only QR codes are read, with the orientation locked and camera 0, no beep, the
                // barcode image kept, and CaptureAct as the scanning screen.
                options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                options.setPrompt(YBTools.localized(R.string.alignment_qrcode));
                options.setOrientationLocked(true);
                options.setCameraId(0);
                options.setBeepEnabled(false);
                options.setBarcodeImageEnabled(true);
                options.setCaptureActivity(CaptureAct.class);
                barcodeLauncher.launch(options);
            }
        });
    }


    /**
     * Shows the loading dialog, then on success dismisses it and updates the list only when
     * isCallSuccess accepts the response; a rejected response leaves the old list showing.
     */
    public void getFamilyList() {
        YBLoadDialog.ybShow();
        ApiManager.getHomeList(new NetworkApi.NetworkCallback<ResponseModel<List<HomeModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<HomeModel>> response) {
                YBLoadDialog.ybDismiss();
                if (isCallSuccess(response)) {

                // The same data list goes to familylist and to the adapter, so a clicked position
                // maps to the right HomeModel.
                familylist = response.getData();
                familyManageAdatper.submitList(response.getData());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // On failure the error message is shown and familylist is left unchanged.
                YBTools.showErrorMsg(e.getMessage()); // NetworkApi has closed the loading dialog
            }
        });
    }


    public void initView() {
        familymanagelistview = findViewById(R.id.familymanagelist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        familymanagelistview.setLayoutManager(linearLayoutManager);

        // Created before getFamilyList runs, because the success callback submits to this adapter.
        familyManageAdatper = new FamilyManageAdatper();
        familyManageAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<HomeModel>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<HomeModel, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(context, FamilyDetailActivity.class);
                // Looks up the home id by position in familylist and opens its details with it as
                // the "homeId" extra.
                intent.putExtra("homeId", familylist.get(position).getId());
                startActivity(intent);
            }
        });
        familymanagelistview.setAdapter(familyManageAdatper);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        add_family_click = findViewById(R.id.add_family_click);
        add_family_click.setOnClickListener(this);
        scan_btn = findViewById(R.id.scan_btn);
        scan_btn.setOnClickListener(this);
        getFamilyList();
    }

    /**
     * Builds the {"homeShareCode": code} JSON body on the calling thread, then posts it from a new
     * thread.
     */
    public void joinHome(String code) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject jsoninsert = new JSONObject();
        try {
            jsoninsert.put("homeShareCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(JSON, String.valueOf(jsoninsert));
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject ret = null;
                try {
                    ret = new JSONObject(UtilInstance.post("/business/app/home/scan-code", body));
                    int status = ret.getInt("status");
                    // Only status 200 asks for a list reload, but the server message is shown as a
                    // toast whatever the status.
                    if (status == 200) {
                        EventBusHelper.post(new EventBusHelper.MessageEvent("FamilyListChange"));
                    }
                    String message = ret.getString("message"); // shown on the main thread, so this thread ends
                    handler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
                } catch (IOException | JSONException e) {
                    // Network and parse errors are only printed, so the user sees no toast in that
                    // case.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // The ids are checked separately and differ, so at most one branch runs per click.
        if (v.getId() == R.id.back_btn) {
            finish();
        }
        if (v.getId() == R.id.add_family_click) {
            startActivity(new Intent(context, FamilyAddActivity.class));

        }
        if (v.getId() == R.id.scan_btn) {
            scan();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_manage);
        userinfoSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token", "");
        context = this;
        initView();
    }

    /**
     * Runs on the main thread, so getFamilyList can show its dialog and update the adapter
     * directly; other event messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event) {
        if (event.message.equals("FamilyListChange")) {
            getFamilyList();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart, so "FamilyListChange" events posted while the activity is started
        // trigger a reload.
        EventBusHelper.register(this);
    }
}
