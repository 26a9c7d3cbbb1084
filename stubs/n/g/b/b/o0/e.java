package n.g.b.b.o0;

import com.google.android.exoplayer2.source.TrackGroupArray;

/** Stands in for ExoPlayer's TrackGroupArray: holds the served one. */
public final class e {
    public final TrackGroupArray a;

    public e(TrackGroupArray a) {
        this.a = a;
    }
}
