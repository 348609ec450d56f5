// Stands in for the camera SDK's device-sharing cloud service (com.manager.account.serverinteraction
// .ShareManagerServerInteraction): the Retrofit interface of the share server.
package com.manager.account.serverinteraction;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ShareManagerServerInteraction {
    @FormUrlEncoded
    @POST("/share/userQuery/{version}/{timeMillis}/{sign}.rs")
    Call<ResponseBody> userQuery(@Path("version") String version, @Path("timeMillis") String timeMillis, @Path("sign") String sign, @Field("user") String user);

    @FormUrlEncoded
    @POST("/share/shareDev/{version}/{timeMillis}/{sign}.rs")
    Call<ResponseBody> shareDev(@Path("version") String version, @Path("timeMillis") String timeMillis, @Path("sign") String sign,
                                @Field("devId") String devId, @Field("userId") String userId, @Field("devInfo") String devInfo, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("/share/cancelShare/{version}/{timeMillis}/{sign}.rs")
    Call<ResponseBody> cancelShare(@Path("version") String version, @Path("timeMillis") String timeMillis, @Path("sign") String sign, @Field("shareId") String shareId);

    @POST("/share/myShareList/{version}/{timeMillis}/{sign}.rs")
    Call<ResponseBody> getMySharedDevList(@Path("version") String version, @Path("timeMillis") String timeMillis, @Path("sign") String sign);

    @FormUrlEncoded
    @POST("/share/myShareUserList/{version}/{timeMillis}/{sign}.rs")
    Call<ResponseBody> getMyShareUserList(@Path("version") String version, @Path("timeMillis") String timeMillis, @Path("sign") String sign, @Field("devId") String devId);

    @POST("/share/otherShareList/{version}/{timeMillis}/{sign}.rs")
    Call<ResponseBody> getOtherShareDevList(@Path("version") String version, @Path("timeMillis") String timeMillis, @Path("sign") String sign);

    @FormUrlEncoded
    @POST("/share/accept/{version}/{timeMillis}/{sign}.rs")
    Call<ResponseBody> accpetShare(@Path("version") String version, @Path("timeMillis") String timeMillis, @Path("sign") String sign, @Field("shareId") String shareId);

    @FormUrlEncoded
    @POST("/share/reject/{version}/{timeMillis}/{sign}.rs")
    Call<ResponseBody> rejectShare(@Path("version") String version, @Path("timeMillis") String timeMillis, @Path("sign") String sign, @Field("shareId") String shareId);

    @FormUrlEncoded
    @POST("/share/addDevFromShared/{version}/{timeMillis}/{sign}.rs")
    Call<ResponseBody> addDevFromShared(@Path("version") String version, @Path("timeMillis") String timeMillis, @Path("sign") String sign,
                                        @Field("devId") String devId, @Field("userId") String userId, @Field("devInfo") String devInfo, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("/share/setPermission/{version}/{timeMillis}/{sign}.rs")
    Call<ResponseBody> setSharePermission(@Path("version") String version, @Path("timeMillis") String timeMillis, @Path("sign") String sign,
                                          @Field("devId") String devId, @Field("permission") String permission);

    @POST(ApiUrl.Share.getSharedDeviceList)
    Call<ResponseBody> getSharedDeviceList(@Path("timeMillis") String timeMillis, @Path("sign") String sign, @Body HashMap<String, Object> params);

    @POST(ApiUrl.Share.delSharedDevice)
    Call<ResponseBody> delSharedRecByAdmin(@Path("timeMillis") String timeMillis, @Path("sign") String sign, @Body HashMap<String, Object> params);

    @POST(ApiUrl.Share.delRecDevice)
    Call<ResponseBody> delSharedRecByMember(@Path("timeMillis") String timeMillis, @Path("sign") String sign, @Body HashMap<String, Object> params);

    @POST(ApiUrl.Share.shareDevice)
    Call<ResponseBody> shareDevice(@Path("timeMillis") String timeMillis, @Path("sign") String sign, @Body HashMap<String, Object> params);

    @POST(ApiUrl.Share.queryDevShareList)
    Call<ResponseBody> queryDevShareList(@Path("timeMillis") String timeMillis, @Path("sign") String sign, @Body HashMap<String, Object> params);

    @POST(ApiUrl.Share.searchCanSharePrivileges)
    Call<ResponseBody> searchCanSharePrivileges(@Path("timeMillis") String timeMillis, @Path("sign") String sign, @Body HashMap<String, Object> params);

    @POST(ApiUrl.Share.createDevShareCode)
    Call<ResponseBody> createDevShareCode(@Path("timeMillis") String timeMillis, @Path("sign") String sign, @Body HashMap<String, Object> params);

    @POST(ApiUrl.Share.decodeDevShareCode)
    Call<ResponseBody> decodeDevShareCode(@Path("timeMillis") String timeMillis, @Path("sign") String sign, @Body HashMap<String, Object> params);

    @POST(ApiUrl.Share.acceptShareByCode)
    Call<ResponseBody> acceptShareByCode(@Path("timeMillis") String timeMillis, @Path("sign") String sign, @Body HashMap<String, Object> params);

    @POST(ApiUrl.Share.acceptOrRefuseShare)
    Call<ResponseBody> acceptOrRefuseShare(@Path("timeMillis") String timeMillis, @Path("sign") String sign, @Body HashMap<String, Object> params);

    @POST(ApiUrl.Share.queryRecShareList)
    Call<ResponseBody> getShareRecInfo(@Path("timeMillis") String timeMillis, @Path("sign") String sign);
}
