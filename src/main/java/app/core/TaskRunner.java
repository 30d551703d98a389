/*
 * Collects one record's parameters with configure; submit then derives calories and distance
 * through StepConfig and hands the save to a background executor that calls StepStorage. The
 * parameters live in instance fields, so configure must come before submit. A later configure
 * overwrites values that a pending task has not yet read.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 上层通过 configure(...) 注入待写入的业务参数，再调用 submit() 将任务交给线程池
 * 在后台完成写入。
 */
public class TaskRunner {

    /** 后台任务执行器 */
    private Executor executor = null;

    // ===== 以下为待持久化的业务数据（configure 采集，submit 实际写入） =====
    private float calibrationX = 0;
    private float calibrationY = 0;

    /** 记录类型 */
    private int mode;

    /** 记录时间戳 */
    private long timestamp;

    /** 记录标签 */
    private String label;

    /** 记录时长 */
    private int durationMs;

    public TaskRunner() {
        ensureExecutor();
    }

    private void ensureExecutor() {
        if (executor == null) {
            // One core thread grows to at most five, and extra threads idle for one second are
            // dropped; only once five tasks are queued does the pool add threads.
            LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(5);
            // 队列满时改由单独的线程执行
            final RejectedExecutionHandler rejectedExecutionHandler = (runnable, executor) -> {
                // When five threads are busy and five tasks wait, the task runs on a new
                // single-thread executor instead of being dropped.
                runOnNewThread(runnable,executor);
            };
            this.executor = new ThreadPoolExecutor(1, 5, 1, TimeUnit.SECONDS,
                    linkedBlockingQueue, rejectedExecutionHandler);
        }
    }

    private static void runOnNewThread(Runnable runnable, ThreadPoolExecutor executor) {
        Executors.newSingleThreadExecutor().execute(runnable);
    }

    /**
     * 配置本次要写入的业务参数。
     */
    public void configure(float calibrationX, float calibrationY,
                          int mode, long timestamp, String label, int durationMs) {
        ensureExecutor();
        this.mode = mode;
        this.calibrationX = calibrationX;
        this.calibrationY = calibrationY;
        this.timestamp = timestamp;
        this.label = label;
        this.durationMs = durationMs;
    }

    /**
     * 将配置好的任务投递到线程池，在后台完成持久化。
     */
    public void submit() {
        if (executor != null) {
            // Calories come from calibrationY and mode, and distance from calibrationX and those
            // calories.
            float sumCal = StepConfig.calculateCalories(calibrationY, mode);
            float sumDist = StepConfig.calculateDistance(calibrationX, sumCal);
            // A non-positive duration takes the stored setting if that is positive, otherwise
            // 2000; for example, 0 with a setting of 0 becomes 2000.
            if (durationMs <= 0) {
                int second = AppSettings.getSecondIntSetting();
                if (second > 0) {
                    durationMs = second;
                } else {
                    durationMs = 2000;
                }
            }

            TaskRunner self = this;
            executor.execute(() -> self.persist(sumDist, sumCal));
        }
    }

    private void persist(float sumDist, float sumCal) {
        StepStorage.saveStepRecord(mode, sumDist, sumCal, timestamp, label, durationMs);
    }

}
