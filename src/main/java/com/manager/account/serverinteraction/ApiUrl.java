/*
 * Holds server endpoint path templates as string constants, grouped into one nested interface per
 * feature area, so callers reach them by qualified name such as ApiUrl.Device.updateDevice. Every
 * template but one ends in {timeMillis}/{sign} segments, written in the same brace style that
 * Retrofit uses for path substitution in AccountServerInteraction. The fields are implicitly
 * public static final compile-time constants, so Java inlines them into any class that reads them,
 * and a changed value only takes effect once those callers are recompiled. Nothing here holds
 * state or logic.
 */
package com.manager.account.serverinteraction;

/**
 * 请求服务器的 URL 地址，根据不同的功能区分
 */
public interface ApiUrl {
    /**
     * Routes for device lists and status, rooms, areas and regions, and user update or removal.
     */
    interface Home {
        String getUserDeviceListAll = "/v3/device/getUserDeviceListByPage/{timeMillis}/{sign}";
        String getDeviceAllStatus = "/v3/status/listDeviceStatus/{timeMillis}/{sign}";
        /**
         * Same path string as Sense.getUserGroupListByPage, but the two constants are independent,
         * so editing one leaves the other on the old route.
         */
        String getUserGroupListByPage = "/v3/userGroup/getUserGroupListByPage/{timeMillis}/{sign}";
        String updateUser = "/v3//user/updateUser/{timeMillis}/{sign}";
        String getAllArea = "/v3/userGroup/getAllArea/{timeMillis}/{sign}";
        String getAllRegion = "/v3/userGroup/getAllRegion/{timeMillis}/{sign}";
        String delCurrentUser = "/v3//user/delCurrentUser/{timeMillis}/{sign}";
        String getListForApp = "/v3/deviceOptGif/getListForApp/{timeMillis}/{sign}";
        /**
         * The room routes here carry group-style names (addGroupWithRoomName, queryRoomByGroupId,
         * deleteGroupById), so search by path rather than by constant name when tracing room
         * calls.
         */
        String addGroupWithRoomName = "/v3//room/addRoom/{timeMillis}/{sign}";
        String updateRoom = "/v3//room/updateRoom/{timeMillis}/{sign}";
        String queryRoomByGroupId = "/v3//room/getRoomListByPage/{timeMillis}/{sign}";
        String deleteGroupById = "/v3//room/delRoom/{timeMillis}/{sign}";
        /**
         * Targets jsonToDataWithTransType, a separate route from the jsonToData one in
         * PET.jsonParseFromServer.
         */
        String jsonParseFromServerWithTransType = "/v3/protocol/jsonToDataWithTransType/{timeMillis}/{sign}";
        String getChannelNameList = "/v3/deviceChannel/getList/{timeMillis}/{sign}";
        String getAreaVersion = "/v3/userGroup/getAreaVersion/{timeMillis}/{sign}";
        String deviceExistence = "/v3/device/deviceExistence/{timeMillis}/{sign}";
        //返回用户未读的消息数
        String unReadMessage = "/v3/api/open/problem/customer/customerUnRead.do";
        /**
         * Points at /v3/user/delUser, a different route from the delCurrentUser route above.
         */
        String removeUser = "/v3/user/delUser/{timeMillis}/{sign}";
    }

