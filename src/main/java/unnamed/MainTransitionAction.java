/*
 * Kotlin two-argument callback that passes a transition number, equal to kind, to the static
 * MainActivity2.setTransition for the target activity. A null View is rejected before the call,
 * the Boolean is ignored, and each case from 0 to 5 returns Unit.INSTANCE.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zalvavio.pixahop.activity.MainActivity2;

public final class MainTransitionAction extends Lambda<Unit> implements Function2<View, Boolean, Unit> {
    // Selects which transition this action applies.
    public final int kind;
    /**
     * Must be a MainActivity2, because every case casts it. Another class throws
     * ClassCastException on invoke.
     */
    public final Object target;

    public MainTransitionAction(int kind, Object target) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(View view, Boolean obj2) {
        switch (this.kind) {
            // The value sent is kind itself as a long, so kind 2 sends 2L and kind 5 sends 5L.
            case 0: {
                Intrinsics.checkNotNullParameter(view, "v");
                MainActivity2.setTransition((MainActivity2) this.target, 0L);
                return Unit.INSTANCE;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(view, "v");
                MainActivity2.setTransition((MainActivity2) this.target, 1L);
                return Unit.INSTANCE;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(view, "v");
                MainActivity2.setTransition((MainActivity2) this.target, 2L);
                return Unit.INSTANCE;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(view, "v");
                MainActivity2.setTransition((MainActivity2) this.target, 3L);
                return Unit.INSTANCE;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(view, "v");
                MainActivity2.setTransition((MainActivity2) this.target, 4L);
                return Unit.INSTANCE;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(view, "v");
                MainActivity2.setTransition((MainActivity2) this.target, 5L);
                return Unit.INSTANCE;
            }
            default:
                // Kinds outside 0 to 5 throw a NullPointerException.
                throw null;
        }
    }
}
