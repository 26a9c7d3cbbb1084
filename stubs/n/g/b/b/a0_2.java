package n.g.b.b;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Stands in for ExoPlayer's Player. a is its event listener in the older shape the app implements;
 * g0 feeds it from the served player: c seek processed, e player state, f loading, g playback
 * suppression, k timeline, l repeat mode, m error, t tracks, w shuffle mode, y playback parameters.
 */
public interface a0_2 {
    interface a {
        void c();

        void e(boolean playWhenReady, int playbackState);

        void f(boolean isLoading);

        void g(int reason);

        void k(Timeline timeline, Object manifest, int reason);

        void l(int repeatMode);

        void m(PlaybackException error);

        void t(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void w(boolean shuffleModeEnabled);

        void y(PlaybackParameters playbackParameters);
    }
}
