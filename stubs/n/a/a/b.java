package n.a.a;

/** Stands in for ZoomLayout's {@code AbsolutePoint} (a pan target handed to the update builder). */
public final class b {
}
