/*
 * Builds an Android Path for an animated star or regular polygon from keyframe animations of point
 * count, position, rotation, radii and roundness. The constructor creates each animation,
 * registers it with the layer host and listens to it; the inner radius and roundness exist only
 * for stars. A value change, or a change in a simultaneous trim found in setContents, clears the
 * cache flag and asks the drawable to redraw. getPath rebuilds only when that flag is clear, then
 * trims and caches the result.
 */
package app.core;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class PolystarContent implements BaseKeyframeAnimation.AnimationListener, ContentModel {
    private final Path path = new Path();
    private final DrawableCallback callback;
    private final String name;
    private final ShapeProperties.ShapeType shapeType;
    private final BaseKeyframeAnimation<?, Float> pointCount;
    private final BaseKeyframeAnimation<?, PointF> position;
    private final BaseKeyframeAnimation<?, Float> rotation;
    private final BaseKeyframeAnimation<?, Float> outerRadius;
    private final BaseKeyframeAnimation<?, Float> outerRoundness;
    private final BaseKeyframeAnimation<?, Float> innerRadius;
    private final BaseKeyframeAnimation<?, Float> innerRoundness;
    /**
     * True while the cached path matches the current values. getPath sets it after a rebuild, and
     * invalidate clears it so the next getPath rebuilds.
     */
    private boolean dirty;

    private TrimPathContent trimPath;

    public PolystarContent(DrawableCallback callback, LayerHost layerHost, ShapeProperties polygonShape) {
        this.callback = callback;
        name = polygonShape.getName();
        shapeType = polygonShape.getType();
        pointCount = polygonShape.getPointCount().createAnimation();
        position = polygonShape.getPosition().createAnimation();
        rotation = polygonShape.getRotation().createAnimation();
        outerRadius = polygonShape.getOuterRadius().createAnimation();
        outerRoundness = polygonShape.getOuterRoundness().createAnimation();
        // Polygons leave both inner animations null, so every later use of them sits behind this
        // same shape-type test or a null check.
        if (shapeType == ShapeProperties.ShapeType.Star) {
            innerRadius = polygonShape.getInnerRadius().createAnimation();
            innerRoundness = polygonShape.getInnerRoundness().createAnimation();
        } else {
            innerRadius = null;
            innerRoundness = null;
        }

        layerHost.addAnimation(pointCount);
        layerHost.addAnimation(position);
        layerHost.addAnimation(rotation);
        layerHost.addAnimation(outerRadius);
        layerHost.addAnimation(outerRoundness);
        if (shapeType == ShapeProperties.ShapeType.Star) {
            layerHost.addAnimation(innerRadius);
            layerHost.addAnimation(innerRoundness);
        }

        pointCount.addUpdateListener(this);
        position.addUpdateListener(this);
        rotation.addUpdateListener(this);
        outerRadius.addUpdateListener(this);
        outerRoundness.addUpdateListener(this);
        if (shapeType == ShapeProperties.ShapeType.Star) {
            innerRadius.addUpdateListener(this);
            innerRoundness.addUpdateListener(this);
        }
    }

        @Override
        public void onValueChanged() {
        invalidate();
    }

    private void invalidate() {
        dirty = false;
        callback.invalidateSelf();
    }

        @Override
        public void setContents(List<Content> contents, 
           List<Content> contentsAfter) {
        // Only Simultaneously trims are adopted. Every such trim gets this object as a listener,
        // but if several are present the last one in the list is the one applied.
        for (int i = 0; i < contents.size(); i++) {
            Content content = contents.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (trimPath.getMode() == TrimPathData.TrimMode.Simultaneously) {
                    this.trimPath = trimPath;
                    this.trimPath.addListener(this);
                }
            }
        }
    }

        @Override
        public Path getPath() {
        // The cached path is returned untouched while nothing has changed since the last build.
        if (dirty) {
            return path;
        }
        path.reset();

        switch (shapeType) {
            case Star:
                buildStar();
                break;
            case Polygon:
                buildPolygon();
                break;
        }
        path.close();
        PathUtils.applyTrimPath(path, trimPath);

        dirty = true;
        return path;
    }

        @Override
        public String getName() {
        return name;
    }

    /**
     * Alternates outer and inner vertices, two per point, starting above the centre before
     * rotation. A fractional point count shrinks the final point.
     */
    private void buildStar() {
        float numPoints = this.pointCount.getValue();

        double currentAngle = Math.toRadians((this.rotation == null ? 0.0 : this.rotation.getValue()) - 90);
        float anglePerPoint = (float) ((Math.PI * 2) / numPoints);
        float halfAnglePerPoint = anglePerPoint / 2f;
        // Example: 5.5 points gives partialPointAmount 0.5, anglePerPoint 2π/5.5, and moves the
        // start angle forward by 0.5 × halfAnglePerPoint.
        float partialPointAmount = numPoints - (int) numPoints;
        if (partialPointAmount != 0) {
            currentAngle += (1f - partialPointAmount) * halfAnglePerPoint;
        }

        float outerRadius = this.outerRadius.getValue();
        float innerRadius = this.innerRadius.getValue();
        // Roundness is a percentage, so 50 becomes 0.5 before it scales the control-point lengths.
        float innerRoundedness =
                this.innerRoundness != null ? this.innerRoundness.getValue() / 100f : 0;
        float outerRoundedness =
                this.outerRoundness != null ? this.outerRoundness.getValue() / 100f : 0;

        float x, y;
        float previousX, previousY;
        // A fractional point count draws its last point with a radius between the inner and outer one.
        float partialPointRadius = 0;
        if (partialPointAmount != 0) {
            // With 5.5 points, inner radius 10 and outer radius 20, the partial radius is (20 -
            // 10) × 0.5 + 10 = 15.
            partialPointRadius = (outerRadius - innerRadius) * partialPointAmount + innerRadius;
            previousX = (float)(partialPointRadius * Math.cos(currentAngle));
            previousY = (float)(partialPointRadius * Math.sin(currentAngle));
            path.moveTo(previousX, previousY);
            currentAngle += (anglePerPoint*partialPointAmount / 2f);
        } else {
            previousX = (float) (outerRadius * Math.cos(currentAngle));
            previousY = (float) (outerRadius * Math.sin(currentAngle));
            path.moveTo(previousX, previousY);
            currentAngle += halfAnglePerPoint;
        }

        // Two vertices per point, rounded up: 5 points loop 10 times and 5.5 points loop 12 times.
        double endAngle = Math.ceil(numPoints) * 2;

        boolean longSegment = false;
        for (double i = 0; i < endAngle; i++) {
            float radius = longSegment ? outerRadius : innerRadius;
            float dTheta = halfAnglePerPoint;
            // For a fractional count, the step after vertex endAngle - 2 is shortened to the
            // partial width, and the last vertex takes the partial radius.
            if (partialPointRadius != 0 && i == endAngle - 2) {
                dTheta = anglePerPoint * partialPointAmount / 2f;
            }
            if (partialPointRadius != 0 && i == endAngle - 1) {
                radius = partialPointRadius;
            }

            x = (float)(radius * Math.cos(currentAngle));
            y = (float)(radius * Math.sin(currentAngle));

            // With no roundness, straight edges are drawn. Otherwise each edge is a cubic whose
            // handles run along the tangent, perpendicular to the radius, at each end.
            if (innerRoundedness == 0 && outerRoundedness == 0) {
                path.lineTo(x, y);
            } else {
                double tanAngle = (float) (Math.atan2(previousY, previousX) - Math.PI / 2);
                float cp1x = (float)Math.cos(tanAngle);
                float cp1y = (float)Math.sin(tanAngle);
                double tanAngle2 = (float) (Math.atan2(y, x) - Math.PI / 2);
                float cp2x = (float)Math.cos(tanAngle2);
                float cp2y = (float)Math.sin(tanAngle2);

                // ogX and ogY hold the previous vertex's radius and roundness, which are always of
                // the opposite kind to the current vertex.
                float ogX = longSegment ? innerRadius : outerRadius;
                float ogY = longSegment ? innerRoundedness : outerRoundedness;
                float cp2Radius = longSegment ? outerRadius : innerRadius;
                float cp2Roundedness = longSegment ? outerRoundedness : innerRoundedness;
                // Handle length is radius × roundness × 0.47829, so an outer radius of 20 at
                // roundness 0.5 gives about 4.78.
                float magic = 0.47829f;
                float cp1Magnitude = ogX * ogY * magic;
                float cp2Magnitude = cp2Radius * cp2Roundedness * magic;

                float cp1xFinal = cp1x * cp1Magnitude;
                float cp1yFinal = cp1y * cp1Magnitude;
                float cp2xFinal = cp2x * cp2Magnitude;
                float cp2yFinal = cp2y * cp2Magnitude;

                // Handles touching the partial point are scaled by its fraction, so a smaller
                // point is also less rounded.
                if (partialPointAmount != 0) {
                    if (i == 0) {
                        cp1xFinal *= partialPointAmount;
                        cp1yFinal *= partialPointAmount;
                    } else if (i == endAngle - 1) {
                        cp2xFinal *= partialPointAmount;
                        cp2yFinal *= partialPointAmount;
                    }
                }

                path.cubicTo(previousX - cp1xFinal, previousY - cp1yFinal, x + cp2xFinal,
                        y + cp2yFinal, x, y);
            }

            currentAngle += dTheta;
            longSegment = !longSegment;
            previousX = x;
            previousY = y;
        }

        // The shape is built around the origin and only then moved to the animated position.
        PointF position = this.position.getValue();
        path.offset(position.x, position.y);

        path.close();
    }

    /**
     * Places floor(pointCount) vertices evenly on one circle of outerRadius, so a count of 5.9
     * draws a pentagon. After the first vertex, the loop takes numPoints steps of anglePerPoint,
     * which brings it back to the start.
     */
    private void buildPolygon() {
        int numPoints = (int) Math.floor(this.pointCount.getValue());
        double currentAngle = Math.toRadians((this.rotation == null ? 0.0 : this.rotation.getValue())
                - 90);
        // Example: 5 points give 2π/5, which is 72 degrees between vertices.
        double anglePerPoint = (float) (2.0 * Math.PI / numPoints);
        float f = this.outerRoundness.getValue() / 100f;
        float radius = this.outerRadius.getValue();
        float x;
        float y;
        x = (float) (radius * Math.cos(currentAngle));
        y = (float) (radius * Math.sin(currentAngle));

        path.moveTo(x, y);
        currentAngle += anglePerPoint;
        float previousX, previousY;

        for (int i = 0; i < numPoints; ++i) {
            previousX = x;
            previousY = y;
            x = (float) (radius * Math.cos(currentAngle));
            y = (float) (radius * Math.sin(currentAngle));

            if (f != 0) {
                double tanAngle = (float) (Math.atan2(previousY, previousX) - Math.PI / 2);
                float cp1x = (float)Math.cos(tanAngle);
                float cp1y = (float)Math.sin(tanAngle);
                double tanAngle2 = (float) (Math.atan2(y, x) - Math.PI / 2);
                float cp2x = (float)Math.cos(tanAngle2);
                float cp2y = (float)Math.sin(tanAngle2);

                // Both handles share one length, because every vertex has the same radius: radius
                // 40 at 50% roundness gives 40 × 0.5 × 0.25 = 5.
                float magic = 0.25f;
                float cp1Magnitude = radius * f * magic;
                float cp2Magnitude = radius * f * magic;

                float cp1xFinal = cp1x * cp1Magnitude;
                float cp1yFinal = cp1y * cp1Magnitude;
                float cp2xFinal = cp2x * cp2Magnitude;
                float cp2yFinal = cp2y * cp2Magnitude;

                path.cubicTo(previousX - cp1xFinal, previousY - cp1yFinal, x + cp2xFinal,
                        y + cp2yFinal, x, y);
            } else {
                path.lineTo(x, y);
            }

            currentAngle += anglePerPoint;
        }

        PointF position = this.position.getValue();
        path.offset(position.x, position.y);
        path.close();
    }
}
