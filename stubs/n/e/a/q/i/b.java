package n.e.a.q.i;

import com.bumptech.glide.request.transition.Transition;

/** Stands in for Glide's Transition: holds the served one. */
public final class b {
    public final Transition<?> a;

    public b(Transition<?> a) {
        this.a = a;
    }
}
