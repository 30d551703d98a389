/*
 * Runs a runtime-permission request from any Context by starting an activity that asks the system
 * and hands the answer to a caller's callback. request() stores the callback in a static map under
 * a random UUID and passes the permissions and that id as intent extras. onCreate reads them back,
 * and onRequestPermissionsResult looks the callback up by id. The map is shared by every instance,
 * and onDestroy removes the entry when its activity ends.
 */
package app.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.core.StringDecoder;

import java.util.HashMap;
import java.util.UUID;

public final class PermissionActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = StringDecoder.decode("");
    private static final String EXTRA_REQUEST_ID = StringDecoder.decode("");
    private String requestId = null;
    /**
     * Static so the callback outlives the gap between request() and the new activity's onCreate;
     * entries are keyed by request id and removed in onDestroy.
     */
    private static HashMap<String, PermissionCallback> pendingCallbacks = new HashMap<String, PermissionCallback>();

    /** Asks for the permissions on this page; the callback gets the result under a new request id. */
    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        // A fresh UUID per call keeps concurrent requests from overwriting each other's callback.
        String requestId = UUID.randomUUID().toString();
        pendingCallbacks.put(requestId, callback);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_REQUEST_ID, requestId);
        // NEW_TASK is needed because the given Context may not be an Activity, for example the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparentStatusBar(this);

        Intent intent = getIntent();
        String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
        // Finishes without asking when either extra is missing or the static map holds no callback
        // for the id.
        if (permissions == null || requestId == null || pendingCallbacks == null || pendingCallbacks.get(requestId) == null) {
            finish();
        } else {
            // Request code 1 is fixed; the result handler ignores it and finds the callback
            // through the stored id instead.
            requestPermissions(permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestId != null && pendingCallbacks != null && pendingCallbacks.get(requestId) != null) {
            // The callback receives the permissions array the system returns; grantResults is not
            // passed on.
            pendingCallbacks.get(requestId).onResult(permissions);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing here rather than in the result handler also clears the entry when the activity
        // ends without a result.
        if (requestId != null && pendingCallbacks != null && pendingCallbacks.get(requestId) != null) {
            pendingCallbacks.remove(requestId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen cannot be closed with it; every other key gets default
        // handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    interface PermissionCallback {
        void onResult(String[] permissions);
    }

    /**
     * Only on API 21+, where setStatusBarColor exists; lets the content draw under a transparent
     * status bar.
     */
    private static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            int option = decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
