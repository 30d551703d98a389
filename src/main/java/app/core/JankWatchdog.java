/*
 * Watches the main looper for slow message handling. Callers mark each window with beginCollection
 * and endCollection, passing a frame token and an enqueue time. MonitorThread parks on frameLock
 * while stopped and otherwise wakes on waitLock every interval to tick. Each tick samples a shared
 * set of LooperMonitor probes, three per config key, reports probes over the duration threshold,
 * and reports at most one FREEZE per window. The activeProbes list also serves as the lock for
 * probe and token updates shared between the caller's thread and MonitorThread.
 */
package app.core;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.TypeCastException;

public final class JankWatchdog {
	/**
	 * The full probe set, built once in the constructor; a tick copies it into activeProbes
	 * whenever that list is empty.
	 */
	private final ArrayList<LooperMonitor> probes;
	/**
	 * Probes sampled in the current window; also the monitor object that guards probe and token
	 * changes across both threads.
	 */
	private final ArrayList<LooperMonitor> activeProbes;
	/**
	 * MonitorThread waits here while running is false, and start4 notifies it.
	 */
	private final Object frameLock;
	/**
	 * Paces MonitorThread: it waits here for up to the interval, and endCollection and finishing
	 * ticks notify it to wake early.
	 */
	private final Object waitLock;
	/**
	 * Token from beginCollection, sampled by tick when no finished token is pending.
	 */
	private long frameNanos;
	/**
	 * Nonzero while a finished token is pending. selectHeadToken sets it, and tick,
	 * tryCompleteHeadProbe and clearProbes consume it by resetting it to 0.
	 */
	private long activeTokenNanos;
	/**
	 * Enqueue time from beginCollection; freeze and stall timing is measured from here.
	 */
	private long startNanos;
	/**
	 * Set after each MonitorThread tick; isStalled compares against it together with startNanos.
	 */
	private long lastTickNanos;
	/**
	 * Enqueue time passed to endCollection; it becomes the sample start of the tick that finishes
	 * the pending token.
	 */
	private long trackedStartNanos;
	private final TraceConfig2.Builder config;
	private final LooperTraceListener listener;
	/**
	 * Limits reportFreeze to one call per window; beginCollection clears it.
	 */
	private boolean freezeReported;
	private final LooperMonitor.Classifier traceResolver;
	private boolean running;
	/**
	 * True between beginCollection and endCollection; MonitorThread's inner loop keeps waiting
	 * until it is set.
	 */
	private boolean collecting;

	public JankWatchdog(TraceConfig2.Builder config, LooperTraceListener listener, ConfigSource configSource) {
		super();
		this.config = config;
		this.listener = listener;
		this.probes = new ArrayList();
		this.activeProbes = new ArrayList();
		// Asks the listener first, and falls back to INAPP when there is no listener or it returns
		// null.
		this.traceResolver = new LooperMonitor.Classifier() {
			@Override
			public TraceConfig2.Category classify(StackTraceElement traceElement) {
				LooperTraceListener currentListener = JankWatchdog.this.listener;
				TraceConfig2.Category category;
				if(currentListener != null) {
					category = currentListener.classify(traceElement);
					if(category != null) {
						return category;
					}
				}

				category = TraceConfig2.Category.INAPP;
				return category;
			}
		};
		this.frameLock = new Object();
		this.waitLock = new Object();
		List keys = configSource.getKeys();
		if(!keys.isEmpty()) {
			Iterator keyIterator = keys.iterator();

			// Every key gets three probes on the main looper, one per stack tracer.
			while(keyIterator.hasNext()) {
				String key = (String)keyIterator.next();
				Looper apiLooper = Looper.getMainLooper();
				LooperMonitor.Classifier resolver = this.traceResolver;
				LooperMonitor.Callback2 callback = new ApiStackTracer(resolver, key);
				this.probes.add(new LooperMonitor(apiLooper, callback, key));
				Looper normalLooper = Looper.getMainLooper();
				resolver = this.traceResolver;
				callback = new NormalStackTracer(resolver, key);
				this.probes.add(new LooperMonitor(normalLooper, callback, key));
				Looper rootLooper = Looper.getMainLooper();
				resolver = this.traceResolver;
				callback = new RootStackFilter(resolver, key);
				this.probes.add(new LooperMonitor(rootLooper, callback, key));
			}
		}

		// running is set before the thread exists, so this notify has no waiter and the new thread
		// skips its frameLock wait. The thread's loop has no exit, so it runs for the life of the
		// process.
		this.start4();
		String threadName = LooperMonitorSettings.INSTANCE.getStringConfigB();
		(new JankWatchdog.MonitorThread(threadName)).start();
	}

