/*
 * Reads a device's current language and its supported languages, and writes a new language,
 * reporting results to the callback given at construction. setDevId must run first, because it
 * fetches the DevConfigManager that every request here uses. getLanguageConfig sends both reads,
 * and the current-language reply is cached as raw JSON so setDevLanguage can edit that object and
 * send it back. Failures are only logged or ignored, so the callback hears only about successes.
 */
package org.evdeno.wei.vlife.funSDK.config.language;

import android.util.Log;

import com.manager.device.DeviceManager;
import com.manager.device.config.DevConfigInfo;
import com.manager.device.config.DevConfigManager;
import com.xm.activity.base.XMBasePresenter;

import java.util.List;
import java.util.Map;

import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.JsonUtils;

public class DevLanguagePresenter extends XMBasePresenter<DeviceManager> {

    private DevConfigManager devConfigManager;

    private IDevLanguagePresenter iDevLanguagePresenter;


    public DevLanguagePresenter(IDevLanguagePresenter iDevLanguagePresenter) {
        this.iDevLanguagePresenter = iDevLanguagePresenter;
    }

    @Override
    protected DeviceManager getManager() {
        return DeviceManager.getInstance();
    }

    public interface IDevLanguagePresenter {
        void getDevCurLanguages(String language);

        void getDevSupportedLanguages(String[] languages);

        void setDevLanguageSuccess(String language);

    }

    /**
     * Raw JSON of the last current-language reply, and null until one arrives, which makes
     * setDevLanguage do nothing.
     */
    private String curLanguagesJson;

    //获取当前设备语言配置
    private void getDevCurLanguages() {
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener<String>() {
            @Override
            public void onSuccess(String devId, int msgId, String result) {
                curLanguagesJson = result;
                Map<String, Object> dynData = JsonUtils.jsonToMap(result);
                if (iDevLanguagePresenter != null) {
                    iDevLanguagePresenter.getDevCurLanguages(dynData.get("General.Location.Language").toString());
                }
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                Log.d(AppConfig.TAG, "onFailed: " + jsonName + " " + errorId);
            }
        });
        // Reads go through setDevCmd with a command id, while the write in setDevLanguage uses
        // setDevConfig with JSON data instead.
        devConfigInfo.setCmdId(1042);
        devConfigInfo.setJsonName("General.Location.Language");
        devConfigInfo.setChnId(-1);
        devConfigManager.setDevCmd(devConfigInfo);
    }

    //获取设备支持的语言
    private void getDevSupportedLanguages() {
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener<List<String>>() {
            @Override
            public void onSuccess(String devId, int msgId, List<String> result) {
                Log.d(AppConfig.TAG, "onSuccess: " + result);
                // Only entries equal to English or SimpChinese pass, in the device's order; for
                // example [English, French, SimpChinese] gives [English, SimpChinese], and a list
                // with neither gives an empty array.
                String[] languages = result.stream().filter(it ->
                        "English".equals(it) || "SimpChinese".equals(it)
                ).toArray(String[]::new);
                if (iDevLanguagePresenter != null) {
                    iDevLanguagePresenter.getDevSupportedLanguages(languages);
                }
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {

            }
        });

        devConfigInfo.setCmdId(1360);
        devConfigInfo.setJsonName("MultiLanguage");
        devConfigInfo.setChnId(-1);
        devConfigManager.setDevCmd(devConfigInfo);
    }

    //获取设备语言配置
    public void getLanguageConfig() {
        // The two requests are sent one after the other and each reply goes to its own listener;
        // no order between the replies is enforced here.
        getDevSupportedLanguages();
        getDevCurLanguages();
    }

    @Override
    public void setDevId(String id) {
        // Every request in this class goes through the manager fetched here, so this must run
        // before any of them.
        devConfigManager = manager.getDevConfigManager(id);
        super.setDevId(id);
    }

    public void setDevLanguage(final String curLanguage) {
        // A null language, or a config never read from the device, is ignored and nothing is sent.
        if (curLanguage == null || curLanguagesJson == null) return;
        Map<String, Object> dynData = JsonUtils.jsonToMap(curLanguagesJson);
        // Only the language entry is replaced, and every other field from the cached reply is sent
        // back unchanged.
        dynData.put("General.Location.Language", curLanguage);
        DevConfigInfo devConfigInfo = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
                if (iDevLanguagePresenter != null) {
                    // The callback gets the language that was requested, not a value read back
                    // from the device.
                    iDevLanguagePresenter.setDevLanguageSuccess(curLanguage);
                }
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                Log.d(AppConfig.TAG, "onSuccess: "+jsonName);
            }
        });
        devConfigInfo.setJsonName("General.Location.Language");
        // The reads use channel -1, but this write targets channel 0.
        devConfigInfo.setChnId(0);
        devConfigInfo.setJsonData(JsonUtils.toJson(dynData));
        devConfigManager.setDevConfig(devConfigInfo);
    }
}
