/*
 * Parcelable value object for one day's progress toward four daily goals (drinking, relaxing,
 * steps and a course), plus a count and a day label, with equals, hashCode and toString over all
 * twelve fields. The no-argument constructor routes through the mask constructor to fill in every
 * default. Instances cross component boundaries through writeToParcel and
 * InfoCreator.createFromParcel, which must agree on one field order, the same order the main
 * constructor's parameters use.
 */
package workout.fit.health.abs.fat.muscle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrdJsLotteryInfo implements Parcelable {
 
    private String todayData;
 
    private int todayCount;
 
    private boolean isDrinkComplete;
 
    private boolean isRelaxComplete;
 
    private boolean isStepComplete;
 
    private boolean isCourseComplete;
 
    private int todaySteps;
 
    private int targetSteps;
 
    private int totalDrinkWater;
 
    private int totalRelaxCount;
 
    private int todayHasDrinkWater;
 
    private int todayHasRelaxCount;
 
    /**
     * Raw-typed creator that Android looks up by this exact name when unparceling; it rebuilds
     * instances through InfoCreator.
     */
    public static final Parcelable.Creator CREATOR = new InfoCreator();
 
    /**
     * Stores each argument as given, with no range or null checks; todayData may be null, and
     * equals and hashCode allow for that.
     */
    public TrdJsLotteryInfo(String todayData, int todayCount, boolean isDrinkComplete, boolean isRelaxComplete, boolean isStepComplete, boolean isCourseComplete, int totalDrinkWater, int todayHasDrinkWater, int totalRelaxCount, int todayHasRelaxCount, int todaySteps, int targetSteps) {
        this.totalDrinkWater = totalDrinkWater;
        this.targetSteps = targetSteps;
        this.todaySteps = todaySteps;
        this.totalRelaxCount = totalRelaxCount;
        this.todayData = todayData;
        this.todayHasDrinkWater = todayHasDrinkWater;
        this.todayHasRelaxCount = todayHasRelaxCount;
        this.todayCount = todayCount;
        this.isDrinkComplete = isDrinkComplete;
        this.isRelaxComplete = isRelaxComplete;
        this.isStepComplete = isStepComplete;
        this.isCourseComplete = isCourseComplete;
    }
 
    public final String getTodayData() {
        return this.todayData;
    }
 
    public final void setTodayData(String todayData) {
        this.todayData = todayData;
    }
 
    public final int getTodayCount() {
        return this.todayCount;
    }
 
    public final void setTodayCount(int todayCount) {
        this.todayCount = todayCount;
    }
 
    public final boolean getIsDrinkComplete() {
        return this.isDrinkComplete;
    }
 
    public final void setIsDrinkComplete(boolean isDrinkComplete) {
        this.isDrinkComplete = isDrinkComplete;
    }
 
    public final boolean getIsRelaxComplete() {
        return this.isRelaxComplete;
    }
 
    public final void setIsRelaxComplete(boolean isRelaxComplete) {
        this.isRelaxComplete = isRelaxComplete;
    }
 
    public final void setIsStepComplete(boolean isStepComplete) {
        this.isStepComplete = isStepComplete;
    }
 
    public final boolean getIsStepComplete() {
        return this.isStepComplete;
    }
 
    public final void setIsCourseComplete(boolean isCourseComplete) {
        this.isCourseComplete = isCourseComplete;
    }
 
    public final boolean getIsCourseComplete() {
        return this.isCourseComplete;
    }
 
    public final int getTotalDrinkWater() {
        return this.totalDrinkWater;
    }
 
    public final int getTodayHasDrinkWater() {
        return this.todayHasDrinkWater;
    }
 
    public final void setTodayHasDrinkWater(int todayHasDrinkWater) {
        this.todayHasDrinkWater = todayHasDrinkWater;
    }
 
    public final int getTotalRelaxCount() {
        return this.totalRelaxCount;
    }
 
    public final int getTodayHasRelaxCount() {
        return this.todayHasRelaxCount;
    }
 
    public final void setTodayHasRelaxCount(int todayHasRelaxCount) {
        this.todayHasRelaxCount = todayHasRelaxCount;
    }
 
    public final int getTodaySteps() {
        return this.todaySteps;
    }
 
    public final void setTodaySteps(int todaySteps) {
        this.todaySteps = todaySteps;
    }
 
    public final void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }
 
    // Each set bit in defaultsMask replaces the matching argument with its default value
    public TrdJsLotteryInfo(String todayData, int todayCount, boolean isDrinkComplete, boolean isRelaxComplete, boolean isStepComplete, boolean isCourseComplete, int totalDrinkWater, int todayHasDrinkWater, int totalRelaxCount, int todayHasRelaxCount, int todaySteps, int targetSteps, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits run from 1 for todayData up to 2048 for targetSteps, in parameter order. For
        // example, a mask of 66 (2 plus 64) sets todayCount to 1 and totalDrinkWater to 2000,
        // while every other argument passes through. The marker argument is never read.
        this((defaultsMask & 1) != 0 ? null : todayData,
                (defaultsMask & 2) != 0 ? 1 : todayCount,
                (defaultsMask & 4) != 0 ? false : isDrinkComplete,
                (defaultsMask & 8) != 0 ? false : isRelaxComplete,
                (defaultsMask & 16) != 0 ? false : isStepComplete,
                (defaultsMask & 32) != 0 ? false : isCourseComplete,
                (defaultsMask & 64) != 0 ? 2000 : totalDrinkWater,
                (defaultsMask & 128) != 0 ? 0 : todayHasDrinkWater,
                (defaultsMask & 256) != 0 ? 10 : totalRelaxCount,
                (defaultsMask & 512) != 0 ? 0 : todayHasRelaxCount,
                (defaultsMask & 1024) != 0 ? 0 : todaySteps,
                (defaultsMask & 2048) != 0 ? 8000 : targetSteps);
    }
 
    public TrdJsLotteryInfo() {
        // 4095 has all twelve low bits set, so every placeholder argument is replaced: todayData
        // null, todayCount 1, all four flags false, totalDrinkWater 2000, todayHasDrinkWater 0,
        // totalRelaxCount 10, todayHasRelaxCount 0, todaySteps 0 and targetSteps 8000.
        this(null, 0, false, false, false, false, 0, 0, 0, 0, 0, 0, 4095, (DefaultConstructorMarker)null);
    }
 
    public int describeContents() {
        return 0;
    }

 
    /**
     * The same reference returns true at once; otherwise only another TrdJsLotteryInfo can match,
     * and then only if all twelve fields agree.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TrdJsLotteryInfo) {
                TrdJsLotteryInfo info = (TrdJsLotteryInfo)other;
                // Intrinsics.areEqual compares todayData null-safely, so two null labels count as
                // equal; the int and boolean fields are compared with !=.
                if (!Intrinsics.areEqual((Object)this.todayData, (Object)info.todayData) || this.todayCount != info.todayCount || this.isDrinkComplete != info.isDrinkComplete || this.isRelaxComplete != info.isRelaxComplete || this.isStepComplete != info.isStepComplete || this.isCourseComplete != info.isCourseComplete || this.totalDrinkWater != info.totalDrinkWater || this.todayHasDrinkWater != info.todayHasDrinkWater || this.totalRelaxCount != info.totalRelaxCount || this.todayHasRelaxCount != info.todayHasRelaxCount || this.todaySteps != info.todaySteps || this.targetSteps != info.targetSteps) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }
 
    /**
     * Folds the fields in the same order as equals, multiplying by 31 between steps and counting
     * each flag as 1 or 0, so equal objects always hash alike; int overflow simply wraps around.
     */
    public int hashCode() {
        String todayData = this.todayData;
        // A null todayData contributes 0, so with the default null label and a todayCount of 1
        // this line yields (0 * 31 + 1) * 31 = 31.
        int result = ((todayData != null ? todayData.hashCode() : 0) * 31 + this.todayCount) * 31;
        result = (result + (this.isDrinkComplete ? 1 : 0)) * 31;
        result = (result + (this.isRelaxComplete ? 1 : 0)) * 31;
        result = (result + (this.isStepComplete ? 1 : 0)) * 31;
        result = (result + (this.isCourseComplete ? 1 : 0)) * 31;
        result = (result + this.totalDrinkWater) * 31;
        result = (result + this.todayHasDrinkWater) * 31;
        result = (result + this.totalRelaxCount) * 31;
        result = (result + this.todayHasRelaxCount) * 31;
        result = (result + this.todaySteps) * 31;
        return result + this.targetSteps;
    }
 
    /**
     * Concatenates all twelve fields in constructor-parameter order, each preceded by a
     * StringDecoder.decode piece, with one more piece at the end.
     */
    public String toString() {
        return StringDecoder.decode("") + this.todayData + StringDecoder.decode("") + this.todayCount + StringDecoder.decode("") + this.isDrinkComplete + StringDecoder.decode("") + this.isRelaxComplete + StringDecoder.decode("") + this.isStepComplete + StringDecoder.decode("") + this.isCourseComplete + StringDecoder.decode("") + this.totalDrinkWater + StringDecoder.decode("") + this.todayHasDrinkWater + StringDecoder.decode("") + this.totalRelaxCount + StringDecoder.decode("") + this.todayHasRelaxCount + StringDecoder.decode("") + this.todaySteps + StringDecoder.decode("") + this.targetSteps + StringDecoder.decode("");
    }
 
    /**
     * The write order must match the read order in InfoCreator.createFromParcel field for field;
     * changing one side without the other shifts every later value.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.todayData);
        parcel.writeInt(this.todayCount);
        // Flags are stored as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // int as true.
        parcel.writeInt(this.isDrinkComplete ? 1 : 0);
        parcel.writeInt(this.isRelaxComplete ? 1 : 0);
        parcel.writeInt(this.isStepComplete ? 1 : 0);
        parcel.writeInt(this.isCourseComplete ? 1 : 0);
        parcel.writeInt(this.totalDrinkWater);
        parcel.writeInt(this.todayHasDrinkWater);
        parcel.writeInt(this.totalRelaxCount);
        parcel.writeInt(this.todayHasRelaxCount);
        parcel.writeInt(this.todaySteps);
        parcel.writeInt(this.targetSteps);
    }
 
    /**
     * Rebuilds instances from a Parcel for CREATOR.
     */
    public static final class InfoCreator implements Parcelable.Creator {

 
        /**
         * Returns a TrdJsLotteryInfo array typed as Object[] because the creator is raw.
         */
        public Object[] newArray(int size) {
            return new TrdJsLotteryInfo[size];
        }
 
        public final TrdJsLotteryInfo createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the twelve reads consume the parcel in
            // write order and land in the matching constructor parameters. The default-value
            // constructor is bypassed, so unparceled objects carry exactly the written values.
            return new TrdJsLotteryInfo(parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }
    }
}
