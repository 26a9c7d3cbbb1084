/*
 * Logs video size changes, with width and height only, and the first rendered frame, each with the
 * current thread name. x hands its size pair to n.g.b.b.u0.m.b.
 */
package app.filter.engine;

public final class VideoRendererLogger implements n.g.b.b.u0.n_2 {
    @Override
    public void x(int width, int height) {
        n.g.b.b.u0.m.b(this, width, height);
    }

    @Override
    public void a(int width, int height, int rotationDegrees, float pixelRatio) {
        e0.a.a.d.a("[Engine] onVideoSizeChanged " + width + ", " + height + " , thread - " + Thread.currentThread().getName());
    }

    @Override
    public void b() {
        e0.a.a.d.a("[Engine] onRenderedFirstFrame , thread - " + Thread.currentThread().getName());
    }
}
