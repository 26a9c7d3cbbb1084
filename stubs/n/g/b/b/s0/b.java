package n.g.b.b.s0;

import android.content.Context;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Stands in for ExoPlayer's bandwidth meter. The served DefaultBandwidthMeter needs a Context,
 * which the older no-argument builder did not: it is built once, with the context of the first
 * player that uses this meter, and every player given this meter shares it.
 */
public final class b {
    private BandwidthMeter a;

    public synchronized BandwidthMeter a(Context context) {
        if (a == null) {
            a = new DefaultBandwidthMeter.Builder(context).build();
        }
        return a;
    }
}
