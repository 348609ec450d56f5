/*
 * Lets the user view and edit a device's emergency contact numbers and send them to the device. On
 * creation it reads the device serial, id and uicode from the intent, then loads the device's
 * properties to fill the fields and keep each loaded property. Saving takes one of three paths
 * chosen by uicode. For alarmSOS it sends only the changed fields of all five as one batch
 * command. The two localizer uicodes send three sosNumber values in one Sos command, and any other
 * uicode sends the three numbers joined into one ATDNUM string. A successful save closes the
 * activity.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.activity.base.BaseActivity;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DevicePropertyModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class DeviceEmergencyContactActivity extends BaseActivity {
    private String deviceSn;
    /**
     * Device type code from the intent; it decides whether fields four and five are shown and
     * which command format the save button sends.
     */
    private String uicode;
    /**
     * Device id used to load properties and sent in the batch command; the single-function path
     * sends only deviceSn.
     */
    private String deviceId;
    private TitleBar titleBar;
    private EditText contactOne;
    private EditText contactTwo;
    private EditText contactThree;
    private EditText contactFour;
    private EditText contactFive;
    private ShadowLayout contactFourView;
    private ShadowLayout contactFiveView;
    /**
     * Last property loaded for each field, or null until one arrives. In alarmSOS mode these are
     * the baseline for edits, so a field whose text still equals its loaded value is not resent.
     */
    private DevicePropertyModel contactOnePropertyModel;
    private DevicePropertyModel contactTwoPropertyModel;
    private DevicePropertyModel contactThreePropertyModel;
    private DevicePropertyModel contactFourPropertyModel;
    private DevicePropertyModel contactFivePropertyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_emergency_contact);
        // Pads the root view by the system bar insets so content stays clear of the status and
        // navigation bars once edge-to-edge is enabled.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
        deviceSn = intent.getStringExtra("deviceSn");
        uicode = intent.getStringExtra("uicode");
        deviceId = intent.getStringExtra("deviceId");
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        contactOne = findViewById(R.id.contact_one);
        contactTwo = findViewById(R.id.contact_two);
        contactThree = findViewById(R.id.contact_three);
        contactFour = findViewById(R.id.contact_four);
        contactFive = findViewById(R.id.contact_five);

        contactFourView = findViewById(R.id.contact_four_view);
        contactFiveView = findViewById(R.id.contact_five_view);
        // Only alarmSOS devices use a fourth and fifth number; for other devices these rows keep
        // whatever visibility the layout gives them, and their text is never sent.
        if ("alarmSOS".equals(uicode)) {
            contactFourView.setVisibility(View.VISIBLE);
            contactFiveView.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alarmSOS returns before the ordering checks below, so any mix of empty and
                // filled fields can be sent for those devices.
                if ("alarmSOS".equals(uicode)) {
                    deviceExecuteBatchCommand();
                    return;
                }
                // Numbers must be filled in order: a later field cannot be set while an earlier
                // one is empty. The three checks cover field 1 empty with 2 or 3 set, and field 2
                // empty with 3 set. The first check that fails shows a prompt naming the missing
                // field, and nothing is sent.
                if (contactOne.getText().toString().isEmpty() && !contactTwo.getText().toString().isEmpty()) {
                    ToastUtils.showShort(YBTools.localized(R.string.Contact_1));
                    return;
                }
                if (contactOne.getText().toString().isEmpty() && !contactThree.getText().toString().isEmpty()) {
                    ToastUtils.showShort(YBTools.localized(R.string.Contact_1));
                    return;
                }
                if (contactTwo.getText().toString().isEmpty() && !contactThree.getText().toString().isEmpty()) {
                    ToastUtils.showShort(YBTools.localized(R.string.Contact_2));
                    return;
                }
                String contactOneStr = contactOne.getText().toString();
                String contactTwoStr = contactTwo.getText().toString();
                String contactThreeStr = contactThree.getText().toString();
                if ("localizer_health_wristband".equals(uicode) || "localizer_health_watch".equals(uicode)) {
                    contactOneStr = contactOneStr.isEmpty() ? "" : contactOneStr;
                    contactTwoStr = contactTwoStr.isEmpty() ? "" : contactTwoStr;
                    contactThreeStr = contactThreeStr.isEmpty() ? "" : contactThreeStr;
                    // Each number goes under its own sosNumber key, and empty fields are sent as
                    // empty strings.
                    executionFunction("Sos", TwoPairMap.createMap("sosNumber1", contactOneStr,
                            "sosNumber2", contactTwoStr,
                            "sosNumber3", contactThreeStr));
                } else {

                    // Empty fields become "0" so the joined string always has three parts; for
                    // example "123", "", "456" gives "123-0-456".
                    contactOneStr = contactOneStr.isEmpty() ? "0" : contactOneStr;
                    contactTwoStr = contactTwoStr.isEmpty() ? "0" : contactTwoStr;
                    contactThreeStr = contactThreeStr.isEmpty() ? "0" : contactThreeStr;

                    String phoneStr = String.join("-", Arrays.asList(contactOneStr, contactTwoStr, contactThreeStr));
                    executionFunction("ATDNUM", TwoPairMap2Helper.createMap("ATDNUM",
                            phoneStr));
                }
            }
        });
        // Fields start empty and are filled when this request returns; a save before then compares
        // against no loaded values.
        getDeviceProperty();
    }

    /**
     * Builds one command per changed field and sends them all in a single batch call. A field
     * counts as changed when its text differs from the last loaded property value; a field with no
     * loaded property counts as changed only when it is not empty.
     */
    private void deviceExecuteBatchCommand() {
        String contactOneStr = contactOne.getText().toString();
        String contactTwoStr = contactTwo.getText().toString();
        String contactThreeStr = contactThree.getText().toString();
        String contactFourStr = contactFour.getText().toString();
        String contactFiveStr = contactFive.getText().toString();
        List<Map<String, Object>> commandList = new ArrayList<>();
        // Example: with loaded value "111", text "111" is skipped and text "222" adds a phone1
        // command carrying "222". Clearing a loaded field to "" also counts as a change and sends
        // the empty number.
        if (!contactOneStr.equals(contactOnePropertyModel == null ? "" : contactOnePropertyModel.getPropertyValue())) {
            commandList.add(TwoPairMap2.createMap("commandCode", "phone1", "data", EmptyMapPairFactory32.createMap("PhoneNum1", contactOneStr)));
        }
        if (!contactTwoStr.equals(contactTwoPropertyModel == null ? "" : contactTwoPropertyModel.getPropertyValue())) {
            commandList.add(TwoPairMap4.createMap("commandCode", "phone2", "data", SinglePairMap9.createMap("PhoneNum2", contactTwoStr)));
        }
        if (!contactThreeStr.equals(contactThreePropertyModel == null ? "" : contactThreePropertyModel.getPropertyValue())) {
            commandList.add(TwoPairMap5.createMap("commandCode", "phone3", "data", SinglePairMap13.createMap("PhoneNum3", contactThreeStr)));
        }
        if (!contactFourStr.equals(contactFourPropertyModel == null ? "" : contactFourPropertyModel.getPropertyValue())) {
            commandList.add(TwoPairMap7.createMap("commandCode", "phone4", "data", SinglePairMap14.createMap("PhoneNum4", contactFourStr)));
        }
        if (!contactFiveStr.equals(contactFivePropertyModel == null ? "" : contactFivePropertyModel.getPropertyValue())) {
            commandList.add(TwoPairMap1.createMap("commandCode", "phone5", "data", SinglePairMap17.createMap("PhoneNum5", contactFiveStr)));
        }
        // With no changed field nothing is sent and the activity stays open.
        if (commandList.isEmpty()) {
            return;
        }
        // All changed fields go in one request together with deviceId and deviceSn, so they
        // succeed or fail as a whole.
        ApiManager.deviceExecuteBatchCommand(ThreePairMap1.createMap("deviceId", deviceId, "deviceSn", deviceSn, "commandList", commandList), new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                // The activity closes only when the response counts as successful; otherwise the
                // edited fields stay in place so the user can retry.
                if (isCallSuccess(response)) {
                    YBLoadDialog.ybDismiss();
                    finish();
                } else {
                    YBTools.showErrorMsg(response.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }


    /**
     * Sends a single function command with the device serial. On success the activity closes. On
     * failure the loading dialog is dismissed and the error message is shown.
     */
    private void executionFunction(String commandCode, Map<String, Object> data) {
        // Unlike the batch request, this one identifies the device by serial only.
        Map<String, Object> param = new HashMap<>();
        param.put("deviceSn", deviceSn);
        param.put("commandCode", commandCode);
        param.put("data", data);
        // The dialog shown here is dismissed in both callbacks before the result is handled.
        YBLoadDialog.ybShow();
        ApiManager.deviceExecuteFunction(param, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> deviceAttribute) {
                YBLoadDialog.ybDismiss();
                if (isCallSuccess(deviceAttribute)) {
                    finish();
                } else {
                    YBTools.showErrorMsg(deviceAttribute.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }

    /**
     * Loads every property of the device by id and copies those matching a contact slot into the
     * fields. Slots one to three each accept three code families (ATD..., sosNumber...,
     * PhoneNum...), so one screen serves every device type. Slots four and five accept only
     * PhoneNum4 and PhoneNum5.
     */
    private void getDeviceProperty() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", deviceId);
        YBLoadDialog.ybShow();
        ApiManager.getDeviceProperty(param, new NetworkApi.NetworkCallback<ResponseModel<List<DevicePropertyModel>>>() {
            @Override
            public void onSuccess(ResponseModel<List<DevicePropertyModel>> deviceAttribute) {
                YBLoadDialog.ybDismiss();
                // Success here is judged by status 200 directly; on any other status the fields
                // stay empty and no message is shown.
                if (deviceAttribute.getStatus() == 200) {
                    // If the list holds more than one property for a slot, the later one wins,
                    // both in the field and as the stored baseline.
                    for (DevicePropertyModel devicePropertyModel : deviceAttribute.getData()) {
                        if (devicePropertyModel.getPropertyCode().equals("ATDone") || devicePropertyModel.getPropertyCode().equals("sosNumber1") || devicePropertyModel.getPropertyCode().equals("PhoneNum1")) {
                            contactOnePropertyModel = devicePropertyModel;
                            contactOne.setText(contactOnePropertyModel.getPropertyValue());
                        }
                        if (devicePropertyModel.getPropertyCode().equals("ATDtwo") || devicePropertyModel.getPropertyCode().equals("sosNumber2") || devicePropertyModel.getPropertyCode().equals("PhoneNum2")) {
                            contactTwoPropertyModel = devicePropertyModel;
                            contactTwo.setText(contactTwoPropertyModel.getPropertyValue());
                        }
                        if (devicePropertyModel.getPropertyCode().equals("ATDthree") || devicePropertyModel.getPropertyCode().equals("sosNumber3") || devicePropertyModel.getPropertyCode().equals("PhoneNum3")) {
                            contactThreePropertyModel = devicePropertyModel;
                            contactThree.setText(contactThreePropertyModel.getPropertyValue());
                        }
                        if (devicePropertyModel.getPropertyCode().equals("PhoneNum4")) {
                            contactFourPropertyModel = devicePropertyModel;
                            contactFour.setText(contactFourPropertyModel.getPropertyValue());
                        }
                        if (devicePropertyModel.getPropertyCode().equals("PhoneNum5")) {
                            contactFivePropertyModel = devicePropertyModel;
                            contactFive.setText(contactFivePropertyModel.getPropertyValue());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                YBLoadDialog.ybDismiss();
                YBTools.showErrorMsg(t.getMessage());
            }
        });
    }
}
