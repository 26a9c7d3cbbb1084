package a0.a.a.a.a;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;

/**
 * Stands in for GPUImage's {@code GPUImageRenderer}: {@code v} is its full-screen quad
 * ({@code CUBE}); an instance is the renderer of a GPUImageViewV2, whose background colour
 * {@code u, v, w} (red, green, blue) it hands on to that renderer as each is set.
 */
public final class h {
    public static final float[] v = GPUImageRenderer.CUBE;
    private final GPUImageRenderer renderer;
    private float red, green, blue;

    public h(GPUImageRenderer renderer) {
        this.renderer = renderer;
    }

    public float getU() {
        return red;
    }

    public void setU(float value) {
        red = value;
        renderer.setBackgroundColor(red, green, blue);
    }

    public float getV() {
        return green;
    }

    public void setV(float value) {
        green = value;
        renderer.setBackgroundColor(red, green, blue);
    }

    public float getW() {
        return blue;
    }

    public void setW(float value) {
        blue = value;
        renderer.setBackgroundColor(red, green, blue);
    }
}