	/**
	 * Every caller holds the monitor of lock, as notify and wait require; without it they throw
	 * IllegalMonitorStateException.
	 */
	private final void notifyLock(Object lock) {
		if(lock != null) {
			lock.notify();
		} else {
			String message = StringDecoder.decode("");
			throw new TypeCastException(message);
		}
	}

	private final void awaitLock(Object lock) throws InterruptedException {
		if(lock != null) {
			lock.wait();
		} else {
			String message = StringDecoder.decode("");
			throw new TypeCastException(message);
		}
	}

	private final void awaitLockFor(Object lock, long timeout) throws InterruptedException {
		if(lock != null) {
			lock.wait(timeout);
		} else {
			String message = StringDecoder.decode("");
			throw new TypeCastException(message);
		}
	}

	/**
	 * Acts only on a change from false to true, waking a MonitorThread parked on frameLock.
	 */
	public final void start4() {
		if(!this.running) {
			this.running = true;
			Object lock = this.frameLock;
			synchronized(lock) {
				this.notifyLock(lock);
			}

		}
	}

	/**
	 * Only clears the flag. The thread sees it at the top of its next outer pass, then clears
	 * probes and parks on frameLock.
	 */
	public final void stop() {
		if(this.running) {
			this.running = false;
		}
	}

	/**
	 * Opens a window: records the token and enqueue time, and re-arms the one-time freeze report.
	 */
	public final void beginCollection(long frameStart, long enqueueNanos) {
		if(AppSdk.Companion.getInstance().getInitialized()) {
			String tag = LooperMonitorSettings.INSTANCE.getStringConfigA();
			String format = StringDecoder.decode("");
			Object[] args = new Object[]{Long.valueOf(frameStart)};
			String message = String.format(format, Arrays.copyOf(args, args.length));
			Log.i(tag, message);
		}

		this.frameNanos = frameStart;
		this.collecting = true;
		this.startNanos = enqueueNanos;
		this.freezeReported = false;
	}

	/**
	 * Closes the window. If an active probe has this token as its last id and has repeated it, the
	 * token becomes pending and MonitorThread is woken to finish it; otherwise leftover probes are
	 * reset. A wake-up slower than 5000000 ns is logged in milliseconds, so 7500000 ns logs 7.5.
	 */
	public final void endCollection(long frameStart, long enqueueNanos) {
		if(AppSdk.Companion.getInstance().getInitialized()) {
			String tag = LooperMonitorSettings.INSTANCE.getStringConfigA();
			String format = StringDecoder.decode("");
			Object[] args = new Object[]{Long.valueOf(frameStart)};
			String message = String.format(format, Arrays.copyOf(args, args.length));
			Log.i(tag, message);
		}

		this.collecting = false;
		long testStartNanos = System.nanoTime();
		this.selectHeadToken(frameStart);
		if(this.activeTokenNanos > 0L) {
			this.trackedStartNanos = enqueueNanos;
			Object lock = this.waitLock;
			synchronized(lock) {
				this.notifyLock(lock);
			}

			long elapsedNanos = System.nanoTime() - testStartNanos;
			if(elapsedNanos > 5000000L) {
				String tag = LooperMonitorSettings.INSTANCE.getTag();
				String format = StringDecoder.decode("");
				Object[] args = new Object[]{Double.valueOf((double)elapsedNanos / (double)1000000)};
				String message = String.format(format, Arrays.copyOf(args, args.length));
				Log.i(tag, message);
			}
		} else if(this.activeProbes.size() > 0) {
			Object lock = this.activeProbes;
			synchronized(lock) {
				this.clearProbes();
			}
		}

	}

