/*
 * A value object with no getters. Gson writes the fields by name, so each field name is the JSON
 * key the page reads, and renaming a field changes the payload.
 */
package app.core;

/**
 * The user's day summary that WebBridge.callAppUserInfo hands to the H5 page as JSON (Gson).
 */
public final class UserInfoPayload {

    private final int todaySteps;
    private final String userId;
    private final String gmtOffset;
    private final boolean isLogin;
    /**
     * The today counts and the completion flags are stored as given. The class does not check that
     * a count agrees with its flag.
     */
    private final int todayCount;
    private final int todayDrinkCups;
    private final int todayHasRelaxCount;
    private final boolean isDrinkComplete;
    private final boolean isRelaxComplete;
    private final boolean isStepComplete;
    private final boolean isCourseComplete;

    /**
     * Arguments are positional and several share a type. Swapping two int or two boolean arguments
     * compiles fine and sends mixed-up values.
     */
    public UserInfoPayload(int todaySteps, String userId, String gmtOffset, boolean isLogin, int todayCount,
                           int todayDrinkCups, int todayHasRelaxCount, boolean isDrinkComplete,
                           boolean isRelaxComplete, boolean isStepComplete, boolean isCourseComplete) {
        this.todaySteps = todaySteps;
        this.userId = userId;
        this.gmtOffset = gmtOffset;
        this.isLogin = isLogin;
        this.todayCount = todayCount;
        this.todayDrinkCups = todayDrinkCups;
        this.todayHasRelaxCount = todayHasRelaxCount;
        this.isDrinkComplete = isDrinkComplete;
        this.isRelaxComplete = isRelaxComplete;
        this.isStepComplete = isStepComplete;
        this.isCourseComplete = isCourseComplete;
    }
}
