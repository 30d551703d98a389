/*
 * Colors or dims the Android status bar across API levels. On Lollipop and later it sets window
 * flags and the bar color directly. On KitKat it makes the bar translucent and places a View as
 * tall as the status bar beneath it, and later calls find that View by id and reuse it. Below
 * KitKat the public methods do nothing, except setFullScreen. The public entry points call private
 * helpers that build or recolor that View, fit content or drawer children to the system windows,
 * and blend colors.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import workout.fit.health.abs.fat.muscle.R;

public class StatusBarUtils {

    /**
     * 设置状态栏颜色
     * @param activity 需要设置的Activity
     * @param color 状态栏的颜色
     * @param statusBarAlpha 透明值，0为完全透明，255为完全不透明
     */
    public static void setStatusBarColor2(Activity activity, int color, int statusBarAlpha){
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and is
        // not translucent, so both flags are set first.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //改变状态栏颜色
            activity.getWindow().setStatusBarColor(blendColor(color, statusBarAlpha));
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

            // KitKat cannot color the bar itself; a View with id l6 sits under the translucent bar
            // instead, and it is reused and unhidden so repeated calls never stack copies.
            View statusBarView = decorView.findViewById(R.id.l6);
            if (statusBarView != null) {
                if (statusBarView.getVisibility() == View.GONE){
                    statusBarView.setVisibility(View.VISIBLE);
                }
                statusBarView.setBackgroundColor(blendColor(color, statusBarAlpha));
            } else{
                // The new View is appended to the decor view, not to the content view.
                decorView.addView(createStatusBarView(activity, color, statusBarAlpha));
            }
            // Content children then fit the system windows, so they are padded below the
            // translucent bar instead of drawing under it.
            fitContentToSystemWindows(activity);
        }
    }

    public static void setStatusBarColor3(Activity activity, int color){
        // An alpha of 0 makes blendColor return color unchanged.
        setStatusBarColor2(activity, color, 0);
    }

    /**
     * 设置沉浸状态栏，侵占式状态栏，使页面内容显示在状态栏之下
     * @param activity 需要设置的Activity
     * @param statusBarAlpha 透明值，0为完全透明，255为完全不透明
     */
    public static void setTranslucentStatus(Activity activity, int statusBarAlpha){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            return;
        }
        // The window is made transparent first, then a black overlay with the given alpha goes
        // into the content view.
        setTransparentStatusBar(activity);
        applyStatusBarView(activity, statusBarAlpha);
    }

    private static void fitDrawerLayout(DrawerLayout drawerLayout, ViewGroup drawerLeft){
        // DrawerLayout must have at least two children, because child 1 is read as the menu.
        // Turning off fitsSystemWindows on the layout, child 0 and the menu lets them draw under
        // the bar.
        ViewGroup drawerMenu = (ViewGroup) drawerLayout.getChildAt(1);
        drawerLayout.setFitsSystemWindows(false);
        drawerLeft.setFitsSystemWindows(false);
        drawerLeft.setClipToPadding(true);
        drawerMenu.setFitsSystemWindows(false);
    }

    /**
     * 设置侧滑菜单状态栏和内容
     * @param activity 需要设置的Activity
     * @param drawerLayout DrawerLayout
     * @param statusBarAlpha 透明值，0为完全透明，255为完全不透明
     */
    public static void setDrawerStatusBar(Activity activity, DrawerLayout drawerLayout, int statusBarAlpha){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            return;
        }
        setDrawerTranslucent(activity, drawerLayout);
        // Same two-step order as setTranslucentStatus, with the drawer children handled in place
        // of plain window content.
        applyStatusBarView(activity, statusBarAlpha);
    }

    public static void setDrawerTranslucent(Activity activity, DrawerLayout drawerLayout){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else{
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        ViewGroup drawerLeft = (ViewGroup) drawerLayout.getChildAt(0);
        // A child 0 that is not a LinearLayout has its second child pushed down by the status bar
        // height. A LinearLayout child 0, or one with fewer than two children, is left unpadded.
        if (!(drawerLeft instanceof LinearLayout) && drawerLeft.getChildAt(1) != null){
            drawerLeft.getChildAt(1).setPadding(0, getStatusBarHeight(activity), 0, 0);
        }
        fitDrawerLayout(drawerLayout, drawerLeft);
    }

    private static void applyStatusBarView(Activity activity, int statusBarAlpha){
        // The dimming View goes into android.R.id.content under id l8, apart from the l6 View that
        // setStatusBarColor2 adds to the decor view.
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        //防止重复创建
        View statusBarView = contentView.findViewById(R.id.l8);
        if (statusBarView != null){
            if (statusBarView.getVisibility() == View.GONE){
                statusBarView.setVisibility(View.VISIBLE);
            }
            // Example: an alpha of 112 gives black at about 44% opacity (112/255) over whatever is
            // under the bar.
            statusBarView.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        }else{
            contentView.addView(createColorStatusBarView(activity, statusBarAlpha));
        }
    }

    /**
     * 根据状态栏颜色生成状态栏View
     * @return 状态栏View
     */
    private static View createStatusBarView(Activity activity, int color, int statusBarAlpha){
        //绘制一个和状态栏一样高的矩形
        View statusBarView = new View(activity);
        // The width matches the parent, and the height is the status bar height in pixels.
        LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(blendColor(color,statusBarAlpha));
        // The id is what lets the next setStatusBarColor2 call find and recolor this View instead
        // of adding another.
        statusBarView.setId(R.id.l6);
        return statusBarView;
    }

    /**
     * 使页面内容显示在状态栏之下，避免出现布局重叠的问题
     * @param activity 需要操作的Activity
     */
    private static void fitContentToSystemWindows(Activity activity){
        ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Only direct ViewGroup children change; plain Views and deeper descendants keep their
        // settings.
        for(int i=0, count = contentView.getChildCount(); i<count; i++){
            View childView = contentView.getChildAt(i);
            if (childView instanceof ViewGroup){
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    /**
     * 设置透明状态栏
     * @param activity 需要设置的Activity
     */
    @TargetApi(19)
    private static void setTransparentStatusBar(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //21以上的版本直接使用透明背景
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Unlike the KitKat branch, this also makes the navigation bar translucent.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else{
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 根据状态栏透明度生成状态栏View
     * @return 状态栏View
     */
    private static View createColorStatusBarView(Activity activity, int statusBarAlpha){
        //绘制一个和状态栏一样高的深色矩形
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(Color.argb(statusBarAlpha, 0,0,0));
        statusBarView.setId(R.id.l8);
        return statusBarView;
    }

    /**
     * 获取状态栏的高度
     * @param context 上下文
     * @return 状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up a dimension resource by the decoded name, type and package, then reads its size
        // in pixels.
        int resId = context.getResources().getIdentifier(StringDecoder.decode(""),StringDecoder.decode(""),StringDecoder.decode(""));
        result = context.getResources().getDimensionPixelSize(resId);
        return result;
    }


    /**
     * 混合透明度和原始颜色值得到新的颜色值
     * @param fgColor 原始颜色值
     * @param statusBarAlpha 透明度
     * @return 混合后的颜色值
     */
    private static int blendColor(int fgColor, int statusBarAlpha) {
        if(statusBarAlpha == 0){
            return fgColor;
        }
        // Example: color 0xFF3366CC with alpha 51 gives factor 0.8, so red 51 becomes 41, green
        // 102 becomes 82, blue 204 becomes 163, each rounded by the added 0.5. An alpha of 255
        // yields black.
        float alpha = 1 - statusBarAlpha / 255f;
        int red = (int) (((fgColor >> 16) & 0xFF) * alpha+0.5);
        int green = (int) (((fgColor >> 8) & 0xFF) * alpha+0.5);
        int blue = (int) ((fgColor & 0xFF) * alpha+0.5);
        // The input alpha byte is dropped, so a blended result is always fully opaque; only the
        // zero-alpha shortcut keeps the original alpha.
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }


    /**
     * 设置Activity为全屏显示
     * @param activity 需要设置的Activity
     */
    public static void setFullScreen(Activity activity) {
        // requestWindowFeature must run before setContentView, so this method has to be called
        // before the layout is set.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//去除状态栏
    }
}
