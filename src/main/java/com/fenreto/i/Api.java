package com.fenreto.i;

import app.core.PushStatus;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The push status log: takes the status reports of the pushes (shown, blocked, clicked, cleaned).
 */
public interface Api {
    @POST("push/status")
    Call<Void> uploadPushStatus(@Body PushStatus status);
}
