package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job A16: the step counter turns the accelerometer's swings into steps. */
@RunWith(RobolectricTestRunner.class)
public class StepDetectorTest {

    private int steps;

    /** One stride: the magnitude climbs for three samples to a peak, then drops to a valley. */
    private void stride(StepDetector detector, float peak) {
        for (float m : new float[] {9f, 10.5f, 12f, peak, 8f, 7f}) {
            detector.processMagnitude(m);
        }
    }

    @Test
    public void countsStridesButNotJitterOrStridesTooCloseTogether() throws InterruptedException {
        StepDetector detector = new StepDetector();
        detector.setListener(() -> steps++);
        for (int i = 0; i < 6; i++) {
            Thread.sleep(400);
            stride(detector, 14f);
        }
        int walked = steps;
        // a second stride 50 ms after the last one is too soon to be a step
        Thread.sleep(50);
        stride(detector, 14f);
        // small jitter never crosses the threshold
        Thread.sleep(400);
        for (int i = 0; i < 6; i++) {
            detector.processMagnitude(i % 2 == 0 ? 9.8f : 9.9f);
        }
        assertEquals(walked, steps);
        assertEquals(5, walked);
    }
}
