package n.g.b.b.q0;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** Stands in for ExoPlayer's TrackSelectionArray: holds the served one. */
public final class e {
    public final TrackSelectionArray a;

    public e(TrackSelectionArray a) {
        this.a = a;
    }
}
