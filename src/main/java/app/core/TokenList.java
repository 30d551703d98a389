package app.core;

import java.util.HashSet;

/**
 * The canonical class names of the full-screen ad activities (the in-house ad carriers declared in
 * the manifest) whose screens ActivityTracker2 measures after an ad view was shown.
 */
public final class TokenList {
    public static final Companion INSTANCE = new Companion();
    private static final TokenList instance = new TokenList();
    private final HashSet<String> tokens = new HashSet<>();

    private TokenList() {
        this.tokens.add("com.android.cms.ads.activity.FullscreenVideoActivity");
        this.tokens.add("com.android.cms.ads.activity.MraidVideoActivity");
        this.tokens.add("com.android.cms.ads.activity.RewardedAdActivity");
        this.tokens.add("com.gardavio.android.armada.impl.ArmadaCarrierActivity");
        this.tokens.add("com.gardavio.android.armada.impl.ViceArmadaCarrierActivity");
    }

    public final boolean containsToken(String token) {
        return token != null && this.tokens.contains(token);
    }

    public static final class Companion {
        private Companion() {
        }

        public final TokenList getInstance() {
            return TokenList.instance;
        }
    }
}
