/*
 * When run, writes the stored float into the owner's u_alpha uniform at alphaLocation, for
 * whichever program is in use.
 */
package app.gl.mask;

import android.opengl.GLES20;

public final class FloatUniformTask implements Runnable {
    public final MaskBlendFilter owner;
    public final float param;

    public FloatUniformTask(MaskBlendFilter owner, float param) { this.owner = owner; this.param = param; }

    @Override
    public final void run() {
        GLES20.glUniform1f(owner.alphaLocation, param);
    }
}
