/*
 * Drives a sign-in attempt. connect builds a SignInClient on the handler's looper, with this
 * object as both the connection and the failure listener, then connects it or, with no scopes,
 * posts a ConnectTask. Once connected, the client is asked to sign in, and its response is
 * re-posted onto the handler as a SignInResponseTask. Results go to the SignInCallbacks given to
 * connect. Only one client is held, and calling connect again disconnects the previous one first.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.signin.internal.SignInResponse;

import java.util.Set;

public final class SignInCoordinator extends BaseClient implements ApiClient.ConnectionCallbacks, ApiClient.OnConnectionFailedListener {
    /**
     * Builder used by the three-argument constructor.
     */
    private static ClientApi.Builder<? extends SignInClient, SignInOptions> defaultBuilder = SignInApi.CLIENT_BUILDER;
    SignInCallbacks callbacks;
    private SignInClient client;
    private final ClientApi.Builder<? extends SignInClient, SignInOptions> clientBuilder;
    private final Context context;
    private final Handler handler;
    private ClientSettings clientSettings;
    /**
     * Captured once from the settings in the constructor. A null or empty set changes how connect
     * starts the client.
     */
    private Set<Scope> scopes;

    public SignInCoordinator(Context context, Handler handler, ClientSettings clientSettings) {
        this(context, handler, clientSettings, defaultBuilder);
    }

    public SignInCoordinator(Context context, Handler handler, ClientSettings clientSettings, ClientApi.Builder<? extends SignInClient, SignInOptions> builder) {
        this.context = context;
        this.handler = handler;
        this.clientSettings = Preconditions.checkNotNull(clientSettings, "ClientSettings must not be null");
        this.scopes = clientSettings.getScopes();
        this.clientBuilder = builder;
    }

    /**
     * Success requires both the outer result and the nested account result to succeed, and only
     * then are the account and the scopes passed on. A nested failure is logged with a stack trace
     * and reported as a failure. The client is disconnected on every path.
     */
    private final void handleSignInResponse(SignInResponse signInResponse) {
        ConnectionResult connectionResult = signInResponse.www();
        if (connectionResult.isSuccess()) {
            ResolveAccountResponse accountResponse = signInResponse.wwo();
            connectionResult = accountResponse.wwo();
            if (connectionResult.isSuccess()) {
                this.callbacks.onSignInSuccess(accountResponse.www(), this.scopes);
            } else {
                String valueOf = String.valueOf(connectionResult);
                // 48 is the length of the fixed prefix, so the builder holds the whole message
                // without growing.
                Log.wtf("SignInCoordinator", new StringBuilder(48 + String.valueOf(valueOf).length()).append("Sign-in succeeded with resolve account failure: ").append(valueOf).toString(), new Exception());
                this.callbacks.onSignInFailure(connectionResult);
            }
        } else {
            this.callbacks.onSignInFailure(connectionResult);
        }
        this.client.disconnect();
    }

    public final void disconnect() {
        if (this.client != null) {
            this.client.disconnect();
        }
    }

    public final SignInClient getClient() {
        return this.client;
    }

    /**
     * This listener method and those below it use client and callbacks without null checks, so
     * connect must have run first.
     */
    @Override
    public final void onConnectionSuspended(int n) {
        this.client.disconnect();
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.client.signIn(this);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.callbacks.onSignInFailure(connectionResult);
    }

    @Override
    public final void onSignInResponse(SignInResponse signInResponse) {
        this.handler.post(new SignInResponseTask(this, signInResponse));
    }

    public final void connect(SignInCallbacks signInCallbacks) {
        if (this.client != null) {
            this.client.disconnect();
        }
        // Tags the settings with this object's identity hash before the client is built from them.
        this.clientSettings.setTag(Integer.valueOf(System.identityHashCode(this)));
        ClientApi.Builder<? extends SignInClient, SignInOptions> builder = this.clientBuilder;
        Context context = this.context;
        Looper looper = this.handler.getLooper();
        ClientSettings clientSettings = this.clientSettings;
        this.client = builder.buildClient(context, looper, clientSettings, clientSettings.getSignInOptions(), this, this);
        this.callbacks = signInCallbacks;
        // With no requested scopes the client is not connected directly here; a ConnectTask is
        // posted to the handler instead.
        if (this.scopes == null || this.scopes.isEmpty()) {
            this.handler.post(new ConnectTask(this));
        } else {
            this.client.connect();
        }
    }
}
