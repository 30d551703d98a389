package app.core;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {
    private final Handler handler;

    private final Handler.Callback callback;

    private Lock lock = new ReentrantLock();

    final RunnableList runnables = new RunnableList(lock, null);

    public SafeHandler() {
        callback = null;
        handler = new CallbackHandler();
    }

    public SafeHandler(Handler.Callback callback) {
        this.callback = callback;
        handler = new CallbackHandler(new WeakReference<>(callback));
    }

    public final boolean post(Runnable r) {
        return handler.post(wrapRunnable(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        ScheduledRunnable node = runnables.findNode(r);
        if (node != null) {
            handler.removeCallbacks(node);
        }
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    private ScheduledRunnable wrapRunnable(Runnable r) {
        if (r == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        RunnableList first = new RunnableList(this.lock, r);
        runnables.append(first);
        return first.node;
    }

    /**
     * Holds the runnable and its list node only weakly; when run, it unlinks
     * the node from the list first and then runs the runnable if still alive.
     */
    static class ScheduledRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableList> nodeRef;

        ScheduledRunnable(WeakReference<Runnable> runnableRef, WeakReference<RunnableList> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            RunnableList list = nodeRef.get();
            if (list != null) {
                list.detach();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }


    /**
     * We maintain this linked list in order to detach ourselves when we run.
     */
    static class RunnableList {
        final Runnable runnable;
        final ScheduledRunnable node;
        RunnableList next;
        RunnableList previous;
        Lock lock;

        public RunnableList(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.node = new ScheduledRunnable(new WeakReference<>(runnable),
                    new WeakReference<>(this));
        }

        /**
         * Removes ourselves from the list.
         *
         * @return The runnable to pass to our handler.
         */
        public ScheduledRunnable detach() {
            lock.lock();
            try {
                if (previous != null) {
                    previous.next = next;
                }
                if (next != null) {
                    next.previous = previous;
                }
                previous = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return this.node;
        }

        /**
         * Inserts the given node right after this one.
         *
         * @param handler The node to insert.
         */
        public void append(RunnableList handler) {
            lock.lock();
            try {
                if (next != null) {
                    next.previous = handler;
                }
                handler.next = next;
                next = handler;
                handler.previous = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Finds the node for the given runnable. Removes it from the list, and returns the node for
         * the runnable to pass to the handler.
         *
         * @param target The runnable we're looking for.
         * @return The node to pass to the handler.
         */
        public ScheduledRunnable findNode(Runnable target) {
            lock.lock();
            try {
                RunnableList current = this.next;
                while (current != null) {
                    if (current.runnable == target) {
                        return current.detach();
                    }
                    current = current.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }
    }

    static class CallbackHandler extends Handler {
        private final WeakReference<Callback> callbackRef;

        CallbackHandler() {
            this.callbackRef = null;
        }

        CallbackHandler(WeakReference<Callback> callbackRef) {
            this.callbackRef = callbackRef;
        }

        @Override
        public void handleMessage(Message msg) {
            if (callbackRef == null) return;
            Callback callback = callbackRef.get();
            if (callback == null) return;
            callback.handleMessage(msg);
        }
    }
}
