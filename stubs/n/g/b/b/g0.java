package n.g.b.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stands in for ExoPlayer's SimpleExoPlayer: builds the served ExoPlayer (2.19.1) on the given
 * looper. The listener lists the app fills are held here and fed by the served player: c_3.h gets
 * the player events, f_2 the video events; c(listener) sets the frame-metadata listener.
 */
public class g0 {
    public final a c_3;
    public final CopyOnWriteArraySet<n.g.b.b.u0.n_2> f_2 = new CopyOnWriteArraySet<>();

    public g0(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl, Object drmSessionManager,
              BandwidthMeter bandwidthMeter, n.g.b.b.i0.a.a_2 analyticsFactory, Looper looper) {
        // The drmSessionManager argument is ignored and never reaches the built player, where
        // SimpleExoPlayer passed the one it was given on to its renderers.
        ExoPlayer player = new ExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector)
                .setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter)
                .setAnalyticsCollector(analyticsFactory.a()).setLooper(looper).build();
        c_3 = new a(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(VideoSize size) {
                for (n.g.b.b.u0.n_2 l : f_2) l.a(size.width, size.height, size.unappliedRotationDegrees, size.pixelWidthHeightRatio);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                for (n.g.b.b.u0.n_2 l : f_2) l.x(width, height);
            }

            @Override
            public void onRenderedFirstFrame() {
                for (n.g.b.b.u0.n_2 l : f_2) l.b();
            }
        });
    }

    /** verifyApplicationThread: warns when called off the player's thread, as SimpleExoPlayer did. */
    public void i() {
        if (Looper.myLooper() != c_3.a.getApplicationLooper()) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread.", new IllegalStateException());
        }
    }

    public void c(n.g.b.b.u0.k listener) {
        c_3.onPlayerThread(() -> c_3.a.setVideoFrameMetadataListener((presentationTimeUs, releaseTimeNs, format, mediaFormat)
                -> listener.b(presentationTimeUs, releaseTimeNs, format)));
    }

    /** Stands in for ExoPlayerImpl: the served player, its repeat mode (u0) and its listeners (h). */
    public static final class a {
        public final ExoPlayer a;
        public final CopyOnWriteArraySet<a0_2.a> h = new CopyOnWriteArraySet<>();

        a(ExoPlayer player) {
            a = player;
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    for (a0_2.a l : h) l.e(playWhenReady, playbackState);
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    for (a0_2.a l : h) l.f(isLoading);
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int reason) {
                    for (a0_2.a l : h) l.g(reason);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    for (a0_2.a l : h) l.k(timeline, player.getCurrentManifest(), reason);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    for (a0_2.a l : h) l.l(repeatMode);
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    for (a0_2.a l : h) l.m(error);
                }

                @Override
                public void onTracksChanged(Tracks tracks) {
                    for (a0_2.a l : h) l.t(player.getCurrentTrackGroups(), player.getCurrentTrackSelections());
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean enabled) {
                    for (a0_2.a l : h) l.w(enabled);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                    for (a0_2.a l : h) l.y(parameters);
                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                    // 2.19.1 has no "seek processed" event; a seek's discontinuity stands for it.
                    if (reason == Player.DISCONTINUITY_REASON_SEEK) for (a0_2.a l : h) l.c();
                }
            });
        }

        public void u0(int repeatMode) {
            onPlayerThread(() -> a.setRepeatMode(repeatMode));
        }

        /**
         * The served player throws when called off its thread, where SimpleExoPlayer only warned
         * (see i()): such calls are handed to its thread.
         */
        void onPlayerThread(Runnable call) {
            // A call made off the player's thread is posted and returns before it takes effect,
            // unlike SimpleExoPlayer, which applied it at once on the calling thread.
            Util.postOrRun(new Handler(a.getApplicationLooper()), call);
        }
    }
}
