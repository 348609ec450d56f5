// Stands in for the camera SDK's QR pairing service (com.manager.device.bind.qrcode.serverinteraction
// .QRConfigServerInteraction): the Retrofit interface of the pairing server.
package com.manager.device.bind.qrcode.serverinteraction;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QRConfigServerInteraction {
    @GET("getDevInfo")
    Call<ResponseBody> getQrAddDevInfo(@Query("uuid") String uuid, @Query("time") long effectiveTime);
}
