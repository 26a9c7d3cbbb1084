package a0.a.a.a.a.q;

import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * Stands in for GPUImage's {@code TextureRotationUtil}: {@code a} is the unrotated texture
 * quad, {@code b(rotation, flipHorizontal, flipVertical)} the quad for a rotation and flips.
 */
public final class b {
    public static final float[] a = TextureRotationUtil.TEXTURE_NO_ROTATION;

    private b() {
    }

    public static float[] b(a rotation, boolean flipHorizontal, boolean flipVertical) {
        return TextureRotationUtil.getRotation(Rotation.valueOf(rotation.name()), flipHorizontal, flipVertical);
    }
}
