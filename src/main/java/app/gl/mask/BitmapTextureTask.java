/*
 * Replaces the owner's mask texture when run. Any previous texture id is deleted and reset to -1,
 * then unit 3 is made active and the id returned by PointMatcher.loadTexture for the bitmap is
 * stored.
 */
package app.gl.mask;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.match.PointMatcher;

public final class BitmapTextureTask implements Runnable {
    public final MaskBlendFilter owner;
    public final Bitmap param;

    public BitmapTextureTask(MaskBlendFilter owner, Bitmap param) { this.owner = owner; this.param = param; }

    @Override
    public final void run() {
        int maskTexture = owner.maskTexture;
        if (maskTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
            owner.maskTexture = -1;
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        owner.maskTexture = PointMatcher.loadTexture(param, -1, false);
    }
}
