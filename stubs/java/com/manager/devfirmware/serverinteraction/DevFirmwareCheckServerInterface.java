// Stands in for the camera SDK's firmware check service (com.manager.devfirmware.serverinteraction
// .DevFirmwareCheckServerInterface): the Retrofit interface of the firmware server.
package com.manager.devfirmware.serverinteraction;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DevFirmwareCheckServerInterface {
    @GET("/firmware/check")
    Call<ResponseBody> checkDevFirmware(@Query("devId") String devId);

    @POST("/firmware/checkAll")
    Call<ResponseBody> checkAllDevFirmware(@Body RequestBody body);
}
