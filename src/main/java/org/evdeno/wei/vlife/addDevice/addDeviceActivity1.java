/*
 * Lets the user add a device either by scanning a QR code or by opening the manual entry screen.
 * onCreate stores the area and home ids from the launching intent, then initView starts a spinning
 * image and wires the three buttons to onClick. The scan button opens the ZXing scanner, and its
 * result comes back through onActivityResult. A JSON code whose codeType is "2" is redeemed on the
 * server by addShareDevice, while text that does not parse is sent to addDeviceActivity2 as a
 * serial number together with the stored ids.
 */
package org.evdeno.wei.vlife.addDevice;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.util.UtilInstance;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.qrcode.CaptureAct;

public class addDeviceActivity1 extends BaseActivity implements View.OnClickListener {
    ImageView animation_img;
    LinearLayout back_btn;
    LinearLayout scan_btn;
    Button manually_add;
    Context context;
    /**
     * areaId and homeId come from the launching intent and are only forwarded to
     * addDeviceActivity2; either one stays null if the extra was missing.
     */
    String token,areaId,homeId;
    SharedPreferences userinfoSharedPreferences;
    /**
     * Starts the scanner with CaptureAct as its screen; the scan result arrives later in
     * onActivityResult rather than as a return value.
     */
    private void scan(){
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setCaptureActivity(CaptureAct.class);
        integrator.setPrompt(YBTools.localized(R.string.scan_qr));
        integrator.setOrientationLocked(false);
        integrator.setCameraId(0);
        integrator.setBeepEnabled(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.initiateScan();
    }

    /**
     * Sends the share code as {"deviceShareCode": shareCode} on a background thread and reports
     * the server's reply in a toast.
     */
    public void  addShareDevice(String shareCode){
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        JSONObject json = new JSONObject();
        try {
            json.put("deviceShareCode",shareCode);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // The body is built before the thread starts, so the runnable only captures the finished
        // request.
        RequestBody body = RequestBody.create(JSON,String.valueOf(json));
       new Thread(new Runnable() {
          @Override
          public void run() {
              try {
                  // The POST runs on this worker thread because blocking network calls are not
                  // allowed on the main thread; a JSON or IO failure is shown like the server's
                  // message.
                  JSONObject resultJson = new JSONObject(UtilInstance.post("/business/app/device/scan-code", body));
                int status =  resultJson.getInt("status");
                 // On status 200 the activity is asked to finish, but the code still falls through
                 // so the server's message is toasted for success as well as failure.
                 if(status == 200){
                     finish();
                 }
                  // The message is shown on the main thread, so this thread ends here.
                  String message = resultJson.getString("message");
                  runOnUiThread(() -> Toast.makeText(context,message,Toast.LENGTH_SHORT).show());
              } catch (IOException | JSONException e) {
                  // A reply that is not JSON, or that lacks status or message, ends up here and
                  // shows the exception text instead.
                  runOnUiThread(() -> Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show());
              }
          }
      }).start();

    }

    public void initView(){
        animation_img = findViewById(R.id.animation_img);
        // Turning from 360 to 0 degrees over 3000 ms with a linear interpolator and infinite
        // repeats spins the image one full counter-clockwise turn every 3 seconds at constant
        // speed.
        ObjectAnimator  animation = ObjectAnimator.ofFloat(animation_img,"rotation",360f,0f);
        animation.setDuration(3000);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.start();
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        manually_add = findViewById(R.id.manually_add);
        manually_add.setOnClickListener(this);
        scan_btn = findViewById(R.id.scan_btn);
        scan_btn.setOnClickListener(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This returns null when the request code is not the scanner's, and that case goes to the
        // superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if(result != null) {
            // Null contents mean the scan produced no text, for example because it was cancelled,
            // and in that case nothing happens.
            if(result.getContents() != null) {
                try{
                    JSONObject qrData = new JSONObject(result.getContents());
                    // Valid JSON whose codeType is not "2" neither returns nor throws, so no
                    // screen opens. JSON that lacks codeType or shareCode throws and takes the
                    // serial-number path below.
                    if(qrData.getString("codeType").equals("2")){
                        addShareDevice(qrData.getString("shareCode"));
                        return;
                    }
                }catch (JSONException e){
                    // Not a share code: treat the scanned text as a device serial number
                    Intent intent = new Intent(context,addDeviceActivity2.class);
                    intent.putExtra("areaId",areaId);
                    intent.putExtra("homeId",homeId);
                    intent.putExtra("deviceSn",result.getContents());
                    startActivity(intent);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but a view has only one id, so at most one branch runs per
        // click.
        if(v.getId() == R.id.back_btn){
            finish();
        }
        if(v.getId()==R.id.manually_add){
            Intent intent = new Intent(context,addDeviceActivity2.class);
            intent.putExtra("areaId",areaId);
            intent.putExtra("homeId",homeId);
            // An empty serial tells the next screen that nothing was scanned.
            intent.putExtra("deviceSn","");
            startActivity(intent);
        }
        if(v.getId()==R.id.scan_btn){
            scan();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device1);
        userinfoSharedPreferences =getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // If no token has been saved under "token", it defaults to an empty string.
        token = userinfoSharedPreferences.getString("token","");
        // context must be set before any click or scan result, because the intents and toasts
        // built later use it.
        context = this;
        Intent intent=getIntent();
        areaId =intent.getStringExtra("areaId");
        homeId =intent.getStringExtra("homeId");
        initView();
    }

}
