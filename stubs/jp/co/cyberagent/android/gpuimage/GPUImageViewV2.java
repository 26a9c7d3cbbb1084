package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stands in for the GPUImage view the app draws its filters in: GPUImage's own
 * {@code GPUImageView} (the app's filters are GPUImage filters, see {@code a0.a.a.a.a.p.a}).
 */
public class GPUImageViewV2 extends GPUImageView {
    public GPUImageViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
