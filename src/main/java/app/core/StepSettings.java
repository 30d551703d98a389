/*
 * Process-wide holder of today's step total, calories, distance and goal. init registers it with
 * StepCounter, whose onStepsChanged callbacks raise the total, recompute derived figures and fan
 * them out to every registered ProgressCallback. The constructor builds a StepProgressTracker from
 * the step targets and today's history record, with this object as its listener; onStepsUpdated
 * relays the marks it reports as level changes. A TickTimer from startTicker drives onTick, which
 * saves a snapshot every saveInterval ticks; reset starts a new day.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StepSettings implements StepUpdateListener, StepListener {
    private int totalStep;

    private float calories;
    private float remainingCalories;
    private String dateKey = "";

    private int timeoutMs = 10000;

    private StepProgressTracker recorder;
    private TickTimer timer;

    /**
     * Created on the first addListener call; add and remove lock on the list itself.
     */
    private List<ProgressCallback> listeners;
    private int tickCount = 0;
    /**
     * Number of ticks between saved snapshots, never below 1 once startTicker has run.
     */
    private int saveInterval = 1;
    private float heightCm = 160;
    private float weightKg = 60;
    private long activeTimeMs = -1;
    /**
     * -1 means the goal is read lazily from settings on the next step callback.
     */
    private int goalSteps = -1;
    private int rankIndex = -1;
    /**
     * Set by refresh so storage is read only once per day; reset clears it.
     */
    private boolean loaded = false;
    private TaskRunner exporter = null;
    private EmptyBase dataSource = null;

    static class Holder {
        private static final StepSettings INSTANCE = new StepSettings();
    }

    public long getRemainingCalories() {
        return Math.round(remainingCalories);
    }

    public float getCalorieGoal() {
        // Before any calories are computed, the figure is derived from height and the current
        // total without being stored.
        if (calories <= 0) {
            float dist = StepConfig.calculateCalories(heightCm, totalStep);
            float cal = StepConfig.calculateDistance(weightKg, dist);
            return cal;
        }
        return calories;
    }

    public float getDistance() {
        float dist = StepConfig.calculateCalories(heightCm, totalStep);
        return dist;
    }

    /**
     * Loads today's stored record once and keeps the larger of stored and current values.
     */
    public long refresh() {
        if (!loaded) {
            loaded = true;
            dateKey = TimeUtil.getTodayDate();
            DailyStepRecord record = StepStorage.findDailyRecord(dateKey);
            int steps;
            if (record != null) {
                steps = record.getTotalStep();
            } else {
                steps = totalStep;
            }
            float kcal;
            if (record != null) {
                kcal = record.getCalories();
            } else {
                kcal = calories;
            }
            // E.g. live 300 steps and stored 1200 gives 1200; live 1500 and stored 1200 keeps
            // 1500, so neither source lowers the total.
            totalStep = totalStep > steps ? totalStep : steps;
            calories = calories > kcal ? calories : kcal;
            activeTimeMs = record != null ? record.getActiveTime() : -1L;
            CalorieTarget target = StepStorage.getCalorieTarget();
            // remainingCalories changes only when a calorie target is stored, and goes negative
            // once the target is exceeded.
            if (target != null) {
                remainingCalories = target.getKcal() - calories;
            }
        }
        return Math.round(calories);
    }

    public int getTotalStep() {
        return totalStep;
    }

    public static final StepSettings getInstance() {
        return Holder.INSTANCE;
    }

    private StepSettings() {
        dateKey = TimeUtil.getTodayDate();
        seedDefaults();
        // Defaults are seeded before the targets are read; if storage still returns none, the
        // built-in list is used directly.
        List<RankItem> steps = StepStorage.getStepTargets();
        if (steps == null || steps.size() == 0) {
            steps = this.defaultRecords();
        }
        StepRecord record = StepStorage.findHistoryRecord(dateKey);
        recorder = new StepProgressTracker.Builder()
                .withPoints(steps)
                .withRecord(record)
                .withListener(this)
                .build();
    }

    public void addListener(final ProgressCallback listener) {
        if (listeners == null)
            listeners = new ArrayList<>();
        synchronized (listeners) {
            // Null and duplicate listeners are ignored, so each is notified once per event.
            if (listener != null && !listeners.contains(listener))
                listeners.add(listener);
        }
    }

    public void removeListener(ProgressCallback listener) {
        if (listener == null || listeners == null)
            return;
        synchronized (listeners) {
            if (listeners.contains(listener))
                listeners.remove(listener);
        }
    }

    public boolean isToday(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return false;
        } else {
            return dateStr.equals(dateKey);
        }
    }

    public void setBodyMetrics(float height, float weight) {
        heightCm = height;
        weightKg = weight;
        // Defaults 160 and 60 are restored, unstored, only when both values are non-positive;
        // otherwise height goes to the second float setting and weight to the first.
        if (weightKg <= 0 && heightCm <= 0) {
            heightCm = 160;
            weightKg = 60;
        } else {
            AppSettings.setSecondFloatSetting(height);
            AppSettings.setFirstFloatSetting(weight);
        }
    }

    public int getDailyGoal() {
        int goal = AppSettings.getSecondIntSetting();
        // Unset or non-positive goals fall back to 2000.
        if (goal <= 0) {
            goal = 2000;
        }
        return goal;
    }

    public void setGoalSteps(int id, int goal) {
        goalSteps = goal;
        AppSettings.setSecondIntSetting(goalSteps);
        // The target list is reloaded after saving so the tracker checks crossings against the new
        // goal.
        StepStorage.saveStepTarget(id, goal);
        List<RankItem> points = StepStorage.getStepTargets();
        recorder.setPoints(points);
    }

    public void init(Context context) {
        StepCounter.getInstance().start(context.getApplicationContext());
        StepCounter.getInstance().addListener(this);
    }

    void reset() {
        // Detaching the old listener first keeps it from calling onTick while the ticker is
        // replaced.
        if (timer != null) {
            timer.clearListener();
        }
        startTicker(1);
        dateKey = TimeUtil.getTodayDate();
        totalStep = 0;
        calories = 0;
        // Clearing loaded makes refreshState below re-read storage for the new dateKey; -1 for
        // goal and rank forces both to be reloaded on the next step callback.
        loaded = false;
        goalSteps = -1;
        rankIndex = -1;
        StepRecord record = StepStorage.findHistoryRecord(dateKey);
        if (recorder != null)
            recorder.setRecord(record);
        StepCounter.getInstance().loadState();
        refreshState();
    }

    public void refreshState() {
        refresh();
        onStepsChanged(totalStep, StepCounter.getInstance().getActiveTime(), StepCounter.getInstance().getSensorType());
    }

    void startTicker(int second) {
        // Non-positive intervals are clamped to 1, and any running timer is stopped so a single
        // timer drives onTick.
        saveInterval = second < 1 ? 1 : second;
        if (timer != null) {
            timer.stop();
            timer = null;
        }

        timer = new TickTimer();
        timer.setListener(() -> {
            onTick();
        });
        timer.start(4000, timeoutMs);
    }

    private void onTick() {
        // With saveInterval 3, snapshots are saved on ticks 3, 6, 9 and so on; with 1, on every
        // tick.
        tickCount++;
        if (tickCount >= saveInterval) {
            tickCount = 0;
            saveSnapshot();
        }
        ElapsedClock.reset();
        float distance = StepConfig.calculateCalories(heightCm, totalStep);
        float kcal = StepConfig.calculateDistance(weightKg, distance);
        long active = StepCounter.getInstance().getActiveTime();
        String timeText = StepConfig.formatMillisAsTime(active);
        recorder.reportProgress(totalStep, kcal, distance, timeText, dateKey, System.currentTimeMillis());
    }

    void saveSnapshot() {
        // The exporter is created once and reused; active time is sent in whole seconds, e.g.
        // 90500 ms becomes 90.
        if (exporter == null) {
            exporter = new TaskRunner();
        }
        exporter.configure(weightKg,
                heightCm,
                totalStep,
                StepCounter.getInstance().getActiveTime() / 1000,
                dateKey,
                goalSteps);
        exporter.submit();
        if (listeners != null) {
            for (ProgressCallback listener : listeners) {
                listener.onSaveRecord(
                        dateKey,
                        totalStep,
                        StepCounter.getInstance().getActiveTime() / 1000,
                        goalSteps);
            }
        }
    }

    private void seedDefaults() {
        List<RankItem> steps = defaultRecords();
        long counts = StepStorage.countStepTargets();
        // When six or fewer targets are stored, the eight defaults are written with the flag set
        // to true.
        if (counts <= 6) {
            StepStorage.saveStepTargets(steps, true);
        }
    }

    public List<RankItem> defaultRecords() {
        RankItem key1000 = new RankItem(null, 0, 1000, 0);
        RankItem key2000 = new RankItem(null, 0, 2000, 0);
        RankItem key5000 = new RankItem(null, 0, 5000, 0);
        RankItem key10000 = new RankItem(null, 0, 10000, 0);
        RankItem key20000 = new RankItem(null, 0, 20000, 0);
        RankItem key30000 = new RankItem(null, 0, 30000, 0);
        RankItem key40000 = new RankItem(null, 0, 40000, 0);
        RankItem key50000 = new RankItem(null, 0, 50000, 0);

        List<RankItem> result = new ArrayList<>();
        result.add(key1000);
        result.add(key2000);
        result.add(key5000);
        result.add(key10000);
        result.add(key20000);
        result.add(key30000);
        result.add(key40000);
        result.add(key50000);
        return result;
    }

    @Override
    public void onStepsChanged(int value, long activeTime, int type) {
        // The total only rises: a lower count from the counter is ignored.
        if (value > totalStep) {
            totalStep = value;
        }
        this.activeTimeMs = activeTime;
        float distance = StepConfig.calculateCalories(heightCm, totalStep);
        calories = StepConfig.calculateDistance(weightKg, distance);
        // Goal falls back from the stored setting to 2000, as in getDailyGoal.
        if (goalSteps <= 0) {
            goalSteps = AppSettings.getSecondIntSetting();
            if (goalSteps <= 0) {
                goalSteps = 2000;
            }
        }
        // The tracker is queried only while rankIndex is below the total; e.g. holding 2000, steps
        // up to 2000 reuse it and step 2001 triggers a new lookup.
        if (rankIndex < totalStep) {
            rankIndex = recorder.nextThreshold(totalStep);
        }
        if (listeners != null) {
            for (ProgressCallback listener : listeners) {
                listener.onProgress(
                        totalStep,
                        calories,
                        distance,
                        activeTime,
                        goalSteps,
                        rankIndex
                );
            }
        }
    }

    @Override
    public void onStepsUpdated(int totalSteps, float calories, float distance, String timeStr, RankItem mark, RankItem newMark) {
        // newMark's rank wins over mark's; with mark null, rankIndex is kept but listeners are
        // still told.
        if (mark != null) {
            if (newMark != null) {
                rankIndex = newMark.getRank();
            } else {
                rankIndex = mark.getRank();
            }
        }
        if (listeners != null) {
            for (ProgressCallback listener : listeners) {
                listener.onLevelChanged(
                        totalSteps,
                        calories,
                        distance,
                        timeStr,
                        mark,
                        newMark);
            }
        }
    }
}
