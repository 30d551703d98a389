/*
 * Draws several transformed copies of the contents that precede it in a shape list. initialize
 * must run first, because the other calls dereference the group it builds. It pulls the earlier
 * contents out of the shared list into a ContentGroup. Each copy is placed by the repeater
 * transform evaluated at offset plus its index, and draw fades opacity from the start value to the
 * end value across the copies. Changes to the copy count, offset or transform trigger a redraw.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent implements BaseKeyframeAnimation.AnimationListener, ContentModel,
        ContentRepeater, DrawingContent {
    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    private final DrawableCallback callback;
    private final LayerHost layer;
    private final String name;
    private final BaseKeyframeAnimation<Float, Float> copies;
    private final BaseKeyframeAnimation<Float, Float> offset;
    private final AnimatableTransform transform;

    private ContentGroup repeaterContent;

    public RepeaterContent(DrawableCallback callback, LayerHost layer, RepeaterData repeater) {
        this.callback = callback;
        this.layer = layer;
        this.name = repeater.getName();

        copies = repeater.getCopies().createAnimation();
        layer.addAnimation(copies);
        copies.addUpdateListener(this);

        offset = repeater.getOffset().createAnimation();
        layer.addAnimation(offset);
        offset.addUpdateListener(this);

        transform = repeater.getTransform().createAnimatableTransform();
        transform.addAnimationsToLayer(layer);
        transform.addListener(this);
    }

        @Override
        public void initialize(ListIterator<Content> contentsBefore) {
        // Later calls return here, so the earlier contents are taken only once.
        if (repeaterContent != null) {
            return;
        }

        // Move back to this repeater's position in the list.
        while (contentsBefore.hasPrevious()) {
            if (contentsBefore.previous() == this) {
                break;
            }
        }

        // Take over every content that comes before the repeater.
        List<Content> contentCopy = new ArrayList<>();
        // Removing through the iterator shrinks the caller's list, leaving this repeater and what
        // follows it. Reversing the collected items restores their original order.
        while (contentsBefore.hasPrevious()) {
            contentCopy.add(contentsBefore.previous());
            contentsBefore.remove();
        }
        Collections.reverse(contentCopy);

        repeaterContent = new ContentGroup(callback, layer, "Repeater", contentCopy, null);
    }

        @Override
        public String getName() {
        return name;
    }

        @Override
        public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        repeaterContent.setContents(contentsBefore, contentsAfter);
    }

        @Override
        public Path getPath() {
        Path path = repeaterContent.getPath();

        this.path.reset();

        float copies = this.copies.getValue();
        float offset = this.offset.getValue();

        // The count is truncated, so 2.7 copies yields two paths, for indices 1 and 0, each placed
        // at offset + index.
        for (int i = (int)copies - 1; i >= 0; i--) {
            matrix.set(transform.getMatrixForRepeater(offset + i));
            this.path.addPath(path, matrix);
        }
        return this.path;
    }

    @Override
            public void draw(Canvas canvas, Matrix parentMatrix, int parentOpacity) {

        float copies = this.copies.getValue();
        float offset = this.offset.getValue();
        float startOpacity = transform.getStartOpacity().getValue() / 100f;
        float endOpacity = transform.getEndOpacity().getValue() / 100f;

        // Copies are drawn from the highest index down, so copy 0 is painted last, over the
        // others.
        for (int i = (int)copies - 1; i >= 0; i--) {
            matrix.set(parentMatrix);
            matrix.preConcat(transform.getMatrixForRepeater(i + offset));

            // Example: 3 copies, start 100, end 0, parent opacity 255. Index 2 blends at 2/3 to
            // about 0.33 and draws at 85; index 0 draws at 255.
            float opacity = parentOpacity *
                    MathUtils.lerp(startOpacity, endOpacity, i / copies);
            repeaterContent.draw(canvas, matrix, (int) opacity);
        }
    }

        /**
         * Bounds use only the parent matrix, not the per-copy transforms.
         */
        @Override
        public void getBounds(RectF outBounds, Matrix parentMatrix) {
        repeaterContent.getBounds(outBounds, parentMatrix);
    }

        @Override
        public void addColorFilter(String layerName, String contentName, 
                                       ColorFilter colorFilter) {
        repeaterContent.addColorFilter(layerName, contentName, colorFilter);
    }

    @Override
        public void onValueChanged() {
        callback.invalidateSelf();
    }
}
