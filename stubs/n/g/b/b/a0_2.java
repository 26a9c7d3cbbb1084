package n.g.b.b;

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

        void k(h0 timeline, Object manifest, int reason);

        void l(int repeatMode);

        void m(j error);

        void t(n.g.b.b.o0.e trackGroups, n.g.b.b.q0.e trackSelections);

        void w(boolean shuffleModeEnabled);

        void y(x_2 playbackParameters);
    }
}
