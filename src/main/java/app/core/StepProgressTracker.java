/*
 * Tracks a running step count against a list of RankItem thresholds, which must be ordered by
 * ascending rank, and reacts once each time a new threshold is reached. reportProgress uses the
 * binary search in findIndex to find the highest threshold at or below the count and compares it
 * with the shared StepRecord. Only when the two differ does notifyListener update that record,
 * call the listener, and start a thread that stores the reached threshold through StepStorage.
 * nextThreshold reports the threshold that lies ahead, loading thresholds from StepStorage or
 * StepSettings when none are set.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class StepProgressTracker {

    // 达成记录
    private StepRecord record;

    private StepUpdateListener listener;

    private List<RankItem> points;

    /**
     * A null builder leaves points, listener and record all null; points can be filled later by
     * setPoints, or lazily by nextThreshold.
     */
    public StepProgressTracker(Builder builder) {
        if (builder == null) return;
        this.points = builder.points;
        this.listener = builder.listener;
        this.record = builder.record;
    }

    static class Builder {

        // 达成记录
        private StepRecord record;

        private StepUpdateListener listener;

        private List<RankItem> points;

        public Builder withRecord(StepRecord record) {
            this.record = record;
            return this;
        }

        public Builder withPoints(List<RankItem> points) {
            this.points = points;
            return this;
        }

        public Builder withListener(StepUpdateListener listener) {
            this.listener = listener;
            return this;
        }

        public StepProgressTracker build() {
            return new StepProgressTracker(this);
        }
    }

    public void setPoints(List<RankItem> points) {
        if (this.points == null) {
            this.points = new ArrayList<>();
        }
        // Null or empty input keeps the current thresholds. Otherwise the list is replaced in
        // place, so a list handed over through the Builder is itself cleared and refilled.
        if (points == null || points.size() == 0) {
            return;
        }
        // Emptying and refilling happen under the list's lock, so code synchronizing on the same
        // list never sees it half replaced.
        synchronized (this.points) {
            this.points.clear();
            this.points.addAll(points);
        }
    }

    public void setRecord(StepRecord record) {
        this.record = record;
    }

    public int nextThreshold(int step) {
        // With no thresholds loaded, both the stored thresholds and today's history record are
        // fetched; if storage still has none, the StepSettings defaults are used.
        if (points == null || points.size() == 0) {
            points = StepStorage.getStepTargets();
            record = StepStorage.findHistoryRecord(TimeUtil.getTodayDate());
        }
        if (points == null || points.size() == 0) {
            points = StepSettings.getInstance().defaultRecords();
        }
        // Example with ranks 1000, 3000, 5000: step 500 returns 1000 and step 2000 returns 3000.
        // Step 3000 returns 5000 because the lower bound is inclusive, and 5000 or more returns
        // the last rank, 5000.
        if (step < points.get(0).getRank()) {
            return points.get(0).getRank();
        } else if (step >= points.get(points.size() - 1).getRank()) {
            return points.get(points.size() - 1).getRank();
        } else {
            for (int i = 0; i < points.size() - 1; i++) {
                RankItem start = points.get(i);
                RankItem end = points.get(i + 1);
                if (start.getRank() <= step && step < end.getRank()) {
                    return end.getRank();
                }
            }
            // Reached only when no adjacent pair brackets the step, which ascending ranks rule
            // out.
            return 0;
        }
    }

    public void reportProgress(int step, float distance, float consume, String label, String currentDate, long currentTime) {
        // Unlike nextThreshold, nothing is loaded here: with no thresholds the call does nothing.
        if (points == null || points.size() == 0) {
            return;
        }
        // With no record in memory, the stored history for the date is looked up once the count
        // reaches 1000. That way a threshold already saved for that date is not reported again.
        if (record == null && step >= 1000) {
            record = StepStorage.findHistoryRecord(currentDate);
        }
        // Example with ranks 1000, 3000, 5000: step 4000 gives index 1, so current is 3000 and
        // next is 5000. Step 6000 gives index 2, the last, so next is null; step 500 gives -1.
        int index = findIndex(step, 0, points.size() - 1);
        if (index == -1) {
            // Below the first threshold the record is dropped, so the next crossing of the first
            // threshold is reported again.
            record = null;
        } else if (index >= points.size() - 1) {
            RankItem currentPoint = points.get(points.size() - 1);
            // The listener fires only when the reached rank differs from the rank already
            // recorded, so repeated reports at the same level do not notify twice.
            if (record == null || record != null && record.getSteps() != currentPoint.getRank()) {
                notifyListener(step, distance, consume, label, currentPoint, null, currentDate, currentTime);
            }
        } else {
            RankItem currentPoint = points.get(index);
            RankItem nextPoint = points.get(index + 1);
            if (record == null || record != null && record.getSteps() != currentPoint.getRank()) {
                notifyListener(step, distance, consume, label, currentPoint, nextPoint, currentDate, currentTime);
            }
        }
    }

    private void notifyListener(int step, float distance, float consume, String label, RankItem current, RankItem next, String currentDate, long currentTime) {
        if (current == null) return;
        // The record is created if needed and then overwritten with the reached rank, the date and
        // the time before the listener runs. The duplicate check in reportProgress therefore sees
        // the new rank on the next call.
        if (record == null) {
            record = new StepRecord();
        }
        record.setSteps(current.getRank());
        record.setLabel(currentDate);
        record.setTimestamp(currentTime);
        if (listener != null) {
            listener.onStepsUpdated(step, distance, consume, label, current, next);
        }
        // Each notification starts a new thread for saving, so the listener call above never waits
        // for storage.
        new Thread(() -> saveRecord(currentDate, currentTime)).start();
    }

    /**
     * Writes the reached rank both as the date's history entry and as a new DailyAchievement with
     * a null id.
     */
    private void saveRecord(String currentDate, long currentTime) {
        StepStorage.saveHistoryRecord(currentDate, currentTime, record.getSteps());
        StepStorage.saveWorkoutRecord(new DailyAchievement(null, record.getSteps(), currentDate, currentTime));
    }

    /**
     * Recursive binary search over ascending ranks. It returns the index of an exact match or,
     * when there is none, the index of the largest rank below step; -1 means step is below every
     * rank.
     */
    private int findIndex(int step, int start, int end) {
        if (points == null) return -1;
        if (start > points.size() || end > points.size()) {
            return -1;
        }
        // start has moved past end, so start - 1 is the last index whose rank is below step.
        if (start > end) {
            return start - 1;
        }
        // Integer division already truncates, so floor leaves the midpoint unchanged for these
        // non-negative indexes.
        int halfIndex = (int) Math.floor((start + end) / 2);
        int value = points.get(halfIndex).getRank();
        if (value > step) {
            return findIndex(step, start, halfIndex - 1);
        } else if (value < step) {
            return findIndex(step, halfIndex + 1, end);
        } else {
            return halfIndex;
        }
    }
}
