/*
 * Decides at startup whether the installed app passes an identity check, and if it does not,
 * reports the signing details and then crashes the main thread on purpose. checkAndReport runs the
 * check only when the consent state holds a queue of names. isPackageNameValid compares each name
 * with a key pulled from the context, then falls back to a hash of the issuer name. On failure,
 * reportSignature logs and flushes an event, and ReportRunnable is posted to the main looper to
 * throw through runFailFast. One boolean in SettingsStore2 makes the issuer event on the passing
 * path fire only once.
 */
package app.core;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AppSignatureReporter {

    public static final AppSignatureReporter instance = new AppSignatureReporter();
    /**
     * The static block runs after this initializer, so the value it assigns is the one failMessage
     * keeps.
     */
    private static String failMessage = StringDecoder.decode("");

    static { failMessage = StringDecoder.decode(""); }

    private AppSignatureReporter() { }

    /**
     * A queue that exists counts even when it is empty, and an empty queue then fails in
     * isPackageNameValid.
     */
    private boolean isPendingListExists() {
        return AppHolder.services.getConsentState().getQueue() != null;
    }

    private ArrayList<String> getPendingList() {
        return AppHolder.services.getConsentState().getQueue();
    }

    // Reports the signature and makes the app fail shortly after when the check does not pass.
    public void checkAndReport(Context ctx) {
        // The && short-circuits, so with no queue the check is skipped and nothing is reported or
        // thrown.
        if (isPendingListExists() && !isPackageNameValid(ctx)) {
            reportSignature(ctx);
            Handler handler = new Handler(Looper.getMainLooper());
            // The delay is 3 milliseconds; reportSignature has already flushed its event before
            // the throw is queued.
            handler.postDelayed(ReportRunnable.instance, 3);
        }
    }

    /**
     * True means pass: a null list passes, an empty list fails, a name equal to its extracted key
     * passes, and any extraction exception passes.
     */
    private boolean isPackageNameValid(Context ctx) {
        ArrayList<String> validNames = getPendingList();
        if (validNames == null) {
            return true;
        }

        if (validNames.isEmpty()) {
            return false;
        }

        // For example, with names [a, b], if extractKey returns b for b, the loop returns true on
        // its second pass.
        for (String name : validNames) {
            try {
                String packageName = SignatureUtils.INSTANCE.extractKey(ctx, name);
                if (TextUtils.equals(packageName, name)) {
                    return true;
                }
            } catch (Exception e) {
                ErrorLog.log(StringDecoder.decode(""), name);
                ErrorLog.log(e);
                // One exception ends the whole check as a pass, so the names after it are never
                // tried.
                return true;
            }
        }

        String signature = SignatureUtils.INSTANCE.getIssuerName(ctx);
        // Fallback when no name matched: the hex digest of the issuer name, with null treated as
        // empty, must equal the expected value, or the check fails.
        if (!TextUtils.equals(StringDecoder.decode(""), HashUtils.instance.digestHex((signature != null) ? signature : "")))
            return false;
        // Once the stored flag is true, later runs return at this point and the event below is not
        // sent again.
        if (SettingsStore2.FACTORY.getSettings().getBoolean(StringDecoder.decode(""), false))
            return true;
        // The flag is written before the event is logged, so the event is not retried on a later
        // run.
        SettingsStore2.FACTORY.getSettings().putBoolean(StringDecoder.decode(""), true);

        Signature[] signatures = SignatureUtils.INSTANCE.getSignatures(ctx);
        // Only the first signature's bytes are used, and a null array or a null first entry passes
        // null instead.
        String key = SignatureUtils.INSTANCE.getPublicKey2(
                signatures != null && signatures[0] != null
                        ? signatures[0].toByteArray()
                        : null);
        Map<String, Object> extras = new HashMap<>();
        extras.put(StringDecoder.decode(""), signature != null ? signature : "");
        extras.put(StringDecoder.decode(""), key != null ? key : "");
        AppHolder.services.getEventTracker().logEvent(StringDecoder.decode(""), extras);
        return true;
    }

    /**
     * Sends the issuer name and public key both to the local error log and as a tracked event. It
     * then flushes so the event is pushed out before the delayed throw runs.
     */
    private void reportSignature(Context ctx) {
        String signature = SignatureUtils.INSTANCE.getIssuerName(ctx);
        Signature[] signatures = SignatureUtils.INSTANCE.getSignatures(ctx);
        String key = SignatureUtils.INSTANCE.getPublicKey2(
                signatures != null && signatures[0] != null
                        ? signatures[0].toByteArray()
                        : null);
        ErrorLog.log(StringDecoder.decode(""), signature);
        ErrorLog.log(StringDecoder.decode(""), key);

        Map<String, Object> extras = new HashMap<>();
        extras.put(StringDecoder.decode(""), signature != null ? signature : "");
        extras.put(StringDecoder.decode(""), key != null ? key : "");
        AppHolder.services.getEventTracker().logEvent(StringDecoder.decode(""), extras);
        AppHolder.services.getEventTracker().flush();
    }

    private void failFast() {
        throw new IllegalStateException(failMessage);
    }

    /**
     * Static route that lets ReportRunnable reach the private failFast.
     */
    public static void runFailFast(AppSignatureReporter reporter) {
        reporter.failFast();
    }
}
