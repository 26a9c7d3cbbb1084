/*
 * Holds one keyframe's camera values; the constructor sets them once and the final fields keep
 * them.
 */
package app.timeline.keyframe.data.model;

import android.graphics.PointF;

/**
 * One camera keyframe of a camera-move animation: rotation in degrees, scale (1 leaves the picture
 * as it is), the camera position and its pivot in animation pixels, and size, the animation width
 * the offset between them is measured against.
 */
public class KeyframeValue {
    public final float rotation;
    public final float scale;
    public final int size;
    public final PointF position;
    public final PointF pivot;

    public KeyframeValue(float rotation, float scale, int size, PointF position, PointF pivot) {
        this.rotation = rotation;
        this.scale = scale;
        this.size = size;
        // The given PointF objects are stored themselves, not copied, and PointF stays mutable, so
        // changes made to them elsewhere show here too.
        this.position = position;
        this.pivot = pivot;
    }
}
