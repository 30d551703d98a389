/*
 * Runs a guided workout session: each action's demo video loops from a local file through a local
 * proxy, a 10-second get-ready countdown and then a per-action countdown give spoken and sound
 * cues, and the session steps through the action list until the last action ends or the user
 * quits. The presenter handles text-to-speech, the elapsed-time clock and saving the session
 * record, and reports back through the ExerciseView methods. The host activity hears through
 * PlayCallback when a rest is due or when a pause should be shown. Two integers, phase and state,
 * are read together by the lifecycle callbacks, the quit dialog, the phone listener and the clicks
 * to decide when to pause, resume or report. onCreate reads the arguments and prepares speech,
 * sounds and the handler, onViewCreated binds the views and starts at action 0, and onDestroy
 * releases the players.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.util.ArraySet;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.warnyul.android.widget.QuickVideoView;

import app.core.AspectRunner;
import app.core.Analytics;
import app.core.CountDownTickTimer;
import app.core.TimeUtil;
import app.core.DebugLog;
import app.core.EventBusHelper;
import app.core.CustomizedRecordEvent;
import app.core.ExercisePlayCommand;
import app.core.ExerciseViewContracts;
import dagger.android.support.AndroidSupportInjection;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.LocalProxyServer;
import app.core.Navigator;
import app.core.PermissionUtils;
import app.core.ProgramNameResolver;
import app.core.ScreenUtils;
import app.core.SpeechItem;
import app.core.StoragePaths;
import app.core.StringDecoder;
import app.core.UrlUtils;
import app.core.WorkoutVoicePresenter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.base.BaseFragment;
import workout.fit.health.abs.fat.muscle.bean.FPRestAction;
import workout.fit.health.abs.fat.muscle.bean.response.FPContentBean;
import workout.fit.health.abs.fat.muscle.db.BaseCourse;
import workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord;
import workout.fit.health.abs.fat.muscle.db.bean.FPAction;
import workout.fit.health.abs.fat.muscle.dialog.ExerciseQuitDialog;
import workout.fit.health.abs.fat.muscle.view.ExerciseProgressIndicatorView;

/**
 * Also serves as the presenter's view, so saved-record and message results come back through
 * showRecord, showEmpty and showMessage. Every click enters through onClick.
 */
public class ExercisePlayFragment extends BaseFragment<WorkoutVoicePresenter> implements View.OnClickListener, ExerciseViewContracts.ExerciseView {
    private static final String logTag = ExercisePlayFragment.class.getSimpleName();
    
    // 与Activity交互
    public interface PlayCallback {
        /**
         * Called only from notifyPaused, with the current action, its 1-based position and the
         * action count; the third of ten actions gives 3 and 10.
         */
        void onActionStart(FPAction action, int index, int total);

        /**
         * Called when an action's countdown ends and the course content gives it a positive rest;
         * by then the fragment has paused itself but left the music playing.
         */
        void onRest(FPRestAction desc);

        /**
         * Called after the presenter reports either a saved record or an empty result.
         */
        void initPushToken();
    }


    /**
     * Its content list is read at the same index as actions to get each action's rest time.
     */
    private BaseCourse course;
    /**
     * Stays null if the arguments lack it, and getActionCount then reports 0.
     */
    private ArrayList<FPAction> actions;
    /**
     * Set in onAttach only when the host implements PlayCallback and cleared in onDetach; every
     * call site checks it for null first.
     */
    private PlayCallback stepListener;

// 状态变量
    private int phase = 0; // 0初始, 1播放中, 2暂停, 4结束
    /**
     * Read alongside phase: 1 marks a pause that onResume or a cancelled dialog should undo, 2
     * marks a pause already reported to the host, 3 is set when handing off to a rest, and 4 marks
     * a stop while paused so that onStart reports the pause.
     */
    int state;
    private boolean audioReady = false;// 背景音乐是否准备好
    private boolean musicPlaying;// 音乐播放
    private boolean viewAlive;

// 背景音乐与音效
    private MediaPlayer bgmPlayer;
    /**
     * Filled in initSound from a key to a SoundPool id; playSoundKey plays only non-zero ids.
     */
    private Map<String, Integer> soundIds;
// 动作管理
    private int currentIndex;
    /**
     * Seconds of the current action, copied in playAction and shown by both countdown labels.
     */
    private int actionDuration;
    /**
     * A set, so an action finished again after stepping back with prev is counted once; its size
     * is what the saved record receives.
     */
    private ArraySet<Integer> completedIndexes;
    /**
     * Holds whichever countdown is active, get-ready or action; each place that builds a new one
     * first cancels and detaches the old one.
     */
    private CountDownTickTimer countDownTimer;
// 业务逻辑
    private String sourceTag;
    private PlayHandler handler;
    /**
     * Animates actionProgress up to 1000; it is cancelled on every pause and every new action.
     */
    ValueAnimator progressAnimator;
    /**
     * The cover is hidden only once both this and videoReady are true, whichever comes second.
     */
    private boolean delayPassed;
    private boolean videoReady;
    /**
     * Serves the current video file and is replaced on every loadVideo.
     */
    private LocalProxyServer videoProxy;
// 开关管理
    private boolean musicEnabled;
    private boolean speechEnabled;
// 对话框
    private ExerciseQuitDialog quitDialog;
    private PhoneStateListener phoneStateListener;
    private SoundPool soundPool;

