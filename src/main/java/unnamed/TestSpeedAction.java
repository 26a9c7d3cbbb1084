package unnamed;

import android.view.View;

import com.zalvavio.pixahop.activity.TestActivity;

/**
 * Click action that hands TestActivity a fixed speed chosen by kind. The Boolean argument is never
 * read, and the result is always b0.j.a.
 */
public final class TestSpeedAction extends b0.n.b.k implements b0.n.a.p<View, Boolean, b0.j> {
    // Selects which speed value this action applies.
    public final int kind;
    public final Object target;

    public TestSpeedAction(int i, Object obj) {
        super(2);
        this.kind = i;
        this.target = obj;
    }

    @Override // b0.n.a.p
    public final Object d(Object obj, Object obj2) {
        // The mapping from kind to speed is not linear. Kind 0 passes 999, and kinds 1 to 6 pass
        // 0, 2, 4, 6, 8 and 9.
        switch (this.kind) {
            case 0: {
                View view = (View) obj;
                b0.n.b.j.e(view, "v");
                TestActivity.setSpeed((TestActivity) this.target, 999L);
                return b0.j.a;
            }
            case 1: {
                View view = (View) obj;
                b0.n.b.j.e(view, "v");
                TestActivity.setSpeed((TestActivity) this.target, 0L);
                return b0.j.a;
            }
            case 2: {
                View view = (View) obj;
                b0.n.b.j.e(view, "v");
                TestActivity.setSpeed((TestActivity) this.target, 2L);
                return b0.j.a;
            }
            case 3: {
                View view = (View) obj;
                b0.n.b.j.e(view, "v");
                TestActivity.setSpeed((TestActivity) this.target, 4L);
                return b0.j.a;
            }
            case 4: {
                View view = (View) obj;
                b0.n.b.j.e(view, "v");
                TestActivity.setSpeed((TestActivity) this.target, 6L);
                return b0.j.a;
            }
            case 5: {
                View view = (View) obj;
                b0.n.b.j.e(view, "v");
                TestActivity.setSpeed((TestActivity) this.target, 8L);
                return b0.j.a;
            }
            case 6: {
                View view = (View) obj;
                b0.n.b.j.e(view, "v");
                TestActivity.setSpeed((TestActivity) this.target, 9L);
                return b0.j.a;
            }
            default:
                // Kinds outside 0 to 6 throw NullPointerException.
                throw null;
        }
    }
}
