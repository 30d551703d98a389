/*
 * Drives a MediaPlayer for one video URL and draws it into a TextureView that is created only once
 * the player is prepared. loadAd creates the player and starts asynchronous preparation; the
 * prepared callback builds the view, and that view's surface-available callback attaches the
 * player. show and hide start and pause playback together with the polling inherited from
 * ProgressTracker, whose tick samples the position to report progress and stall transitions.
 * setSize rescales the picture and setVisible sets the volume. destroy releases the player and
 * nulls it, which turns the guarded methods into no-ops.
 */
package app.core;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.io.IOException;

/*
 * Plays a video with MediaPlayer into a TextureView, scales it to fit the view
 * and reports progress and stalls (position not advancing while playing).
 */
public class VideoPlayer extends ProgressTracker {

    /**
     * Null before loadAd and after destroy; most methods check it and return early.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Stays null until the player reports it is prepared, so getView returns null before then.
     */
    private TextureView textureView;

    /**
     * Position seen at the previous tick, or -1 before any tick, so the first sample can never
     * count as a stall.
     */
    private int lastPosition = -1;
    /**
     * Whether the last reported state was stalled; notifications are sent only when this value
     * flips.
     */
    private boolean stalled = false;

    public VideoPlayer(Context context) {
        super(context);
    }

    /**
     * Called from the prepared callback. The duration is reported through notifyVolume right after
     * the listener is installed; the player is attached later, when the view is laid out and its
     * surface becomes available.
     */
    private void initTextureView() {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                try {
                    // The player may already have been released by destroy by the time the surface
                    // appears.
                    if (mediaPlayer == null) return;
                    Logger5.debug(VideoPlayer.class, String.format(StringDecoder.decode(""), String.valueOf(mediaPlayer.getCurrentPosition()), String.valueOf(mediaPlayer.isPlaying())));
                    mediaPlayer.setSurface(new Surface(surface));
                    // When neither the player nor the tracker is playing, the player seeks to its
                    // own current position with the new surface in place.
                    if (!mediaPlayer.isPlaying() && !isPlaying()) {
                        mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                    }
                    // When the tracker already counts as playing, playback restarts from the
                    // beginning.
                    if (isPlaying()) {
                        mediaPlayer.seekTo(0);
                    }
                } catch (Exception e) {
                    Logger5.logException(e);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                Logger5.debug(VideoPlayer.class, StringDecoder.decode(""));
                // Returning false tells TextureView not to release the SurfaceTexture itself.
                return false;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                Logger5.debug(VideoPlayer.class, StringDecoder.decode(""));

            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
        notifyVolume(mediaPlayer.getDuration());
    }

    /**
     * Returns 0 when no player exists.
     */
    private int getCurrentPosition() {
        if (mediaPlayer == null) return 0;
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Requires createPlayer to have run. prepareAsync returns at once; the prepared callback fires
     * later and continues in initTextureView.
     */
    private void prepareSource() throws IOException {
        mediaPlayer.setDataSource(url);
        mediaPlayer.prepareAsync();
    }

    /**
     * The flag passed on is the stall state: true when playback stopped advancing, false when it
     * resumed.
     */
    private void notifyPlaying(boolean playing) {
        if (listener != null) {
            listener.onStateChanged(playing);
        }

    }

    /**
     * Does nothing if a player already exists, so repeated loadAd calls reuse it along with its
     * listeners.
     */
    private void createPlayer() {
        if (mediaPlayer != null) return;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setScreenOnWhilePlaying(true);
        // Must come after the assignment above, since setVisible returns early while the player is
        // null; here it applies the system music volume.
        setVisible(true);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When the end is reached, the listener is told and polling stops.
                notifyStopped();
                stopPolling();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                Logger5.debug(StringDecoder.decode(""), String.format(StringDecoder.decode(""), percent));
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                notifyMessage(StringDecoder.decode("") + what + StringDecoder.decode("") + extra);
                stopPolling();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                initTextureView();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                Logger5.debug(VideoPlayer.class, String.format(StringDecoder.decode(""), String.valueOf(mp.getCurrentPosition())));
            }
        });
        // Playback goes through the music stream, the same stream whose volume setVisible reads.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    // Fits the video into the view while keeping its aspect ratio, centred.
    private void adjustVideoScale(int videoWidth, int videoHeight) {
        // Without a view, or before layout when the measured size is zero, the transform is left
        // unchanged.
        if (textureView == null) return;
        int containerWidth = textureView.getMeasuredWidth();
        int containerHeight = textureView.getMeasuredHeight();
        if (containerHeight == 0 || containerWidth == 0) {
            return;
        }

        // Height-to-width ratio of the video, for example 1080 / 1920 = 0.5625.
        double mainRatio = videoHeight / (double) videoWidth;

        int targetHeight = (int) (containerWidth * mainRatio);
        int targetWidth;
        // Full width is kept when the scaled height fits. Example: a 1000x1000 container gives
        // targetHeight 562, which fits. A 1000x400 container gives 562 > 400, so the height
        // becomes 400 and the width (int)(400 / 0.5625) = 711.
        if (containerHeight > targetHeight) {
            targetWidth = containerWidth;
        } else {
            targetWidth = (int) (containerHeight / mainRatio);
            targetHeight = containerHeight;
        }
        // Splits the leftover space evenly so the picture is centred: 1000x562 in 1000x1000 gives
        // margins 0 and 219; 711x400 in 1000x400 gives margins 144 and 0.
        int marginLeft = (containerWidth - targetWidth) / 2;
        int marginTop = (containerHeight - targetHeight) / 2;
        Log.v(VideoPlayer.class.getSimpleName(), StringDecoder.decode("") + videoWidth + StringDecoder.decode("") + videoHeight + StringDecoder.decode("") + containerWidth
                + StringDecoder.decode("") + containerHeight + StringDecoder.decode("") + targetWidth + StringDecoder.decode("") + targetHeight
                + StringDecoder.decode("") + marginLeft + StringDecoder.decode("") + marginTop);
        Matrix matrix = new Matrix();
        // TextureView stretches its content over the whole view, so scaling by target over
        // container size yields the target size. The translation then moves it by the margins.
        matrix.setScale((float) targetWidth / containerWidth, (float) targetHeight / containerHeight);
        matrix.postTranslate(marginLeft, marginTop);
        textureView.setTransform(matrix);

    }

