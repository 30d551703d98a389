/*
 * Wraps one Retrofit service, built once when the class loads, behind a singleton so callers get
 * RxJava Observables for the login and logout calls.
 */
package app.core;

import android.net.Uri;

import workout.fit.health.abs.fat.muscle.login.model.http.TrdLoginApiService;
import io.reactivex.Observable;

/**
 * Client for the third-party login server's login and logout requests.
 */

public final class LoginApiClient {

    public static final LoginApiClient instance = new LoginApiClient();

    private static final TrdLoginApiService api;

    static {
        // The base URL combines a scheme, the host from RegionResolver and a path; because api is
        // static final, the host is fixed at class load and later changes are not picked up.
        Uri uri = new Uri.Builder()
                .scheme(StringDecoder.decode(""))
                .authority(RegionResolver.getDomain())
                .path(StringDecoder.decode(""))
                .build();

        String url = uri.toString();

        TrdLoginApiService service = RetrofitProvider.INSTANCE.createRetrofit(url).create(TrdLoginApiService.class);

        api = service;
    }

    private LoginApiClient() {
    }

    public Observable<LoginResponse> loginWithAccount(String type, String token) {
        LoginRequest body = new LoginRequest(type, token);
        return api.loginToServer(body);
    }

    public Observable<LoginResponse> logoutFromServer() {
        return api.logoutToServer();
    }
}
