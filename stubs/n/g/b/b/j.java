package n.g.b.b;

import com.google.android.exoplayer2.PlaybackException;

/** Stands in for ExoPlayer's playback error (ExoPlaybackException): holds the served one. */
public final class j {
    public final PlaybackException a;

    public j(PlaybackException a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
