/*
 * Seven static methods, each taking the listener first and having an empty body, so every call
 * returns without effect.
 */
package n.g.b.b;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** Stands in for the default bodies of the player event listener (a0_2.a); ExoPlayer's do nothing. */
public final class z_2 {
    public static void a(a0_2.a listener, boolean isLoading) {
    }

    public static void b(a0_2.a listener, PlaybackParameters playbackParameters) {
    }

    public static void d(a0_2.a listener, int reason) {
    }

    public static void e(a0_2.a listener, int repeatMode) {
    }

    public static void f(a0_2.a listener) {
    }

    public static void g(a0_2.a listener, boolean shuffleModeEnabled) {
    }

    public static void i(a0_2.a listener, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }
}
