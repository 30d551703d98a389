/*
 * Two one-shot helpers that build and show a short toast, one at a given gravity with zero offsets
 * and one at the default position.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showWithGravity(Context context, String text, int gravity) {
        Toast makeText = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        makeText.setGravity(gravity, 0, 0);
        makeText.show();
    }

    public static void show2(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
