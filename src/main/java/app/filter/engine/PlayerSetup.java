/*
 * Builds one player per instance from the application context, with adaptive track selection,
 * default renderers and default load control. It then attaches three loggers: player events, video
 * size and first frame, and per-frame render times. The player is bound to the calling thread's
 * Looper, or to the main Looper when the caller has none, such as a plain worker thread.
 */
package app.filter.engine;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.zalvavio.pixahop.MainApplication;

import n.g.b.b.g0;

public final class PlayerSetup {
    public g0 player;

    public PlayerSetup() {
        Context context = MainApplication.appContext;
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT, new AdaptiveTrackSelection.Factory());
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        int sdkInt = Util.SDK_INT;
        Looper currentLooper = Looper.myLooper();
        Looper looper = currentLooper == null ? Looper.getMainLooper() : currentLooper;
        n.g.b.b.i0.a.a_2 analyticsFactory = new n.g.b.b.i0.a.a_2();
        BandwidthMeter bandwidthMeter;
        // Shared bandwidth meter, created once.
        synchronized (n.d.a.b.class) {
            if (n.d.a.b.a_4 == null) {
                n.d.a.b.a_4 = new DefaultBandwidthMeter.Builder(context).build();
            }
            bandwidthMeter = n.d.a.b.a_4;
        }
        g0 simplePlayer = new g0(context, renderersFactory, trackSelector, loadControl, null, bandwidthMeter, analyticsFactory, looper);
        this.player = simplePlayer;
        // i() is called on the player before c_3 is used, here and again before the event logger
        // is added.
        simplePlayer.i();
        simplePlayer.c_3.u0(2);
        g0 eventTarget = this.player;
        PlayerEventLogger eventLogger = new PlayerEventLogger();
        eventTarget.i();
        // The event logger goes straight into c_3's h collection rather than through a method on
        // the player.
        eventTarget.c_3.h.add(eventLogger);
        g0 videoTarget = this.player;
        VideoRendererLogger videoLogger = new VideoRendererLogger();
        videoTarget.f_2.add(videoLogger);
        // The same FrameRenderLogger.INSTANCE is passed to every PlayerSetup's player.
        this.player.c(FrameRenderLogger.INSTANCE);
    }
}
