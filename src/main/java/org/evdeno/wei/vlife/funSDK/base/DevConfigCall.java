/*
 * Wraps the configuration manager's three operations for one camera: reading a config, writing a
 * config and running a command. The three static calls share one builder, which creates a
 * DevConfigInfo whose listener passes the result on as a JSON string with error 0, or as null with
 * the SDK's error id. No state is kept; each call makes a new info and a new listener.
 */
package org.evdeno.wei.vlife.funSDK.base;

import com.manager.device.DeviceManager;
import com.manager.device.config.DevConfigInfo;

/** One configuration call to a camera; done gets the answer's JSON, or null and the error id. */
public final class DevConfigCall {
    public interface Done {
        void on(String json, int errorId);
    }

    private static DevConfigInfo info(String name, int chnId, String json, Done done) {
        DevConfigInfo info = DevConfigInfo.create(new DeviceManager.OnDevManagerListener() {
            @Override
            public void onSuccess(String devId, int msgId, Object result) {
                // The result object is cast to String. Success always reports errorId 0, so
                // callers can test errorId alone.
                done.on((String) result, 0);
            }

            @Override
            public void onFailed(String devId, int msgId, String jsonName, int errorId) {
                // On failure json is null, so callers must check errorId before parsing.
                done.on(null, errorId);
            }
        });
        info.setJsonName(name);
        info.setChnId(chnId);
        info.setJsonData(json);
        return info;
    }

    public static void get(String devId, String name, int chnId, Done done) {
        // A read passes null JSON, because only the name and channel select the config.
        DeviceManager.getInstance().getDevConfigManager(devId).getDevConfig(info(name, chnId, null, done));
    }

    public static void set(String devId, String name, String json, int chnId, Done done) {
        DeviceManager.getInstance().getDevConfigManager(devId).setDevConfig(info(name, chnId, json, done));
    }

    public static void cmd(String devId, int cmdId, String name, String json, Done done) {
        // Commands are built with channel -1 and then given their command id before going to
        // setDevCmd.
        DevConfigInfo info = info(name, -1, json, done);
        info.setCmdId(cmdId);
        DeviceManager.getInstance().getDevConfigManager(devId).setDevCmd(info);
    }
}
