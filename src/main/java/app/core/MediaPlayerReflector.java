/*
 * Calls non-public methods through reflection. initPlayerHandle finds a MediaPlayer declared
 * method by name and invokes it with two false booleans. It stores the result in one static field
 * that all calls share. The two invoke methods find a method by name on that object's class, call
 * it with an int, and return its Boolean result. initPlayerHandle must have succeeded first, which
 * isHandleReady checks.
 */
package app.core;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MediaPlayerReflector {
    private static Object playerHandle;

    // Obtains an internal object from the player through a hidden MediaPlayer method.
    public static void initPlayerHandle(MediaPlayer player) {
        Method method = findPlayerMethod();
        // setAccessible lets invoke reach the method even if it is not public.
        method.setAccessible(true);
        try {
            playerHandle = method.invoke(player, new Object[]{false, false});
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // Either reflection failure resets the handle, so isHandleReady then returns false.
            playerHandle = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            playerHandle = null;
        }
    }

    public static boolean isHandleReady() {
        return playerHandle != null;
    }

    /**
     * Requires a non-null handle from initPlayerHandle; reflection failures return false.
     */
    public static boolean invokeWithFlag(int flag) {
        Method method = findNamedMethod(playerHandle.getClass());
        try {
            return (Boolean) method.invoke(playerHandle, new Object[]{flag});
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean invokeWithAlt(int flag) {
        Method method = findMethodByName(playerHandle.getClass());
        try {
            return (Boolean) method.invoke(playerHandle, new Object[]{flag});
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * This and the two finders below return the first declared method whose name matches, or null.
     * getDeclaredMethods excludes inherited methods and returns them in no specified order.
     */
    private static Method findMethodByName(Class cls) {
        Method result = null;
        Method[] methods = cls.getDeclaredMethods();
        for (Method method : methods) {
            if (TextUtils.equals(method.getName(), StringDecoder.decode(""))) {
                result = method;
                break;
            }
        }
        return result;
    }

    private static Method findNamedMethod(Class cls) {
        Method result = null;
        Method[] methods = cls.getDeclaredMethods();
        for (Method method : methods) {
            if (TextUtils.equals(method.getName(), StringDecoder.decode(""))) {
                result = method;
                break;
            }
        }
        return result;
    }

    private static Method findPlayerMethod() {
        Method result = null;
        Method[] methods = MediaPlayer.class.getDeclaredMethods();
        for (Method method : methods) {
            if (TextUtils.equals(method.getName(), StringDecoder.decode(""))) {
                result = method;
                break;
            }
        }
        return result;
    }
}
