/*
 * Two static helpers: an exact comparison of knot positions and a pass-through to GPUImage's
 * texture loader.
 */
package app.match;

import android.graphics.Bitmap;

import app.math.Knot;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

public final class PointMatcher {
    /**
     * True when both knots lie at exactly the same x and y.
     */
    public static boolean samePoint(Knot a, Knot b) {
        // No tolerance is allowed; 0.0f and -0.0f match, and a NaN coordinate never matches.
        return a.x == b.x && a.y == b.y;
    }

    /**
     * Uploads the bitmap as a GL_TEXTURE_2D (a new texture when usedTexId is -1, else into
     * usedTexId) and returns the texture id; recycle frees the bitmap afterwards.
     */
    public static int loadTexture(Bitmap img, int usedTexId, boolean recycle) {
        return OpenGlUtils.loadTexture(img, usedTexId, recycle);
    }
}
