package n.e.a;

import com.bumptech.glide.Priority;

/** Stands in for Glide's Priority: holds the served value. */
public final class f {
    public final Priority a;

    public f(Priority a) {
        this.a = a;
    }
}
