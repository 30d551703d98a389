/*
 * Provides one shared preferences object whose typed getters and setters all forward to a
 * PrefsStore. getInstance returns the instance created by the nested holder class, and init must
 * be called before any get or put, because the store field stays null until then and any accessor
 * would throw a NullPointerException. The public key constants and the file name are decoded once,
 * when the class is initialised.
 */
package app.core;

import android.content.Context;

public class Prefs {
	
	/**
	 * These key constants are decoded once during class initialisation and are meant to be passed
	 * as the key argument of the typed accessors.
	 */
	public static final String KEY_3 = StringDecoder.decode("");
	
	public static final String KEY_2 = StringDecoder.decode("");
	
	public static final String KEY_4 = StringDecoder.decode("");
	
	public static final String KEY_5 = StringDecoder.decode("");
	
	public static final String KEY_6 = StringDecoder.decode("");
	
	public static final String KEY_7 = StringDecoder.decode("");
	
	public static final String KEY_8 = StringDecoder.decode("");
	
	public static final String KEY_9 = StringDecoder.decode("");
	
	public static final String KEY_10 = StringDecoder.decode("");
	
	public static final String KEY_11 = StringDecoder.decode("");
	
	public static final String KEY_12 = StringDecoder.decode("");
	
	public static final String KEY_13 = StringDecoder.decode("");
	
	public static final String KEY_14 = StringDecoder.decode("");
	
	public static final String KEY_15 = StringDecoder.decode("");
	
	public static final String KEY_16 = StringDecoder.decode("");

    private static final String PREFS_FILE = StringDecoder.decode("");

    /**
     * Null until init runs, and replaced by a new store each time init is called.
     */
    private PrefsStore preferences;

    private Prefs() {

    }

    public static Prefs getInstance() {
        return SingletonHolder.instance;
    }


    public void init(Context context) {
        preferences = new PrefsStore(context, PREFS_FILE);
    }


    public void putBoolean(String key, boolean value) {
        preferences.putBoolean2(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.putInt2(key, value);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.putLong2(key, value);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.putString2(key, value);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }


    /**
     * The JVM initialises this holder, and so builds the instance, only on the first getInstance
     * call, and its class-initialisation lock makes sure just one instance is created.
     */
    static class SingletonHolder {
        private static Prefs instance = new Prefs();
    }

}
