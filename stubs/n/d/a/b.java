package n.d.a;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/** Stands in for the holder of the shared bandwidth meter: {@code a_4} is created once (see PlayerSetup). */
public final class b {
    public static BandwidthMeter a_4;

    private b() {
    }
}
