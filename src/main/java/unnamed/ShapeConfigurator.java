/*
 * Kotlin one-argument callback that fills in fields on the receiver object it is invoked with.
 * Both kinds write scale into receiver.a, set receiver.b to true, and finish by setting receiver.i
 * to false. Kind 0 copies a PointF's x and y into g and h and sets f to true, and neither g, h nor
 * f is touched by kind 1.
 */
package unnamed;

import android.graphics.PointF;

import com.otaliastudios.zoom.AbsolutePoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShapeConfigurator extends Lambda<Unit> implements Function1<n.a.a.l.d.b.a, Unit> {
    // 0: target is a PointF giving the position, 1: target is passed on to the receiver.
    public final int kind;
    public final float scale;
    /**
     * A target of the wrong class for its kind fails with ClassCastException at invoke time.
     */
    public final Object target;

    public ShapeConfigurator(int kind, float scale, Object target) {
        super(1);
        this.kind = kind;
        this.scale = scale;
        this.target = target;
    }

    @Override
    public final Unit invoke(n.a.a.l.d.b.a receiver) {
        int i = this.kind;
        if (i == 0) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            receiver.a = this.scale;
            receiver.b = true;
            // The coordinates are boxed with Float.valueOf, so g and h receive Float objects.
            receiver.g = Float.valueOf(((PointF) this.target).x);
            receiver.h = Float.valueOf(((PointF) this.target).y);
            receiver.f = true;
            receiver.i = false;
            return Unit.INSTANCE;
        } else if (i == 1) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            receiver.a = this.scale;
            receiver.b = true;
            // Kind 1 passes target, which must be an AbsolutePoint, to receiver.a along with true.
            receiver.a((AbsolutePoint) this.target, true);
            receiver.i = false;
            return Unit.INSTANCE;
        } else {
            // Kinds other than 0 and 1 throw a NullPointerException.
            throw null;
        }
    }
}
