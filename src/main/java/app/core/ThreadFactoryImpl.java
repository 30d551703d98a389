/*
 * Makes named, non-daemon threads at normal priority for an executor. Each factory takes a pool
 * number from the static poolCount when it is constructed, so the first factory gets 1 and the
 * second gets 2. Each factory numbers its own threads from 1 through threadNumber. A thread's name
 * joins the prefix, the pool number and the thread number with decoded separators. Threads go into
 * the SecurityManager's thread group when one is installed, and otherwise into the constructing
 * thread's group.
 */
package app.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadFactoryImpl implements ThreadFactory {
    /**
     * Shared by all factories and advanced once per constructor call, never once per thread.
     */
    private static final AtomicInteger poolCount = new AtomicInteger(1);

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final ThreadGroup group;
    private final AtomicInteger threadNumber;
    private final String namePrefix;

    public ThreadFactoryImpl(String prefix) {
        Intrinsics.checkParameterIsNotNull(prefix, StringDecoder.decode(""));
        this.threadNumber = new AtomicInteger(1);
        SecurityManager securityManager = System.getSecurityManager();
        if (securityManager != null) {
            ThreadGroup threadGroup = securityManager.getThreadGroup();
            Intrinsics.checkExpressionValueIsNotNull(threadGroup, StringDecoder.decode(""));
            this.group = threadGroup;
        } else {
            Thread thread = Thread.currentThread();
            Intrinsics.checkExpressionValueIsNotNull(thread, StringDecoder.decode(""));
            ThreadGroup threadGroup = thread.getThreadGroup();
            Intrinsics.checkExpressionValueIsNotNull(threadGroup, StringDecoder.decode(""));
            this.group = threadGroup;
        }
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(prefix);
        nameBuilder.append(StringDecoder.decode(""));
        nameBuilder.append(poolCount.getAndIncrement());
        nameBuilder.append(StringDecoder.decode(""));
        this.namePrefix = nameBuilder.toString();
    }

    @Override
    public Thread newThread(Runnable r) {
        Intrinsics.checkParameterIsNotNull(r, StringDecoder.decode(""));
        Thread thread;
        (thread = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0L)).setDaemon(false);
        if (thread.getPriority() != 5) {
            thread.setPriority(5);
        }

        return thread;
    }
}
