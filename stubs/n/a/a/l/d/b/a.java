package n.a.a.l.d.b;

import com.otaliastudios.zoom.AbsolutePoint;

/**
 * Stands in for ZoomLayout's {@code MatrixUpdate.Builder}, whose fields the callers set directly:
 * {@code a} zoom, {@code b} zoom relative, {@code d}/{@code e} pan and pan relative, {@code f} over-pan,
 * {@code g}/{@code h} pivot, {@code i} notify.
 */
public final class a {
    public float a;
    public boolean b;
    public AbsolutePoint d;
    public boolean e;
    public boolean f;
    public Float g;
    public Float h;
    public boolean i;

    /** panBy(point, overPan). */
    public final void a(AbsolutePoint point, boolean overPan) {
        this.d = point;
        this.e = true;
        this.f = overPan;
    }
}
