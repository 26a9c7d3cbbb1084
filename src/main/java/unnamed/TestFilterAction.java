package unnamed;

import android.view.View;

import com.zalvavio.pixahop.activity.TestActivity;

/**
 * Click action that applies a filter to TestActivity. The Boolean argument is never read.
 */
public final class TestFilterAction extends b0.n.b.k implements b0.n.a.p<View, Boolean, b0.j> {
    // Selects which filter this action applies.
    public final int kind;
    public final Object target;

    public TestFilterAction(int i, Object obj) {
        super(2);
        this.kind = i;
        this.target = obj;
    }

    @Override // b0.n.a.p
    public final Object d(Object obj, Object obj2) {
        // Kind maps one to one onto the filter number, so kind 1 passes 1L.
        int i = this.kind;
        if (i == 0) {
            View view = (View) obj;
            b0.n.b.j.e(view, "v");
            TestActivity.setFilter((TestActivity) this.target, 0L);
            return b0.j.a;
        } else if (i == 1) {
            View view = (View) obj;
            b0.n.b.j.e(view, "v");
            TestActivity.setFilter((TestActivity) this.target, 1L);
            return b0.j.a;
        } else if (i == 2) {
            View view = (View) obj;
            b0.n.b.j.e(view, "v");
            TestActivity.setFilter((TestActivity) this.target, 2L);
            return b0.j.a;
        } else if (i == 3) {
            View view = (View) obj;
            b0.n.b.j.e(view, "v");
            TestActivity.setFilter((TestActivity) this.target, 3L);
            return b0.j.a;
        } else if (i == 4) {
            View view = (View) obj;
            b0.n.b.j.e(view, "v");
            TestActivity.setFilter((TestActivity) this.target, 4L);
            return b0.j.a;
        } else {
            // Kinds outside 0 to 4 throw NullPointerException.
            throw null;
        }
    }
}
