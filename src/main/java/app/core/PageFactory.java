/*
 * Builds the trace node for a page from its name, start and end time, page id and page kind.
 */
package app.core;

import app.core.TrackCategory.PageKind;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PageFactory {
   @NotNull
   TraceNode createPage(@NotNull String name, long startTime, long endTime, @Nullable String pageId, @Nullable PageKind pageKind);
}
