/*
 * Holds a label, an int value and an enabled flag in plain public fields.
 */
package app.core;

public class ToggleItem {
  public boolean enabled;
  
  public String label;
  
  public int value;
  
  public ToggleItem(String paramString, int paramInt, boolean paramBoolean) {
    this.label = paramString;
    this.value = paramInt;
    this.enabled = paramBoolean;
  }
}
