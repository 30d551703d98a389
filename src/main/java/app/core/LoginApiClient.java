package app.core;

import android.net.Uri;

import app.core.txx;
import workout.fit.health.abs.fat.muscle.login.model.http.TrdLoginApiService;

/**
 * Client for the third-party login server's login and logout requests.
 */

public final class LoginApiClient {

    public static final LoginApiClient instance = new LoginApiClient();

    private static final TrdLoginApiService api;

    static {
        Uri uri = new Uri.Builder()
                .scheme(StringDecoder.decode(""))
                .authority(ServerHost.getAuthority())
                .path(StringDecoder.decode(""))
                .build();

        String url = uri.toString();

        TrdLoginApiService service = RetrofitProvider.INSTANCE.createRetrofit(url).create(TrdLoginApiService.class);

        api = service;
    }

    private LoginApiClient() {
    }

    public txx<LoginResponse> loginWithAccount(String type, String token) {
        LoginRequest body = new LoginRequest(type, token);
        return api.loginToServer(body);
    }

    public txx<LoginResponse> logoutFromServer() {
        return api.logoutToServer();
    }
}