    private QuickVideoView videoView;
    private ExerciseProgressIndicatorView progressIndicator;
    private View coverView;
    private TextView countdownText;
    private TextView indexText;
    private TextView actionNameText;
    private TextView statusText;
    private View prevButton;
    private View playPauseButton;
    private View nextButton;
    private ProgressBar actionProgress;
    private TextView restLabel;
    private TextView cueText;
    private View countdownLayout;
    private ImageView prevIcon;
    private View sideMenu;
    private ImageView closeButton;
    private View quitButton;
    private View musicToggle;
    private View speechToggle;

    /**
     * The three values are stored under keys from StringDecoder, and onCreate reads them back with
     * the same calls, so each put and its get must use the same key.
     */
    public static ExercisePlayFragment newInstance(BaseCourse course, ArrayList<FPAction> actions, String sourceTag) {
        ExercisePlayFragment fragment = new ExercisePlayFragment();
        Bundle args = new Bundle();
        args.putParcelable(StringDecoder.decode(""), course);
        args.putParcelableArrayList(StringDecoder.decode(""), actions);
        args.putString(StringDecoder.decode(""), sourceTag);
        fragment.setArguments(args);
        return fragment;
    }

    // ===== 生命周期 =====
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before the presenter is first used a few steps
        // below.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        
        // 读取参数
        Bundle args = getArguments();
        // Without arguments, course, actions and sourceTag stay null and the session has zero
        // actions.
        if (args != null) {
            course = args.getParcelable(StringDecoder.decode(""));
            actions = args.getParcelableArrayList(StringDecoder.decode(""));
            sourceTag = args.getString(StringDecoder.decode(""));
        }
        
        // 启动语音
        presenter.initTextToSpeech(getContext());
        // Runs here, before any view exists, so the background music can already be playing when
        // the layout appears.
        initSound();
        
