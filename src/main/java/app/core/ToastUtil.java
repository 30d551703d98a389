package app.core;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showWithGravity(Context context, String str, int i) {
        Toast makeText = Toast.makeText(context, str, 0);
        makeText.setGravity(i, 0, 0);
        makeText.show();
    }

    public static void show2(Context context, String str) {
        Toast.makeText(context, str, 0).show();
    }
}
