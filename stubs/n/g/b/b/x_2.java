package n.g.b.b;

import com.google.android.exoplayer2.PlaybackParameters;

/** Stands in for ExoPlayer's PlaybackParameters: holds the served one. */
public final class x_2 {
    public final PlaybackParameters a;

    public x_2(PlaybackParameters a) {
        this.a = a;
    }
}
