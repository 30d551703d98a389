/*
 * A mutable record of one ad impression session, with two helpers. TimeCounter is a stopwatch. The
 * StateUpdater singleton writes the record's fields from activity events, from the ad's stat event
 * and from the request page. The record does no timing itself: its four timers move only when
 * StateUpdater.applyEvent starts and stops them.
 */
package app.core;

import android.os.SystemClock;

/**
 * One ad impression session, kept in the EventBus database until it is reported: the ad's kind,
 * network and placement, whether it was loaded, shown and closed, the page it was shown on, and
 * how long it was on screen, on its closing, on a detail page and after a click.
 */
public final class AdRequestState {
    private int status = -1;
    private int typeStatus;
    private int secondaryStatus;
    private int tertiaryStatus;
    private boolean cached;
    private boolean loaded;
    private boolean closed;
    private boolean shown;
    private long duration;
    private long loadTime;
    private long elapsed;
    private int count;
    private String adUnit;
    private int retries;
    private int depth;
    private String label;
    /**
     * Each timer starts with zero total time and zero runs. The setters can swap in a counter that
     * carries earlier totals.
     */
    private TimeCounter viewTimer = new TimeCounter(0L, 0);
    private TimeCounter closeTimer = new TimeCounter(0L, 0);
    private TimeCounter detailTimer = new TimeCounter(0L, 0);
    private TimeCounter clickTimer = new TimeCounter(0L, 0);
    private String errorMessage;
    private int slot;
    private long timeout;

    /**
     * A stopwatch that adds up the time of each run and counts the runs.
     */
    public static final class TimeCounter {
        private long totalElapsed;
        private int runCount;
        /**
         * Zero here means the stopwatch is not running, and both start and stop test for it.
         */
        private long startTime;

        public TimeCounter(long totalElapsed, int runCount) {
            this.totalElapsed = totalElapsed;
            this.runCount = runCount;
        }

        public final long getTotalElapsed() {
            return this.totalElapsed;
        }

        public final int getRunCount() {
            return this.runCount;
        }

        /**
         * A start while a run is already going is ignored, so repeated RESUMED events do not move
         * the start of the current run.
         */
        public final void start() {
            if (this.startTime == 0L) {
                this.startTime = SystemClock.elapsedRealtime();
            }
        }

        /**
         * A stop without a running start does nothing. For example, start at 1000 and stop at 4500
         * adds 3500 with one run. A later run from 6000 to 7000 gives a total of 4500 over two
         * runs.
         */
        public final void stop() {
            if (this.startTime != 0L) {
                this.totalElapsed += SystemClock.elapsedRealtime() - this.startTime;
                this.runCount++;
                this.startTime = 0L;
            }
        }

        @Override
        public String toString() {
            // Total and run count, for example "4500/2".
            return this.totalElapsed + "/" + this.runCount;
        }
    }

    /**
     * Fills a session from the activity events, the ad's stat event and the page it was requested on.
     */
    public static final class StateUpdater {
        public static final StateUpdater INSTANCE = new StateUpdater();

        private StateUpdater() {
        }

        /**
         * The ad is on screen while its page is resumed; the time after it is paused counts as time
         * after a click, the app being left (no started activity) as time on a detail page, and the
         * close time runs from a page's creation to its destruction.
         */
        public final void applyEvent(AdRequestState session, ForegroundTracker.ActivityState state, int adType) {
            // The ad type is written on every event, so the last event's type wins.
            session.setTypeStatus(adType);
            switch (state.getEvent()) {
                case RESUMED:
                    session.getViewTimer().start();
                    // Resuming ends a click-time run and pausing starts one, so click time covers
                    // each span from a pause to the next resume.
                    session.getClickTimer().stop();
                    break;
                case PAUSED:
                    session.getViewTimer().stop();
                    session.getClickTimer().start();
                    break;
                case STARTED:
                    session.getDetailTimer().stop();
                    break;
                case STOPPED:
                    // A stop while the level is not 0 leaves the detail timer alone.
                    if (state.getLevel() == 0) {
                        session.getDetailTimer().start();
                    }
                    break;
                case CREATED:
                    // Because a second start is ignored, with nested pages the close timer runs
                    // from the first creation to the first destruction that follows it. For
                    // example, created A, created B, destroyed B records the time from A's
                    // creation to B's destruction.
                    session.getCloseTimer().start();
                    break;
                case DESTROYED:
                    session.getCloseTimer().stop();
                    break;
            }
        }

