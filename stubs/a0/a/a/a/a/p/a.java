package a0.a.a.a.a.p;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Stands in for GPUImage's filter base ({@code GPUImageFilter}), which it extends, so GPUImage's
 * renderer and views draw the app's filters. The app calls the base under three families of names
 * (these shortened ones, GPUImage's own and its own); each family is one step of one lifecycle:
 * <ul>
 * <li>init (once, from {@code b()}/{@code ifNeedInit}): {@code onInit} → {@code initLocations} →
 * {@code f} → GPUImage's program build; then {@code onInitialized} → {@code queueUpdate} → {@code g};</li>
 * <li>draw: {@code onDraw} ↔ {@code d} → GPUImage's draw, which first runs the tasks queued by
 * {@code i}/{@code runOnQueue} (as {@code j()} does), then {@code onDrawArraysPre} → {@code e} →
 * {@code bindTexture};</li>
 * <li>size: {@code onOutputSizeChanged} ↔ {@code h}; destroy: {@code a()} → {@code onDestroy} → {@code c}.</li>
 * </ul>
 * Draw and size are called under both names from outside (GPUImage, the app's groups), so the first
 * one called runs the other and an override of either is reached. Size and the initialized flag
 * are held here as {@code h_3 i_2}, {@code j_2}; program and locations are read through
 * GPUImage's getters.
 */
public class a extends GPUImageFilter {
    /** Output width and height. */
    public int h_3, i_2;
    /** Initialized. */
    public boolean j_2;
    private boolean drawing, sizing;

    public a(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public final void a() {
        j_2 = false;
        destroy();
    }

    public void b() {
        ifNeedInit();
    }

    public void c() {
    }

    @Override
    public void onDestroy() {
        c();
    }

    @Override
    public void onInit() {
        initLocations();
    }

    public void initLocations() {
        f();
    }

    public void f() {
        super.onInit();
        j_2 = true;
    }

    @Override
    public void onInitialized() {
        queueUpdate();
    }

    public void queueUpdate() {
        g();
    }

    public void g() {
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (drawing) {
            super.onDraw(textureId, cubeBuffer, textureBuffer);
            return;
        }
        drawing = true;
        try {
            d(textureId, cubeBuffer, textureBuffer);
        } finally {
            drawing = false;
        }
    }

    public void d(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (drawing) {
            super.onDraw(textureId, cubeBuffer, textureBuffer);
        } else {
            onDraw(textureId, cubeBuffer, textureBuffer);
        }
    }

    @Override
    protected void onDrawArraysPre() {
        e();
    }

    public void e() {
        bindTexture();
    }

    public void bindTexture() {
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        if (sizing) {
            size(width, height);
            return;
        }
        sizing = true;
        try {
            h(width, height);
        } finally {
            sizing = false;
        }
    }

    public void h(int width, int height) {
        if (sizing) {
            size(width, height);
        } else {
            onOutputSizeChanged(width, height);
        }
    }

    private void size(int width, int height) {
        super.onOutputSizeChanged(width, height);
        h_3 = width;
        i_2 = height;
    }

    public void i(Runnable runnable) {
        runOnDraw(runnable);
    }

    public void runOnQueue(Runnable runnable) {
        i(runnable);
    }

    public void j() {
        runPendingOnDrawTasks();
    }

    public void k(int location, float value) {
        setFloat(location, value);
    }

    @Override
    public boolean isInitialized() {
        return j_2;
    }

    @Override
    public int getOutputWidth() {
        return h_3;
    }

    public void setOutputWidth(int width) {
        h_3 = width;
    }

    @Override
    public int getOutputHeight() {
        return i_2;
    }

    public void setOutputHeight(int height) {
        i_2 = height;
    }
}
