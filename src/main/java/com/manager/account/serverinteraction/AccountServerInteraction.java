/*
 * Declares a Retrofit service with one POST call to the QR authorize route, sending uuid and
 * appKey as headers, version, timeMillis and secret as path segments, and userId and token as
 * query parameters.
 */
package com.manager.account.serverinteraction;

import androidx.annotation.NonNull;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountServerInteraction {
    /**
     * The leading slash makes Retrofit resolve this path against the host root of the base URL,
     * dropping any path the base URL carries; the reply comes back unparsed as a ResponseBody.
     */
    @POST("/qr/authorize/{version}/{timeMillis}/{secret}.rs")
    Call<ResponseBody> checkQrCodeForPcLogin(@Header("uuid") @NonNull String uuid,
                                      @Header("appKey") @NonNull String appKey,
                                      @Path("version") @NonNull String version,
                                      @Path("timeMillis") @NonNull String timeMillis,
                                      @Path("secret") @NonNull String secret,
                                      @Query("userId") @NonNull String userId,
                                      @Query("token") @NonNull String token);
}
