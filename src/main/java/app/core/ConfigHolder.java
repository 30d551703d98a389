/*
 * Holds one shared instance whose getters return an index starting at -1 and a label; nothing here
 * reassigns either.
 */
package app.core;

public final class ConfigHolder {
  public static final ConfigHolder INSTANCE = new ConfigHolder();
  private static int index = -1;
  private static String label = "";

  public final int getIndex() {
    return index;
  }

  public final String getLabel() {
    return label;
  }

  private ConfigHolder() {
  }
}
