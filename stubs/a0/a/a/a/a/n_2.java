package a0.a.a.a.a;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Stands in for GPUImage's {@code GPUImage} as a GPUImageViewV2 holds it: {@code b} is its
 * renderer, {@code e} its scale type (handed on by name to {@code GPUImage.ScaleType}).
 */
public final class n_2 {
    public final h b;

    public n_2(GPUImage image) {
        b = new h(image.getRenderer());
    }

    public enum e {
        CENTER_INSIDE, CENTER_CROP
    }
}
