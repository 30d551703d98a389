package app.core;

import java.util.ArrayList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventHub implements TrackerDispatcher {


    public static final String stringOne;
    public static final String stringTwo;
    public static final String stringThree;
    public static final String stringFour;
    public static final String stringFive;
    public static final String stringSix;
    public static final String stringSeven;
    public static final String stringEight;
    public static final String stringNine;
    public static final ConstantsHolder holder;

    static {
        stringOne = StringDecoder.decode("");
        stringTwo = StringDecoder.decode("");
        stringThree = StringDecoder.decode("");
        stringFour = StringDecoder.decode("");
        stringFive = StringDecoder.decode("");
        stringSix = StringDecoder.decode("");
        stringSeven = StringDecoder.decode("");
        stringEight = StringDecoder.decode("");
        stringNine = StringDecoder.decode("");
        holder = new ConstantsHolder(null);
    }



    public static final class ConstantsHolder {
        private ConstantsHolder() {
        }

        public ConstantsHolder(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface HubListener {

    }

    /**
     * A plain ArrayList, so concurrent addListener calls need outside locking.
     */
    private final ArrayList<HubListener> listeners = new ArrayList<>();

    public final void addListener(HubListener listener1) {
        // A null listener throws the Kotlin null-parameter exception and never reaches the list.
        Intrinsics.checkNotNullParameter(listener1, StringDecoder.decode(""));
        this.listeners.add(listener1);
    }

}