        // 创建handler
        handler = new PlayHandler();
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ci, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read by canUpdateUi and cleared again in onDestroyView.
        viewAlive = true;
        bindViews(view);
        // Playback begins as soon as the views are bound, with no user action.
        startPlayback();
    }
    
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewAlive = false;
        if (presenter != null) {
            // The speech engine is shut down with the view, and it is only set up again in
            // onCreate.
            presenter.shutdownTts();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (isHidden()) {
            return;
        }
        // Traced path: onPause set state to 1 and onStop changed it to 4, so back in onStart the
        // pause is reported to the host through notifyPaused, which sets state to 2 so that
        // onResume leaves it paused.
        if (isPaused() && state == 4) {
            notifyPaused();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isHidden()) {
            return;
        }
        // Only a pause made by onPause or the back press (state 1) is undone here; a pause already
        // reported to the host (state 2) stays.
        if (isPaused() && state == 1) {
            resumePlayback();
        }
        // The call listener is active only between onResume and onPause.
        registerPhoneListener();
        trackEvent(StringDecoder.decode(""));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isHidden()) {
            return;
        }
        unregisterPhoneListener();
        // Only a running session is paused, and state 1 lets onResume undo it.
        if (phase == 1) {
            pausePlayback();
            state = 1;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isHidden()) {
            return;
        }
        // If the session is still paused from onPause when the fragment stops, the quit dialog is
        // closed and state becomes 4, so the next onStart reports the pause instead of onResume
        // resuming it.
        if (isPaused() && state == 1) {
            if (isQuitDialogShowing()) {
                dismissQuitDialog();
            }
            state = 4;
        }
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PlayCallback) {
            stepListener = (PlayCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        stepListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the music, sound pool, video proxy, video view and quit dialog before stopping
        // the timers.
        releasePlayer();
        if (countDownTimer != null) {
            countDownTimer.cancelAndDetach();
        }
        // Pending delayed loads and side-menu slides are dropped before the handler reference is
        // cleared.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        cancelProgressAnimation();
    }

    /**
     * Always returns true, so the back press is consumed. One press shows the quit dialog and the
     * next one closes it. Showing the dialog during play pauses the session with state 1, so
     * cancelling the dialog resumes it.
     */
    public boolean handleBackPress() {
        if (isQuitDialogShowing()) {
            dismissQuitDialog();
        } else {
            showQuitDialog();
            if (phase == 1) {
                pausePlayback();
                state = 1;
            }
        }
        return true;
    }

    private void bindViews(View view) {
        progressIndicator = view.findViewById(R.id.j4);
        quitButton = view.findViewById(R.id.br);
        closeButton = view.findViewById(R.id.m9);
        sideMenu = view.findViewById(R.id.ps);
        View videoFrame = view.findViewById(R.id.pq);
        ViewGroup.LayoutParams layoutParams = videoFrame.getLayoutParams();
        // The frame height follows the screen width: a 1080 px wide screen gives 1080 ×
        // 0.9259259259259259 = 1000 px after the int cast.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.9259259259259259d);
        videoFrame.setLayoutParams(layoutParams);
        coverView = view.findViewById(R.id.hj);
        videoView = view.findViewById(R.id.pr);
        // The video loops once prepared; the cover still waits for the 1300 ms delay set in
        // loadVideo.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                videoReady = true;
                updateCoverVisibility();
            }
        });
        musicToggle = view.findViewById(R.id.gi);
        speechToggle = view.findViewById(R.id.gr);
        countdownText = view.findViewById(R.id.ou);
        indexText = view.findViewById(R.id.mo);
        actionNameText = view.findViewById(R.id.mm);
        statusText = view.findViewById(R.id.p1);
        prevButton = view.findViewById(R.id.bm);
        playPauseButton = view.findViewById(R.id.bq);
        nextButton = view.findViewById(R.id.bp);
        actionProgress = view.findViewById(R.id.ir);
        // A range of 0 to 1000 matches the target value of animateProgress, so the bar can move
        // smoothly within one second of a long action.
        actionProgress.setMax(1000);
        restLabel = view.findViewById(R.id.oa);
        countdownLayout = view.findViewById(R.id.m2);
        cueText = view.findViewById(R.id.ov);
        prevIcon = view.findViewById(R.id.bn);
        // currentIndex still holds its default 0 here, so prev starts dimmed and disabled.
        updatePrevButton();
        musicToggle.setOnClickListener(this);
        speechToggle.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        sideMenu.setOnClickListener(this);
    }

    private void startPlayback() {
        int total = getActionCount();
        ArrayList<Integer> values = new ArrayList<>();
        // One tile of weight 1 per action; with no actions the list is empty.
        for (int i = 0; i < total; i++) {
            values.add(1);
        }
        progressIndicator.setTiles(values);
        musicEnabled = true;
        musicToggle.setSelected(musicEnabled);
        speechEnabled = true;
        speechToggle.setSelected(speechEnabled);
        // The guard in playAction ignores the current index, and the field's default is 0, so -1
        // is needed for action 0 to start.
        currentIndex = -1;
        statusText.setText(TimeUtil.formatMinutesSeconds(0));
        // With no delay, action 0 loads at once and its get-ready countdown starts because
        // startStep is true, even though phase is still 0 at this point.
        startAction(0);
        // The first add happens only in the action countdown's onFinish, after at least the
        // 10-second get-ready, so creating the set here is early enough.
        completedIndexes = new ArraySet<>();
        phase = 1;
        playPauseButton.setSelected(true);
        // Starts the presenter's elapsed clock; pauseAll stops it and resumeStep restarts it.
        presenter.startTimer();
    }

    private void initSound() {
        soundIds = new HashMap<>();
        // Picks a music file from StoragePaths; a missing file or a failed prepare leaves
        // audioReady false, so every music call becomes a no-op through isMusicReady.
        String musicPath = StoragePaths.randomEntryPath();
        File musicFile = new File(musicPath);
        if (musicFile.exists()) {
            Uri soundUri = Uri.fromFile(musicFile);
            if (bgmPlayer != null) {
                bgmPlayer.release();
            }
            bgmPlayer = new MediaPlayer();
            // Stream type 3 is AudioManager.STREAM_MUSIC; prepare() below blocks until the player
            // is ready.
            bgmPlayer.setAudioStreamType(3);
            try {
                bgmPlayer.setDataSource(getActivity(), soundUri);
                bgmPlayer.prepare();
                bgmPlayer.setLooping(true);
                // Loops at 40% volume on both channels so the spoken cues stay audible over the
                // music.
                bgmPlayer.setVolume(0.4f, 0.4f);
                audioReady = true;
                playMusic(true);
            } catch (IOException e) {
                e.printStackTrace();
                audioReady = false;
            }
        } else {
            audioReady = false;
            DebugLog.logDebug(logTag, StringDecoder.decode("") + musicPath);
        }
        // Up to 6 clips can play at once on the music stream. Each load returns an id right away,
        // while decoding finishes in the background.
        soundPool = new SoundPool(6, 3, 100);
        soundIds.put(StringDecoder.decode(""), soundPool.load(getActivity(), R.raw.b, 1));
        soundIds.put(StringDecoder.decode(""), soundPool.load(getActivity(), R.raw.a, 1));
        soundIds.put(StringDecoder.decode(""), soundPool.load(getActivity(), R.raw.c, 1));
    }

    private int getActionCount() {
        return actions == null ? 0 : actions.size();
    }

    FPAction getAction(int i) {
        return actions.get(i);
    }

    int getRestDuration(int i) {
        // Assumes the course content list is aligned with actions, so item i holds the rest that
        // follows action i.
        return ((FPContentBean) course.getContent().get(i)).restDuration;
    }

    private void startAction(int index) {
        playAction(index, 0L);
    }

    private void playAction(int index, long initDelay) {
        // Out-of-range or repeated indices do nothing; for example, prev at index 0 asks for -1
        // and is ignored.
        if (index == currentIndex || index < 0 || index >= getActionCount()) return;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        actionProgress.setProgress(0);
        // The rest label is hidden for every action except the first.
        if (index > 0) {
            restLabel.setVisibility(View.GONE);
        }
        cueText.setVisibility(View.GONE);
        progressIndicator.setProgress(index);
        currentIndex = index;
        // Stops the previous action's countdown so none of its ticks or its onFinish reach the new
        // action.
        if (countDownTimer != null) {
            countDownTimer.cancelAndDetach();
        }
        if (isTtsReady()) {
            presenter.stopSpeech();
        }
        // With a single action, both prev and next end up hidden.
        if (index == 0) {
            prevButton.setVisibility(View.GONE);
        } else {
            prevButton.setVisibility(View.VISIBLE);
        }
        if (index + 1 == getActionCount()) {
            nextButton.setVisibility(View.GONE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
        FPAction action = getAction(index);
        String actionId = action.actionId;
        actionDuration = action.duration;
        String actionName = "";
        // If the name lookup throws, the label is left empty.
        try {
            actionName = getActionName(actionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        actionNameText.setText(actionName);
        // Shows the 1-based position; index 2 of 8 reads 3, then the separator, then 8.
        indexText.setText((currentIndex + 1) + StringDecoder.decode("") + getActionCount());
        // Drops a pending delayed load, so rapid prev or next taps within 200 ms load only the
        // last choice.
        handler.removeMessages(256);
        // With no delay the action loads now with startStep true. With a delay (200 ms from prev
        // or next), the video pauses and message 256 carries the action; the handler then loads it
        // with startStep false, so its countdown starts only if phase is 1.
        if (initDelay <= 0) {
            loadAction(action, true);
        } else {
            pauseVideo();
            Message message = Message.obtain();
            message.obj = action;
            message.what = 256;
            handler.sendMessageAtTime(message, SystemClock.uptimeMillis() + initDelay);
        }
    }

    private void loadAction(FPAction action, boolean startStep) {
        String actionId = action.actionId;
        Log.d(logTag, StringDecoder.decode("") + actionId);
        // The file path is built from the action id and its video URL, after ensuring the URL has
        // the base prefix.
        loadVideo(StoragePaths.fullPath(actionId, UrlUtils.ensureBasePrefix(action.videoUrl)));
        // Starts the 10-second get-ready countdown for this action.
        if (phase == 1 || startStep) {
            startGetReady();
        }
    }

    private void loadVideo(String videoPath) {
        // The previous proxy is released before a new one is made for this file.
        if (videoProxy != null) {
            videoProxy.release();
        }
        try {
            if (videoView != null) pauseVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        File videoFile = new File(videoPath);
        // If the file is missing, nothing new is loaded and the video stays paused, but loadAction
        // still runs the countdown.
        if (videoFile.exists()) {
            // 封面可见时, 延迟后尝试隐藏
            if (coverView.getVisibility() == View.VISIBLE) {
                // The 1300 ms timer is skipped if the activity is finishing by then.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isFinishing())
                            return;
                        delayPassed = true;
                        updateCoverVisibility();
                    }
                }, 1300L);
            }
            videoProxy = new LocalProxyServer();
            String url = videoProxy.getProxyUrl(videoFile.getPath());
            // An empty proxy URL releases the proxy and leaves the video stopped.
            if (!TextUtils.isEmpty(url)) {
                if (videoView != null) videoView.setVideoURI(Uri.parse(url));
                startVideo();
                videoProxy.startCachedProxy(videoFile.getPath());
            } else {
                videoProxy.release();
            }
        }
    }

    private void pausePlayback() {
        pauseAll(true);
    }

    /**
     * Passing false keeps the music playing; the rest hand-off uses this. Either way, phase
     * becomes 2.
     */
    private void pauseAll(boolean withMusic) {
        DebugLog.logDebug(logTag, StringDecoder.decode("") + withMusic);
        if (countDownTimer != null) {
            countDownTimer.pause();
        }
        pauseVideo();
        if (withMusic) {
            pauseMusic();
        }
        presenter.stopSpeech();
        playPauseButton.setSelected(false);
        presenter.stopTimer();
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        phase = 2;
    }

    /**
     * Public hooks for the host. resumeMusicIfEnabled passes force false, so music already marked
     * as playing is not restarted.
     */
    public void pauseBackgroundMusic() {
        pauseMusic();
    }

    public void resumeMusicIfEnabled() {
        if (musicEnabled) {
            playMusic(false);
        }
    }

    public void onExternalResume() {
        DebugLog.logDebug(logTag, StringDecoder.decode(""));
        resumePlayback();
    }

    /**
     * Adds step to the presenter's elapsed count and shows the returned total as minutes and
     * seconds; for example, a total of 125 is formatted by formatMinutesSeconds. It then resumes
     * and moves to the next action, unless the current one is the last.
     */
    public void onStepCount(int step) {
        DebugLog.logDebug(logTag, StringDecoder.decode("") + step);
        if (step > 0) {
            int addElapsedSeconds = presenter.addElapsedSeconds(step);
            statusText.setText(TimeUtil.formatMinutesSeconds(addElapsedSeconds));
        }
        resumeStep();
        if (currentIndex + 1 < getActionCount()) {
            startAction(currentIndex + 1);
        }
    }

    private void resumePlayback() {
        // Resumes the countdown, the music and the clock, and also restarts the video.
        DebugLog.logDebug(logTag, StringDecoder.decode(""));
        resumeStep();
        startVideo();
    }

    private void resumeStep() {
        DebugLog.logDebug(logTag, StringDecoder.decode(""));
        phase = 1;
        state = 1;
        // resume() gives the remaining milliseconds. The bar restarts only when getIndex() is 1,
        // the first argument used to build the action countdown; the get-ready countdown uses 0.
        // With diffProgress false it continues from where it stopped, so 12,000 ms left moves the
        // bar from its value to 1000 over 12 seconds.
        long remainingMillis = countDownTimer.resume();
        if (remainingMillis > 0 && countDownTimer.getIndex() == 1) {
            animateProgress(remainingMillis, false);
        }
        // Passing false avoids restarting music that is already marked as playing.
        if (musicEnabled) {
            playMusic(false);
        }
        playPauseButton.setSelected(true);
        presenter.startTimer();
    }

    private boolean isPaused() {
        return phase == 2;
    }

    private void updateCoverVisibility() {
        if (videoReady && delayPassed) {
            coverView.setVisibility(View.GONE);
        }
    }

    /**
     * Phase 4 makes handleClick ignore every later click. The record is saved as completed with
     * the count of finished actions.
     */
    private void finishCourse() {
        DebugLog.logInfo(logTag, StringDecoder.decode(""));
        phase = 4;
        presenter.saveCourseRecord(course, true, completedIndexes.size());
    }

    /**
     * Called from the quit dialog's confirm; it saves the record as not completed.
     */
    public void onQuit() {
        DebugLog.logInfo(logTag, StringDecoder.decode(""));
        if (phase == 1) {
            pausePlayback();
        }
        phase = 4;
        presenter.saveCourseRecord(course, false, completedIndexes.size());
    }

    private void startGetReady() {
        if (countDownTimer != null) {
            countDownTimer.cancelAndDetach();
        }
        // During get-ready, the label shows the coming action's length.
        countdownText.setText(actionDuration + StringDecoder.decode(""));
        countdownLayout.setVisibility(View.VISIBLE);
        // Ten seconds with one-second ticks; onFinish hands off to the action countdown.
        countDownTimer = new CountDownTickTimer(0, 10000L, 1000L, new CountDownTickTimer.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // Rounds up to whole seconds, so 9,400 ms remaining gives 9.
                int ceil = (int) Math.ceil(millisUntilFinished / 1000.0d);
                if (ceil == 9) {
                    int i = currentIndex;
                    String actionId = getAction(i).actionId;
                    try {
                        String string = getLocalizedString(R.string.fi);
                        // The first action gets only the intro line with no delay. The last and
                        // the middle actions use other intro strings, a 150 delay, and then a
                        // second line giving the duration.
                        boolean z = i == 0;
                        String string2 = z ? getLocalizedString(R.string.jo) + getActionName(actionId)
                                : i == getActionCount() - 1 ? getLocalizedString(R.string.jx) + getActionName(actionId)
                                : getLocalizedString(R.string.jq) + getActionName(actionId);
                        SpeechItem speechItem = new SpeechItem(string2, z ? 0 : 150);
                        speechItem.flush = true;
                        speakMessage(speechItem);
                        // Every branch under 9 returns, so none of the later cues run on that
                        // tick.
                        if (z) return;
                        // Formats the action's duration into R.string.fi; a 30-second action puts
                        // 30 into the template.
                        String string3 = " " + String.format(string, Integer.valueOf(getAction(i).duration));
                        SpeechItem speechItem2 = new SpeechItem(string3, 0L);
                        speechItem.flush = true;
                        speakMessage(speechItem2);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                if (ceil == 7) {
                    restLabel.setVisibility(View.GONE);
                } else if (ceil == 3) {
                    restLabel.setVisibility(View.GONE);
                    cueText.setText(StringDecoder.decode(""));
                    cueText.setVisibility(View.VISIBLE);
                    countdownLayout.setVisibility(View.VISIBLE);
                    speak(getLocalizedString(R.string.ju));
                } else if (ceil == 2) {
                    speak(getLocalizedString(R.string.jv));
                    cueText.setText(StringDecoder.decode(""));
                } else if (ceil == 1) {
                    cueText.setText(StringDecoder.decode(""));
                    speak(getLocalizedString(R.string.jw));
                    if (soundPool == null) return;
                    playSound(StringDecoder.decode(""));
                }
            }

            @Override
            public void onFinish() {
                if (getActivity() == null || getActivity().isFinishing()) return;
                // Speaks the go cue, clears the get-ready overlays and starts the current action's
                // own countdown.
                speak(getLocalizedString(R.string.hi_workout_speak_go));
                DebugLog.logDebug(logTag, StringDecoder.decode(""));
                restLabel.setVisibility(View.GONE);
                countdownLayout.setVisibility(View.GONE);
                cueText.setVisibility(View.GONE);
                setCountdownText(0);
                FPAction action = getAction(currentIndex);
                startActionCountdown(action.duration);
            }

            private void setCountdownText(int seconds) {
                countdownText.setText(seconds + StringDecoder.decode(""));
            }
        });
        countDownTimer.start();
    }

    private void startActionCountdown(int actionDurationInSeconds) {
        if (countDownTimer != null) {
            countDownTimer.cancelAndDetach();
        }
        // The label uses the actionDuration field, which playAction copied from the same action as
        // the parameter.
        countdownText.setText(StringDecoder.decode("") + actionDuration + StringDecoder.decode(""));
        // Converts seconds to milliseconds for the timer and the progress animation; 30 becomes
        // 30,000.
        final long millisSeconds = actionDurationInSeconds * 1000;
        // Built with 1 as its first argument, which resumeStep checks through getIndex() to
        // restart the bar.
        countDownTimer = new CountDownTickTimer(1, millisSeconds, 1000L, new CountDownTickTimer.TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                int ceil = (int) Math.ceil(millisUntilFinished / 1000.0d);
                // For a 30-second action, the ticks from 29 down to 9 each play a clip, 8 speaks,
                // 7 and 6 are silent, 5 to 1 speak, and 1 also plays a clip.
                if (ceil >= 9 && ceil <= 29) {
                    playSound(StringDecoder.decode(""));
                } else if (ceil == 8) {
                    speak(getLocalizedString(R.string.jp));
                } else if (ceil == 5) {
                    speak(getLocalizedString(R.string.js));
                } else if (ceil == 4) {
                    speak(getLocalizedString(R.string.jt));
                } else if (ceil == 3) {
                    speak(getLocalizedString(R.string.ju));
                } else if (ceil == 2) {
                    speak(getLocalizedString(R.string.jv));
                } else if (ceil == 1) {
                    speak(getLocalizedString(R.string.jw));
                    playSound(StringDecoder.decode(""));
                }
                // Shows elapsed over total; at 12 seconds left of 30, it reads 18, then the
                // separator, then 30.
                countdownText.setText((actionDuration - ceil) + StringDecoder.decode("") + actionDuration + StringDecoder.decode(""));
            }

            @Override
            public void onFinish() {
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                // Recorded before any branch, so the last action and actions followed by a rest
                // both count.
                completedIndexes.add(currentIndex);
                countdownText.setText(actionDuration + StringDecoder.decode("") + actionDuration + StringDecoder.decode(""));
                DebugLog.logDebug(logTag, StringDecoder.decode("") + currentIndex);
                countDownTimer.cancelAndDetach();
                // After the last action, the course ends as completed.
                if (currentIndex + 1 >= getActionCount()) {
                    speak(getLocalizedString(R.string.jn));
                    finishCourse();
                    return;
                }
                FPAction currentAction = getAction(currentIndex);
                int nextIndex = currentIndex + 1;
                int restSec = getRestDuration(currentIndex);
                // With no rest, the next action starts directly with its own get-ready countdown.
                if (currentAction == null || restSec <= 0) {
                    startAction(currentIndex + 1);
                    return;
                }
                FPAction nextAct = getAction(nextIndex);
                // With no next action or no host, the timer is already detached and nothing
                // advances.
                if (nextAct == null || stepListener == null) return;
                // Pauses everything except the music and marks state 3; the host then runs the
                // rest.
                pauseAll(false);
                state = 3;
                speak(getLocalizedString(R.string.h9));
                FPRestAction desc = new FPRestAction();
                desc.copyFrom(nextAct);
                desc.courseId = course.getCourseId();
                // The 1-based position of the next action: after index 0 it is 2.
                desc.nextIndex = currentIndex + 2;
                desc.totalCount = getActionCount();
                desc.restDuration = restSec;
                stepListener.onRest(desc);
            }
        });
        countDownTimer.start();
        animateProgress(millisSeconds, true);
    }

    private void speak(String message) {
        if (!speechEnabled) return;
        // When speech is neither ready nor in presenter state 1, a clip plays instead, so the cue
        // is still heard.
        if (isTtsReady() || presenter.getSpeechState() == 1) {
            presenter.speak(message);
        } else {
            playSound(StringDecoder.decode(""));
        }
    }

    private void speakMessage(SpeechItem message) {
        if (!speechEnabled) return;
        if (isTtsReady() || presenter.getSpeechState() == 1) {
            // Same rule as speak, but the item is queued so its delay and flush flag apply.
            presenter.enqueueUtterance(message);
        } else {
            playSound(StringDecoder.decode(""));
        }
    }

    private void playSound(String soundType) {
        // useSpeech true ties these clips to the speech toggle, so switching speech off silences
        // them too.
        playSoundKey(soundType, true);
    }

    private void playSoundKey(String key, boolean useSpeech) {

        // Clips play when the caller opts out of the speech toggle or speech is on.
        if (!useSpeech || speechEnabled) {
            if (soundPool == null || soundIds == null) {
                return;
            }
            int soundId = soundIds.get(key);
            if (soundId != 0) {
                soundPool.play(soundId, 1.0f, 1.0f, 50, 0, 1.0f);
            }
        }
    }

    private void setMusicEnabled(boolean enabled) {
        musicToggle.setSelected(enabled);
        if (enabled) {
            // Force-starts the music, even if it is already marked as playing.
            playMusic(true);
        } else {
            pauseMusic();
        }
        musicEnabled = enabled;
    }

    private void setSpeechEnabled(boolean enabled) {
        speechToggle.setSelected(enabled);
        // Turning speech off also cuts the current utterance.
        if (!enabled && isTtsReady()) {
            presenter.stopSpeech();
        }
        speechEnabled = enabled;
    }

    public String getLocalizedString(int resId) {
        return presenter.getLocalizedString(getContext(), resId);
    }

    private String getActionName(String actionId) {
        return ProgramNameResolver.resolve(actionId, ProgramNameResolver.ProgramNameType.ACTION_NAME);
    }

    private boolean isTtsReady() {
        return presenter.isSpeechReady();
    }

    private boolean isMusicReady() {
        // False after releasePlayer, because bgmPlayer is null by then.
        return audioReady && bgmPlayer != null;
    }

    private void animateProgress(long duration, boolean diffProgress) {
        // Starts from the bar's current value and runs linearly to 1000. diffProgress true resets
        // the bar to 0 first for a new action; false continues it on resume. A duration of 0 or
        // less only cancels.
        cancelProgressAnimation();
        if (duration <= 0) {
            return;
        }
        if (diffProgress) {
            actionProgress.setProgress(0);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(actionProgress.getProgress(), 1000.0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((Float) animation.getAnimatedValue()).floatValue();
                actionProgress.setProgress(Math.round(value));
            }
        });
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        progressAnimator = animator;
        animator.start();
    }

    private void cancelProgressAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    /**
     * Used by incoming calls and the pause button: it pauses with music and reports the pause to
     * the host.
     */
    private void pauseOnCall() {
        if (phase == 1) {
            pauseAll(true);
            notifyPaused();
        }
    }

    private void notifyPaused() {
        // Returns early when the pause was already reported, so the host hears of it once.
        if (isPaused() && state == 2) {
            return;
        }
        DebugLog.logDebug(logTag, StringDecoder.decode(""));
        phase = 2;
        state = 2;
        if (stepListener == null) {
            return;
        }
        stepListener.onActionStart(getAction(currentIndex), currentIndex + 1, getActionCount());
    }

    private void startVideo() {
        try {
            // A null or failing video view is tolerated, including after releasePlayer clears it.
            if (videoView != null) videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pauseVideo() {
        try {
            if (videoView != null) videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playMusic(boolean force) {
        // musicPlaying becomes true even when the player isn't ready, so later non-forced calls
        // skip the start.
        if (force || !musicPlaying) {
            try {
                if (isMusicReady()) bgmPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            musicPlaying = true;
        }
    }

    private void pauseMusic() {
        try {
            if (isMusicReady()) bgmPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        musicPlaying = false;
    }

    private void ignoreClick() {
        // 忽略点击事件
    }

    // ===== 点击事件处理 (AOP) =====

    // 由切面回调, 执行实际的点击逻辑
    public static final void handleClick(ExercisePlayFragment fragment, View view, JoinPoint joinPoint) {
        // After finish or quit, all clicks are ignored.
        if (fragment.phase == 4) {
            return;
        }
        // Taps on close, quit and the side menu reach only the empty ignoreClick here.
        if (view == fragment.closeButton || view == fragment.quitButton) {
            fragment.ignoreClick();
        } else if (view == fragment.sideMenu) {
            if (fragment.sideMenu.getVisibility() == View.VISIBLE) {
                fragment.ignoreClick();
            }
        } else if (view == fragment.musicToggle) {
            fragment.setMusicEnabled(!fragment.musicEnabled);
        } else if (view == fragment.speechToggle) {
            fragment.setSpeechEnabled(!fragment.speechEnabled);
        } else if (view == fragment.prevButton) {
            // Steps back with a 200 ms load delay; at index 0 the guard in playAction rejects -1.
            fragment.playAction(fragment.currentIndex - 1, 200L);
            fragment.trackEvent(StringDecoder.decode(""));
        } else if (view == fragment.playPauseButton) {
            // While playing, the button pauses and reports to the host; while paused, it resumes.
            // In phases 0 and 4 it does nothing.
            if (fragment.phase == 1) {
                fragment.pauseOnCall();
                fragment.trackEvent(StringDecoder.decode(""));
            } else if (fragment.phase == 2) {
                fragment.resumePlayback();
            }
        } else if (view == fragment.nextButton) {
            // Next on the last action fills the indicator to the action count and finishes the
            // course as completed.
            if (fragment.currentIndex + 1 >= fragment.getActionCount()) {
                fragment.progressIndicator.setProgress(fragment.getActionCount());
                fragment.finishCourse();
            } else {
                fragment.playAction(fragment.currentIndex + 1, 200L);
                // While paused, the next action's video is held paused.
                if (fragment.phase == 2) {
                    fragment.pauseVideo();
                }
            }
            fragment.trackEvent(StringDecoder.decode(""));
        }
        // The prev button's look follows currentIndex after every click handled here.
        fragment.updatePrevButton();
    }
    
    @Override
    public void onClick(View view) {
        // Builds a join point from clickJoinPoint and passes it, with the fragment and view,
        // inside an ExercisePlayCommand to AspectRunner's aroundClick.
        JoinPoint joinPointVar = Factory.makeJP(clickJoinPoint, this, this, view);
        AspectRunner.aspectOf().aroundClick(new ExercisePlayCommand(new Object[]{this, view, joinPointVar}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Filled once by the static block below, before any click can happen.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints3();
    }

    private static void initJoinPoints3() {
        Factory joinPointFactory = new Factory("ExercisePlayFragment.java", ExercisePlayFragment.class);
        // Describes a public onClick(View) on this class that returns void.
        clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "workout.fit.health.abs.fat.muscle.fragment.ExercisePlayFragment", "android.view.View", "", "", "void"), 1038);
    }

    private void updatePrevButton() {
        // Past the first action, prev is bright and enabled; otherwise it is dimmed to 30% and
        // disabled.
        if (currentIndex > 0) {
            prevIcon.setImageResource(R.drawable.il);
            prevIcon.setAlpha(1.0f);
            prevButton.setEnabled(true);
        } else {
            prevIcon.setImageResource(R.drawable.im);
            prevIcon.setAlpha(0.3f);
            prevIcon.setClickable(false);
            prevButton.setEnabled(false);
        }
    }

    private boolean isQuitDialogShowing() {
        return quitDialog != null && quitDialog.isShowing();
    }

    private void showQuitDialog() {
        // A new dialog is built on every show.
        quitDialog = new ExerciseQuitDialog(getActivity());
        quitDialog.setListener(new ExerciseQuitDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Phase 4 is set before the dismiss, because cancel fires the cancel listener,
                // which resumes only when phase is paused.
                phase = 4;
                dismissQuitDialog();
                onQuit();
            }
        });
        quitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Runs when the dialog is cancelled by the user or by dismissQuitDialog. It clears
                // the reference and undoes a pause made for the dialog.
                Log.d(logTag, StringDecoder.decode(""));
                quitDialog = null;
                if (isPaused() && state == 1) {
                    resumePlayback();
                }
            }
        });
        quitDialog.show();
    }

    private void dismissQuitDialog() {
        if (quitDialog != null) {
            quitDialog.cancel();
            quitDialog = null;
        }
    }

    private void registerPhoneListener() {
        // Without the permission checked here, no call listener is set up at all.
        if (!PermissionUtils.hasPermission(getContext(), StringDecoder.decode(""))) {
            return;
        }
        if (phoneStateListener == null) {
            // Created lazily and kept until unregisterPhoneListener clears it.
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    super.onCallStateChanged(state, incomingNumber);
                    // Only a ringing call reacts, and only when the fragment is visible and
                    // playing.
                    if (state == TelephonyManager.CALL_STATE_RINGING) {
                        if (!isHidden() && phase == 1) {
                            pauseOnCall();
                        }
                    }
                }
            };
        }
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(StringDecoder.decode(""));
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void unregisterPhoneListener() {
        if (!PermissionUtils.hasPermission(getContext(), StringDecoder.decode(""))) {
            return;
        }
        if (phoneStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(StringDecoder.decode(""));
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            // Cleared so the next registerPhoneListener builds a fresh listener.
            phoneStateListener = null;
        }
    }

    // ExerciseView contract
    
    @Override
    public void showRecord(ExerciseRecord record) {
        // The event is posted only when the session came with a source tag.
        if (!TextUtils.isEmpty(sourceTag)) {
            EventBusHelper.getInstance().post(new CustomizedRecordEvent());
        }
        Navigator.openExerciseRecord(getContext(), record, course, actions, sourceTag);
        // Players are released after navigation to the record screen begins.
        releasePlayer();
        if (stepListener != null) {
            stepListener.initPushToken();
        }
    }
    
    @Override
    public void showEmpty() {
        if (stepListener != null) {
            stepListener.initPushToken();
        }
    }
    
    @Override
    public void showMessage(String message) {
        // The text update is posted to the UI thread only while the view can still be updated.
        if (!canUpdateUi()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                statusText.setText(message);
            }
        });
    }

    /**
     * Can run from both showRecord and onDestroy; on the second pass the null checks skip each
     * release.
     */
    public void releasePlayer() {
        if (isMusicReady()) {
            bgmPlayer.stop();
            bgmPlayer.release();
            bgmPlayer = null;
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        soundIds.clear();
        if (videoProxy != null) {
            videoProxy.release();
            videoProxy = null;
        }
        try {
            if (videoView != null) {
                videoView.stopPlayback();
                videoView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (quitDialog != null && quitDialog.isShowing()) {
            quitDialog.cancel();
            quitDialog = null;
        }
    }

    protected boolean canUpdateUi() {
        // True only when the activity exists and isn't finishing, the fragment is added, and the
        // view lies between onViewCreated and onDestroyView.
        return getActivity() != null && !getActivity().isFinishing() && isAdded() && viewAlive;
    }

    private void trackEvent(String eventName) {
        Map<String, Object> params = new HashMap<>();
        // Every event carries the course id, plus the source tag when it is not empty.
        params.put(StringDecoder.decode(""), course.getCourseId());
        if (!TextUtils.isEmpty(sourceTag)) {
            params.put(StringDecoder.decode(""), sourceTag);
        }
        Analytics.trackEventWithParams(eventName, params);
    }

    /**
     * Handles three message codes: 256 loads a delayed action, 258 slides the side menu in, and
     * 257 slides it out.
     */
    class PlayHandler extends Handler {
        private PlayHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 256: {
                    Log.d(logTag, StringDecoder.decode(""));
                    // Only an FPAction payload is loaded; startStep false lets the countdown start
                    // only while playing.
                    if (msg.obj == null || !(msg.obj instanceof FPAction))
                        return;
                    loadAction((FPAction) msg.obj, false);
                    return;
                }
                case 257: {
                    // Skips the slide when the menu isn't laid out yet or is already hidden.
                    if (sideMenu == null || sideMenu.getWidth() == 0 || sideMenu.getVisibility() == View.INVISIBLE)
                        return;
                    // Slides right by the video's width over one second, then hides the menu if
                    // the UI is still alive.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(sideMenu, View.TRANSLATION_X, 0.0f, videoView.getWidth());
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator.setDuration(1000L);
                    animator.start();
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (!canUpdateUi()) return;
                            sideMenu.setVisibility(View.INVISIBLE);
                        }
                    });
                    return;
                }
                case 258: {
                    // Needs a measured width, since the slide starts that far to the right.
                    if (sideMenu == null || sideMenu.getWidth() == 0)
                        return;
                    sideMenu.setVisibility(View.VISIBLE);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(sideMenu, View.TRANSLATION_X, sideMenu.getWidth(), 0.0f);
                    animator2.setInterpolator(new DecelerateInterpolator());
                    animator2.setDuration(1000L);
                    animator2.start();
                    // Schedules the slide-out three seconds after the slide-in starts.
                    sendEmptyMessageDelayed(257, 3000L);
                    return;
                }
                default:
                    return;
            }
        }
    }
}
