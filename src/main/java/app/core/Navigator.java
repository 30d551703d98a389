/*
 * Static launch helpers, each of which builds an explicit Intent for one activity, attaches extras
 * under keys from StringDecoder and starts it on the given context. Optional string extras are
 * added only when non-empty, so the receiving screens must treat those keys as possibly absent.
 * Required extras are written without checks, even when null. openForResult is the only launch
 * that asks for a result back, and openIfNotGated reports whether it redirected to login.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.components.CompleteActivity;
import app.components.CountdownActivity;
import app.components.CourseDetailActivity;
import app.components.CourseListActivity;
import app.components.ExerciseActivity;
import app.components.ExerciseResultActivity;
import app.components.FeedbackActivity;
import app.components.GoalEditActivity;
import app.components.MainActivity;
import app.components.ProfileSetupActivity;
import app.components.ResultActivity;
import app.components.SettingsActivity;
import app.components.StepsActivity;
import app.components.TrdLoginActivity;
import app.components.WaterWaveActivity;
import app.components.WebPageActivity2;

import java.util.ArrayList;

import workout.fit.health.abs.fat.muscle.db.BaseCourse;
import workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord;
import workout.fit.health.abs.fat.muscle.db.bean.FPAction;
import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;

public class Navigator {
    /**
     * Opens MainActivity with arg under one key; a null or empty arg is still sent.
     */
    public static void openStringScreen(final Context context, final String arg) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(StringDecoder.decode(""), arg);
        context.startActivity(intent);
    }

    /**
     * Like openStringScreen, but it may add a second string for MainActivity, which must handle
     * that string being absent.
     */
    public static void openScreenWithTwoStrings(final Context context, final String arg, final String value) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(StringDecoder.decode(""), arg);
        if (!TextUtils.isEmpty(value))
            intent.putExtra(StringDecoder.decode(""), value);
        context.startActivity(intent);
    }

    /**
     * Opens ProfileSetupActivity with a single boolean extra that is always present.
     */
    public static void openBooleanScreen(final Context context, final boolean flag) {
        Intent intent = new Intent(context, ProfileSetupActivity.class);
        intent.putExtra(StringDecoder.decode(""), flag);
        context.startActivity(intent);
    }

    /**
     * Opens GoalEditActivity with no extras and no result request, unlike openForResult.
     */
    public static void openHomeScreen(final Context context) {
        Intent intent = new Intent(context, GoalEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts GoalEditActivity for a result under request code 1002. The reply arrives in the
     * calling activity's onActivityResult, which tells it apart by that code.
     */
    public static void openForResult(IntentHandlingActivity activity) {
        Intent intent = new Intent(activity, GoalEditActivity.class);
        activity.startActivityForResult(intent, 1002);
    }

    /**
     * Passes the course object, a required string and an optional string to CourseDetailActivity.
     */
    public static void openCourse(final Context context, final FPCourse mCourse, final String arg, final String value) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(StringDecoder.decode(""), mCourse);
        intent.putExtra(StringDecoder.decode(""), arg);
        if (!TextUtils.isEmpty(value))
            intent.putExtra(StringDecoder.decode(""), value);
        context.startActivity(intent);
    }

    /**
     * Sends the course and its action list to ExerciseActivity. putParcelableArrayListExtra
     * requires FPAction to be Parcelable, and the list is written even when null.
     */
    public static void openCourseActions(final Context context, final BaseCourse baseCourse, final ArrayList<FPAction> actions, final String arg) {
        Intent intent = new Intent(context, ExerciseActivity.class);
        intent.putExtra(StringDecoder.decode(""), baseCourse);
        intent.putParcelableArrayListExtra(StringDecoder.decode(""), actions);
        if (!TextUtils.isEmpty(arg))
            intent.putExtra(StringDecoder.decode(""), arg);
        context.startActivity(intent);
    }

    /**
     * Hands a finished exercise record, its course and its action list to ExerciseResultActivity;
     * only arg is optional.
     */
    public static void openExerciseRecord(final Context context, final ExerciseRecord record, final BaseCourse course, final ArrayList<FPAction> actions, final String arg) {
        Intent intent = new Intent(context, ExerciseResultActivity.class);
        intent.putExtra(StringDecoder.decode(""), record);
        intent.putExtra(StringDecoder.decode(""), course);
        if (!TextUtils.isEmpty(arg))
            intent.putExtra(StringDecoder.decode(""), arg);
        intent.putParcelableArrayListExtra(StringDecoder.decode(""), actions);
        context.startActivity(intent);
    }

    public static void openSecondaryScreen(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    public static void openTertiaryScreen(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes text to WebPageActivity2 under one key, without checking whether it is empty.
     */
    public static void openTextScreen(final Context context, final String text) {
        Intent intent = new Intent(context, WebPageActivity2.class);
        intent.putExtra(StringDecoder.decode(""), text);
        context.startActivity(intent);
    }

    /**
     * Opens WaterWaveActivity; the flag is always sent, and arg only when non-empty.
     */
    public static void openFlaggedScreen(final Context context, final String arg, final boolean flag) {
        Intent intent = new Intent(context, WaterWaveActivity.class);
        if (!TextUtils.isEmpty(arg))
            intent.putExtra(StringDecoder.decode(""), arg);
        intent.putExtra(StringDecoder.decode(""), flag);
        context.startActivity(intent);
    }

    /**
     * Opens CompleteActivity, adding arg only when non-empty.
     */
    public static void openExtraTextScreen(final Context context, final String arg) {
        Intent intent = new Intent(context, CompleteActivity.class);
        if (!TextUtils.isEmpty(arg))
            intent.putExtra(StringDecoder.decode(""), arg);
        context.startActivity(intent);
    }

    /**
     * Same extras pattern as openFlaggedScreen, aimed at CountdownActivity.
     */
    public static void openFlaggedOptionalScreen(final Context context, final String arg, final boolean flag) {
        Intent intent = new Intent(context, CountdownActivity.class);
        if (!TextUtils.isEmpty(arg))
            intent.putExtra(StringDecoder.decode(""), arg);
        intent.putExtra(StringDecoder.decode(""), flag);
        context.startActivity(intent);
    }

    /**
     * Optional-arg launch of StepsActivity.
     */
    public static void openNamedScreen(final Context context, final String arg) {
        Intent intent = new Intent(context, StepsActivity.class);
        if (!TextUtils.isEmpty(arg))
            intent.putExtra(StringDecoder.decode(""), arg);
        context.startActivity(intent);
    }

    /**
     * Optional-arg launch of ResultActivity.
     */
    public static void openOptionalNamedScreen(final Context context, final String arg) {
        Intent intent = new Intent(context, ResultActivity.class);
        if (!TextUtils.isEmpty(arg))
            intent.putExtra(StringDecoder.decode(""), arg);
        context.startActivity(intent);
    }

    /**
     * Unlike the other single-string helpers, this sends arg to CourseListActivity even when it is
     * empty or null.
     */
    public static void openRequiredTextScreen(final Context context, final String arg) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra(StringDecoder.decode(""), arg);
        context.startActivity(intent);
    }

    /**
     * Returns true only after launching TrdLoginActivity because LoginState reports no login, so
     * callers go on with their own action only on false. A null context also returns false without
     * launching anything. params are attached only when non-null.
     */
    public static boolean openIfNotGated(final Context context, final LoginParams params) {
        if (context != null) {
            if (!LoginState.INSTANCE.isLoggedIn()) {
                Intent intent = new Intent(context, TrdLoginActivity.class);
                if (params != null)
                    intent.putExtra(StringDecoder.decode(""), params);
                context.startActivity(intent);
                return true;
            }
        }

        return false;
    }
}
