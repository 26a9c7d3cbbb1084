package n.h.a.h.motion;

import android.graphics.Bitmap;

import java.util.ArrayList;

import app.draw.PathRecorder;
import app.draw.PinSet;

public final class MotionSequence {

    public ArrayList<PathRecorder> motions;

    public PinSet pins;

    public Bitmap frozenBitmap;

    public float zoom;

    /**
     * Keeps the given references, so callers share the list, pins and bitmap.
     */
    public MotionSequence(ArrayList<PathRecorder> motions, PinSet pins, Bitmap frozenBmp, float duration) {
        this.motions = motions;
        this.pins = pins;
        this.frozenBitmap = frozenBmp;
        this.zoom = duration;
    }

    /**
     * Each set bit of {@code defaults} selects the default value for the matching argument; an
     * argument whose bit is not set is kept.
     */
    public MotionSequence(ArrayList motions, PinSet pins, Bitmap frozenBmp, float duration, int defaults) {
        // Bit 1 gives an empty list, 2 a new PinSet, 4 a 1x1 ARGB_8888 bitmap, 8 a duration of 3;
        // defaults 15 uses all four.
        this((defaults & 1) != 0 ? new ArrayList<>() : motions, (defaults & 2) != 0 ? new PinSet() : pins, (defaults & 4) != 0 ? Bitmap.createBitmap(new int[]{-16777216}, 1, 1, Bitmap.Config.ARGB_8888) : frozenBmp, (defaults & 8) != 0 ? 3.0f : duration);
    }
}
