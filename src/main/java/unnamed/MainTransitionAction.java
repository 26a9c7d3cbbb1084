package unnamed;

import android.view.View;

import com.zalvavio.pixahop.activity.MainActivity2;

/**
 * Click action that hands MainActivity2 a transition number chosen by kind. The Boolean argument
 * is never read.
 */
public final class MainTransitionAction extends b0.n.b.k implements b0.n.a.p<View, Boolean, b0.j> {
    // Selects which transition this action applies.
    public final int kind;
    public final Object target;

    public MainTransitionAction(int i, Object obj) {
        super(2);
        this.kind = i;
        this.target = obj;
    }

    @Override // b0.n.a.p
    public final Object d(Object obj, Object obj2) {
        // The transition passed is the kind itself widened to long, so kind 3 passes 3L.
        switch (this.kind) {
            case 0: {
                View view = (View) obj;
                b0.n.b.j.e(view, "v");
                MainActivity2.setTransition((MainActivity2) this.target, 0L);
                return b0.j.a;
            }
            case 1: {
                View view = (View) obj;
                b0.n.b.j.e(view, "v");
                MainActivity2.setTransition((MainActivity2) this.target, 1L);
                return b0.j.a;
            }
            case 2: {
                View view = (View) obj;
                b0.n.b.j.e(view, "v");
                MainActivity2.setTransition((MainActivity2) this.target, 2L);
                return b0.j.a;
            }
            case 3: {
                View view = (View) obj;
                b0.n.b.j.e(view, "v");
                MainActivity2.setTransition((MainActivity2) this.target, 3L);
                return b0.j.a;
            }
            case 4: {
                View view = (View) obj;
                b0.n.b.j.e(view, "v");
                MainActivity2.setTransition((MainActivity2) this.target, 4L);
                return b0.j.a;
            }
            case 5: {
                View view = (View) obj;
                b0.n.b.j.e(view, "v");
                MainActivity2.setTransition((MainActivity2) this.target, 5L);
                return b0.j.a;
            }
            default:
                // Only kinds 0 to 5 are handled, and any other throws NullPointerException.
                throw null;
        }
    }
}