	/**
	 * Reports each active probe that repeated the token and resets every probe whether or not it
	 * was reported. It runs under the activeProbes lock through tryCompleteHeadProbe.
	 */
	private final void dispatchProbes(long token) {
		if(AppSdk.Companion.getInstance().getInitialized() && this.activeProbes.size() > 0) {
			String tag = LooperMonitorSettings.INSTANCE.getStringConfigA();
			String format = StringDecoder.decode("");
			Object[] args = new Object[]{Integer.valueOf(this.activeProbes.size())};
			String message = String.format(format, Arrays.copyOf(args, args.length));
			Log.i(tag, message);
		}

		Iterator probeIterator = this.activeProbes.iterator();

		while(probeIterator.hasNext()) {
			LooperMonitor probe = (LooperMonitor)probeIterator.next();
			if(probe.isRepeated(token)) {
				this.reportProbe(probe);
			}

			probe.reset();
		}

	}

	/**
	 * Returns true only when the first active probe's last id equals the pending token; it then
	 * ticks, dispatches and clears the token. An empty list resets all state and returns false,
	 * and MonitorThread waits on a false result.
	 */
	private final boolean tryCompleteHeadProbe() {
		ArrayList lock = this.activeProbes;
		synchronized(lock) {
			if(this.activeProbes.size() == 0) {
				this.clearProbes();
				return false;
			}

			long lastToken = this.activeProbes.get(0).getLastId();
			// A last id of 0 means the head probe holds no token yet, so it cannot match.
			if(lastToken != 0L && this.activeTokenNanos == lastToken) {
				if(AppSdk.Companion.getInstance().getInitialized()) {
					String tag = LooperMonitorSettings.INSTANCE.getStringConfigA();
					String format = StringDecoder.decode("");
					Object[] args = new Object[]{Long.valueOf(lastToken)};
					String message = String.format(format, Arrays.copyOf(args, args.length));
					Log.i(tag, message);
				}

				this.tickLocked();
				this.dispatchProbes(lastToken);
				this.activeTokenNanos = 0L;
				return true;
			}
		}

		return false;
	}

	/**
	 * Drops the pending token, then resets and empties the active probes; the next tick refills
	 * them from probes.
	 */
	private final void clearProbes() {
		if(AppSdk.Companion.getInstance().getInitialized() && (this.activeTokenNanos > 0L || this.activeProbes.size() > 0)) {
			String tag = LooperMonitorSettings.INSTANCE.getStringConfigA();
			String format = StringDecoder.decode("");
			Object[] args = new Object[]{Integer.valueOf(this.activeProbes.size()), Long.valueOf(this.activeTokenNanos)};
			String message = String.format(format, Arrays.copyOf(args, args.length));
			Log.i(tag, message);
		}

		this.activeTokenNanos = 0L;
		ArrayList lock = this.activeProbes;
		synchronized(lock) {
			Iterator probeIterator = this.activeProbes.iterator();

			while(probeIterator.hasNext()) {
				LooperMonitor probe = (LooperMonitor)probeIterator.next();
				probe.reset();
			}

			this.activeProbes.clear();
		}
	}

	/**
	 * Scans a snapshot so probe calls run without holding the lock. If no probe matches,
	 * activeTokenNanos keeps its earlier value.
	 */
	private final void selectHeadToken(long token) {
		ArrayList activeCopy;
		ArrayList lock = this.activeProbes;
		synchronized(lock) {
			activeCopy = new ArrayList((Collection)this.activeProbes);
		}

		Iterator probeIterator = activeCopy.iterator();

		while(probeIterator.hasNext()) {
			LooperMonitor probe = (LooperMonitor)probeIterator.next();
			if(token == probe.getLastId() && probe.isRepeated(probe.getLastId())) {
				this.activeTokenNanos = token;
				break;
			}
		}

		if(AppSdk.Companion.getInstance().getInitialized() && this.activeProbes.size() > 0) {
			String tag = LooperMonitorSettings.INSTANCE.getStringConfigA();
			String format = StringDecoder.decode("");
			Object[] args = new Object[]{Long.valueOf(token), Integer.valueOf(this.activeProbes.size()), Long.valueOf(this.activeTokenNanos)};
			String message = String.format(format, Arrays.copyOf(args, args.length));
			Log.i(tag, message);
		}

	}

