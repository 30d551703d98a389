/*
 * Holds an ad's common settings (name, level, tag, priority) and forwards lifecycle events to a
 * single StateListener, which each setListener call replaces. Subclasses supply the ad type and
 * teardown, and may override the refresh interval, delay and refresh hook. The notify methods do
 * nothing until a listener has been set.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdBase {
   private String name;
   private int level;
   private String tag;
   private int priority;
   private StateListener listener;

   public final void setLevel(int level) {
      this.level = level;
   }

   public final int getLevel() {
      return this.level;
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      this.name = name;
   }

   public final int getPriority() {
      return this.priority;
   }

   public final void setPriority(int priority) {
      this.priority = priority;
   }

   public final void setTag(String tag) {
      this.tag = tag;
   }

   public final String getTag() {
      return this.tag;
   }

   /**
    * The default is 3,300,000 ms, which is 55 minutes; subclasses may override it.
    */
   public long getRefreshInterval() {
      return 3300000L;
   }

   /**
    * A null listener fails the Kotlin null check, so an earlier listener is kept.
    */
   public final void setListener(StateListener stateListener) {
      Intrinsics.checkNotNull(stateListener, StringDecoder.decode(""));
      this.listener = stateListener;
   }

   public long getDelay() {
      return 0L;
   }

   public void onRefresh() {
   }

   /**
    * Completion is forwarded as the listener's onShow callback.
    */
   public final void notifyCompleted() {
      if(this.listener != null) {
         StateListener stateListener = this.listener;
         if(stateListener != null) {
            stateListener.onShow();
         }
      }

   }

   /**
    * Forwarded as the listener's onClick callback.
    */
   public final void notifyOpened() {
      if(this.listener != null) {
         StateListener stateListener = this.listener;
         if(stateListener != null) {
            stateListener.onClick();
         }
      }

   }

   /**
    * Forwarded as onClose; unlike the other two notify methods, this one is not final and can be
    * overridden.
    */
   public void notifyDismissed() {
      if(this.listener != null) {
         StateListener stateListener = this.listener;
         if(stateListener != null) {
            stateListener.onClose();
         }
      }

   }

   /**
    * The implementations shown here return a value read from EventCodes.INSTANCE.
    */
   public abstract int getAdType();

   public abstract void destroy2();
}
