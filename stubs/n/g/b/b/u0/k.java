package n.g.b.b.u0;

/** Stands in for ExoPlayer's VideoFrameMetadataListener, fed by the player (n.g.b.b.g0). */
public interface k {
    void b(long presentationTimeUs, long releaseTimeNs, n.g.b.b.p format);
}