	/**
	 * Prefers the stack of a NORMAL-mode probe that repeated the token; with no listener nothing
	 * is built or reported.
	 */
	private final void reportFreeze(long token, double blockedMs) {
		if(this.listener == null) {
			return;
		} else {
			StackTraceElement[] stack = null;
			Iterator probeIterator = this.activeProbes.iterator();

			while(probeIterator.hasNext()) {
				LooperMonitor probe = (LooperMonitor)probeIterator.next();
				if(probe.isRepeated(token) && probe.getMode() == TraceConfig2.EventType.NORMAL) {
					stack = probe.getStack();
					break;
				}
			}

			// Without a matching probe, fall back to the main thread's current stack.
			if(stack == null) {
				Looper mainLooper = Looper.getMainLooper();
				Thread mainThread = mainLooper.getThread();
				stack = mainThread.getStackTrace();
			}

			LooperTraceListener currentListener = this.listener;
			TraceConfig2.EventType eventType = TraceConfig2.EventType.FREEZE;
			currentListener.onReport(token, eventType, stack, blockedMs);
		}
	}

	/**
	 * Durations under the configured threshold are dropped: with a 100 ms threshold, an 80 ms
	 * probe returns early. The summary message at level 5 is sent only when the SDK is
	 * initialized.
	 */
	private final void reportProbe(LooperMonitor probe) {
		double durationMs = SystemInfo.nanosToMillis(probe.getDuration());
		if(this.listener != null) {
			if(durationMs < this.config.getThresholdMs()) {
				return;
			}

			if(AppSdk.Companion.getInstance().getInitialized()) {
				this.listener.onMessage(5, probe.summarize());
			}

			this.listener.onReport(probe.getLastId(), probe.getMode(), probe.getStack(), durationMs);
		}

	}

