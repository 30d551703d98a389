package com.fenreto.api;

import app.core.BaseResponse;
import app.core.ChannelRecord;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The push server: binds a push channel's token to the device.
 */
public interface Api {
    @POST("push/token/bind")
    Call<BaseResponse> bindToken(@Body ChannelRecord record);
}
