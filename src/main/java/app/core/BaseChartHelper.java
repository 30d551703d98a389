/*
 * Declares an abstract subclass of IntentHandlingActivity that adds no members.
 */
package app.core;

public abstract class BaseChartHelper extends IntentHandlingActivity {
}
