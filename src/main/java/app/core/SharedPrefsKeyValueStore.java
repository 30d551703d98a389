/*
 * Keeps string pairs in one SharedPreferences file opened when the store is built. put stages the
 * value and saves it without blocking; get reads it back, or returns the caller's default when the
 * key is absent or no preferences were obtained.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsKeyValueStore implements KeyValueStore {
  /**
   * Static, so every instance opens the same preferences file.
   */
  private static String prefsName = StringDecoder.decode("");
  public static final Companion DEFAULT = new Companion(null);
  private final SharedPreferences prefs;

  public static final class Companion {
    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }

    private Companion() {
    }
  }

  public SharedPrefsKeyValueStore(Context context) {
    Intrinsics.checkNotNullParameter(context, "");
    // Mode 0 is MODE_PRIVATE, so only this app can open the file.
    this.prefs = context.getSharedPreferences(prefsName, 0);
  }

  @Override
  public void put(String str, String str2) {
    Intrinsics.checkNotNullParameter(str, "");
    Intrinsics.checkNotNullParameter(str2, "");
    SharedPreferences sharedPreferences = this.prefs;
    if (sharedPreferences != null) {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      if (editor != null) {
        SharedPreferences.Editor editor2 = editor.putString(str, str2);
        if (editor2 != null) {
          // apply updates the in-memory map at once and writes to disk in the background, so a
          // following get already sees the value.
          editor2.apply();
        }
      }
    }
  }

  @Override
  public String get(String str, String str2) {
    Intrinsics.checkNotNullParameter(str, "");
    SharedPreferences sharedPreferences = this.prefs;
    return sharedPreferences != null ? sharedPreferences.getString(str, str2) : str2;
  }
}
