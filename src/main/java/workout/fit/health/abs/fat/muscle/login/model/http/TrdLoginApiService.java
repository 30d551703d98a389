package workout.fit.health.abs.fat.muscle.login.model.http;

import app.core.LoginRequest;
import app.core.LoginResponse;
import app.core.Observable3;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Api to login to the service server, log out and query the user info
 */
public interface TrdLoginApiService {

    @POST("i/auth/login/v3")
    Observable3<LoginResponse> loginToServer(@Body LoginRequest loginRequest);

    @POST("i/auth/logout/v3")
    Observable3<LoginResponse> logoutToServer();

    @GET("i/auth/userinfo/v3")
    Observable3<LoginResponse> queryUserInfo();
}
