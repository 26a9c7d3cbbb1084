/*
 * Maps each kind from 0 to 6 to a constant and passes it, with the target activity, to the static
 * MainActivity2.setSpeed. Nothing else changes here, and the View argument is only checked for
 * null.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zalvavio.pixahop.activity.MainActivity2;

/**
 * Click action that hands MainActivity2 a fixed speed chosen by kind. The Boolean argument is
 * never read, and the result is always Unit.INSTANCE.
 */
public final class MainSpeedAction extends Lambda<Unit> implements Function2<View, Boolean, Unit> {
    // Selects which speed value this action applies.
    public final int kind;
    /**
     * Must be a MainActivity2, because every case casts it, so another class fails with
     * ClassCastException when invoked.
     */
    public final Object target;

    public MainSpeedAction(int kind, Object target) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(View view, Boolean obj2) {
        switch (this.kind) {
            // Kind 0 sends 999, which lies far outside the 0 to 9 span the other kinds use.
            case 0: {
                Intrinsics.checkNotNullParameter(view, "v");
                MainActivity2.setSpeed((MainActivity2) this.target, 999L);
                return Unit.INSTANCE;
            }
            // Kind 1 sends 0. Kinds 2 to 5 send twice (kind minus one), so kind 4 sends 2 × 3 = 6.
            case 1: {
                Intrinsics.checkNotNullParameter(view, "v");
                MainActivity2.setSpeed((MainActivity2) this.target, 0L);
                return Unit.INSTANCE;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(view, "v");
                MainActivity2.setSpeed((MainActivity2) this.target, 2L);
                return Unit.INSTANCE;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(view, "v");
                MainActivity2.setSpeed((MainActivity2) this.target, 4L);
                return Unit.INSTANCE;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(view, "v");
                MainActivity2.setSpeed((MainActivity2) this.target, 6L);
                return Unit.INSTANCE;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(view, "v");
                MainActivity2.setSpeed((MainActivity2) this.target, 8L);
                return Unit.INSTANCE;
            }
            // Kind 6 sends 9 rather than the 10 the step of 2 would give, so the table cannot be
            // replaced by a formula past kind 5.
            case 6: {
                Intrinsics.checkNotNullParameter(view, "v");
                MainActivity2.setSpeed((MainActivity2) this.target, 9L);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 6 throws a NullPointerException.
            default:
                throw null;
        }
    }
}