    /**
     * Routes for scenes, plus lookups of scene icons, device types, user groups, users and virtual
     * device numbers; the scene routes share the /v3/viot/scenario/scene prefix.
     */
    interface Sense {
        String getIconAndColor = "/v3/sceneIcon/getIconList/{timeMillis}/{sign}";
        String getDeviceType = "/v3/deviceType/getDeviceType/{timeMillis}/{sign}";
        String getDeviceTypeListByPageForApp = "/v3/deviceType/getDeviceTypeListByPageForApp/{timeMillis}/{sign}";
        String getUserGroupListByPage = "/v3/userGroup/getUserGroupListByPage/{timeMillis}/{sign}";
        String addUserGroup = "/v3/userGroup/addUserGroup/{timeMillis}/{sign}";
        String getUserListByPage = "/v3/user/getUserListByPage/{timeMillis}/{sign}";
        /**
         * The path sits under /v3/virtual/device and calls genDeviceNo, not a route on the plain
         * device prefix.
         */
        String getDeviceNo = "/v3/virtual/device/genDeviceNo/{timeMillis}/{sign}";
        String updateUserGroup = "/v3/userGroup/updateUserGroup/{timeMillis}/{sign}";
        String deleteUserGroup = "/v3/userGroup/delUserGroup/{timeMillis}/{sign}";
        String addDevice = "/v3/device/addDevice/{timeMillis}/{sign}";
        String addDeviceToRoom = "/v3/device/addDeviceToRoom/{timeMillis}/{sign}";
        String moveDeviceToRoom = "/v3/device/moveDeviceToRoom/{timeMillis}/{sign}";
        /**
         * getInviteKey and decodeInviteKey map to the user routes getKey and decodeKey.
         */
        String getInviteKey = "/v3/user/getKey/{timeMillis}/{sign}";
        String decodeInviteKey = "/v3/user/decodeKey/{timeMillis}/{sign}";
        /**
         * The constant says Sense where the route says scene; it maps to getSceneList.
         */
        String getSenseList = "/v3/viot/scenario/scene/getSceneList/{timeMillis}/{sign}";
        String getObjectListForApp = "/v3//object/getObjectListForApp/{timeMillis}/{sign}";
        String createScene = "/v3/viot/scenario/scene/createScene/{timeMillis}/{sign}";
        String queryScene = "/v3/viot/scenario/scene/getScene/{timeMillis}/{sign}";
        String switchDefaultScene = "/v3/viot/scenario/scene/switchDefaultScene/{timeMillis}/{sign}";
        /**
         * updateSceneOrder posts to setDefaultSceneOrder, so the name and the route wording
         * differ.
         */
        String updateSceneOrder = "/v3/viot/scenario/scene/setDefaultSceneOrder/{timeMillis}/{sign}";
        String deleteScene = "/v3/viot/scenario/scene/deleteScene/{timeMillis}/{sign}";
        String updateScene = "/v3/viot/scenario/scene/updateScene/{timeMillis}/{sign}";
        String startScene = "/v3/viot/scenario/scene/startScene/{timeMillis}/{sign}";
        String stopScene = "/v3/viot/scenario/scene/stopScene/{timeMillis}/{sign}";
        /**
         * stopAllScene maps to stopGroupScenes.
         */
        String stopAllScene = "/v3/viot/scenario/scene/stopGroupScenes/{timeMillis}/{sign}";
        String startOneClickScene = "/v3/viot/scenario/scene/oneClick/{timeMillis}/{sign}";
    }

    /**
     * Routes for work on single devices: listing by page, update, room removal, deletion,
     * activation, tokens, name suggestions and property status.
     */
    interface Device {
        String queryDeviceByGroupId = "/v3/device/getDeviceListByPage/{timeMillis}/{sign}";
        String updateDevice = "/v3/device/updateDevice/{timeMillis}/{sign}";
        String removeDeviceFromRoom = "/v3//device/delDeviceFromRoom/{timeMillis}/{sign}";
        /**
         * Kept in Device, yet it points at the user route /v3/user/addUser.
         */
        String addUserInGroupByUserCode = "/v3/user/addUser/{timeMillis}/{sign}";
        String deleteDevice = "/v3/device/delDevice/{timeMillis}/{sign}";
        String getParentPid = "/v3/deviceType/getParentPid/{timeMillis}/{sign}";
        /**
         * getDeviceToken and getDeviceTokenByTCS are two separate routes, not one route with a
         * flag.
         */
        String getDeviceToken = "/v3/device/getDeviceToken/{timeMillis}/{sign}";
        String getDeviceTokenByTCS = "/v3/device/getDeviceTokenByTCS/{timeMillis}/{sign}";
        /**
         * checkActiveCode posts to activeDevice.
         */
        String checkActiveCode = "/v3/device/activeDevice/{timeMillis}/{sign}";
        String recommendName = "/v3/adviceName/getAdviceNameListForApp/{timeMillis}/{sign}";
        String queryDeviceTypePropList = "/v3//deviceTypeProp/getDeviceTypePropListByPageForApp/{timeMillis}/{sign}";
        String getDevicePropStatus = "/v3/status/getDevicePropStatus/{timeMillis}/{sign}";
    }

    /**
     * Routes for converting between device data and JSON, device-type pictures, device timers and
     * property status history.
     */
    interface PET {
        /**
         * dataParseToJson and jsonParseFromServer are the two directions of the protocol
         * conversion, dataToJson and jsonToData.
         */
        String dataParseToJson = "/v3/protocol/dataToJson/{timeMillis}/{sign}";
        String jsonParseFromServer = "/v3/protocol/jsonToData/{timeMillis}/{sign}";
        String getDeviceTypePic = "/v3/deviceTypePic/getList/{timeMillis}/{sign}";
        String addTimerTask = "/v3/deviceTimer/addTimer/{timeMillis}/{sign}";
        String timerToData = "/v3/deviceTimer/timerToData/{timeMillis}/{sign}";
        String timerToDataByUser = "/v3/deviceTimer/timerToDataByUser/{timeMillis}/{sign}";
        /**
         * selectLatestTask maps to selectNearestTimer.
         */
        String selectLatestTask = "/v3/deviceTimer/selectNearestTimer/{timeMillis}/{sign}";
        String editTimerTask = "/v3/deviceTimer/updateTimer/{timeMillis}/{sign}";
        String deleteTimerTask = "/v3/deviceTimer/deleteTimer/{timeMillis}/{sign}";
        /**
         * getTimerTaskList maps to selectTimerByPage, while updateAllTimer below acts on the whole
         * set through its own route.
         */
        String getTimerTaskList = "/v3/deviceTimer/selectTimerByPage/{timeMillis}/{sign}";
        String updateAllTimer = "/v3/deviceTimer/updateAllTimer/{timeMillis}/{sign}";
        String getPropStatusRecordByPage = "/v3/status/getPropStatusRecordByPage/{timeMillis}/{sign}";
    }

