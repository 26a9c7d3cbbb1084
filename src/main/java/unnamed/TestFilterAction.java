/*
 * Kotlin two-argument callback that passes a filter number, equal to kind, to the static
 * TestActivity.setFilter for the target activity. A null View is rejected first, the Boolean is
 * ignored, and each kind from 0 to 4 returns Unit.INSTANCE after one setFilter call.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zalvavio.pixahop.activity.TestActivity;

public final class TestFilterAction extends Lambda<Unit> implements Function2<View, Boolean, Unit> {
    // Selects which filter this action applies.
    public final int kind;
    /**
     * Must be a TestActivity, because each branch casts it. Another class throws
     * ClassCastException on invoke.
     */
    public final Object target;

    public TestFilterAction(int kind, Object target) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(View view, Boolean obj2) {
        int i = this.kind;
        // The value sent is kind as a long, so kind 4 sends 4L.
        if (i == 0) {
            Intrinsics.checkNotNullParameter(view, "v");
            TestActivity.setFilter((TestActivity) this.target, 0L);
            return Unit.INSTANCE;
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(view, "v");
            TestActivity.setFilter((TestActivity) this.target, 1L);
            return Unit.INSTANCE;
        } else if (i == 2) {
            Intrinsics.checkNotNullParameter(view, "v");
            TestActivity.setFilter((TestActivity) this.target, 2L);
            return Unit.INSTANCE;
        } else if (i == 3) {
            Intrinsics.checkNotNullParameter(view, "v");
            TestActivity.setFilter((TestActivity) this.target, 3L);
            return Unit.INSTANCE;
        } else if (i == 4) {
            Intrinsics.checkNotNullParameter(view, "v");
            TestActivity.setFilter((TestActivity) this.target, 4L);
            return Unit.INSTANCE;
        } else {
            // Kinds outside 0 to 4 throw a NullPointerException.
            throw null;
        }
    }
}