	/**
	 * Stalled only when both ages exceed the long timeout, because the smaller one must exceed it.
	 * With a 5000 ms timeout, a start 8000 ms ago and a tick 200 ms ago, the minimum is 200, so
	 * the watchdog is not stalled.
	 */
	private final boolean isStalled() {
		long sinceStartMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.startNanos);
		long sinceTickMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - this.lastTickNanos);
		return Math.min(sinceStartMs, sinceTickMs) > LooperMonitorSettings.INSTANCE.getLongTimeoutMs();
	}

	private final void tickLocked() {
		ArrayList lock = this.activeProbes;
		synchronized(lock) {
			this.tick();
		}
	}

	/**
	 * Samples the active probes against one token. That is the pending finished token with its
	 * tracked start when there is one, otherwise the current frame token while collecting; with
	 * neither, it returns. A stall discards the active probes instead.
	 */
	private final void tick() {
		long token = this.frameNanos;
		boolean finished = false;
		long activeStart = 0L;
		if(this.activeTokenNanos > 0L) {
			token = this.activeTokenNanos;
			activeStart = this.trackedStartNanos;
			this.activeTokenNanos = 0L;
			finished = true;
		} else if(!this.collecting) {
			return;
		}

		if(this.isStalled()) {
			this.activeProbes.clear();
		} else {
			if(AppSdk.Companion.getInstance().getInitialized()) {
				String tag = LooperMonitorSettings.INSTANCE.getStringConfigA();
				String format = StringDecoder.decode("");
				Object[] args = new Object[]{Boolean.valueOf(this.collecting), Long.valueOf(token), Long.valueOf(this.activeTokenNanos), Boolean.valueOf(finished)};
				String message = String.format(format, Arrays.copyOf(args, args.length));
				Log.i(tag, message);
			}

			// Ticks that do not finish a token sample from the current time.
			if(activeStart == 0L) {
				activeStart = System.nanoTime();
			}

			// The wait is counted from the window's enqueue time. Once it reaches the medium
			// timeout, one freeze is reported per window unless the watchdog is stalled.
			double waitedMs = SystemInfo.nanosToMillis(System.nanoTime() - this.startNanos);
			if(waitedMs >= LooperMonitorSettings.INSTANCE.getMediumTimeoutMs() && !this.freezeReported && !this.isStalled()) {
				this.reportFreeze(token, waitedMs);
				this.freezeReported = true;
			}

			// An empty active list is refilled with every probe, so each window starts with the
			// full set.
			ArrayList copy = new ArrayList((Collection)this.activeProbes);
			if(copy.size() == 0) {
				Iterator probeIterator = this.probes.iterator();

				while(probeIterator.hasNext()) {
					LooperMonitor probe = (LooperMonitor)probeIterator.next();
					copy.add(probe);
				}

				this.activeProbes.addAll((Collection)copy);
			}

			Iterator copyIterator = copy.iterator();

			while(copyIterator.hasNext()) {
				LooperMonitor probe = (LooperMonitor)copyIterator.next();
				// A true result from sample closes a sample. The probe is reported if it repeated
				// the token and not stalled, then restarted at activeStart.
				if(probe.sample(activeStart, token, finished)) {
					if(probe.isRepeated(token) && !this.isStalled()) {
						this.reportProbe(probe);
					}

					probe.start(activeStart);
				}
			}

			// A finished token clears all state and wakes any thread waiting on waitLock.
			if(finished) {
				this.clearProbes();
				Object lock = this.waitLock;
				synchronized(lock) {
					this.notifyLock(lock);
				}
			}

			// Checked again because time has passed since the first check during reporting and
			// sampling.
			if(this.isStalled()) {
				this.activeProbes.clear();
			}
		}
	}

	/**
	 * Background loop driving tick: it parks on frameLock while stopped, waits on waitLock in
	 * interval steps until a window opens, then ticks once per interval.
	 */
	final class MonitorThread extends Thread {
		/**
		 * Time of the last tick in short-interval mode; starting at 0 lets the first check pass at
		 * once.
		 */
		private long lastReportNanos;

		public MonitorThread(String name) {
			super(name);
		}

		@Override
		public void run() {
			while(true) {
				// Clears state before parking; an InterruptedException just resumes the loop.
				if(!JankWatchdog.this.running) {
					JankWatchdog.this.clearProbes();

					try {
						Object lock = JankWatchdog.this.frameLock;
						synchronized(lock) {
							JankWatchdog.this.awaitLock(lock);
						}
					} catch (InterruptedException ignored) {
					}
				}

				// Wait for the next collected frame, completing pending probes meanwhile.
				do {
					if(!JankWatchdog.this.tryCompleteHeadProbe()) {
						try {
							Object lock = JankWatchdog.this.waitLock;
							synchronized(lock) {
								JankWatchdog.this.awaitLockFor(lock, JankWatchdog.this.config.getIntervalMs());
							}
						} catch (InterruptedException ignored) {
						}
					}
				} while(!JankWatchdog.this.collecting);

				// One more attempt to finish a pending token before this pass ticks.
				JankWatchdog.this.tryCompleteHeadProbe();
				long now = System.nanoTime();
				// With intervals of 10 ms or more, each pass ticks and then waits on waitLock for
				// the interval, and a notify from endCollection can cut that wait short.
				if(JankWatchdog.this.config.getIntervalMs() >= 10L) {
					JankWatchdog.this.tickLocked();
					JankWatchdog.this.lastTickNanos = System.nanoTime();
					if(AppSdk.Companion.getInstance().getInitialized()) {
						long elapsedNanos = System.nanoTime() - now;
						String tag = LooperMonitorSettings.INSTANCE.getStringConfigA();
						String format = StringDecoder.decode("");
						Object[] args = new Object[]{Double.valueOf((double)elapsedNanos / (double)1000000)};
						String message = String.format(format, Arrays.copyOf(args, args.length));
						Log.i(tag, message);
					}

					try {
						Object lock = JankWatchdog.this.waitLock;
						synchronized(lock) {
							JankWatchdog.this.awaitLockFor(lock, JankWatchdog.this.config.getIntervalMs());
						}
					} catch (InterruptedException ignored) {
					}
					continue;
				}

				// Short intervals are polled without waiting, throttled by the interval.
				if(now - this.lastReportNanos >= JankWatchdog.this.config.getIntervalMs() * (long)1000000) {
					this.lastReportNanos = now;
					long tickStart = System.nanoTime();
					JankWatchdog.this.tickLocked();
					JankWatchdog.this.lastTickNanos = System.nanoTime();
					if(AppSdk.Companion.getInstance().getInitialized()) {
						long elapsedNanos = System.nanoTime() - tickStart;
						String tag = LooperMonitorSettings.INSTANCE.getStringConfigA();
						String format = StringDecoder.decode("");
						Object[] args = new Object[]{Double.valueOf((double)elapsedNanos / (double)1000000)};
						String message = String.format(format, Arrays.copyOf(args, args.length));
						Log.i(tag, message);
					}
				}
			}
		}
	}
}
