/*
 * An ad whose update calls ignore their arguments and only call show.
 */
package app.core;

public abstract class AdProgressTask extends AdBase {
   public final void update(int level, long total, long delta) {
      this.show();
   }

   public abstract void show();
}
