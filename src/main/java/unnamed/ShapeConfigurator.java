package unnamed;

import android.graphics.PointF;

/**
 * Applies the given scale to a receiver. What type target must be depends on kind.
 */
public final class ShapeConfigurator extends b0.n.b.k implements b0.n.a.l<n.a.a.l.d.b.a, b0.j> {
    // 0: target is a PointF giving the position, 1: target is passed on to the receiver.
    public final int kind;
    public final float scale;
    public final Object target;

    public ShapeConfigurator(int i, float f, Object obj) {
        super(1);
        this.kind = i;
        this.scale = f;
        this.target = obj;
    }

    @Override // b0.n.a.l
    public final Object c(Object obj) {
        int i = this.kind;
        if (i == 0) {
            n.a.a.l.d.b.a receiver = (n.a.a.l.d.b.a) obj;
            b0.n.b.j.f(receiver, "$receiver");
            receiver.a = this.scale;
            receiver.b = true;
            // Kind 0 copies the point's x and y into g and h. Target must be a PointF, or the cast
            // throws ClassCastException.
            receiver.g = Float.valueOf(((PointF) this.target).x);
            receiver.h = Float.valueOf(((PointF) this.target).y);
            receiver.f = true;
            receiver.i = false;
            return b0.j.a;
        } else if (i == 1) {
            n.a.a.l.d.b.a receiver = (n.a.a.l.d.b.a) obj;
            b0.n.b.j.f(receiver, "$receiver");
            receiver.a = this.scale;
            receiver.b = true;
            // Kind 1 passes target, which must be an n.a.a.b, to receiver.a along with true.
            receiver.a((n.a.a.b) this.target, true);
            receiver.i = false;
            return b0.j.a;
        } else {
            // Other kinds throw NullPointerException.
            throw null;
        }
    }
}
