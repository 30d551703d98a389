package app.core;

/**
 * Marks the activities on which the resume ad page may be shown when the app comes back from the
 * background (see ResumeMaterial).
 */
public interface InterstitialActivity {
}
