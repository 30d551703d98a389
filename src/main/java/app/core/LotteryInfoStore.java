/*
 * Keeps one TrdJsLotteryInfo record for the current day in a named store under a fixed key, and
 * counts how many daily goals have been completed. Each update reads through loadOrResetInfo,
 * which drops a record stamped with a different date. It then sets the progress values and marks a
 * goal complete the first time that goal's threshold is reached, adding one to todayCount. Finally
 * it saves the whole record back. loadOrResetInfo never returns null; when no record exists it
 * returns a new default record instead.
 */
package app.core;

import android.os.Parcelable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import workout.fit.health.abs.fat.muscle.bean.TrdJsLotteryInfo;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public final class LotteryInfoStore {
    private static final String storeId = StringDecoder.decode("");
    private static final String infoKey = StringDecoder.decode("");

    public static final LotteryInfoStore INSTANCE = new LotteryInfoStore();

    private LotteryInfoStore() {
    }

    public final void saveInfo(TrdJsLotteryInfo info) {
        Intrinsics.checkNotNullParameter(info, StringDecoder.decode(""));
        BaseKvStore.factory.get(storeId).putParcelable(infoKey, (Parcelable) info);
    }

    public final TrdJsLotteryInfo loadInfo() {
        return BaseKvStore.factory.get(storeId).getParcelable(infoKey, TrdJsLotteryInfo.class);
    }

    public final void clearInfo() {
        BaseKvStore.factory.get(storeId).remove(infoKey);
    }

    public final TrdJsLotteryInfo loadOrResetInfo() {
        TrdJsLotteryInfo lotteryInfo = loadInfo();
        if (lotteryInfo == null) {
            // Nothing is stored yet, so a new default record is returned without being saved. It
            // is only written when an update method calls saveInfo.
            return new TrdJsLotteryInfo(null, 0, false, false, false,
                    false, 0, 0, 0, 0, 0,
                    0, 4095, null);
        }
        // Stored info from another day is discarded
        if (!TextUtils.equals(lotteryInfo.getTodayData(), todayDate())) {
            // The old record is cleared first, so a record from an earlier day is not read again
            // even if the caller never saves.
            clearInfo();
            return new TrdJsLotteryInfo(null, 0, false, false, false,
                    false, 0, 0, 0, 0, 0,
                    0, 4095, null);
        }
        return lotteryInfo;
    }

    public final void applyRecord(NamedCounter event) {
        Intrinsics.checkNotNullParameter(event, StringDecoder.decode(""));
        TrdJsLotteryInfo lotteryInfo = loadOrResetInfo();
        if (lotteryInfo == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        if (lotteryInfo == null) {
            lotteryInfo = new TrdJsLotteryInfo(null, 0, false, false, false,
                    false, 0, 0, 0, 0, 0,
                    0, 4095, null);
        }

        // The event's name becomes the date stamp that loadOrResetInfo later compares with
        // todayDate(). It must match that format exactly, or the record is discarded on the next
        // load.
        lotteryInfo.setTodayData(event.name);
        lotteryInfo.setTodayHasDrinkWater(event.selectedCount);
        lotteryInfo.setTodayHasRelaxCount(event.totalCount);
        // Each goal adds to todayCount only the first time it is met. For example, with a target
        // of 8 and 8 recorded, the flag flips and todayCount goes from 0 to 1. A later call with 9
        // finds the flag already set and leaves the count at 1.
        if (lotteryInfo.getTodayHasDrinkWater() >= lotteryInfo.getTotalDrinkWater() &&
                !lotteryInfo.getIsDrinkComplete()) {
            lotteryInfo.setIsDrinkComplete(true);
            lotteryInfo.setTodayCount(lotteryInfo.getTodayCount() + 1);
        }
        if (lotteryInfo.getTodayHasRelaxCount() >= lotteryInfo.getTotalRelaxCount() &&
                !lotteryInfo.getIsRelaxComplete()) {
            lotteryInfo.setIsRelaxComplete(true);
            lotteryInfo.setTodayCount(lotteryInfo.getTodayCount() + 1);
        }

        // Step values come from StepSettings, not from the event. checkNotNull throws if
        // getInstance returns null.
        StepSettings tracker = StepSettings.getInstance();
        Intrinsics.checkNotNull(tracker, StringDecoder.decode(""));
        int currentSteps = tracker.getTotalStep();

        StepSettings tracker2 = StepSettings.getInstance();
        Intrinsics.checkNotNull(tracker2, StringDecoder.decode(""));
        int goalSteps = tracker2.getDailyGoal();

        lotteryInfo.setTodaySteps(currentSteps);
        lotteryInfo.setTargetSteps(goalSteps);
        if (currentSteps >= goalSteps && !lotteryInfo.getIsStepComplete()) {
            lotteryInfo.setIsStepComplete(true);
            lotteryInfo.setTodayCount(lotteryInfo.getTodayCount() + 1);
        }

        saveInfo(lotteryInfo);
    }

    /**
     * Stores the given step progress and target using the same first-crossing rule as applyRecord.
     * A goal of 0 is therefore met on the first call with a non-negative step count.
     */
    public final void updateCounts(int goalSteps, int currentSteps) {
        TrdJsLotteryInfo lotteryInfo = loadOrResetInfo();
        if (lotteryInfo == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        if (lotteryInfo == null) {
            lotteryInfo = new TrdJsLotteryInfo(null, 0, false, false, false,
                    false, 0, 0, 0, 0, 0,
                    0, 4095, null);
        }

        lotteryInfo.setTodaySteps(currentSteps);
        lotteryInfo.setTargetSteps(goalSteps);
        if (currentSteps >= goalSteps && !lotteryInfo.getIsStepComplete()) {
            lotteryInfo.setIsStepComplete(true);
            lotteryInfo.setTodayCount(lotteryInfo.getTodayCount() + 1);
        }

        saveInfo(lotteryInfo);
    }

    /**
     * Marks the course goal once counterIncrement reaches maxFacts. The value is used only for
     * this comparison and is not added to anything stored.
     */
    public final void bumpCounter(int counterIncrement, int maxFacts) {
        TrdJsLotteryInfo lotteryInfo = loadOrResetInfo();
        if (lotteryInfo == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        if (lotteryInfo == null) {
            lotteryInfo = new TrdJsLotteryInfo(null, 0, false, false, false,
                    false, 0, 0, 0, 0, 0,
                    0, 4095, null);
        }

        if (counterIncrement >= maxFacts && !lotteryInfo.getIsCourseComplete()) {
            lotteryInfo.setIsCourseComplete(true);
            lotteryInfo.setTodayCount(lotteryInfo.getTodayCount() + 1);
        }

        saveInfo(lotteryInfo);
    }

    /**
     * Formats the current date in the device's default time zone using a fixed pattern under
     * Locale.US, so the stamp does not change with the user's language.
     */
    private final String todayDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.US);
        String dateString = dateFormat.format(new Date());
        Intrinsics.checkNotNull(dateString, StringDecoder.decode(""));
        return dateString;
    }
}
