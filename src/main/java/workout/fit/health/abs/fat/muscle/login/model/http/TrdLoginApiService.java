package workout.fit.health.abs.fat.muscle.login.model.http;

import app.core.LoginRequest;
import app.core.LoginResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import io.reactivex.Observable;

/**
 * Api to login to the service server, log out and query the user info
 */
public interface TrdLoginApiService {

    @POST("i/auth/login/v3")
    Observable<LoginResponse> loginToServer(@Body LoginRequest loginRequest);

    @POST("i/auth/logout/v3")
    Observable<LoginResponse> logoutToServer();

    @GET("i/auth/userinfo/v3")
    Observable<LoginResponse> queryUserInfo();
}