    /**
     * Routes for device sharing: privileges, direct shares, share codes, and listing, accepting,
     * refusing or deleting sent and received shares.
     */
    interface Share {
        String searchCanSharePrivileges = "/v3/deviceShare/selPrivilege/{timeMillis}/{sign}";
        String shareDevice = "/v3/deviceShare/shareDevice/{timeMillis}/{sign}";
        /**
         * createDevShareCode maps to getShareCode; decodeDevShareCode and acceptShareByCode use
         * the matching decode and accept routes.
         */
        String createDevShareCode = "/v3/deviceShare/getShareCode/{timeMillis}/{sign}";
        String decodeDevShareCode = "/v3/deviceShare/decodeShareCode/{timeMillis}/{sign}";
        String acceptShareByCode = "/v3/deviceShare/acceptShareByCode/{timeMillis}/{sign}";
        String getSharedDeviceList = "/v3/deviceShare/getSharedDeviceList/{timeMillis}/{sign}";
        /**
         * queryDevShareList maps to recShareUserList, while queryRecShareList maps to selRecShare,
         * so pick by route and not by name.
         */
        String queryDevShareList = "/v3/deviceShare/recShareUserList/{timeMillis}/{sign}";
        String queryRecShareList = "/v3/deviceShare/selRecShare/{timeMillis}/{sign}";
        String acceptOrRefuseShare = "/v3/deviceShare/acceptOrRefuse/{timeMillis}/{sign}";
        String delRecDevice = "/v3/deviceShare/delRecDevice/{timeMillis}/{sign}";
        String delSharedDevice = "/v3/deviceShare/delSharedDevice/{timeMillis}/{sign}";
    }

    /**
     * A single route for door-lock user nicknames, kept apart from DoorLock.
     */
    interface DevUserNickname {
        String listNicknameForApp = "/v3/doorLockUserNickname/listNicknameForApp/{timeMillis}/{sign}";
    }

    /**
     * Routes under several prefixes: unlockInfo for passwords and unlock methods, doorLockInfo and
     * deviceOpnLog for lock details and logs, and device and deviceYear for firmware version and
     * base year.
     */
    interface DoorLock {
        String getAdminPwd = "/v3/unlockInfo/getAdminPwd/{timeMillis}/{sign}";
        String getBleDoorLockUnlockWayByPage = "/v3/unlockInfo/getListByPage/{timeMillis}/{sign}";
        String deleteBleDoorLockUnlockWay = "/v3/unlockInfo/deleteUnlockInfo/{timeMillis}/{sign}";
        String addBleDoorLockUnlockWay = "/v3/unlockInfo/insertUnlockInfo/{timeMillis}/{sign}";
        String updateBleDoorLockUnlockWay = "/v3/unlockInfo/updateUnlockInfo/{timeMillis}/{sign}";
        String syncBleDoorLockUnlockWay = "/v3/unlockInfo/syncUnlockInfo/{timeMillis}/{sign}";
        String getDoorLockInfo = "/v3/doorLockInfo/selOne/{timeMillis}/{sign}";
        String updateOrInsertDoorLockInfo = "/v3/doorLockInfo/insertOrUpdateDoorLockInfo/{timeMillis}/{sign}";
        /**
         * Lives under /v3/device rather than an unlockInfo or doorLock prefix.
         */
        String getOrUpdateDevVersion = "/v3/device/getOrUpdateFirmwareVersion/{timeMillis}/{sign}";
        String updateDeviceBaseYear = "/v3/deviceYear/addOrUpdateDeviceYear/{timeMillis}/{sign}";
        String getDoorLockLogLists = "/v3/deviceOpnLog/listDoorLockLog/{timeMillis}/{sign}";
        String saveDoorLockLogLists = "/v3/deviceOpnLog/saveDoorLockLog/{timeMillis}/{sign}";
        String deleteDoorLockLogLists = "/v3/deviceOpnLog/delDoorLockLog/{timeMillis}/{sign}";
        /**
         * getKeyGroupFromServer maps to getKeyPair.
         */
        String getKeyGroupFromServer = "/v3/unlockInfo/getKeyPair/{timeMillis}/{sign}";
        String createUnlockPwd = "/v3/unlockInfo/generateUnlockPwd/{timeMillis}/{sign}";
        String addOrUpdateAdminPwd = "/v3/unlockInfo/addOrUpdateAdminPwd/{timeMillis}/{sign}";
    }
}
