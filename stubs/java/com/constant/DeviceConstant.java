// Stands in for the camera SDK's device constants (com.constant.DeviceConstant): the device-state events of
// the state push (type 0 sleep state, 1 function state, 3 master control state) and their values.
package com.constant;

public class DeviceConstant {
    public static class DevStateConstant {
        public enum DevFunStatus {
            DEV_SLEEP_STATE("DevSleepState", 0), DEV_FUN_STATE("DevFunState", 1), DEV_MASTER_CTRL_STATE("DevMasterCtrlState", 3);

            private final String eventId;
            private final int type;

            DevFunStatus(String eventId, int type) {
                this.eventId = eventId;
                this.type = type;
            }

            public String getEventId() {
                return eventId;
            }

            public int getType() {
                return type;
            }
        }
    }

    public enum DevStateEnum {
        PREPARE_SLEEP("PrepareSleep"), LIGHT_SLEEP("LightSleep"), DEEP_SLEEP("DeepSleep"), WAKE_UP("WakeUp"),
        MASTER_CTRL_SLEEP("MasterCtrlSleep"), MASTER_CTRL_WAKE("MasterCtrlWake");

        private final String devState;

        DevStateEnum(String devState) {
            this.devState = devState;
        }

        public String getDevState() {
            return devState;
        }
    }
}
