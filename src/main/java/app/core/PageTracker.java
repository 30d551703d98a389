/*
 * Process-wide entry point that receives page, click, push and ad callbacks and forwards each to
 * one of four delegates made in the private constructor: a page factory, a page-event listener, a
 * start/stop timer and a push/ad reporter. Along the way it keeps shared state: the last node
 * createPage built, the name of the last page shown, and a map from page name to the id
 * EventContext gave when that page was shown. Show events fill the map, and hide, click, ad and
 * createPage calls read it, so a page's id is only found after it has been shown.
 */
package app.core;

import app.core.TrackCategory.AdEventType;
import app.core.TrackCategory.PageKind;
import app.core.TrackCategory.UserEventType;
import java.util.HashMap;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PageTracker implements PageEventListener, ActivityLifecycle, PageFactory, PushEventReporter {
   @NotNull
   public static final Holder holder = new Holder(null);
   /**
    * volatile, so a tracker published inside Holder's synchronized block is fully visible to
    * threads that read it in the unlocked first check.
    */
   private static volatile PageTracker instance;
   private final PageFactory pageFactory;
   private final PageEventListener pageEvents;
   private final ActivityLifecycle timer;
   private final PushEventReporter clickListener;
   /**
    * Last node returned by createPage. onPageShow and onPageHide read its name and id as the page
    * being left; both are null until createPage has run once.
    */
   private TraceNode currentPage;
   /**
    * Name from the latest onPageShow; onClick and onAdClick use it to look up the current page id.
    */
   @Nullable
   private String currentPageName;
   /**
    * Maps a page name to the id EventContext returned when that page was last shown; showing the
    * same name again overwrites the entry.
    */
   @NotNull
   private final HashMap<String, String> pageIds;

   public static final PageTracker peekInstance() {
      return instance;
   }

   public static final void setInstance(PageTracker tracker) {
      instance = tracker;
   }

   @NotNull
   @Override
   public TraceNode createPage(@NotNull String name, long startTime, long endTime, @Nullable String prevId, @Nullable PageKind pageKind) {
      Intrinsics.checkNotNullParameter(name, "name");
      // The page id given to the factory is looked up in pageIds by name. It is the id recorded at
      // the last onPageShow for that name, or null if that name was never shown.
      TraceNode page = this.pageFactory.createPage(name, startTime, endTime, this.pageIds.get(name), pageKind);
      // Stored so that later onPageShow and onPageHide calls report it as the previous page.
      this.currentPage = page;
      EventDispatcher.Companion.dispatch(UserEventType.PAGE_HIDE);
      return page;
   }

   @Override
   public void onPageLoaded(@NotNull String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      this.pageEvents.onPageLoaded(name);
   }

   @Override
   public void onPageDestroyed(@NotNull String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      this.pageEvents.onPageDestroyed(name);
   }

   @Override
   public void onPageCreated(@Nullable String pageName) {
      // The listener is given the string returned by dispatching SESSION_PAUSE.
      String cachedRn = EventDispatcher.Companion.dispatch(UserEventType.SESSION_PAUSE);
      this.pageEvents.onPageCreated(cachedRn);
   }

   @Override
   public void onPageResumed(@Nullable String pageName) {
      // The listener is given the string returned by dispatching SESSION_END.
      String cachedRn = EventDispatcher.Companion.dispatch(UserEventType.SESSION_END);
      this.pageEvents.onPageResumed(cachedRn);
   }

   @Override
   public void start() {
      // Start and stop go straight to the TraceSession built in the constructor.
      this.timer.start();
   }

   @Override
   public void stop() {
      this.timer.stop();
   }

   @Override
   public void onPageShow(@NotNull String name, @Nullable String previousName, @Nullable String previousId, @Nullable String nullId) {
      Intrinsics.checkNotNullParameter(name, "name");
      EventLog.holder.getInstance().log("PAGE_SHOW: " + name);
      PageEventListener listener = this.pageEvents;
      TraceNode node = this.currentPage;
      // The previous name and id come from the last node createPage produced, or are null before
      // the first one.
      String prevName = node != null?node.getName():null;
      node = this.currentPage;
      String fromId = node != null?node.getId():null;
      // If EventContext returns null, the check below throws after currentPageName has been
      // updated but before pageIds or the listener are touched.
      String currId = EventContext.getCurrentPageId();
      this.currentPageName = name;
      HashMap<String, String> ids = this.pageIds;
      Intrinsics.checkNotNullExpressionValue(currId, "it");
      // The id is recorded before the listener is notified, so later hide, click and ad calls for
      // this page can find it.
      ids.put(name, currId);
      listener.onPageShow(name, prevName, fromId, currId);
   }

   @Override
   public void onPageHide(@NotNull String name, @Nullable String previousName, @Nullable String previousId, @Nullable String nullId) {
      Intrinsics.checkNotNullParameter(name, "name");
      EventLog.holder.getInstance().log("PAGE_HIDE: " + name);
      PageEventListener listener = this.pageEvents;
      TraceNode node = this.currentPage;
      String prevName = node != null?node.getName():null;
      node = this.currentPage;
      String fromId = node != null?node.getId():null;
      // The hidden page's id is the one stored when it was shown; a name that was never shown
      // gives null.
      String toId = this.pageIds.get(name);
      listener.onPageHide(name, prevName, fromId, toId);
   }

   @Override
   public void onClick(@NotNull String clickViewName, @NotNull String pathId, @Nullable String pageId) {
      Intrinsics.checkNotNullParameter(clickViewName, "clickViewName");
      Intrinsics.checkNotNullParameter(pathId, "pathId");

      // Only the part after '#' is logged
      String shortPath;
      try {
         // Example: list#item#3 logs item#3, because the cut is at the first '#'; a path with no
         // '#' is logged whole.
         if(StringsKt.indexOf((CharSequence)pathId, '#', 0, false) == -1) {
            shortPath = pathId;
         } else {
            shortPath = pathId.substring(StringsKt.indexOf((CharSequence)pathId, '#', 0, false) + 1);
            Intrinsics.checkNotNullExpressionValue(shortPath, "(this as java.lang.String).substring(startIndex)");
         }
      } catch (Exception e) {
         // Any exception while cutting is logged as its toString, and the click is still forwarded
         // below.
         shortPath = e.toString();
      }

      String logString = shortPath;
      EventLog.holder.getInstance().log("CLICK: " + logString);
      PageEventListener listener = this.pageEvents;
      // The page id comes from the current page name. Before any page is shown that name is null,
      // and HashMap.get(null) returns null.
      String fromId = this.pageIds.get(this.currentPageName);
      // The listener receives the full pathId; the shortened form is used only in the log.
      listener.onClick(clickViewName, pathId, fromId);
   }

   @Override
   public void onCosClick(@NotNull String notiName) {
      Intrinsics.checkNotNullParameter(notiName, "notiName");
      Logger.debug("Tracer", "click cos: " + notiName);
      // Order: reset the dispatcher, raise the Tracer flag, then forward to the push reporter.
      EventDispatcher.Companion.reset();
      Tracer.getInstance().markCosClick(true);
      PushEventReporter reporter = this.clickListener;
      reporter.onCosClick(notiName);
   }

   @Override
   public void onNotificationClick(@Nullable String name, @Nullable String token, boolean isCarousel) {
      String logString = "click notification: " + token;
      Logger.debug("Tracer", logString);
      EventDispatcher.Companion.reset();
      // isCarousel chooses the Tracer flag: markNotificationClick for carousel clicks,
      // markPushClick for all others.
      if(isCarousel) {
         Tracer.getInstance().markNotificationClick(true);
      } else {
         Tracer.getInstance().markPushClick(true);
      }

      PushEventReporter reporter = this.clickListener;
      reporter.onNotificationClick(name, token, isCarousel);
   }

   @Override
   public void onAdClick(@NotNull AdEventType type, @NotNull String adSpace, @Nullable String adId, @Nullable String url, @Nullable String nullId) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(adSpace, "adSpace");
      String logString = "click ad: " + adSpace;
      Logger.debug("Tracer", logString);
      PushEventReporter reporter = this.clickListener;
      // As in onClick, the page id forwarded is the one stored for the current page name.
      String fromId = this.pageIds.get(this.currentPageName);
      reporter.onAdClick(type, adSpace, adId, url, fromId);
   }

   /**
    * Each tracker owns its own four delegates and starts with an empty id map.
    */
   private PageTracker() {
      this.pageFactory = new TraceNodeBuilder();
      this.pageEvents = new SessionPageTracker();
      this.timer = new TraceSession();
      this.clickListener = new PushNotificationReporter();
      this.pageIds = new HashMap<>();
   }

   public PageTracker(DefaultConstructorMarker marker) {
      this();
   }

   public static final class Holder {
      private Holder() {
      }

      @NotNull
      public final PageTracker getInstance() {
         PageTracker tracker = PageTracker.peekInstance();
         if(tracker == null) {
            synchronized(this) {
               tracker = PageTracker.peekInstance();
               if(tracker == null) {
                  tracker = new PageTracker(null);
                  PageTracker.setInstance(tracker);
               }
            }
         }

         return tracker;
      }

      public Holder(DefaultConstructorMarker marker) {
         this();
      }
   }
}
