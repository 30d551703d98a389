package app.core;

import java.util.UUID;

/**
 * The app's usage session behind SessionTracker (AppHolder.getSession). start opens a session
 * with a new id, which the tracker carries as its tag (Analytics6 adds it to every event); stop
 * closes it when an activity resumes (the id stays the tag until the next session opens);
 * clearState closes it and forgets the id (the splash component's release); reset opens a fresh
 * session.
 */
public final class SessionController {
    public static final SessionController instance = new SessionController();

    private boolean open;

    private SessionController() {
    }

    public final synchronized void start() {
        if (open) {
            return;
        }
        open = true;
        AppHolder.services.getSession().setTag(UUID.randomUUID().toString());
    }

    public final synchronized void stop() {
        open = false;
    }

    public final synchronized void clearState() {
        open = false;
        AppHolder.services.getSession().setTag(null);
    }

    // The session keeps nothing that waits to be written.
    public final void flush() {
    }

    public final synchronized void reset() {
        clearState();
        start();
    }
}
