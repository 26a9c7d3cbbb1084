/*
 * Kotlin two-argument callback that passes a quality value derived from kind to the static
 * TestActivity.setQuality for the target activity. The View is only null-checked, and the Boolean
 * is ignored.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.zalvavio.pixahop.activity.TestActivity;

public final class TestQualityAction extends Lambda<Unit> implements Function2<View, Boolean, Unit> {
    // Selects which quality value this action applies.
    public final int kind;
    /**
     * Must be a TestActivity, because every branch casts it.
     */
    public final Object target;

    public TestQualityAction(int kind, Object target) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(View view, Boolean obj2) {
        int i = this.kind;
        if (i == 0) {
            Intrinsics.checkNotNullParameter(view, "v");
            // The value sent is twice kind: kind 0 sends 0, kind 1 sends 2, and kind 2 sends 4.
            TestActivity.setQuality((TestActivity) this.target, 0L);
            return Unit.INSTANCE;
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(view, "v");
            TestActivity.setQuality((TestActivity) this.target, 2L);
            return Unit.INSTANCE;
        } else if (i == 2) {
            Intrinsics.checkNotNullParameter(view, "v");
            TestActivity.setQuality((TestActivity) this.target, 4L);
            return Unit.INSTANCE;
        } else {
            // Kinds outside 0 to 2 throw a NullPointerException.
            throw null;
        }
    }
}
