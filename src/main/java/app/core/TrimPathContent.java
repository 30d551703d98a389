/*
 * Holds a trim's animated start, end and offset plus its mode, and relays any change in those
 * three values to every listener added through addListener. It draws nothing itself. Shapes such
 * as PolystarContent register in their setContents so that a trim change redraws them.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements BaseKeyframeAnimation.AnimationListener, Content {
    private final BaseKeyframeAnimation<?, Float> start;
    private final BaseKeyframeAnimation<?, Float> end;
    private final BaseKeyframeAnimation<?, Float> offset;
    private final List<BaseKeyframeAnimation.AnimationListener> listeners =
            new ArrayList<>();
    private final TrimPathData.TrimMode mode;
    private String name;

    public TrimPathContent(LayerHost layerHost, TrimPathData trimPathData) {
        name = trimPathData.getName();
        mode = trimPathData.getMode();
        start = trimPathData.getStart().createAnimation();
        end = trimPathData.getEnd().createAnimation();
        offset = trimPathData.getOffset().createAnimation();

        layerHost.addAnimation(start);
        layerHost.addAnimation(end);
        layerHost.addAnimation(offset);

        start.addUpdateListener(this);
        end.addUpdateListener(this);
        offset.addUpdateListener(this);
    }

        @Override
        public void onValueChanged() {
        // Listeners are notified in registration order. Duplicates are kept, so a listener added
        // twice is called twice.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

        @Override
        public String getName() {
        return name;
    }

        @Override
        public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {

    }

    void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    TrimPathData.TrimMode getMode() {
        return mode;
    }

    public BaseKeyframeAnimation<?, Float> getStart() {
        return start;
    }

    public BaseKeyframeAnimation<?, Float> getEnd() {
        return end;
    }

    public BaseKeyframeAnimation<?, Float> getOffset() {
        return offset;
    }
}
