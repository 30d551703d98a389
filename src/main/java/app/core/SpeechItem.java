/*
 * One text-to-speech step: optional text followed by an optional pause of silenceDuration
 * milliseconds, both queued with the same mode.
 */
package app.core;

import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

public class SpeechItem {
    public String text;
    public long silenceDuration;
    public boolean flush = true;

    public SpeechItem(String text, long silenceDuration) {
        this.text = text;
        this.silenceDuration = silenceDuration;
    }

    public void speak(TextToSpeech textToSpeech) {
        try {
            // When flush is true the mode is QUEUE_ADD, otherwise QUEUE_FLUSH. Empty text is
            // skipped, and the pause needs API 21 or higher.
            int mode = flush ? TextToSpeech.QUEUE_ADD : TextToSpeech.QUEUE_FLUSH;
            if (!TextUtils.isEmpty(text)) {
                textToSpeech.speak( text, mode, null);
            }
            if (silenceDuration > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textToSpeech.playSilentUtterance( silenceDuration, mode, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
