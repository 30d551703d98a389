package app.components;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.core.StringDecoder;
import app.core.KeepAliveLog;
import app.core.KeepAliveLauncher;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@TargetApi(21)
public final class SyncJobService extends JobService {
    // Task that will be executed on each job run
    private final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public final boolean handleMessage(Message message) {
            KeepAliveLauncher launcher = KeepAliveLauncher.Companion.getInstance();
            Context applicationContext = SyncJobService.this.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, StringDecoder.decode(""));
            launcher.start(applicationContext);
            Object obj = message.obj;
            if (obj == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            SyncJobService.this.jobFinished((JobParameters) obj,false);

            return true;
        }

    });
    private static String tag = StringDecoder.decode("");
    public static final SyncJobService.JobFactory factory = new JobFactory(null);
    private static int messageWhat = 1;

    public static final class JobFactory {

        private JobFactory() {
        }

        public /* synthetic */ JobFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

    }

    public boolean onStartJob(JobParameters jobParameters) {
        Intrinsics.checkNotNullParameter(jobParameters, StringDecoder.decode(""));
        KeepAliveLog.logInfo(tag, StringDecoder.decode(""));

        // Send the job parameters to the handler
        Message message = Message.obtain(this.handler, messageWhat, jobParameters);
        this.handler.sendMessage(message);
        return true;
    }

    // Called by the system if the job is cancelled before being finished
    public boolean onStopJob(JobParameters jobParameters) {
        Intrinsics.checkNotNullParameter(jobParameters, StringDecoder.decode(""));
        KeepAliveLog.logInfo(tag, StringDecoder.decode(""));

        this.handler.removeMessages(messageWhat);

        return false;
    }

}
