/*
 * Plain mutable holder of ad configuration values with no behaviour; every field is public and
 * starts at its Java default.
 */
package app.core;

public class ConfigData {
   public AdContent owner;
   public AdExtras extra;
   public String groupName;
   public AdTarget target;
   public String type;
   public AdEvents source;
   public int index;
   public boolean active;
   public int priority;
   public boolean enabled;
   public int count;
   public double ratio;
   public int level;
   public String label;
}
