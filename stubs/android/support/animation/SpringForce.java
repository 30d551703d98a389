/*
 * Stand-in for android.support.animation.SpringForce (support-dynamic-animation 28), which is not
 * served here. Own code: a damped spring (stiffness, damping ratio, final position) integrated in
 * small fixed steps.
 */
package android.support.animation;

public final class SpringForce {

    /** Defaults of the library: medium stiffness, medium bouncy. */
    private static final float DEFAULT_STIFFNESS = 1500f;
    private static final float DEFAULT_DAMPING_RATIO = 0.5f;

    /** Integration step in seconds. */
    private static final double STEP_SECONDS = 0.001;

    private double naturalFrequency = Math.sqrt(DEFAULT_STIFFNESS);
    private double dampingRatio = DEFAULT_DAMPING_RATIO;
    private double finalPosition;

    SpringForce(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public SpringForce setStiffness(float stiffness) {
        if (stiffness <= 0) {
            throw new IllegalArgumentException("Spring stiffness constant must be positive.");
        }
        naturalFrequency = Math.sqrt(stiffness);
        return this;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        if (dampingRatio < 0) {
            throw new IllegalArgumentException("Damping ratio must be non-negative");
        }
        this.dampingRatio = dampingRatio;
        return this;
    }

    float getFinalPosition() {
        return (float) finalPosition;
    }

    /**
     * Advances {position, velocity} by deltaMillis: x'' = -k (x - final) - 2 zeta w x'
     * (semi-implicit Euler in 1 ms steps).
     */
    void advance(float[] positionAndVelocity, long deltaMillis) {
        double x = positionAndVelocity[0] - finalPosition;
        double v = positionAndVelocity[1];
        double k = naturalFrequency * naturalFrequency;
        double c = 2 * dampingRatio * naturalFrequency;
        long steps = Math.max(1L, Math.round(deltaMillis / 1000.0 / STEP_SECONDS));
        double dt = deltaMillis / 1000.0 / steps;
        for (long i = 0; i < steps; i++) {
            v += (-k * x - c * v) * dt;
            x += v * dt;
        }
        positionAndVelocity[0] = (float) (x + finalPosition);
        positionAndVelocity[1] = (float) v;
    }

    boolean isAtEquilibrium(float value, float velocity, float valueThreshold) {
        return Math.abs(velocity) < valueThreshold * 62.5f
                && Math.abs(value - finalPosition) < valueThreshold;
    }
}
