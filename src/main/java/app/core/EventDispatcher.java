package app.core;

import android.os.Handler;
import android.os.Looper;
import app.core.TrackCategory.UserEventType;

/**
 * Keeps the trace tree and turns its nodes into the records that TraceLogger sends through the
 * Tracer's logger. A page node becomes the current page: later pages and events get it as parent,
 * and every node links by next to the node added before it. Records are built on the main looper
 * after the current call, so a caller may still fill in a node it has just dispatched.
 */
public final class EventDispatcher {
   public static final Companion Companion = new Companion();

   private EventDispatcher() {
   }

   public static final class Companion {
      private final Handler handler = new Handler(Looper.getMainLooper());
      private PageTraceEvent currentPage;
      private TraceNode lastNode;

      private Companion() {
      }

      /**
       * The page becomes the current page, and in EventContext under its name (which TraceNodeBuilder
       * keeps in the node's id) and a new page id.
       */
      public synchronized void addNode(PageTraceEvent page) {
         link(page);
         this.currentPage = page;
         EventContext.setCurrentPage(page.getId());
      }

      /**
       * Adds an event of the current page to the tree and sends its record.
       */
      public synchronized void dispatch(final TraceNode node) {
         link(node);
         handler.post(new Runnable() {
            @Override
            public void run() {
               send(node);
            }
         });
      }

      /**
       * Sends the transition record of the current page: SESSION_END closes it, SESSION_PAUSE
       * pauses it, and any other type records the move into it. Returns the current page's name,
       * or null before the first page.
       */
      public synchronized String dispatch(UserEventType type) {
         final PageTraceEvent page = this.currentPage;
         if (page == null) {
            return null;
         }
         final PageTransitionType target;
         switch (EventTypeMap.$SwitchMap$app$core$UserEventType[type.ordinal()]) {
            case 1:
               target = PageTransitionType.CLOSE;
               break;
            case 2:
               target = PageTransitionType.PAUSE;
               break;
            default:
               target = PageTransitionType.PAGE_TRANSFOR;
         }
         handler.post(new Runnable() {
            @Override
            public void run() {
               Page record = TraceEventsKt.buildPageTransition(page, target);
               if (record != null) {
                  TraceLogger.log("PAGE", record.toMap());
               }
            }
         });
         return page.getName();
      }

      /**
       * Starts a new tree: the next page has no parent and links to no earlier node.
       */
      public synchronized void reset() {
         this.currentPage = null;
         this.lastNode = null;
      }

      private void link(TraceNode node) {
         node.setParent(this.currentPage);
         node.setNext(this.lastNode);
         this.lastNode = node;
      }

      private static void send(TraceNode node) {
         if (node instanceof GenericEvent) {
            TraceLogger.log("EVENT", TraceEventsKt.buildPageEvent((GenericEvent) node).toMap());
         } else if (node instanceof ClickEvent) {
            TraceLogger.log("EVENT", TraceEventsKt.buildActionEvent((ClickEvent) node).toMap());
         } else if (node instanceof PageVisitEvent) {
            TraceLogger.log("EVENT", TraceEventsKt.buildLogEvent((PageVisitEvent) node).toMap());
         } else if (node instanceof SessionEvent) {
            TraceLogger.log("EVENT", TraceEventsKt.buildTimingEvent((SessionEvent) node).toMap());
         } else if (node instanceof AdEvent) {
            TraceLogger.log("AD", TraceEventsKt.buildAdEvent((AdEvent) node).toMap());
         }
      }
   }
}
