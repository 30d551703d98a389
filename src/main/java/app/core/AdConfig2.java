package app.core;

import android.content.Context;

public interface AdConfig2 {
    String getName();

    String getPlacement();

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

    ConfigDetail getDetail();

    boolean isVisible();

    boolean isAvailable(Context context);
}