    @Override
    public void hide() {
        if (mediaPlayer == null) return;
        // Only a playing player is paused, so a second hide sends no extra pause notification.
        if (mediaPlayer.isPlaying()) {
            stopPolling();
            notifyPaused();
            mediaPlayer.pause();
        }
    }

    @Override
    public View getView() {
        return textureView;
    }

    @Override
    public void show() {
        if (mediaPlayer == null) return;
        // Only a stopped or paused player is started, so repeated show calls do not restart
        // polling or notify twice.
        if (!mediaPlayer.isPlaying()) {
            startPolling();
            notifyStarted();
            mediaPlayer.start();
        }
    }

    @Override
    public void destroy() {
        if (mediaPlayer != null) {
            stopPolling();
            // Stops, then releases. Nulling afterwards makes the guarded methods return early and
            // lets a later loadAd create a fresh player.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Duration in milliseconds as reported by MediaPlayer, or 0 when no player exists.
     */
    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    // A stall is reported when playback is on but the position did not move since the last tick.
    @Override
    protected void tick() {
        // Trace while playing: positions 1000, 1000 give stalled = true and one
        // notifyPlaying(true). A following 1250 gives stalled = false and one
        // notifyPlaying(false). Further identical or advancing samples send nothing until the
        // state flips again.
        int position = getCurrentPosition();
        onProgress(position, getDuration());
        // Stall detection runs only while playing. While paused, the flag keeps its value but the
        // position is still recorded.
        if (mediaPlayer.isPlaying()) {
            if (lastPosition != -1 && position == lastPosition) {
                if (!stalled) {
                    stalled = true;
                    notifyPlaying(stalled);
                }
            } else {
                if (stalled) {
                    stalled = false;
                    notifyPlaying(stalled);
                }
            }
        }
        lastPosition = position;
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        if (mediaPlayer == null) return;
        // Uses the video size from the player; this has no effect until the view exists, because
        // adjustVideoScale checks for it.
        adjustVideoScale(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
    }

    @Override
    public void loadAd(String url, String data) {
        // The base class handles the call first; prepareSource then reads the url field.
        super.loadAd(url, data);

        try {
            createPlayer();
            prepareSource();
        } catch (Exception e) {
            Logger5.logException(e);
        }


    }

    @Override
    public void setVisible(boolean visible) {
        if (mediaPlayer == null) return;
        // Hidden means muted, not paused; playback keeps running.
        if (!visible) {
            mediaPlayer.setVolume(0, 0);
        } else {

            AudioManager audioManager = (AudioManager) context.getSystemService(StringDecoder.decode(""));
            // Sets the player to the same fraction as the system music volume. For example, 7 of
            // 15 steps gives about 0.47 on both channels.
            float fVolume = 1.0f * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            Logger5.debug(VideoPlayer.class, String.format(StringDecoder.decode(""), String.valueOf(fVolume)));

            mediaPlayer.setVolume(fVolume, fVolume);
        }
    }
}
