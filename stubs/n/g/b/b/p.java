package n.g.b.b;

import com.google.android.exoplayer2.Format;

/** Stands in for ExoPlayer's Format: holds the served one. */
public final class p {
    public final Format a;

    public p(Format a) {
        this.a = a;
    }
}
