/*
 * Holds an image bitmap per instance, plus static mask size, scale factors and duration that every
 * instance shares.
 */
package n.h.a.h.motion;

import android.graphics.Bitmap;

public final class MaskPreset {

    public static float scaleX = 1.0f;

    public static float scaleY = 1.0f;

    public static int maskSize = 300;

    public static int durationMs = 250;

    public static final Companion Companion = new Companion();

    public Bitmap imageBitmap;

    public static final class Companion {
        private Companion() {
        }
    }

    public MaskPreset(String name, String imageFile, String maskImageFile, int size, Bitmap imageBitmap, Bitmap maskBitmap, int defaults) {
        this.imageBitmap = null;
    }
}
