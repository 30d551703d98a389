package app.core;

import android.os.Bundle;

/**
 * How far a host's lifecycle has gone (1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed;
 * 0 not yet created) and the state it was created with, for LifecycleDispatcher.
 */
final class LifecycleState {
    int level;
    Bundle savedInstanceState;
}
