/*
 * Stand-in for android.support.animation.SpringAnimation (support-dynamic-animation 28), which is
 * not served here. Own code: moves a view property to the spring's final position frame by frame.
 */
package android.support.animation;

import android.view.View;

public final class SpringAnimation extends DynamicAnimation<SpringAnimation> {

    private final SpringForce spring;
    private final float[] state = new float[2];

    public SpringAnimation(View view, ViewProperty property, float finalPosition) {
        super(view, property);
        spring = new SpringForce(finalPosition);
    }

    public SpringForce getSpring() {
        return spring;
    }

    @Override
    boolean updateValueAndVelocity(long deltaMillis) {
        state[0] = value;
        state[1] = velocity;
        spring.advance(state, deltaMillis);
        value = state[0];
        velocity = state[1];
        if (spring.isAtEquilibrium(value, velocity, MIN_VISIBLE_CHANGE_SCALE)) {
            value = spring.getFinalPosition();
            velocity = 0f;
            return true;
        }
        return false;
    }
}