        public final void applyResult(AdRequestState session, SspStatEvent event) {
            // Field mapping: adn goes to secondaryStatus, sspId to tertiaryStatus, sourceId to
            // slot, placementId to adUnit and responseTime to timeout.
            session.setSecondaryStatus(event.getAdn());
            session.setTertiaryStatus(event.getSspId());
            session.setSlot(event.getSourceId());
            session.setAdUnit(event.getPlacementId());
            session.setTimeout(event.getResponseTime());
        }

        public final void applyRequest(AdRequestState session, String activityName, int activityCount, long elapsedTime) {
            // The page name becomes the label, the activity count becomes the depth and the
            // elapsed time becomes loadTime.
            session.setLabel(activityName);
            session.setDepth(activityCount);
            session.setLoadTime(elapsedTime);
        }
    }

    /**
     * The database row id; -1 until the session is first saved.
     */
    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getTypeStatus() {
        return this.typeStatus;
    }

    public final void setTypeStatus(int typeStatus) {
        this.typeStatus = typeStatus;
    }

    public final int getSecondaryStatus() {
        return this.secondaryStatus;
    }

    public final void setSecondaryStatus(int secondaryStatus) {
        this.secondaryStatus = secondaryStatus;
    }

    public final int getTertiaryStatus() {
        return this.tertiaryStatus;
    }

    public final void setTertiaryStatus(int tertiaryStatus) {
        this.tertiaryStatus = tertiaryStatus;
    }

    public final boolean getCached() {
        return this.cached;
    }

    public final void setCached(boolean cached) {
        this.cached = cached;
    }

    public final boolean getLoaded() {
        return this.loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final boolean getClosed() {
        return this.closed;
    }

    public final void setClosed(boolean closed) {
        this.closed = closed;
    }

    public final boolean getShown() {
        return this.shown;
    }

    public final void setShown(boolean shown) {
        this.shown = shown;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final long getLoadTime() {
        return this.loadTime;
    }

    public final void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public final long getElapsed() {
        return this.elapsed;
    }

    public final void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final String getAdUnit() {
        return this.adUnit;
    }

    public final void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public final int getRetries() {
        return this.retries;
    }

    public final void setRetries(int retries) {
        this.retries = retries;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final TimeCounter getViewTimer() {
        return this.viewTimer;
    }

    public final void setViewTimer(TimeCounter viewTimer) {
        this.viewTimer = viewTimer;
    }

    public final TimeCounter getCloseTimer() {
        return this.closeTimer;
    }

    public final void setCloseTimer(TimeCounter closeTimer) {
        this.closeTimer = closeTimer;
    }

    public final TimeCounter getDetailTimer() {
        return this.detailTimer;
    }

    public final void setDetailTimer(TimeCounter detailTimer) {
        this.detailTimer = detailTimer;
    }

    public final TimeCounter getClickTimer() {
        return this.clickTimer;
    }

    public final void setClickTimer(TimeCounter clickTimer) {
        this.clickTimer = clickTimer;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final int getSlot() {
        return this.slot;
    }

    public final void setSlot(int slot) {
        this.slot = slot;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        // Shows only the id, type, unit, flags and two of the four timers. The close and click
        // timers are left out.
        return "AdRequestState(" + this.status + ", " + this.typeStatus + ", " + this.adUnit + ", shown=" + this.shown
                + ", closed=" + this.closed + ", view=" + this.viewTimer + ", detail=" + this.detailTimer + ")";
    }
}
