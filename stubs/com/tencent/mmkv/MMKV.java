/*
 * Maps each MMKV id to a private SharedPreferences file of that name, so initialize must come
 * first.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

/**
 * Stand-in for Tencent's MMKV (com.tencent.mmkv), whose native library cannot load on a desktop
 * JVM. It keeps the values for real in Android's SharedPreferences, one file per MMKV id, and has
 * only the members the app calls (app.core.BaseKvStore, app.core.MmkvStorage).
 */
public class MMKV {

    private static Context context;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void initialize(Context context) {
        MMKV.context = context;
    }

    public static MMKV mmkvWithID(String mmapID) {
        // Before initialize, context is null and this throws NullPointerException, whereas real
        // MMKV throws IllegalStateException.
        return new MMKV(context.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    // A Parcelable is kept as its marshalled parcel bytes, Base64-encoded.
    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, value.describeContents());
            preferences.edit().putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).apply();
            return true;
        } finally {
            parcel.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String encoded = preferences.getString(key, null);
        if (encoded == null) {
            return null;
        }
        byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
