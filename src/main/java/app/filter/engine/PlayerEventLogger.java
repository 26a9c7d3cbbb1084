/*
 * Receives player events for PlayerSetup and logs three of them with the current thread name.
 * State changes are logged with the raw playback state number, timeline changes with their reason,
 * and errors through String.valueOf, which prints "null" for a null error. Every other callback
 * passes itself and its arguments on to a static method of z_2.
 */
package app.filter.engine;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import n.g.b.b.a0_2;
import n.g.b.b.z_2;

public final class PlayerEventLogger implements a0_2.a {
    @Override
    public void c() {
        // Forwards with no extra data; the other forwarding callbacks follow the same pattern with
        // their one or two arguments.
        z_2.f(this);
    }

    @Override
    public void e(boolean playWhenReady, int playbackState) {
        Thread thread = Thread.currentThread();
        e0.a.a.d.a("[Engine] onPlayerStateChanged : " + playbackState + " , thread - " + thread.getName());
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
    public void k(Timeline timeline, Object manifest, int reason) {
        Thread thread = Thread.currentThread();
        e0.a.a.d.a("[Engine] onTimelineChanged: " + reason + " , thread - " + thread.getName());
    }

    @Override
    public void l(int value) {
        z_2.e(this, value);
    }

    @Override
    public void m(PlaybackException error) {
        String errorText = String.valueOf(error);
        Thread thread = Thread.currentThread();
        e0.a.a.d.a("[Engine] onPlayerError : " + errorText + " , thread - " + thread.getName());
    }

    @Override
    public void t(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        z_2.i(this, trackGroups, trackSelections);
    }

    @Override
    public void w(boolean value) {
        z_2.g(this, value);
    }

    @Override
    public void y(PlaybackParameters playbackParameters) {
        z_2.b(this, playbackParameters);
    }
}
