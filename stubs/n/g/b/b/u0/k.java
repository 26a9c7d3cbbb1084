package n.g.b.b.u0;

import com.google.android.exoplayer2.Format;

/**
 * Stands in for ExoPlayer's VideoFrameMetadataListener in its older shape (no MediaFormat), fed by
 * the player (n.g.b.b.g0).
 */
public interface k {
    void b(long presentationTimeUs, long releaseTimeNs, Format format);
}
