/*
 * Carries out the Guardian contract through the platform JobScheduler. canRun logs and always
 * answers false. schedule reads the tertiary service entry from the config and queues one job for
 * that service class under the fixed id 100. The job has a 20 ms override deadline and no other
 * constraints. cancel and cancelAll only write a log line and leave any scheduled job in place.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

/**
 * JobInfo and JobScheduler first exist at API 21; this annotation only quiets lint and adds no
 * runtime version check.
 */
@TargetApi(21)
public final class JobTaskScheduler implements Guardian {
    @Override
    public boolean canRun(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        KeepAliveLog.info(StringDecoder.decode(""));
        // The result is false whatever the context, so callers that gate on canRun never reach
        // schedule through that path.
        return false;
    }

    @Override
    public void schedule(Context context, ServiceConfig config) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // A null config, or a config whose tertiary entry is null, makes this a silent no-op with
        // no log line.
        if (config != null) {
            ServiceConfig.ServiceInfo serviceInfo = config.getTertiary();
            if (serviceInfo != null) {
                JobInfo.Builder builder;
                JobScheduler scheduler;
                KeepAliveLog.info(StringDecoder.decode("") + serviceInfo.getServiceClass());
                // getSystemService can yield null, so the scheduler is checked before use below.
                scheduler = (JobScheduler) context.getSystemService(StringDecoder.decode(""));
                // The job id is fixed at 100, so scheduling again replaces the pending job rather
                // than adding a second one.
                builder = new JobInfo.Builder(100, new ComponentName(context, serviceInfo.getServiceClass()));
                // The override deadline forces the job to run at most 20 ms after scheduling,
                // since no other constraint holds it back.
                builder.setOverrideDeadline(20L);
                if (scheduler != null) {
                    scheduler.schedule(builder.build());
                }
            }
        }
    }

    @Override
    public void cancel(Context context, ServiceConfig config) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        KeepAliveLog.info(StringDecoder.decode(""));
    }

    @Override
    public void cancelAll() {
        KeepAliveLog.info(StringDecoder.decode(""));
    }
}
