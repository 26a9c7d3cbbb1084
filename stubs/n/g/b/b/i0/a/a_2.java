package n.g.b.b.i0.a;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;

/** Stands in for ExoPlayer's analytics collector factory: a() makes one collector for one player. */
public final class a_2 {
    public AnalyticsCollector a() {
        return new DefaultAnalyticsCollector(Clock.DEFAULT);
    }
}
