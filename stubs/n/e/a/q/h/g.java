package n.e.a.q.h;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stands in for Glide's CustomTarget at the original size: the served request hands the decoded
 * resource to b(resource, transition).
 */
public abstract class g extends CustomTarget<Object> {
    public abstract void b(Object resource, n.e.a.q.i.b transition);

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        b(resource, new n.e.a.q.i.b(transition));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
