/*
 * One shared instance, which PlayerSetup registers, logs each frame's presentation time and the
 * current thread name before that frame is rendered.
 */
package app.filter.engine;

import com.google.android.exoplayer2.Format;

public final class FrameRenderLogger implements n.g.b.b.u0.k {
    public static final FrameRenderLogger INSTANCE = new FrameRenderLogger();

    @Override
    public final void b(long presentationTime, long releaseTime, Format format) {
        Thread thread = Thread.currentThread();
        e0.a.a.d.a("[Engine] onVideoFrameAboutToBeRendered " + presentationTime + ", thread - " + thread.getName());
    }
}
