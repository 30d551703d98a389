/*
 * Tracks which ad ids are loading and asks the ads service to fetch them, skipping ids that are
 * already loading or ready unless a request forces it. loadAd and loadAds$default feed into
 * loadAds, which marks an id as loading and hands a LoadCallback to showAd. The callback clears
 * that flag and runs the success or failure hook, and unloadAd pauses the ad and drops its flag.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AdGate {
  public static final AdGate INSTANCE = new AdGate();
  
  /**
   * Shared by every caller through the singleton. An id with no entry reads as not loading.
   */
  private static final Map<Integer, Boolean> loadingState = new LinkedHashMap();
  
  private AdGate() {}
  
  /**
   * Static bridge so the nested LoadCallback can reach the private setLoading.
   */
  public static final void setLoading(AdGate paramAdGate, int paramInt, boolean paramBoolean) { paramAdGate.setLoading(paramInt, paramBoolean); }
  
  private final boolean isLoading(int paramInt) {
    Map<Integer, Boolean> map = loadingState;
    Boolean bool = map.get(Integer.valueOf(paramInt));
    return (bool != null) ? bool.booleanValue() : false;
  }
  
  private final void setLoading(int paramInt, boolean paramBoolean) {
    Map<Integer, Boolean> map = loadingState;
    map.put(Integer.valueOf(paramInt), Boolean.valueOf(paramBoolean));
  }
  
  public final void loadAd(int paramInt) {
    ValueFlag[] arrayOfAdRequest = new ValueFlag[1];
    arrayOfAdRequest[0] = ValueFlag.ValueFlagFactory.createDefault(ValueFlag.FACTORY, paramInt, false, 2, null);
    loadAds$default(this, arrayOfAdRequest, null, null, 6, null);
  }
  
  /**
   * Bit 0x2 nulls the success hook and 0x4 the failure hook. loadAd passes 6, so both hooks become
   * null.
   */
  public static void loadAds$default(AdGate paramAdGate, ValueFlag[] paramArrayOfAdRequest, Function0 paramFunction0, Function0 paramFunction01, int paramInt, Object paramObject) {
    if ((paramInt & 0x2) != 0)
      paramFunction0 = null; 
    if ((paramInt & 0x4) != 0)
      paramFunction01 = null; 
    paramAdGate.loadAds(paramArrayOfAdRequest, paramFunction0, paramFunction01);
  }
  
  public final void loadAds(ValueFlag[] paramArrayOfAdRequest, Function0<Unit> paramFunction0, Function0<Unit> paramFunction01) {
    Intrinsics.checkNotNull(paramArrayOfAdRequest, StringDecoder.decode(""));
    for (ValueFlag adRequest : paramArrayOfAdRequest) {
      Integer integer = adRequest.getValue();
      if (integer != null) {
        int i = integer.intValue();
        // A set flag forces a new request. Otherwise an id is skipped while it is loading or
        // already ready, so repeat calls don't stack requests.
        if (adRequest.getFlag() || (!INSTANCE.isLoading(i) && !INSTANCE.isLoaded(Integer.valueOf(i)))) {
          INSTANCE.setLoading(i, true);
          // The hooks are swapped on purpose: loadAds' second argument becomes onLoaded and its
          // third becomes onFailed.
          AppHolder.services.getAds().showAd(i, new LoadCallback(i, adRequest, paramFunction01, paramFunction0));
        } 
      } 
    } 
  }
  
  public final void unloadAd(Integer paramInteger) {
    if (paramInteger != null) {
      paramInteger.intValue();
      AppHolder.services.getAds().pauseAd(paramInteger.intValue());
      // Removing the entry resets the id to not loading, so a later loadAds can request it again.
      loadingState.remove(paramInteger);
    } 
  }
  
  /**
   * A null id counts as not loaded.
   */
  public final boolean isLoaded(Integer paramInteger) { return (paramInteger != null) ? AppHolder.services.getAds().isReady(paramInteger) : false; }
  
  public static final class LoadCallback implements AdListener2 {
    private final int id;
    
    private final ValueFlag request;
    
    private final Function0<Unit> onFailed;
    
    private final Function0<Unit> onLoaded;
    
    LoadCallback(int param1Int, ValueFlag param1AdRequest, Function0<Unit> param1Function0, Function0<Unit> param1Function01) {
      this.id = param1Int;
      this.request = param1AdRequest;
      this.onFailed = param1Function0;
      this.onLoaded = param1Function01;
    }
    
    /**
     * Clears the flag first so the id can be retried, then reports failure.
     */
    public void pause() {
      AdGate.setLoading(AdGate.INSTANCE, this.id, false);
      Function0<Unit> function0 = this.onFailed;
      if (function0 != null)
        function0.invoke(); 
    }
    
    public void play() {
      AdGate.setLoading(AdGate.INSTANCE, this.id, false);
      // Success is judged by asking the service whether the ad is ready, not by the callback
      // alone.
      if (AdGate.INSTANCE.isLoaded(this.id)) {
        Function0<Unit> function0 = this.onLoaded;
        if (function0 != null)
          function0.invoke(); 
      } else {
        Function0<Unit> function0 = this.onFailed;
        if (function0 != null)
          function0.invoke(); 
      } 
    }
  }
}
