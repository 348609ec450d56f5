/*
 * Shows the signed-in user's profile page: name, account, avatar and home and device counts loaded
 * through ApiManager.getUserInfo. It also has entries that open the settings, family, feedback,
 * message and about screens. The profile is loaded when the view is built and again on
 * pull-to-refresh or when a UserInfoUpdate event arrives. The scan button asks for camera
 * permission and starts a QR scan through the activity-result launcher. Any scanned text goes to
 * checkQRCode, which opens the device login screen when the server accepts it.
 */
package org.evdeno.wei.vlife;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.evdeno.wei.vlife.activity.base.BaseFragment;
import org.evdeno.wei.vlife.activity.family.FamilyManagerActivity;
import org.evdeno.wei.vlife.activity.user.MineSettingActivity;
import org.evdeno.wei.vlife.activity.user.UserLoginDeviceActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.models.UserInfoModel;
import org.evdeno.wei.vlife.user.aboutActivity;
import org.evdeno.wei.vlife.user.feedbackActivity;
import org.evdeno.wei.vlife.user.messageActivity;
import org.evdeno.wei.vlife.user.userDetailActivity;
import org.evdeno.wei.vlife.util.EventBusHelper;
import org.evdeno.wei.vlife.util.PermissionHelper;
import org.evdeno.wei.vlife.util.YBScanManager;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.qrcode.CaptureAct;

public class userFragment extends BaseFragment {

    Handler handler = new Handler(Looper.getMainLooper());
    LinearLayout device_manage_click,userdetail_click,feedback_click,about_click,message_click,family_manage_click;


    TextView user_name,phone_or_email,home_count,device_count;


    SharedPreferences userinfoSharedPreferences;
    View view;
    String token;
    ImageView drawee_img;
    private SmartRefreshLayout smartRefresh;
    private YBScanManager scanManager;
    /**
     * Registered as a field initializer because AndroidX requires activity-result launchers to be
     * registered before the fragment is created; a scan with no contents, such as a cancelled one,
     * is only logged.
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result  -> {

                if(result.getContents() != null) {
                    Log.d("QRCode",""+result.getContents());

                    checkQRCode(result.getContents());
                } else {
                    Log.d("QRCode","");
                }
            });


    /**
     * Sends the scanned text as qrCodeToken; on status 200 the same text goes to
     * UserLoginDeviceActivity as deviceToken, otherwise the server message is shown. The parameter
     * shadows the token field, so the stored login token is not used here.
     */
    private void checkQRCode(final String token) {
        ApiManager.checkLoginQrcode(ArgsMap2C.create("qrCodeToken",token), new NetworkApi.NetworkCallback<ResponseModel<Object>>() {
            @Override
            public void onSuccess(ResponseModel<Object> response) {
                if (response.getStatus() == 200) {
                    Intent intent = new Intent(getActivity(), UserLoginDeviceActivity.class);
                    intent.putExtra("deviceToken", token);
                    startActivity(intent);
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }
            @Override
            public void onFailure(Throwable t) {
            }
        });
    }
    /**
     * Loads the profile and fills the header views. Each outcome ends the pull-to-refresh
     * animation, and false marks a failed refresh, so smartRefresh must be bound before the first
     * call.
     */
    public void getUserInfo() {
        ApiManager.getUserInfo(new NetworkApi.NetworkCallback<ResponseModel<UserInfoModel>>() {
            @Override
            public void onSuccess(ResponseModel<UserInfoModel> response) {
                smartRefresh.finishRefresh();
                if (response.getStatus() == 200) {
                    UserInfoModel model = response.getData();
                    YBTools.setUriImage(drawee_img,model.getProfilePhotoUrl(), R.drawable.ic_member_defult);
                    user_name.setText(model.getName());
                    phone_or_email.setText(model.getUsername());
                    // Each count goes in as a one-element argument array to a localized format
                    // string, so the number appears inside the translated text.
                    home_count.setText(YBTools.formatLocalized(R.string.ge, new Object[]{model.getHomeCount()}));
                    device_count.setText(YBTools.formatLocalized(R.string.tai, new Object[]{model.getDeviceCount()}));
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                smartRefresh.finishRefresh(false);
                YBTools.showErrorMsg(t.getMessage());
            }

        });

    }
    public void initView(){
        device_manage_click=view.findViewById(R.id.device_manage_click);
        // Switches MainActivity's pager to item 0 instead of starting a new activity.
        device_manage_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.mViewPager.setCurrentItem(0,false);
            }
        });


        feedback_click=view.findViewById(R.id.feedback_click);
        feedback_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),feedbackActivity.class);
                startActivity(intent);
            }
        });
        user_name=view.findViewById(R.id.user_name);
        phone_or_email=view.findViewById(R.id.phone_or_email);
        home_count=view.findViewById(R.id.home_count);

        device_count=view.findViewById(R.id.device_count);
        drawee_img=view.findViewById(R.id.drawee_img);

        userdetail_click=view.findViewById(R.id.userdetail_click);
        userdetail_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),userDetailActivity.class);
                startActivity(intent);
            }
        });



        message_click=view.findViewById(R.id.message_click);
        message_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),messageActivity.class);
                startActivity(intent);
            }
        });
        family_manage_click=view.findViewById(R.id.family_manage_click);
        family_manage_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),FamilyManagerActivity.class);
                startActivity(intent);
            }
        });

        about_click=view.findViewById(R.id.about_click);
        about_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), aboutActivity.class);
                startActivity(intent);
            }
        });



        // The scanner starts only from the permission-granted callback; only the granted path is
        // handled here.
        view.findViewById(R.id.scanBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PermissionHelper.requestCameraPermission(YBTools.localized(R.string.common_permission_camera_tip2), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        // Limits scanning to QR codes, locks orientation, uses camera 0, turns off
                        // the beep, keeps the barcode image and uses CaptureAct as the capture
                        // screen; the result comes back through barcodeLauncher's callback.
                        ScanOptions options = new ScanOptions();
                        options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
                        options.setPrompt(YBTools.localized( R.string.alignment_qrcode));
                        options.setOrientationLocked(true);
                        options.setCameraId(0);  // Use a specific camera of the device
                        options.setBeepEnabled(false);
                        options.setBarcodeImageEnabled(true);
                        options.setCaptureActivity(CaptureAct.class);
                        barcodeLauncher.launch(options);
                    }
                });
            }
        });
        view.findViewById(R.id.settingBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),MineSettingActivity.class);
                startActivity(intent);
            }
        });

        // Bound before the first getUserInfo call below, because both of its callbacks call
        // finishRefresh on it.
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUserInfo();
            }
        });
        getUserInfo();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and reads the saved token before initView, which binds the views and
        // starts the first profile load.
        view = inflater.inflate(R.layout.fragment_user, container, false);
        userinfoSharedPreferences = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        token = userinfoSharedPreferences.getString("token", "");

        initView();
        scanManager = new YBScanManager(this);
        return view;


    }

    /**
     * Delivered on the main thread; only the UserInfoUpdate message triggers a reload, and any
     * other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusHelper.MessageEvent event){
        switch (event.message) {
            case "UserInfoUpdate":
                getUserInfo();
                break;
        }
    }
    /**
     * Registers with EventBusHelper each time the fragment starts so onMessageEvent can receive
     * posted events.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }


}
