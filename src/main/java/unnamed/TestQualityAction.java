package unnamed;

import android.view.View;

import com.zalvavio.pixahop.activity.TestActivity;

/**
 * Click action that hands TestActivity a quality value. The Boolean argument is never read.
 */
public final class TestQualityAction extends b0.n.b.k implements b0.n.a.p<View, Boolean, b0.j> {
    // Selects which quality value this action applies.
    public final int kind;
    public final Object target;

    public TestQualityAction(int i, Object obj) {
        super(2);
        this.kind = i;
        this.target = obj;
    }

    @Override // b0.n.a.p
    public final Object d(Object obj, Object obj2) {
        // Quality is twice the kind, so kinds 0, 1 and 2 pass 0, 2 and 4.
        int i = this.kind;
        if (i == 0) {
            View view = (View) obj;
            b0.n.b.j.e(view, "v");
            TestActivity.setQuality((TestActivity) this.target, 0L);
            return b0.j.a;
        } else if (i == 1) {
            View view = (View) obj;
            b0.n.b.j.e(view, "v");
            TestActivity.setQuality((TestActivity) this.target, 2L);
            return b0.j.a;
        } else if (i == 2) {
            View view = (View) obj;
            b0.n.b.j.e(view, "v");
            TestActivity.setQuality((TestActivity) this.target, 4L);
            return b0.j.a;
        } else {
            // Other kinds throw NullPointerException.
            throw null;
        }
    }
}
