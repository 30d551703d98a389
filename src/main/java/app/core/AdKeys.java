package app.core;

/**
 * Keys that name a native ad's creative: the hash of its call-to-action text and image URL, so
 * that reports can tell the same creative apart from others.
 */
public final class AdKeys {
    public static final Companion Companion = new Companion();

    private AdKeys() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final String create(String callToAction, String imageUrl) {
            if (callToAction == null && imageUrl == null) {
                return null;
            }
            return HashUtils.hash(String.valueOf(callToAction) + String.valueOf(imageUrl));
        }
    }
}
