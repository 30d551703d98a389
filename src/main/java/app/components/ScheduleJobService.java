/*
 * A JobService that starts KeepAliveLauncher with the application context each time the job runs
 * and then schedules itself again. Each new job runs 3 to 10 seconds after scheduling and is kept
 * across reboots, so the launcher is started again and again in a loop. The job id is fixed, so
 * scheduling again replaces a pending job with that id instead of adding one. onStopJob returns
 * false, so the system does not retry a job it stops, and Defaults is an empty holder with no
 * state.
 */
package app.components;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.core.StringDecoder;
import app.core.KeepAliveLauncher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 5.0以上版本使用JobScheduler保活
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class ScheduleJobService extends JobService {
    /**
     * Stays 1 in the shown code, so every schedule call targets the same job.
     */
    private static int jobId = 1;
    public static final Defaults DEFAULTS = new Defaults(null);

    /**
     * 每次进入都创建一个定时任务
     */
    private void scheduleJob() {
        // The system service is looked up by a decoded name and cast; when it is null, nothing is
        // scheduled.
        JobScheduler jobScheduler = (JobScheduler) getSystemService(StringDecoder.decode(""));
        if (jobScheduler != null) {
            try {
                JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(this, ScheduleJobService.class));
                // Persisting a job across reboots needs the boot-completed permission, or schedule
                // throws; the catch below prints that and goes on.
                builder.setPersisted(true);
                builder.setRequiresCharging(false);
                builder.setRequiresDeviceIdle(false);
                // The 3-second minimum latency and the 10-second override deadline together bound
                // when the job runs.
                builder.setMinimumLatency(3000L);
                // 10秒后强制刷新
                builder.setOverrideDeadline(10000L);
                jobScheduler.schedule(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始任务时调用
     * @param params 任务参数
     * @return true还有执行中的任务
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));

        KeepAliveLauncher serviceLauncher = KeepAliveLauncher.Companion.getInstance();
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, StringDecoder.decode(""));
        // The launcher starts before the job is scheduled again, so a failed schedule still leaves
        // this run's start in place.
        serviceLauncher.start(applicationContext);

        scheduleJob();
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
        // 1 is the value of Service.START_STICKY.
        return 1;
    }

    /**
     * 任务取消时调用
     * @param params 任务参数
     * @return true任务被取消时重新调度
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
        return false;
    }


    public static final class Defaults {
        private Defaults() {
        }

        public /* synthetic */ Defaults(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
