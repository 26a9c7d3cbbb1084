package n.g.b.b.t0;

import com.google.android.exoplayer2.util.Util;

/** Stands in for ExoPlayer's Util: a is SDK_INT. */
public final class o {
    public static final int a = Util.SDK_INT;
}
