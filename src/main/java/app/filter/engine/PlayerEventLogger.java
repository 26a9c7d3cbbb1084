package app.filter.engine;

import n.g.b.b.a0_2;
import n.g.b.b.h0;
import n.g.b.b.x_2;
import n.g.b.b.z_2;

/**
 * Reports state changes, timeline changes and errors with the current thread name, so the thread
 * delivering each callback shows. Every other callback goes to the matching z_2 helper.
 */
public final class PlayerEventLogger implements a0_2.a {
    @Override
    public void c() {
        z_2.f(this);
    }

    @Override
    public void e(boolean playWhenReady, int playbackState) {
        Thread thread = Thread.currentThread();
        e0.a.a.d.a("[Engine] onPlayerStateChanged : " + playbackState + " , thread - " + thread.getName(), new Object[0]);
    }

    @Override
    public void f(boolean value) {
        z_2.a(this, value);
    }

    @Override
    public void g(int value) {
        z_2.d(this, value);
    }

    @Override
    public void k(h0 timeline, Object manifest, int reason) {
        Thread thread = Thread.currentThread();
        e0.a.a.d.a("[Engine] onTimelineChanged: " + reason + " , thread - " + thread.getName(), new Object[0]);
    }

    @Override
    public void l(int value) {
        z_2.e(this, value);
    }

    @Override
    public void m(n.g.b.b.j error) {
        // String.valueOf turns a null error into "null" instead of throwing.
        String errorText = String.valueOf(error);
        Thread thread = Thread.currentThread();
        e0.a.a.d.a("[Engine] onPlayerError : " + errorText + " , thread - " + thread.getName(), new Object[0]);
    }

    @Override
    public void t(n.g.b.b.o0.e trackGroups, n.g.b.b.q0.e trackSelections) {
        z_2.i(this, trackGroups, trackSelections);
    }

    @Override
    public void w(boolean value) {
        z_2.g(this, value);
    }

    @Override
    public void y(x_2 playbackParameters) {
        z_2.b(this, playbackParameters);
    }
}
