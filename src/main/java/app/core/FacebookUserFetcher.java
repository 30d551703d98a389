/*
 * Builds a Graph API request callback that turns the response JSON into a PlatformUserInfo and
 * hands it to a ResultCallback. getGraphCallback exposes the callback so it can be attached to a
 * GraphRequest. On completion the JSON is parsed together with the SDK's current access token. The
 * listener receives the user, or null when the response has no JSON object or parsing throws
 * JSONException.
 */
package app.core;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

import workout.fit.health.abs.fat.muscle.login.model.bean.PlatformUserInfo;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookUserFetcher {

    private final ResultCallback listener;
    private final GraphRequest.Callback graphCallback;

    public FacebookUserFetcher(ResultCallback listener) {
        Intrinsics.checkParameterIsNotNull(listener, StringDecoder.decode(""));
        this.listener = listener;
        this.graphCallback = new GraphRequest.Callback() {
            @Override
            public final void onCompleted(GraphResponse response) {
                Intrinsics.checkExpressionValueIsNotNull(response, StringDecoder.decode(""));
                // Stays null unless parsing succeeds, so the listener gets null after a
                // JSONException.
                PlatformUserInfo user = null;
                try {
                    if (response.getJSONObject() == null) {
                        // When the response has no JSON body, the listener is told at once with a
                        // null user.
                        FacebookUserFetcher.this.listener.onResult(user);
                        return;
                    }
                    JSONObject json = response.getJSONObject();
                    if (json == null) return;
                    user = parseUser(json);
                } catch (JSONException e) {
                    ((Throwable) e).printStackTrace();
                }
                FacebookUserFetcher.this.listener.onResult(user);
            }
            private PlatformUserInfo parseUser(JSONObject json) throws JSONException {
                // The user id is read from an object nested two levels deep, not from the top
                // level; a missing level throws JSONException.
                String userId = json.getJSONObject(StringDecoder.decode("")).getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode(""));
                String nickName = json.getString(StringDecoder.decode(""));
                String email;
                // The email field is optional and defaults to an empty string, while the avatar
                // below defaults to null.
                if (json.has(StringDecoder.decode(""))) {
                    email = json.getString(StringDecoder.decode(""));
                    Intrinsics.checkExpressionValueIsNotNull(email, StringDecoder.decode(""));
                } else {
                    email = "";
                }
                String headImg = null;
                if (json.has(StringDecoder.decode(""))) {
                    headImg = json.getString(StringDecoder.decode(""));
                    // When an avatar value is present, an analytics event is tracked with the
                    // platform name and that value.
                    EventTracker.trackEventWithOptionalLabelDefault(EventTracker.INSTANCE, null, LoginPlatform.FACEBOOK.getPlatformName(),headImg,1, null);
                }
                String platform = LoginPlatform.FACEBOOK.getPlatformName();
                // The token comes from the SDK's current access token, not from the response, and
                // the check fails if no token is set.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                Intrinsics.checkExpressionValueIsNotNull(accessToken, StringDecoder.decode(""));
                String trdToken = accessToken.getToken();
                return new PlatformUserInfo(platform, email, trdToken, nickName, userId, headImg);
            }
        };
    }

    public final GraphRequest.Callback getGraphCallback() {
        return graphCallback;
    }

    /**
     * 结果回调接口
     */
    public interface ResultCallback {
        /**
         * Receives the parsed user, or null when none could be read.
         */
        void onResult(PlatformUserInfo user);
    }
}
