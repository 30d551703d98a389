/*
 * A read-only view of one ad SDK entry: its name, key, path, source, texts, image and link URLs,
 * tag, category and color, plus its placement title provider. isVisible is a fixed flag, while
 * isAvailable decides from a Context.
 */
package app.core;

import android.content.Context;

public interface AdSdkSettings {
    String getName();

    TitleProvider getPlacement();

    String getKey();

    String getPath();

    String getSource();

    String getTitle();

    String getSubtitle();

    String getDescription();

    String getCoverUrl();

    String getLinkUrl();

    String getImageUrl();

    String getTag();

    String getCategory();

    String getColor();

    boolean isVisible();

    boolean isAvailable(Context context);
}
