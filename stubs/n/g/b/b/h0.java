package n.g.b.b;

import com.google.android.exoplayer2.Timeline;

/** Stands in for ExoPlayer's Timeline: holds the served one. */
public final class h0 {
    public final Timeline a;

    public h0(Timeline a) {
        this.a = a;
    }
}
