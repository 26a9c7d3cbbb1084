package a0.a.a.a.a.q;

/** Stands in for GPUImage's {@code Rotation}; {@link b#b} hands it on by name. */
public enum a {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}
