/*
 * Drives a workout screen. A one-second Timer counts elapsed seconds and shows them formatted;
 * saveCourseRecord builds an ExerciseRecord, saves it on the io scheduler and handles the result
 * on the main thread; and a TextToSpeech engine speaks cues. initTextToSpeech must run before
 * speech works, and utterances sent while the engine initializes wait in a queue until it
 * succeeds. attachView fixes the start time used in saved records.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

import javax.inject.Inject;

import workout.fit.health.abs.fat.muscle.db.BaseCourse;
import workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WorkoutVoicePresenter extends BasePresenter<ExerciseViewContracts.ExerciseView> {
    private static final String TAG = "";
    /**
     * 0 before initTextToSpeech, 1 while the engine initializes, 2 when ready, 3 after a failed
     * initialization.
     */
    private int speechState = 0;
    /**
     * Starts false, so getLocalizedString uses the English context until onInit finds the device
     * locale available.
     */
    private boolean languageSupported;
    private TextToSpeech tts;
    private Queue<SpeechItem> pendingUtterances = new LinkedBlockingQueue<>();
    private Timer timer;
    private int elapsedSeconds;
    private long startTime;
    /**
     * English configuration context that getLocalizedString creates once and reuses afterwards.
     */
    private Context context;

    @Inject
    public WorkoutVoicePresenter() {
    }

    @Override
    public void attachView(ExerciseViewContracts.ExerciseView view) {
        super.attachView(view);
        startTime = System.currentTimeMillis();
    }

    public void saveCourseRecord(BaseCourse course, final boolean isCompleted, int actionDoneCount) {
        final ExerciseRecord record = createExerciseRecord(course, isCompleted, actionDoneCount);
        ExerciseRepository.getInstance()
            .saveRecord(record)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    // The raw Consumer receives Object; the value is cast to the Integer count
                    // that the save emits.
                    onSaved((Integer) o);
                }
                public void onSaved(Integer count) throws Exception {
                    // The event is posted even when the view is gone; only completed workouts
                    // receive the count and show the record.
                    EventBusHelper.getInstance().post(new EmptyHolder());
                    if (isViewAttached()) {
                        if (isCompleted) {
                            record.courseCount = count;
                            getView().showRecord(record);
                        } else {
                            getView().showEmpty();
                        }
                    }
                }
            });
    }

    public void startTimer() {
        if (timer != null) {
            return;
        }
        timer = new Timer();
        // The first tick comes after one second, then one every second on the Timer's own thread;
        // the pre-increment makes the first shown time 1 second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The null check drops a tick that reaches this point after stopTimer cleared the
                // field.
                if (!isViewAttached() || timer == null) {
                    return;
                }
                String time = TimeUtil.formatMinutesSeconds(++elapsedSeconds);
                getView().showMessage(time);
            }
        }, 1000, 1000);
    }

    /**
     * Keeps elapsedSeconds, so a later startTimer continues counting from the same total.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public int addElapsedSeconds(int seconds) {
        return elapsedSeconds += seconds;
    }

    private ExerciseRecord createExerciseRecord(BaseCourse course, boolean isCompleted, int actionDoneCount) {
        ExerciseRecord record = new ExerciseRecord();
        // The id derives from the course id and startTime, so saves of one course within one
        // attach share an id while a new attach gives a new one.
        record.id = course.getCourseId() + startTime;
        record.courseId = course.getCourseId();
        record.type = course.getType();
        record.isCompleted = isCompleted;
        record.actionDoneCount = actionDoneCount;
        record.actionTotalCount = course.getContent().size();
        // Calories scale with the share of actions done: 100 kcal, 12 actions and 6 done gives 50;
        // an empty content list makes the divisor zero.
        record.kcal = course.getKcal() * actionDoneCount / course.getContent().size();
        record.startTime = startTime;
        record.endTime = System.currentTimeMillis();
        record.workoutDuration = elapsedSeconds;
        return record;
    }

    public boolean isSpeechReady() {
        return speechState == 2;
    }

    public int getSpeechState() {
        return speechState;
    }

    public void speak(String text) {
        SpeechItem item = new SpeechItem(text, 0L);
        item.flush = false;
        enqueueUtterance(item);
    }

    public void enqueueUtterance(SpeechItem item) {
        // Speaks at once when ready, queues while initializing, and drops the item in states 0 and
        // 3.
        if (isSpeechReady()) {
            item.speak(this.tts);
        } else if (speechState == 1) {
            DebugLog.logDebug(TAG, StringDecoder.decode("") + item.text);
            pendingUtterances.offer(item);
        }
    }

    public void stopSpeech() {
        if (isSpeechReady()) {
            tts.stop();
        }
        // The queue is cleared in every state, so items waiting for initialization are discarded
        // too.
        pendingUtterances.clear();
    }

    public String getLocalizedString(Context context, int resId) {
        // The English context needs createConfigurationContext, available from API 17; below that,
        // or when the language is supported, the caller's context is used.
        if (!languageSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this.context == null) {
                Configuration configuration = new Configuration(context.getResources().getConfiguration());
                configuration.setLocale(getFallbackLocale());
                this.context = context.createConfigurationContext(configuration);
            }
            return this.context.getResources().getString(resId);
        }
        return context.getString(resId);
    }

    public void initTextToSpeech(final Context context) {
        speechState = 1;
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // With the view detached the callback returns and leaves state 1, so later items
                // keep queuing.
                if (!isViewAttached()) {
                    return;
                }
                if (status == TextToSpeech.SUCCESS) {
                    speechState = 2;
                    Locale locale = LocaleHelper.getLocale(context);
                    int result = tts.setLanguage(locale);
                    // If the device locale lacks data or support, English is set and
                    // languageSupported becomes false, which switches getLocalizedString to
                    // English strings.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        locale = getFallbackLocale();
                        tts.setLanguage(locale);
                        languageSupported = false;
                        DebugLog.logDebug(TAG, StringDecoder.decode("") + result + StringDecoder.decode("") + locale.getLanguage());
                    } else {
                        languageSupported = true;
                        DebugLog.logDebug(TAG, StringDecoder.decode(""));
                    }
                    if (locale != null && TextUtils.equals(locale.getLanguage(), StringDecoder.decode(""))) {
                        tts.setSpeechRate(1.3f);
                    }
                    // Drains the queue in arrival order until poll returns null, speaking each
                    // waiting item.
                    while (true) {
                        SpeechItem item = pendingUtterances.poll();
                        if (item == null) {
                            return;
                        }
                        DebugLog.logDebug(TAG, StringDecoder.decode("") + item.text);
                        item.speak(tts);
                    }
                } else {
                    DebugLog.logDebug(TAG, StringDecoder.decode(""));
                    // State 3 makes enqueueUtterance ignore new items; items already queued stay
                    // until stopSpeech clears them.
                    speechState = 3;
                }
            }
        });
    }

    public void shutdownTts() {
        if (this.tts != null) {
            this.tts.shutdown();
        }
    }

    private Locale getFallbackLocale() {
        return Locale.ENGLISH;
    }
}
