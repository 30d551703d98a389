package app.components;

import app.core.KeepAliveService;
import app.core.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppKeepAliveService extends KeepAliveService {
    private static String defaultValue = StringDecoder.decode("");
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        defaultValue = StringDecoder.decode("");
    }
}
