/*
 * Runs a list of AdLoader4 items one at a time as a fallback chain. start picks the first usable
 * loader, records its index and launches it asynchronously with this runner as listener. When that
 * loader calls onHide, buildItemSummary resumes after the current index with the format, flag and
 * extras that start saved. Loaders are skipped when their provider cannot work, when
 * getHostVersion returns non-null, or when the started flag is set and the loader is disabled. The
 * parent's onHide runs only when the list is exhausted, and if start finds no loader it clears the
 * running flag and calls showNextAfter.
 */
package app.core;

import android.content.Context;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SequentialTaskRunner extends JobQueue {
   /**
    * start stores the request's extras here and its format and flag in the fields below, so each
    * fallback load repeats the original request.
    */
   private Map<String, ? extends Object> extras;
   /**
    * Index of the loader currently loading; -1 until start launches one.
    */
   private int currentIndex2;
   private AdFormat playState = AdFormat.RT;
   private boolean started2;

   public SequentialTaskRunner(Tagged slot, boolean option, int order, AdSlotLoader slotLoader, List<? extends AdLoader4> loaders, int count) {
      super(slot, false, option, order, slotLoader, loaders, count, false);
      Intrinsics.checkNotNull(slot, StringDecoder.decode(""));
      Intrinsics.checkNotNull(slotLoader, StringDecoder.decode(""));
      Intrinsics.checkNotNull(loaders, StringDecoder.decode(""));
      this.currentIndex2 = -1;
   }

   /**
    * Scans from currentIndex2 + 1 with the same skip rules as start and returns true after
    * launching the next loader. It returns false when AppState.appContext is null or no later
    * loader qualifies; e.g. with three items and currentIndex2 = 0 it tries 1, then 2.
    */
   private final boolean buildItemSummary() {
      Context context = AppState.appContext;
      if(context != null) {
         int previousIndex = this.currentIndex2;

         for(int index = previousIndex + 1, size = this.getItems().size(); index < size; ++index) {
            AdLoader4 loader = (AdLoader4)this.getItems().get(index);
            if(loader.getProvider().canWork()) {
               String hostVersion = loader.getHostVersion();
               if(hostVersion != null) {
                  if(AppState.loggingEnabled) {
                     AdLogger logger = AdLogger.instance;
                     StringBuilder message = (new StringBuilder()).append(loader.getDebugName());
                     String separator = StringDecoder.decode("");
                     logger.logDebugWithTag(this.getTag(), message.append(separator).append(hostVersion).toString());
                  }
               } else if(this.started2 && !loader.isEnabled()) {
                  if(AppState.loggingEnabled) {
                     AdLogger logger = AdLogger.instance;
                     Tagged tag = this.getTag();
                     StringBuilder message = (new StringBuilder()).append(loader.getDebugName());
                     String suffix = StringDecoder.decode("");
                     logger.logDebugWithTag(tag, message.append(suffix).toString());
                  }
               } else {
                  this.currentIndex2 = index;
                  loader.registerListener((AdLoader4.Listener)this);
                  loader.loadAsync(context, this.playState, this.started2, this.extras);
                  return true;
               }
            }
         }
      }

      return false;
   }

   /**
    * Price notifications from the current loader do nothing here.
    */
   @Override
   public void onPriceReset() {
   }

   @Override
   public void onPriceUpdated() {
   }

   @Override
   public void onShow() {
      super.onShow();
   }

   @Override
   public void onHide() {
      // fall back to the next usable loader before reporting the failure
      if(!this.buildItemSummary()) {
         super.onHide();
      }
   }

   @Override
   public void start(Context context, boolean started, AdFormat format, Map<String, ? extends Object> extras) {
      Intrinsics.checkNotNull(context, StringDecoder.decode(""));
      Intrinsics.checkNotNull(format, StringDecoder.decode(""));
      // A call while already running is ignored, so the chain cannot be started twice.
      if(!this.isRunning()) {
         this.setRunning(true);
         this.setDispatched(true);
         this.started2 = started;
         this.playState = format;
         this.extras = extras;
         int index = 0;

         for(int size = this.getItems().size(); index < size; ++index) {
            AdLoader4 loader = (AdLoader4)this.getItems().get(index);
            if(loader.getProvider().canWork()) {
               String hostVersion = loader.getHostVersion();
               if(hostVersion != null) {
                  if(AppState.loggingEnabled) {
                     AdLogger logger = AdLogger.instance;
                     StringBuilder message = (new StringBuilder()).append(loader.getDebugName());
                     String separator = StringDecoder.decode("");
                     logger.logDebugWithTag(this.getTag(), message.append(separator).append(hostVersion).toString());
                  }
               } else if(started && !loader.isEnabled()) {
                  if(AppState.loggingEnabled) {
                     AdLogger logger = AdLogger.instance;
                     Tagged tag = this.getTag();
                     StringBuilder message = (new StringBuilder()).append(loader.getDebugName());
                     String suffix = StringDecoder.decode("");
                     logger.logDebugWithTag(tag, message.append(suffix).toString());
                  }
               } else {
                  this.currentIndex2 = index;
                  loader.registerListener((AdLoader4.Listener)this);
                  loader.loadAsync(context, format, started, extras);
                  break;
               }
            }
         }

         // currentIndex2 is still -1 only when no loader qualified, so the failure is reported at
         // once instead of waiting for a callback.
         int firstIndex = this.currentIndex2;
         if(firstIndex < 0) {
            this.setRunning(false);
            this.getListener().showNextAfter(this, false);
         }

      }
   }
}
