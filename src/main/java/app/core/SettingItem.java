package app.core;

import workout.fit.health.abs.fat.muscle.R;

/**
 * Describes one settings row: a title string, a title string resource, an icon resource and a
 * checked state. The static factories each fill one fixed title and resource pair and take or fix
 * the checked state.
 */
public class SettingItem {
  public boolean checked;
  
  public int iconRes;
  
  public String title;
  
  public int titleRes;
  
  public SettingItem(String paramString, int paramInt1, int paramInt2, boolean paramBoolean) {
    this.title = paramString;
    this.titleRes = paramInt1;
    this.iconRes = paramInt2;
    this.checked = paramBoolean;
  }
  
  public static SettingItem createChecked(boolean paramBoolean) { return new SettingItem(StringDecoder.decode(""), R.string.d6, R.drawable.jj, paramBoolean); }
  
  /**
   * Always starts unchecked, unlike the other two factories, which take a checked value.
   */
  public static SettingItem createDefault() { return new SettingItem(StringDecoder.decode(""), R.string.d7, R.drawable.jk, false); }
  
  /**
   * Passes 0 as the icon resource, unlike the other factories.
   */
  public static SettingItem createPlain(boolean paramBoolean) { return new SettingItem(StringDecoder.decode(""), R.string.d8, 0, paramBoolean); }
}
