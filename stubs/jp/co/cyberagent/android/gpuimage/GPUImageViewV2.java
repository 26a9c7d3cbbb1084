package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.util.AttributeSet;

import a0.a.a.a.a.n_2;

/**
 * Stands in for the GPUImage view the app draws its filters in: GPUImage's own
 * {@code GPUImageView} (the app's filters are GPUImage filters, see {@code a0.a.a.a.a.p.a}), with
 * {@code g} its image and renderer, {@code a()} a redraw and the shortened scale type.
 */
public class GPUImageViewV2 extends GPUImageView {
    public final n_2 g;

    public GPUImageViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        g = new n_2(getGPUImage());
    }

    public void a() {
        requestRender();
    }

    public void setScaleType(n_2.e scaleType) {
        setScaleType(GPUImage.ScaleType.valueOf(scaleType.name()));
    }
}
