/*
 * Holds a done flag, a URL array, an index that starts at -1 and a set of LoadSourceProvider
 * waiters. All four are exposed through getters, and the set starts empty.
 */
package app.core;

import java.util.HashSet;

public final class ConfigState {
   private boolean done;
   private String[] urls;
   private int index = -1;
   private HashSet<LoadSourceProvider> waiters;

   public final boolean getDone() {
      return this.done;
   }

   public final String[] getUrls() {
      return this.urls;
   }

   public final int getIndex() {
      return this.index;
   }

   public final HashSet<LoadSourceProvider> getWaiters() {
      return this.waiters;
   }

   public ConfigState() {
      this.waiters = new HashSet();
   }
}
