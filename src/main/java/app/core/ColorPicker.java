/*
 * Looks up the ad space at a position in the configured material list and returns its id. It falls
 * back to -1 when the config, the list or the entry is missing, or when the position is out of
 * range.
 */
package app.core;

import java.util.List;

public final class ColorPicker {
  public static final String KEY_1 = StringDecoder.decode("");
  
  public static final String KEY_2 = StringDecoder.decode("");
  
  public static final String KEY_3 = StringDecoder.decode("");
  
  public static final String KEY_4 = StringDecoder.decode("");
  
  public static final String KEY_5 = StringDecoder.decode("");
  
  public static final ColorPicker INSTANCE = new ColorPicker();
  
  private ColorPicker() {}
  
  // Returns the id of the ad space at the given position, or -1 if there is none
  public final int getItemId(int paramInt) {
    AppConfig.AdSpaceHolder adSpaceHolder = AppHolder.services.getConfig().getMaterial();
    // Stays 0 when the holder or list is null, so the bounds check below then rejects every
    // position.
    int b = 0;
    if (adSpaceHolder != null) {
      List<AppConfig.AdSpace> list = adSpaceHolder.getOthers();
      if (list != null) {
        b = list.size();
      } 
    } 
    // With three spaces, position 3 fails because 3 > 3 is false, and -1 fails the first test.
    // Both return -1.
    if (paramInt >= 0 && b > paramInt) {
      // The config is read again here rather than reusing the list counted above.
      adSpaceHolder = AppHolder.services.getConfig().getMaterial();
      if (adSpaceHolder != null) {
        List<AppConfig.AdSpace> list = adSpaceHolder.getOthers();
        if (list != null) {
          AppConfig.AdSpace adSpace = list.get(paramInt);
          // A null entry inside the list also yields -1.
          return (adSpace != null) ? adSpace.getDavinciId() : -1;
        } 
      } 
    } 
    return -1;
  }
}
